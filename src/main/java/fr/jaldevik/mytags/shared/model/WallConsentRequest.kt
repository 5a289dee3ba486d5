/*
 * Wraps one consent flag as a serializable request body.
 */
package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class WallConsentRequest(val consent: Boolean)
