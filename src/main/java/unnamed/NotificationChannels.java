package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** Start-up of the app's shared parts: the channel that AlertsPollWorker posts to. */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    public static void initialize(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(
                new NotificationChannel("mytags_alertes", "Alertes", NotificationManager.IMPORTANCE_HIGH));
    }
}
