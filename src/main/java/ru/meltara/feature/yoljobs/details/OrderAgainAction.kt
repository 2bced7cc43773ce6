/*
 * Wraps the view model's order-again call as a parameterless function value.
 */
package ru.meltara.feature.yoljobs.details

/** Повторить заказ. */
internal class OrderAgainAction(
    private val receiver: YolJobDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.onOrderAgain()
    }
}
