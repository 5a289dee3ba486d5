/*
 * Serializable tag record decoded from JSON whose snake_case keys map to camelCase properties
 * through SerialName.
 */
package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyTagItem(
    val id: Long,
    val name: String,
    val kind: String,
    @SerialName("kind_label") val kindLabel: String,
    @SerialName("public_token") val publicToken: String,
    @SerialName("public_url") val publicUrl: String,
    @SerialName("photo_url") val photoUrl: String? = null,
    val transfert: TransfertInfo? = null,
)
