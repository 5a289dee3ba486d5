/*
 * Polls alerts in the background for each universe with a non-blank stored token and posts a
 * notification per new scan or message. doWork builds one HTTP client and API for the run, walks
 * every Univers entry and passes each one that has a token to processUniversAlerts. That method
 * reads a per-universe timestamp from the store's prefs, fetches alerts since that time and saves
 * the newest receipt time before notifying. showNotification builds a high-priority notification
 * on the mytags_alertes channel, and tapping it opens the app's launch activity with the universe
 * slug. Any exception asks WorkManager to retry the whole run.
 */
package fr.jaldevik.mytags.shared.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import unnamed.MyTagsApi
import unnamed.SessionTokenStore
import fr.jaldevik.mytags.shared.api.createHttpClient
import fr.jaldevik.mytags.shared.model.Univers
import fr.jaldevik.mytags.shared.model.ApiModelsKt

/**
 * Vérifie si de nouvelles alertes sont arrivées
 * pour les univers dont l'utilisateur a une session active (token sauvegardé).
 * N'affiche une notification que si le scan est postérieur au dernier alert déjà vu.
 */
class AlertsPollWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val store  = SessionTokenStore(applicationContext)
        val client = createHttpClient()
        val api    = MyTagsApi(client, store)
        return try {
            // Universes are handled in turn, so an exception in one stops the loop and later
            // universes wait for the retry.
            Univers.entries.forEach { univers ->
                val token = store.getToken(univers)
                if (!token.isNullOrBlank()) {
                    processUniversAlerts(api, store, univers)
                }
            }
            Result.success()
        } catch (_: Exception) {
            // A retry re-runs every universe, including those already processed in this run.
            Result.retry()
        } finally {
            // The client is closed in finally, so it is released on both success and retry.
            client.close()
        }
    }

    private suspend fun processUniversAlerts(api: MyTagsApi, store: SessionTokenStore, univers: Univers) {
        val lastAlertKey = "last_alert_${univers.slug}"
        val lastAlert    = store.prefs.getLong(lastAlertKey, 0L)
        // A stored 0, which is also the default when nothing is saved, means no baseline yet, so
        // it is sent as null.
        val since        = if (lastAlert <= 0L) null else lastAlert
        val alertes      = api.fetchAlerts(univers, since)
        if (alertes.isEmpty()) return
        // If dernierRecuMs gives null, the previous timestamp is saved again and the baseline is
        // not lost.
        val lastMs = ApiModelsKt.dernierRecuMs(alertes) ?: lastAlert
        store.saveLastAlert(univers, lastMs)
        // Premier passage : on mémorise seulement la date, sans notifier
        if (lastAlert == 0L) return
        alertes.forEach { al ->
            val nouveauxMessages = ApiModelsKt.getMessagesRecus(al).filter { it.atMs > lastAlert }
            if (nouveauxMessages.isNotEmpty()) {
                nouveauxMessages.forEachIndexed { idx, msg ->
                    val body = if (!msg.contact.isNullOrBlank()) "${msg.comment}\nContact : ${msg.contact}" else msg.comment
                    // Ids are spread per universe and scan, with message ids offset by idx % 9 + 1 so
                    // they stay within the scan's own ten and never take a scan-only id; e.g. scanId 5,
                    // ordinal 1, first message gives 50 + 200000 + 1 = 200051.
                    showNotification(univers, "${univers.nom} — Message pour ${al.tagName}", body, (al.scanId * 10L + univers.ordinal * 200000 + idx % 9 + 1).toInt())
                }
            } else if (al.atMs > lastAlert) {
                // An alert without new messages is judged by its own time, and having both
                // coordinates selects the GPS text.
                val body = if (al.lat != null && al.lon != null) "Une position GPS a été partagée pour ${al.tagName}." else "Le QR code de ${al.tagName} vient d'être scanné."
                showNotification(univers, "${univers.nom} — ${al.tagName} scanné", body, (al.scanId * 10L + univers.ordinal * 200000).toInt())
            }
        }
    }

    private fun showNotification(univers: Univers, title: String, body: String?, notifId: Int) {
        val ctx = applicationContext
        // Without a NotificationManager the notification is dropped silently.
        val nm  = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("univers_slug", univers.slug)
        }
        // Using notifId as the request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite another notification's slug extra. FLAG_IMMUTABLE
        // is added only from API 23.
        val pi = intent?.let { val fl = PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0; PendingIntent.getActivity(ctx, notifId, it, fl) }
        val builder = NotificationCompat.Builder(ctx, "mytags_alertes").setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(body).setStyle(NotificationCompat.BigTextStyle().bigText(body)).setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true)
        // If the package has no launch intent, the notification still posts but does nothing when
        // tapped.
        if (pi != null) builder.setContentIntent(pi)
        nm.notify(notifId, builder.build())
    }
}
