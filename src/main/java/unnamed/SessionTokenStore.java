/*
 * Stores per-Univers session tokens and last-alert times in SharedPreferences, keyed by a prefix
 * plus the univers slug. The constructor tries an encrypted preferences file backed by an
 * AES256_GCM master key; any Throwable on that path, including the scheme check, is captured as a
 * failure and replaced by a plain private preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import fr.jaldevik.mytags.shared.model.Univers;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class SessionTokenStore {

    public final SharedPreferences prefs;

    public SessionTokenStore(Context context) {
        Object obj;

        try {
            MasterKey.Builder builder = new MasterKey.Builder(context);
            int keyScheme = MasterKey.KeyScheme.AES256_GCM.ordinal();
            if (keyScheme != 0) {
                throw new IllegalArgumentException("Unsupported scheme: AES256_GCM");
            }
            builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            obj = EncryptedSharedPreferences.create(context, "mytags_sessions", builder.build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // Fall back to plain preferences when encrypted storage cannot be created
        Throwable failure = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
        if (failure != null) {
            obj = context.getSharedPreferences("mytags_sessions_fallback", Context.MODE_PRIVATE);
        }
        this.prefs = (SharedPreferences) obj;
    }

    public final String getToken(Univers univers) {
        return prefs.getString("token_" + univers.getSlug(), null);
    }

    public final void setToken(Univers univers, String token) {
        SharedPreferences.Editor edit = prefs.edit();
        // A null or blank token removes the key instead of storing it, so getToken then returns
        // null for that univers.
        if (token == null || StringsKt.isBlank(token)) {
            edit.remove("token_" + univers.getSlug());
        } else {
            edit.putString("token_" + univers.getSlug(), token);
        }
        edit.apply();
    }

    public final void saveLastAlert(Univers univers, long atMs) {
        // Times are stored as a long under a separate last_alert_ prefix, so they never collide
        // with token keys.
        prefs.edit().putLong("last_alert_" + univers.getSlug(), atMs).apply();
    }
}
