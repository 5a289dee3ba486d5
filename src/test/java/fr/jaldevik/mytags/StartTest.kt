/*
 * Checks what a plain launch sets up: the mytags_alertes notification channel, exactly one unique
 * periodic poll job that needs a connected network, and the main screen's universe, action and
 * section labels.
 */
package fr.jaldevik.mytags

import android.app.NotificationManager
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun opensWithChannelPollAndRoot() {
        val activity = launch()
        val texts = activity.texts()
        println("TEXTS $texts")
        val nm = activity.getSystemService(NotificationManager::class.java)
        assertNotNull(nm!!.getNotificationChannel("mytags_alertes"))
        // The query runs on a separate thread and is waited on for at most 30 s.
        val infos = Executors.newSingleThreadExecutor().submit<List<WorkInfo>> {
            WorkManager.getInstance(activity).getWorkInfosForUniqueWork("mytags_alerts_poll").get()
        }.get(30, TimeUnit.SECONDS)
        assertEquals(1, infos.size)
        assertEquals(NetworkType.CONNECTED, infos[0].constraints.requiredNetworkType)
        // Repeat and flex intervals are both 900000 ms, so the job may run at any point in its
        // period.
        assertEquals(900000L, infos[0].periodicityInfo!!.repeatIntervalMillis)
        assertEquals(900000L, infos[0].periodicityInfo!!.flexIntervalMillis)
        // The collected texts are the assertion message, showing the screen when a label is
        // missing.
        assertTrue(texts.toString(), texts.containsAll(listOf("AniTags", "MyTags", "Actualiser", "Ajouter un tag", "Tags", "Alertes", "Compte")))
    }
}
