package fr.jaldevik.mytags.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// État d'une commande : reçue et/ou expédiée.
@Serializable
data class PortraitStatus(
    @SerialName("order_id") val orderId: Long,
    val received: Boolean = false,
    val shipped: Boolean = false,
)
