package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Données du compte propriétaire.
 *
 * [consentAt] vaut une chaîne vide s'il est absent.
 */
@Serializable
data class AniTagsCompte(
    val id: Long,
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
    val address: String,
    val phone: String,
    @SerialName("phone_public") val phonePublic: Boolean,
    val email: String,
    @SerialName("consent_at") val consentAt: String = ""
)
