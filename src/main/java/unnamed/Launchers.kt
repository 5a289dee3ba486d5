package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import fr.jaldevik.mytags.MainActivity
import fr.jaldevik.mytags.shared.model.DeepLinkAuth
import kotlin.coroutines.Continuation

/**
 * Contrat des lanceurs de photo : kind 0 prend une photo dans `dataFile`, kind 1 choisit une image
 * de la galerie. Le résultat (les octets de l'image) part pour le tag de `session`.
 */
class PhotoContract(private val activity: MainActivity, private val kind: Byte) : ActivityResultContract<Any?, Boolean>() {
    override fun createIntent(context: Context, input: Any?): Intent =
        if (kind == 0.toByte()) Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "fr.jaldevik.mytags.photos", activity.dataFile!!))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        else Intent(Intent.ACTION_GET_CONTENT).setType("image/*")

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        if (resultCode != Activity.RESULT_OK) return false
        val bytes = if (kind == 0.toByte()) activity.dataFile?.takeIf { it.exists() }?.readBytes()
        else intent?.data?.let { uri -> activity.contentResolver.openInputStream(uri)?.use { it.readBytes() } }
        val session = activity.session ?: return false
        if (bytes == null) return false
        activity.viewModel.uploadPhoto(session, bytes)
        return true
    }
}

/** Rappel des lanceurs : la permission (kind 1) et les photos, déjà envoyées par leur contrat. */
class ResultCallback<O>(private val kind: Byte) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {}
}

/** Échange le jeton du lien de connexion contre une session, pour l'univers du lien. */
class ConnectViaLinkTask(
    private val vm: TagsViewModel, private val link: DeepLinkAuth, completion: Continuation<Unit>?, kind: Byte,
) : suspend () -> Unit {
    override suspend fun invoke() = vm.connectViaLink(link)
}
