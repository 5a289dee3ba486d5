/*
 * Serializable body that holds only the email of an authentication request.
 */
package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class DemandeAuthRequest(
    val email: String,
)
