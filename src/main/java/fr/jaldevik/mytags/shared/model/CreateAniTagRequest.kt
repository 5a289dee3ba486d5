package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Le snake_case est porté par @SerialName.
 */
@Serializable
data class CreateAniTagRequest(
    val name: String,
    val species: String,
    @SerialName("birth_date") val birthDate: String? = null,
    val icad: String? = null,
    val lof: Boolean = false,
    @SerialName("town_hall_declared") val townHallDeclared: Boolean = false,
    @SerialName("insurance_declared") val insuranceDeclared: Boolean = false,
    @SerialName("health_notes") val healthNotes: String? = null,
)
