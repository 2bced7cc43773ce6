/*
 * Adapts the view model's retry call into a parameterless function value.
 */
package ru.meltara.feature.yoljobs.details

/** Повторная попытка загрузки. */
internal class RetryAction(
    private val receiver: YolJobDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.retry()
    }
}
