package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.Serializable

// Requête de réponse à un fil.
@Serializable
data class ReponseFilRequest(
    val texte: String,
    val nonce: String,
)
