package com.meltara.ui.components.overlay

import android.graphics.Bitmap
import kotlin.math.roundToInt

/**
 * Blurs [source] on the CPU for devices without a draw-time blur (below API 31): three box-blur
 * passes each way, which together come close to a Gaussian of the same radius. Returns a new
 * bitmap; [source] is left as it is.
 */
fun blurBitmapWithSoftwareImageFilter(source: Bitmap, radius: Float): Bitmap {
    val w = source.width
    val h = source.height
    val r = radius.roundToInt().coerceAtLeast(1)
    val pixels = IntArray(w * h)
    source.getPixels(pixels, 0, w, 0, 0, w, h)
    val scratch = IntArray(w * h)
    repeat(3) {
        boxBlur(pixels, scratch, w, h, r, horizontal = true)
        boxBlur(scratch, pixels, w, h, r, horizontal = false)
    }
    val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    out.setPixels(pixels, 0, w, 0, 0, w, h)
    return out
}

// Running-sum box blur along rows or columns; edge pixels repeat past the border.
private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
    val lines = if (horizontal) h else w
    val length = if (horizontal) w else h
    val window = 2 * r + 1
    for (line in 0 until lines) {
        fun at(i: Int): Int {
            val c = i.coerceIn(0, length - 1)
            return if (horizontal) src[line * w + c] else src[c * w + line]
        }
        var a = 0
        var red = 0
        var green = 0
        var blue = 0
        for (i in -r..r) {
            val p = at(i)
            a += p ushr 24; red += (p shr 16) and 0xFF; green += (p shr 8) and 0xFF; blue += p and 0xFF
        }
        for (i in 0 until length) {
            val index = if (horizontal) line * w + i else i * w + line
            dst[index] = ((a / window) shl 24) or ((red / window) shl 16) or ((green / window) shl 8) or (blue / window)
            val out = at(i - r)
            val inn = at(i + r + 1)
            a += (inn ushr 24) - (out ushr 24)
            red += ((inn shr 16) and 0xFF) - ((out shr 16) and 0xFF)
            green += ((inn shr 8) and 0xFF) - ((out shr 8) and 0xFF)
            blue += (inn and 0xFF) - (out and 0xFF)
        }
    }
}
