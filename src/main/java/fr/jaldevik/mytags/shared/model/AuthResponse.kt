package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Réponse du backend lors d'une authentification réussie.
 *
 * [token]      : token de session
 * [ownerId]    : identifiant du propriétaire authentifié
 * [expiresAt]  : date d'expiration
 */
@Serializable
data class AuthResponse(
    val token: String,
    @SerialName("owner_id") val ownerId: Long,
    @SerialName("expires_at") val expiresAt: Long
)
