package com.meltara.ui.order

/**
 * Контакты заказа: заказчик и получатель.
 */
data class OrderContactsUi(
    val customerRole: String,
    val customerPhone: String,
    val customerName: String = "",
    val recipientName: String? = null,
    val recipientPhone: String? = null,
)
