/*
 * Carries display name, phone and phone visibility for an account update, with snake_case keys set
 * through SerialName.
 */
package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateMyTagsCompteRequest(
    @SerialName("display_name") val displayName: String,
    val phone:                  String,
    @SerialName("phone_public") val phonePublic: Boolean
)
