/*
 * Holds one tag alert as a serializable record, mapping snake_case JSON keys to properties and
 * nesting its messages.
 */
package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the JSON decode to the defaults given below.
 */
@Serializable
data class AlerteItem(
    @SerialName("scan_id") val scanId: Long,
    @SerialName("tag_id") val tagId: Long,
    @SerialName("tag_name") val tagName: String,
    val at: String,
    @SerialName("at_ms") val atMs: Long,
    val lat: Double? = null,
    val lon: Double? = null,
    @SerialName("map_url") val mapUrl: String? = null,
    val recovered: Boolean = false,
    val messages: List<AlerteMessage> = emptyList(),
)
