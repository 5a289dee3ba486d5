package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Informations sur un transfert.
 */
@Serializable
data class TransfertInfo(
    val email: String,
    @SerialName("expires_at") val expiresAt: String
)
