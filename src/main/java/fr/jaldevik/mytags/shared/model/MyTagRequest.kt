/*
 * Serializable request body holding a name and kind, both required.
 */
package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class MyTagRequest(
    val name: String,
    val kind: String,
)
