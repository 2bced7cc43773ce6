/*
 * Paints an address-stop marker: a teardrop filled with the fill colour, outlined in the surface
 * colour, with the kind's letter centred in the round head in that same surface colour. All
 * geometry scales with the draw size. Stroke width and padding come from its smaller side, and the
 * head radius comes from its width. The letter is measured with the injected text measurer on
 * every draw, then placed by its measured box.
 */
package com.meltara.ui.address

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

internal class AddressStopPinPainter(private val kind: AddressStopKind, private val fill: Color, private val surface: Color, private val letterStyle: TextStyle, private val textMeasurer: TextMeasurer) : Painter() {

    /**
     * The token's dp values are used as plain floats, so layouts that size from this painter get
     * the token's proportions.
     */
    override val intrinsicSize: Size = Size(
        width = AddressStopMarkerTokens.PinSize.width.value,
        height = AddressStopMarkerTokens.PinSize.height.value,
    )

    override fun DrawScope.onDraw() {
        // ── 1. Teardrop geometry ────────────────────────────────────────
        val strokeWidth = size.minDimension * 0.05f
        // This keeps half the stroke plus a 4% margin inside the bounds so the outline is not
        // clipped; e.g. a 26-px smaller side gives stroke 1.3 and padding 0.65 + 1.04 = 1.69.
        val teardropPadding = strokeWidth * 0.5f + size.minDimension * 0.04f
        val outlinePath = addressStopTeardropPath(size = size, pad = teardropPadding)

        // ── 2. Fill and outline the pin silhouette ──────────────────────
        drawPath(outlinePath, color = fill, style = Fill)
        drawPath(
            outlinePath,
            color = surface,
            style = Stroke(width = strokeWidth, miter = 4f, cap = StrokeCap.Butt, join = StrokeJoin.Miter),
        )

        // ── 3. Head medallion centre (where the letter is centred) ──────
        val headRadius = (size.width / 2f) - teardropPadding
        // The head circle touches the padded top edge, so its centre sits one radius below the
        // padding.
        val headCenter = Offset(x = size.width / 2f, y = teardropPadding + headRadius)

        // ── 4. Letter radius: head radius inside the outline stroke ─────
        val outerLetterRadius = headRadius - (strokeWidth * 0.5f) // half of stroke width

        val letter = kind.letter

        // Letter — surface-coloured. Pre-measure the glyph then centre via
        // `drawText` with a `topLeft` Offset; that is the non-composable
        // overload that can be invoked from a DrawScope.
        val measured =
            textMeasurer.measure(
                text = letter,
                style = letterStyle.copy(
                    color = surface,
                    fontSize = (outerLetterRadius * 1.36f).toSp(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = TextUnit.Unspecified,
                ),
            )
        // Subtracting half the measured box centres it on the head; the box includes the font's
        // line metrics, so the glyph's visual centre follows that font.
        val textTopLeftX = headCenter.x - (measured.size.width / 2f)
        val textTopLeftY = headCenter.y - (measured.size.height / 2f)
        drawText(textLayoutResult = measured, topLeft = Offset(textTopLeftX, textTopLeftY))
    }
}
