/*
 * Serializable payload carrying an email address and a message, both required.
 */
package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class TransfertRequest(
    val email: String,
    val message: String
)
