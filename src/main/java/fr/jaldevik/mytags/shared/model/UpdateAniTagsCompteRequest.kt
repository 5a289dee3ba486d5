/*
 * Carries name, address, phone and phone-visibility values for an account update through
 * kotlinx.serialization.
 */
package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateAniTagsCompteRequest(
    @SerialName("first_name")   val firstName:   String,
    @SerialName("last_name")    val lastName:     String,
    val address:                String,
    val phone:                  String,
    @SerialName("phone_public") val phonePublic: Boolean
)
