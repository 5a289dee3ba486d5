package fr.jaldevik.mytags

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import fr.jaldevik.mytags.shared.api.createHttpClient
import fr.jaldevik.mytags.shared.model.Univers
import fr.jaldevik.mytags.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import unnamed.MyTagsApi
import unnamed.SessionTokenStore
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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

/** Settles until [done] holds (background calls answer in their own time), at most about 5 s. */
fun awaitUi(done: () -> Boolean) {
    repeat(100) { if (done()) return settle(3) else settle(1) }
    check(done()) { "the screen did not get there" }
}

/** The request that the activity started for a result with [action] (the camera, the gallery). */
fun MainActivity.startedFor(action: String): Intent =
    generateSequence { shadowOf(this).nextStartedActivityForResult }.first { it.intent.action == action }.intent

private var running: ActivityController<MainActivity>? = null

/**
 * Base of the tests that launch MainActivity: each ends by closing it and draining the main
 * looper, so that no Compose work (a snackbar's timeout) is left queued when Robolectric clears
 * the looper, which would leave the thread's UI dispatcher stuck for the next test.
 */
abstract class AppTest {
    @After
    fun closeActivity() {
        running?.pause()?.stop()?.destroy()
        running = null
        settle(3)
    }
}

/** Starts MainActivity as the launcher would. */
fun launch(intent: Intent? = null): MainActivity {
    Servers.all
    startWorkManager()
    val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
    else Robolectric.buildActivity(MainActivity::class.java, intent)
    running = controller
    return controller.setup().get().also { settle() }
}

/** The activity's window and, above it, the dialogs that show. */
fun MainActivity.views(): List<View> =
    listOf(window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

fun MainActivity.texts(): List<String> = views().flatMap { ComposeFinder.texts(it) }

fun MainActivity.click(label: String): Boolean = views().reversed().any { ComposeFinder.click(it, label) }.also { settle() }

fun MainActivity.type(label: String, text: String): Boolean =
    views().reversed().any { ComposeFinder.type(it, label, text) }.also { settle() }

/** Both backends' replacements, started once and pointed at by the `mytags.baseUrl.<slug>` setting. */
object Servers {
    val all = Univers.entries.associateWith { u ->
        StubServer(u).start().also { System.setProperty("mytags.baseUrl.${u.slug}", it.baseUrl) }
    }

    operator fun get(univers: Univers) = all.getValue(univers)

    /** The app's API client, once the servers run (never the example hosts). */
    fun api(store: SessionTokenStore = SessionTokenStore(RuntimeEnvironment.getApplication())) = all.let { MyTagsApi(createHttpClient(), store) }

    /** The last code, or sign-in link token, that the server sent to [email]. */
    fun sent(univers: Univers, email: String, what: Regex): String =
        what.find(get(univers).outbox.last { it.startsWith("À $email") })!!.groupValues[1]

    /** Signs [email] in through the API and stores its session token as the app does. */
    fun signIn(univers: Univers, email: String): SessionTokenStore {
        val store = SessionTokenStore(RuntimeEnvironment.getApplication())
        val api = api(store)
        runBlocking {
            api.demandeCode(univers, email)
            store.setToken(univers, api.connectCode(univers, email, sent(univers, email, Regex("code \\S+ est (\\d{6})"))).token)
        }
        return store
    }

    /** The finder's scan from the tag's public page. */
    fun scan(publicUrl: String, body: String) {
        val c = URL("$publicUrl/scan").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        check(c.responseCode == 200)
    }
}
