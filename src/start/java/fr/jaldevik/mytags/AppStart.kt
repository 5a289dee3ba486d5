/*
 * Drives the app end to end as one Robolectric run. It starts the stub servers, launches
 * MainActivity, then applies each step of the steps property. After the start and after each step
 * it prints the screen texts and any state message, and saves a PNG of the window. Steps act on
 * the activity and the servers as a user, a mail reader, a finder or WorkManager would, and each
 * reports whether it ran.
 */
package fr.jaldevik.mytags

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import fr.jaldevik.mytags.shared.model.Univers
import fr.jaldevik.mytags.shared.notifications.AlertsPollWorker
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (not a test; the README runs it alone): stubs/server's two backends, then
 * MainActivity under Robolectric pointed at them. After the start and after each step of
 * `-Dsteps=step|step|...` it prints the texts on screen and writes target/start-N.png. Steps:
 * `click:LABEL`, `type:LABEL=TEXT` (`@code` stands for the last code the server sent),
 * `link` (opens the last sign-in link), `scan:TAG=COMMENT` (a finder scans the tag's page),
 * `photo` (the camera or gallery hands back an image), `poll` (WorkManager runs the alerts poll once).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        Servers.all.forEach { (u, s) -> println("SERVER ${u.slug} ${s.baseUrl}") }
        val activity = launch()
        show(activity, 0)
        // Steps split on '|' and blank ones are dropped. Each step splits once on ':', and padding
        // with "" gives a verb-only step like "poll" an empty argument, while "type:LABEL=TEXT"
        // gives verb "type" and argument "LABEL=TEXT".
        System.getProperty("steps").orEmpty().split('|').filter { it.isNotBlank() }.forEachIndexed { i, step ->
            val (verb, arg) = (step.split(':', limit = 2) + "").take(2)
            // The outbox is read again before each step, so codes and links sent by an earlier
            // step are found.
            val outbox = Univers.entries.flatMap { Servers[it].outbox }
            val done = when (verb) {
                "click" -> activity.click(arg)
                "type" -> arg.split('=', limit = 2).let { (label, text) ->
                    val code = { Regex("code \\S+ est (\\d{6})").findAll(outbox.joinToString("\n")).last().groupValues[1] }
                    // @code is replaced by the last six-digit code found in the outbox; the lookup
                    // runs only when the text contains @code, and it throws if no code was sent.
                    activity.type(label, if ("@code" in text) text.replace("@code", code()) else text)
                }
                "link" -> true.also {
                    activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse(Regex("(mytags://\\S+)").findAll(outbox.joinToString("\n")).last().value)))
                }
                "scan" -> arg.split('=', limit = 2).let { (tag, comment) ->
                    val s = activity.viewModel.state.value
                    // The tag is looked up by name among the AniTags tags first, then MyTags;
                    // first throws when neither list has it.
                    val url = s.aniTags.firstOrNull { it.name == tag }?.publicUrl ?: s.myTags.first { it.name == tag }.publicUrl
                    Servers.scan(url, """{"comment":"$comment"}""")
                    true
                }
                "photo" -> true.also {
                    val image = File(activity.cacheDir, "picked.png").apply {
                        outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(-0xff7f01) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    }
                    // The same image serves both photo paths: it is copied over dataFile when a
                    // camera capture is pending, and its file URI is returned as the result data
                    // for the gallery.
                    activity.dataFile?.let { image.copyTo(it, overwrite = true) }
                    // Drains the started-for-result activities and keeps the most recent one, the
                    // one the launcher just opened.
                    val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.last()
                    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
                }
                "poll" -> WorkManager.getInstance(activity).let { wm ->
                    val run = OneTimeWorkRequest.from(AlertsPollWorker::class.java)
                    wm.enqueue(run)
                    // The step waits until WorkManager reports the one-off poll as finished before
                    // listing notifications.
                    awaitUi { wm.getWorkInfoById(run.id).get()?.state?.isFinished == true }
                    shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications
                        .forEach { println("NOTIFICATION ${shadowOf(it).contentTitle}: ${shadowOf(it).contentText}") }
                    true
                }
                else -> false
            }
            settle(20)
            println("STEP ${i + 1} $step -> $done")
            show(activity, i + 1)
        }
    }

    private fun show(activity: MainActivity, n: Int) {
        println("SCREEN $n ${activity.texts()}")
        activity.viewModel.state.value.message?.let { println("MESSAGE $it") }
        // The last of the activity's views is drawn at its current size into an ARGB bitmap.
        val view = activity.views().last()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Files are numbered by step; start-0.png is the screen right after launch.
        val out = File("target", "start-$n.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG ${out.absolutePath}")
    }
}
