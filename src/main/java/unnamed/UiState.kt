package unnamed

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import fr.jaldevik.mytags.shared.model.AlerteItem
import fr.jaldevik.mytags.shared.model.AniTagItem
import fr.jaldevik.mytags.shared.model.AniTagsCompte
import fr.jaldevik.mytags.shared.model.MyTagItem
import fr.jaldevik.mytags.shared.model.MyTagsCompte
import fr.jaldevik.mytags.shared.model.Univers

/** Sections de l'écran, une par entrée de la barre de navigation. */
enum class TagsSection(@JvmField val title: String) { TAGS("Tags"), ALERTES("Alertes"), COMPTE("Compte") }

/** État de l'écran. [imageCache] : octets des photos déjà chargées, par URL. */
data class UiState(
    val activeUnivers: Univers,
    val enabledUnivers: Set<Univers> = emptySet(),
    val aniAccount: AniTagsCompte? = null,
    val myAccount: MyTagsCompte? = null,
    val aniTags: List<AniTagItem> = emptyList(),
    val myTags: List<MyTagItem> = emptyList(),
    val alerts: List<AlerteItem> = emptyList(),
    val imageCache: Map<String, ByteArray> = emptyMap(),
    val section: TagsSection = TagsSection.TAGS,
    /** Id du tag dont les actions sont ouvertes. */
    val selectedTag: Long? = null,
    val message: String? = null,
    /** Dialogue d'ajout (dialogItem null) ou de modification de dialogItem. */
    val showDialog: Boolean = false,
    val dialogItem: Any? = null,
    /** E-mail auquel un code de connexion a été envoyé. */
    val codeEmail: String? = null,
) {
    fun withActiveUnivers(univers: Univers) = copy(activeUnivers = univers)
}

/** Le tag auquel la photo en cours est destinée. */
data class Session(val univers: Univers, val tagId: Long)

/** Élément du dialogue QR : [content] est l'URL publique du tag. */
class QrCodeItem(@JvmField val label: String, val content: String) {
    fun image(size: Int = 512): ImageBitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) -0x1000000 else -1 }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).asImageBitmap()
    }
}
