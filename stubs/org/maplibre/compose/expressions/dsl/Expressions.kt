// Stand-in for maplibre-compose's expression DSL: MapLibre Native can't run here, so an
// expression is kept as data, in the shape of a MapLibre style expression (a constant, or a list
// whose head names the operator).
package org.maplibre.compose.expressions.dsl

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import org.maplibre.compose.expressions.value.SymbolAnchor
import org.maplibre.compose.expressions.value.SymbolOverlap

/** A style value of type [T]: a constant or an operator over other expressions. */
public data class Expression<out T>(val value: Any?)

/** An image a symbol layer draws, rendered from [painter] at [size]. */
public data class StyleImage(val painter: Painter, val size: DpSize)

/** One span of formatted text. */
public data class FormatSpan(val text: Expression<String>)

/** One branch of [switchAny]: [output] where the input equals [label]. */
public data class Case<out T>(val label: String, val output: Expression<T>)

public fun const(value: String): Expression<String> = Expression(value)

public fun const(value: Boolean): Expression<Boolean> = Expression(value)

public fun const(value: Float): Expression<Float> = Expression(value)

public fun const(value: Color): Expression<Color> = Expression(value)

public fun const(value: Dp): Expression<Dp> = Expression(value)

public fun const(value: TextUnit): Expression<TextUnit> = Expression(value)

public fun const(value: SymbolAnchor): Expression<SymbolAnchor> = Expression(value)

public fun const(value: SymbolOverlap): Expression<SymbolOverlap> = Expression(value)

public fun constNumberList(value: List<Number>): Expression<List<Number>> = Expression(listOf("literal", value))

public fun constStringList(value: List<String>): Expression<List<String>> = Expression(listOf("literal", value))

/** A property of the feature being drawn: `feature["name"]`. */
public object feature {
    public operator fun get(key: String): Expression<Any?> = Expression(listOf("get", key))
}

public fun Expression<*>.asString(): Expression<String> = Expression(listOf("to-string", value))

public fun span(text: Expression<String>): FormatSpan = FormatSpan(text)

public fun format(vararg spans: FormatSpan): Expression<String> =
    Expression(listOf("format") + spans.flatMap { listOf(it.text.value, emptyMap<String, Any>()) })

public fun image(painter: Painter, size: DpSize): Expression<StyleImage> = Expression(StyleImage(painter, size))

public fun textOffset(x: TextUnit, y: TextUnit): Expression<List<TextUnit>> = Expression(listOf("literal", listOf(x, y)))

public fun <T> case(label: String, output: Expression<T>): Case<T> = Case(label, output)

/** [input]'s value picks the first case with an equal label, else [fallback] (MapLibre's `match`). */
public fun <T> switchAny(input: Expression<*>, vararg cases: Case<T>, fallback: Expression<T>): Expression<T> =
    Expression(listOf("match", input.value) + cases.flatMap { listOf(it.label, it.output.value) } + listOf(fallback.value))
