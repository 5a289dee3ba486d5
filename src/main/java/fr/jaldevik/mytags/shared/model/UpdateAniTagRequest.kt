/*
 * Serializable update payload whose three snake_case fields map through SerialName; health notes
 * and icad default to null, so input may omit them when decoding.
 */
package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateAniTagRequest(
    val species: String,
    @SerialName("town_hall_declared") val townHallDeclared: Boolean,
    @SerialName("insurance_declared") val insuranceDeclared: Boolean,
    @SerialName("health_notes") val healthNotes: String? = null,
    val icad: String? = null
)
