package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.Serializable

/**
 * Requête de validation d'un code pour obtenir un token de session.
 *
 * @param email   adresse email
 * @param code    code saisi par l'utilisateur
 */
@Serializable
data class CodeAuthRequest(
    val email: String,
    val code: String
)
