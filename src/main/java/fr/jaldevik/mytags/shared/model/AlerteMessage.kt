/*
 * Holds one serializable message in an alert's thread, flagged by fromOwner when the owner sent
 * it.
 */
package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing id decodes as 0.
 */
@Serializable
data class AlerteMessage(
    val id: Long = 0,
    val at: String,
    @SerialName("at_ms") val atMs: Long,
    val comment: String,
    val contact: String? = null,
    @SerialName("from_owner") val fromOwner: Boolean = false,
)
