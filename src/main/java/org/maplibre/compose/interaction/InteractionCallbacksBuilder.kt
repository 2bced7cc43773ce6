/*
 * Keeps one InteractionCallbacks value and replaces it through copy each time click, doubleClick
 * or longClick runs. Each nested builder starts from the current callbacks, so a later call only
 * changes what its block sets. build returns the latest value.
 */
package org.maplibre.compose.interaction

import org.maplibre.compose.interaction.internal.InteractionCallbacks

@MapInteractionDsl
public class InteractionCallbacksBuilder internal constructor(private var value: InteractionCallbacks) {
    public fun click(block: ClickCallbackBuilder.() -> Unit) {
        // click is the only one that reads and writes two fields: the click event and the
        // unhandled-click callback.
        val next = ClickCallbackBuilder(value.click, value.unhandledClick).apply(block)
        value = value.copy(click = next.event, unhandledClick = next.unhandled)
    }

    public fun doubleClick(block: DoubleClickCallbackBuilder.() -> Unit) {
        val next = DoubleClickCallbackBuilder(value.doubleClick).apply(block)
        value = value.copy(doubleClick = next.event)
    }

    public fun longClick(block: LongClickCallbackBuilder.() -> Unit) {
        val next = LongClickCallbackBuilder(value.longClick).apply(block)
        value = value.copy(longClick = next.event)
    }

    internal fun build(): InteractionCallbacks = value
}
