package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Compte MyTags.
@Serializable
data class MyTagsCompte(
    val id: Long,
    @SerialName("display_name") val displayName: String,
    val email: String,
    val phone: String? = null,
    @SerialName("phone_public") val phonePublic: Boolean = true,
    @SerialName("paid_until") val paidUntil: String? = null,
    val trial: Boolean = false,
    // Horodate du consentement ; chaîne vide par défaut.
    @SerialName("consent_at") val consentAt: String = "",
)
