package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Réponse : { envoye: bool, ttl_minutes }.
 */
@Serializable
data class DemandeAuthResponse(
    val envoye: Boolean = false,
    @SerialName("ttl_minutes") val ttlMinutes: Int = 15,
)
