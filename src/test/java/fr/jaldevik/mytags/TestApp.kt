package fr.jaldevik.mytags

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the manifest's WorkManagerInitializer does on a device (Robolectric starts no providers). */
fun startWorkManager() {
    WorkManagerImpl.setDelegate(null)
    WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
}

/** Lets the main looper run what is due, waiting for background calls in between. */
fun settle(rounds: Int = 10) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(20)
}

fun launch(intent: Intent? = null): MainActivity {
    startWorkManager()
    val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
    else Robolectric.buildActivity(MainActivity::class.java, intent)
    return controller.setup().get().also { settle() }
}

fun MainActivity.texts(): List<String> = ComposeFinder.texts(window.decorView)
