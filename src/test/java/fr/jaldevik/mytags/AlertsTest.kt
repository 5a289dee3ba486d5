/*
 * Checks the alerts flow against the stub servers: the Alertes screen showing a finder's scan and
 * the owner's reply, the background AlertsPollWorker choosing what to notify from a per-universe
 * last-alert marker, and SessionTokenStore keeping one token and one marker per universe. Each
 * test seeds data through Servers (sign-in, tag creation, finder scans over HTTP) before the app
 * or the worker reads it, so those calls must come first. The worker is started directly instead
 * of being scheduled, and notifications are read back from Robolectric's NotificationManager
 * shadow.
 */
package fr.jaldevik.mytags

import android.app.NotificationManager
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import fr.jaldevik.mytags.shared.model.CreateAniTagRequest
import fr.jaldevik.mytags.shared.model.Univers
import fr.jaldevik.mytags.shared.notifications.AlertsPollWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SessionTokenStore
import unnamed.TagsViewModel
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlertsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** One run of the worker, started as WorkManager starts it. */
    private fun poll(): Result {
        // WorkerParameters is built by hand so the worker can start without a scheduled job; any
        // call to the progress or foreground updaters fails the run.
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), Configuration.Builder().build().workerFactory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        // startWork returns a future, and waiting at most 20 s keeps a hung network call from
        // blocking the test forever.
        return AlertsPollWorker(app, params).startWork().get(20, TimeUnit.SECONDS)
    }

    /**
     * Title and text of every notification posted so far; earlier ones stay in the shadow, so the
     * count only grows across polls in one test.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { shadowOf(it).contentTitle.toString() to shadowOf(it).contentText.toString() }

    @Test
    fun alertsWithRepliesAndAccount() {
        val store = Servers.signIn(Univers.ANITAGS, "alerts@example.org")
        val rex = runBlocking { Servers.api(store).createAniTag(CreateAniTagRequest("Rex", "chien")) }
        // The body carries lat and lon, so the alert should offer Voir la position, and its
        // comment and contact make the finder's line.
        Servers.scan(rex.publicUrl, """{"lat":45.1,"lon":5.7,"comment":"Il est avec moi","contact":"06 11"}""")
        val a = launch()
        a.click("Alertes")
        // single() also checks that the one scan made exactly one alert.
        val alert = a.viewModel.state.value.alerts.single()
        assertTrue(a.texts().containsAll(listOf("Rex — ${alert.at}", "Voir la position", "Trouveur : Il est avec moi (06 11)")))
        a.type("Répondre à la personne qui a trouvé", "Merci, j'arrive")
        a.click("Envoyer")
        // Sending is asynchronous; the reply becomes the alert's second message, after the
        // finder's.
        awaitUi { a.viewModel.state.value.alerts.single().messages.size == 2 }
        assertTrue(a.texts().contains("Vous : Merci, j'arrive"))
        a.click("Compte")
        assertTrue(a.texts().contains("alerts@example.org"))
    }

    @Test
    fun backgroundPollNotifiesOnlyWhatIsNew() {
        val store = Servers.signIn(Univers.ANITAGS, "poll@example.org")
        val api = Servers.api(store)
        val rex = runBlocking { api.createAniTag(CreateAniTagRequest("Rex", "chien")) }
        val mimi = runBlocking { api.createAniTag(CreateAniTagRequest("Mimi", "chat")) }
        Servers.scan(rex.publicUrl, """{"comment":"Vu hier"}""")
        // With no marker stored yet, the first run notifies nothing and only saves one, a positive
        // time under last_alert_anitags.
        assertEquals(Result.success(), poll())
        assertTrue("the first run only records the marker", notifications().isEmpty())
        val marker = store.prefs.getLong("last_alert_anitags", 0)
        assertTrue(marker > 0)
        // The 2 ms pause makes the next scans fall strictly after the stored marker.
        Thread.sleep(2)
        Servers.scan(rex.publicUrl, """{"comment":"Trouvé","contact":"06 22"}""")
        Servers.scan(mimi.publicUrl, "{}")
        assertEquals(Result.success(), poll())
        // A scan with a comment gives a Message pour notification with the contact on a second
        // line, while an empty scan gives a plain scanné one; compared as sets, so posting order
        // doesn't matter.
        assertEquals(setOf("AniTags — Message pour Rex" to "Trouvé\nContact : 06 22", "AniTags — Mimi scanné" to "Le QR code de Mimi vient d'être scanné."),
            notifications().toSet())
        // Tapping carries the universe slug in univers_slug, the extra that MainActivity reads to
        // open that universe on its alerts.
        val tap = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.first().contentIntent
        assertEquals("anitags", shadowOf(tap).savedIntent.getStringExtra("univers_slug"))
        // A third run with nothing newer than the marker adds no notification.
        assertEquals(Result.success(), poll())
        assertEquals("nothing newer than the marker", 2, notifications().size)

        // Port 1 on loopback refuses the connection, and the worker must then ask for a retry; the
        // finally puts the stub's URL back so later tests still reach it.
        System.setProperty("mytags.baseUrl.anitags", "http://127.0.0.1:1")
        try {
            assertEquals(Result.retry(), poll())
        } finally {
            System.setProperty("mytags.baseUrl.anitags", Servers[Univers.ANITAGS].baseUrl)
        }
    }

    @Test
    fun tokenPerUniverseAndLastAlertMarker() {
        val store = SessionTokenStore(app)
        store.setToken(Univers.MYTAGS, "t-my")
        assertNull(store.getToken(Univers.ANITAGS))
        assertEquals("t-my", store.getToken(Univers.MYTAGS))
        // A blank token counts as none, so setting whitespace clears the MyTags token.
        store.setToken(Univers.MYTAGS, "  ")
        assertNull(store.getToken(Univers.MYTAGS))

        val signedIn = Servers.signIn(Univers.MYTAGS, "marker@example.org")
        val tag = runBlocking { Servers.api(signedIn).saveMyTag(null, fr.jaldevik.mytags.shared.model.MyTagRequest("Sac", "sac")) }
        Servers.scan(tag.publicUrl, "{}")
        // A marker of Long.MAX_VALUE lies after any alert time, so loading alerts must not lower
        // it.
        signedIn.saveLastAlert(Univers.MYTAGS, Long.MAX_VALUE)
        // active_univers makes the new view model start on MyTags, so the alerts it loads are
        // MyTags ones.
        signedIn.prefs.edit().putString("active_univers", "mytags").commit()
        val vm = TagsViewModel(Servers.api(signedIn), signedIn)
        awaitUi { vm.state.value.alerts.isNotEmpty() }
        assertEquals("the marker only grows", Long.MAX_VALUE, signedIn.prefs.getLong("last_alert_mytags", 0))
        // The AniTags marker was never written, so its default 0 comes back.
        assertEquals(0L, signedIn.prefs.getLong("last_alert_anitags", 0))
    }
}
