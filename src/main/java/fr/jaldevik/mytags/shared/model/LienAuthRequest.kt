/*
 * Serializable request body that carries a single required token string.
 */
package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class LienAuthRequest(
    val token: String,
)
