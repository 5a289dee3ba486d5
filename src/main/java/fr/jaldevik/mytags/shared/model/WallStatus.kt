package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.Serializable

// ─── Mur numérique ────────────────────────────────────────────────────────────

@Serializable
data class WallStatus(
    val consent: Boolean? = null,
    val dedicated: Boolean = false,
    val approved: Boolean = false,
    val rejected: Boolean = false,
    val version: Long? = null
)
