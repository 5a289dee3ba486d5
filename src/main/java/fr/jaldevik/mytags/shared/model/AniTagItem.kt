/*
 * Holds one tag item as decoded by kotlinx.serialization, mapping snake_case JSON keys to Kotlin
 * properties through @SerialName.
 */
package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless id, name, species, species_label, public_token and public_url are present;
 * other keys fall back to null, false or a WallStatus() built with its own defaults, and dates
 * stay unparsed strings.
 */
@Serializable
data class AniTagItem(
    val id: Long,
    val name: String,
    val species: String,
    @SerialName("species_label") val speciesLabel: String,
    @SerialName("birth_date") val birthDate: String? = null,
    val icad: String? = null,
    val lof: Boolean = false,
    @SerialName("town_hall_declared") val townHallDeclared: Boolean = false,
    @SerialName("insurance_declared") val insuranceDeclared: Boolean = false,
    @SerialName("health_notes") val healthNotes: String? = null,
    @SerialName("public_token") val publicToken: String,
    @SerialName("public_url") val publicUrl: String,
    @SerialName("photo_url") val photoUrl: String? = null,
    @SerialName("paid_until") val paidUntil: String? = null,
    val wall: WallStatus = WallStatus(),
    val portrait: PortraitStatus? = null,
)
