package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.Serializable

/** Contrat de réponse d'erreur renvoyé par l'API. */
@Serializable
data class ErreurApi(
    val erreur: String = "Erreur réseau.",
)
