package fr.jaldevik.mytags.shared.model

/**
 * Data class pure (pas de @Serializable) : univers et jeton d'authentification.
 */
data class DeepLinkAuth(
    val univers: Univers,
    val token: String,
)
