/*
 * Exposes each icon as a lazily built ImageVector, created on first read and then reused. Most
 * entries pass path commands to icon(), which strokes them on a 24×24 canvas. The chevrons go
 * through outlined(), while settings, car and taxi use the filled builders and their own 30×30 and
 * 46×30 sizes. Within a lambda each moveTo starts a new sub-path, so separate strokes such as the
 * ticks of myLocation stay unjoined. Kotlin's default lazy is synchronized, so concurrent first
 * reads still build an icon only once.
 */
package com.meltara.ui.icons

import androidx.compose.ui.graphics.vector.ImageVector

/*
 * Icon pack built from vector paths.
 */
object AspanIcons {

    // ─── Navigation / Chrome ─────────────────────────────
    val back: ImageVector by lazy { outlined(0, 16f, 6f, 8f, 12f, 16f, 18f) }
    /**
     * Two diagonals, each begun by its own moveTo so they are not joined, cross at (12, 12) and
     * span 6 to 18 on both axes.
     */
    val close: ImageVector by lazy { icon { moveTo(6f, 6f); lineTo(18f, 18f); moveTo(18f, 6f); lineTo(6f, 18f) } }
    /**
     * Every arcToRelative(r, r, 0f, true, true, 0.01f, 0f) in this object draws a near-full circle
     * of radius r: an arc cannot end where it starts, so the end sits 0.01 units to the right and
     * close() seals the gap. The circle's edge, not its centre, passes through the preceding moveTo
     * point. Search, My location, History, Error, Info and More instead draw each circle as two
     * half arcs across a diameter, so the search ring is centred on (11, 11).
     */
    val search: ImageVector by lazy { icon { moveTo(6f, 11f); arcToRelative(5f, 5f, 0f, true, true, 10f, 0f); arcToRelative(5f, 5f, 0f, true, true, -10f, 0f); close(); moveTo(15f, 15f); lineTo(20f, 20f) } }
    /**
     * The first curve takes the pin from its tip (12, 21) up to (5, 9.8). The radius-7 arc then
     * spans exactly 14 units, a diameter, so it is the upper half circle centred on (12, 9.8), and
     * the last curve returns to the tip. The dot drawn from (12, 11.5) with radius 1.5 is centred
     * near (12, 10), close to the dome's centre.
     */
    val location: ImageVector by lazy { icon { moveTo(12f, 21f); curveToRelative(0f, 0f, -7f, -6.2f, -7f, -11.2f); arcToRelative(7f, 7f, 0f, true, true, 14f, 0f); curveTo(19f, 14.8f, 12f, 21f, 12f, 21f); close(); moveTo(12f, 11.5f); arcToRelative(1.5f, 1.5f, 0f, true, true, 0.01f, 0f); close() } }
    /**
     * A closed arrowhead with its apex at (12, 3), outer points at (4, 21) and (20, 21), and the
     * notch at (12, 17).
     */
    val navigation: ImageVector by lazy { icon { moveTo(12f, 3f); lineTo(20f, 21f); lineTo(12f, 17f); lineTo(4f, 21f); close() } }
    /**
     * The four ticks cover 2 to 5.5 and 18.5 to 22 on each axis. The radius-4 ring and radius-1.2
     * dot are both centred on (12, 12).
     */
    val myLocation: ImageVector by lazy { icon { moveTo(12f, 2f); lineTo(12f, 5.5f); moveTo(12f, 18.5f); lineTo(12f, 22f); moveTo(2f, 12f); lineTo(5.5f, 12f); moveTo(18.5f, 12f); lineTo(22f, 12f); moveTo(8f, 12f); arcToRelative(4f, 4f, 0f, true, true, 8f, 0f); arcToRelative(4f, 4f, 0f, true, true, -8f, 0f); close(); moveTo(10.8f, 12f); arcToRelative(1.2f, 1.2f, 0f, true, true, 2.4f, 0f); arcToRelative(1.2f, 1.2f, 0f, true, true, -2.4f, 0f); close() } }
    /**
     * The radius-4 head, drawn from (12, 12), is centred near (12, 8) and spans y 4 to 12. The
     * shoulders rise from (5, 20) to (12, 16), and the reflective curve mirrors the control point
     * (9, 16) to (15, 16), so the right side ends symmetrically at (19, 20).
     */
    val profile: ImageVector by lazy { icon { moveTo(12f, 12f); arcToRelative(4f, 4f, 0f, true, true, 0.01f, 0f); close(); moveTo(5f, 20f); curveToRelative(1.4f, -2.6f, 4f, -4f, 7f, -4f); reflectiveCurveToRelative(5.6f, 1.4f, 7f, 4f) } }
    /**
     * This is the filled 30×30 gear, so its default size is 30 dp, where the stroked icons default
     * to 24 dp.
     */
    val settings: ImageVector by lazy { aspanSettings() }
    /**
     * A single open stroke from (7, 4) with no close(); the last curve ends at (5.5, 3). Each
     * relative command is measured from the point before it, so moving an absolute point shifts
     * the relative points that follow it.
     */
    val phone: ImageVector by lazy { icon { moveTo(7f, 4f); horizontalLineToRelative(3f); lineToRelative(1.5f, 3.5f); lineTo(9.5f, 9.5f); curveToRelative(1.2f, 2.4f, 3.1f, 4.3f, 5.5f, 5.5f); lineToRelative(2f, -2f); lineTo(20f, 14.5f); verticalLineTo(17.5f); curveTo(20f, 18.3f, 19.3f, 19f, 18.5f, 19f); curveTo(10.5f, 19f, 4f, 12.5f, 4f, 4.5f); curveTo(4f, 3.7f, 4.7f, 3f, 5.5f, 3f) } }

    // ─── Entity: Taxi + delivery sub-types ───
    val car: ImageVector by lazy { aspanCar() }
    /**
     * Calls aspanCar() again, so car and taxi hold two separately built instances, each created on
     * its own first read.
     */
    val taxi: ImageVector by lazy { aspanCar() } // same drawing as Car
    /**
     * Six straight edges joined by radius-2 arcs, mixing absolute arcTo and relative
     * arcToRelative, close the outline. Lines from (12, 22), (3.29, 7) and (20.71, 7) meet at (12,
     * 12), and the last segment is a separate diagonal.
     */
    val `package`: ImageVector by lazy { icon { moveTo(11f, 21.73f); arcToRelative(2f, 2f, 0f, false, false, 2f, 0f); lineTo(20f, 17.73f); arcTo(2f, 2f, 0f, false, false, 21f, 16f); verticalLineTo(8f); arcToRelative(2f, 2f, 0f, false, false, -1f, -1.73f); lineTo(13f, 2.27f); arcToRelative(2f, 2f, 0f, false, false, -2f, 0f); lineTo(4f, 6.27f); arcTo(2f, 2f, 0f, false, false, 3f, 8f); verticalLineTo(16f); arcToRelative(2f, 2f, 0f, false, false, 1f, 1.73f); close(); moveTo(12f, 22f); verticalLineTo(12f); moveTo(3.29f, 7f); lineTo(12f, 12f); lineTo(20.71f, 7f); moveTo(7.5f, 4.27f); lineTo(16.5f, 9.42f) } }
    /**
     * The body box spans 4 to 15 by 8 to 17, with an open cab outline to its right. Each wheel is
     * drawn from a point on y = 17, so its centre lies 1.5 higher, at (7, 15.5) and (17, 15.5).
     */
    val courier: ImageVector by lazy { icon { moveTo(4f, 17f); horizontalLineToRelative(11f); verticalLineTo(8f); horizontalLineTo(4f); close(); moveTo(15f, 12f); horizontalLineToRelative(3f); lineToRelative(2f, 3f); verticalLineToRelative(2f); horizontalLineToRelative(-5f); moveTo(7f, 17f); arcToRelative(1.5f, 1.5f, 0f, true, true, 0.01f, 0f); close(); moveTo(17f, 17f); arcToRelative(1.5f, 1.5f, 0f, true, true, 0.01f, 0f); close() } }
    /**
     * The closed roof runs from y 9 up to y 4. The walls restart at (4, 9) and stop at (20, 9)
     * without close(), since the roof already draws that edge, and the 4-wide door rises from y 20
     * to 13.
     */
    val store: ImageVector by lazy { icon { moveTo(4f, 9f); lineTo(6f, 4f); horizontalLineToRelative(12f); lineToRelative(2f, 5f); close(); moveTo(4f, 9f); verticalLineToRelative(11f); horizontalLineToRelative(16f); verticalLineTo(9f); moveTo(10f, 20f); verticalLineTo(13f); horizontalLineToRelative(4f); verticalLineToRelative(7f) } }
    /**
     * The basket is a closed quadrilateral; the wheels drawn from (8, 18.5) and (16, 18.5) are
     * centred at y 17.
     */
    val cart: ImageVector by lazy { icon { moveTo(5f, 6f); horizontalLineToRelative(15f); lineToRelative(-1.5f, 8f); horizontalLineTo(8f); close(); moveTo(8f, 18.5f); arcToRelative(1.5f, 1.5f, 0f, true, true, 0.01f, 0f); close(); moveTo(16f, 18.5f); arcToRelative(1.5f, 1.5f, 0f, true, true, 0.01f, 0f); close() } }

    // ─── Tabs & Chrome ───────────────────────────────────
    val home: ImageVector by lazy { icon { moveTo(4f, 11f); lineTo(12f, 4f); lineTo(20f, 11f); verticalLineToRelative(9f); horizontalLineTo(4f); close(); moveTo(10f, 20f); verticalLineToRelative(-6f); horizontalLineToRelative(4f); verticalLineToRelative(6f) } }
    /**
     * The hand runs from (12, 7) down to the centre and then out to (15, 14). The face is a
     * radius-7.5 circle centred on (12, 12), spanning 4.5 to 19.5.
     */
    val history: ImageVector by lazy { icon { moveTo(12f, 7f); verticalLineToRelative(5f); lineToRelative(3f, 2f); moveTo(4.5f, 12f); arcToRelative(7.5f, 7.5f, 0f, true, true, 15f, 0f); arcToRelative(7.5f, 7.5f, 0f, true, true, -15f, 0f); close() } }
    /**
     * The clip rectangle (x 9 to 15, y 4 to 6) overlaps the sheet (x 8 to 16, y 5 to 20), and both
     * are stroked, so their outlines cross; a tick sits on the sheet.
     */
    val myOrders: ImageVector by lazy { icon { moveTo(9f, 4f); horizontalLineToRelative(6f); verticalLineToRelative(2f); horizontalLineTo(9f); close(); moveTo(8f, 5f); horizontalLineToRelative(8f); verticalLineToRelative(15f); horizontalLineTo(8f); close(); moveTo(10f, 13f); lineTo(11.5f, 14.5f); lineTo(15f, 10.5f) } }
    /**
     * The sheet spans 7 to 17 by 4 to 20, with text lines at y 8, 12 and 16; the last line is one
     * unit shorter.
     */
    val orders: ImageVector by lazy { icon { moveTo(7f, 4f); horizontalLineToRelative(10f); verticalLineToRelative(16f); horizontalLineTo(7f); close(); moveTo(10f, 8f); horizontalLineToRelative(4f); moveTo(10f, 12f); horizontalLineToRelative(4f); moveTo(10f, 16f); horizontalLineToRelative(3f) } }
    /**
     * The clasp dot is drawn from (16, 13) with radius 1, so it is centred near (16, 12).
     */
    val wallet: ImageVector by lazy { icon { moveTo(4f, 7f); horizontalLineToRelative(16f); verticalLineToRelative(12f); horizontalLineTo(4f); close(); moveTo(16f, 13f); arcToRelative(1f, 1f, 0f, true, true, 0.01f, 0f); close() } }
    /**
     * The bell runs along y 17, up to y 11, curves to its top at (12, 5) and mirrors back to (6,
     * 11) before close(). The clapper dips from (10, 17) to (12, 19), and its reflection ends at
     * (14, 17).
     */
    val notification: ImageVector by lazy { icon { moveTo(6f, 17f); horizontalLineToRelative(12f); verticalLineToRelative(-6f); curveToRelative(0f, -3.3f, -2.7f, -6f, -6f, -6f); reflectiveCurveToRelative(-6f, 2.7f, -6f, 6f); close(); moveTo(10f, 17f); curveToRelative(0.3f, 1.2f, 1.3f, 2f, 2f, 2f); reflectiveCurveToRelative(1.7f, -0.8f, 2f, -2f) } }

    // ─── Directional / Status ────────────────────────────
    val arrowRight: ImageVector by lazy { outlined(0, 8f, 6f, 16f, 12f, 8f, 18f) }
    /**
     * The middle point is the chevron's tip, here (12, 16), so this chevron points down.
     */
    val arrowDown: ImageVector by lazy { outlined(0, 6f, 8f, 12f, 16f, 18f, 8f) }
    /**
     * It uses the same x values as arrowDown with the y values swapped, so the tip at (12, 8)
     * points up.
     */
    val arrowUp: ImageVector by lazy { outlined(0, 6f, 16f, 12f, 8f, 18f, 16f) }
    /**
     * An open polyline: a short leg from (5, 12) to the low point (10, 17), then a long leg to
     * (19, 7).
     */
    val check: ImageVector by lazy { icon { moveTo(5f, 12f); lineTo(10f, 17f); lineTo(19f, 7f) } }
    /**
     * A triangle with its apex at (12, 4) and its base at y 19. The 0.5-unit segment at 16.5 shows
     * as a dot because the round caps extend the 1.8-wide stroke by 0.9 at each end.
     */
    val warning: ImageVector by lazy { icon { moveTo(12f, 4f); lineTo(21f, 19f); horizontalLineTo(3f); close(); moveTo(12f, 10f); verticalLineToRelative(4f); moveTo(12f, 16.5f); verticalLineToRelative(0.5f) } }
    /**
     * A radius-8 ring centred on (12, 12) and spanning 4 to 20; the bar runs from y 8 to 13, and
     * the dot sits at 16.
     */
    val error: ImageVector by lazy { icon { moveTo(4f, 12f); arcToRelative(8f, 8f, 0f, true, true, 16f, 0f); arcToRelative(8f, 8f, 0f, true, true, -16f, 0f); close(); moveTo(12f, 8f); verticalLineToRelative(5f); moveTo(12f, 16f); verticalLineToRelative(0.5f) } }
    /**
     * The cloud is stroked as two open pieces. One runs from (7, 18) along the base and up the
     * right side, ending at (11.3, 8.2). The other runs from (5.2, 9.2) around the left side back
     * to (7, 18). The slash goes corner to corner from (4, 4) to (20, 20).
     */
    val cloudOff: ImageVector by lazy { icon { moveTo(7f, 18f); horizontalLineTo(16.5f); curveToRelative(2f, 0f, 3.5f, -1.4f, 3.5f, -3.2f); curveToRelative(0f, -1.5f, -1.1f, -2.8f, -2.6f, -3.1f); curveToRelative(-0.3f, -2.2f, -2.2f, -3.9f, -4.4f, -3.9f); curveToRelative(-0.6f, 0f, -1.2f, 0.1f, -1.7f, 0.4f); moveTo(4f, 4f); lineTo(20f, 20f); moveTo(5.2f, 9.2f); curveTo(3.4f, 9.6f, 2f, 11.2f, 2f, 13.2f); curveTo(2f, 15.5f, 3.8f, 18f, 7f, 18f) } }
    /**
     * This is the same ring as error with the marks swapped: the dot is at y 8 and the bar runs
     * from 11 to 16.
     */
    val info: ImageVector by lazy { icon { moveTo(4f, 12f); arcToRelative(8f, 8f, 0f, true, true, 16f, 0f); arcToRelative(8f, 8f, 0f, true, true, -16f, 0f); close(); moveTo(12f, 11f); verticalLineToRelative(5f); moveTo(12f, 8f); verticalLineToRelative(0.5f) } }

    // ─── Action ──────────────────────────────────────────
    val plus: ImageVector by lazy { icon { moveTo(12f, 6f); verticalLineToRelative(12f); moveTo(6f, 12f); horizontalLineToRelative(12f) } }
    /**
     * The same horizontal bar as in plus, centred on (12, 12).
     */
    val minus: ImageVector by lazy { icon { moveTo(6f, 12f); horizontalLineToRelative(12f) } }
    /**
     * A closed pencil outline begins at its tip, (4.5, 19.5). The separate segment from (13.4,
     * 7.4) runs parallel to the edge from (15.6, 5.2) to (18.8, 8.4), offset 2.2 left and 2.2
     * down.
     */
    val edit: ImageVector by lazy { icon { moveTo(4.5f, 19.5f); lineTo(5.8f, 15f); lineTo(15.6f, 5.2f); lineTo(18.8f, 8.4f); lineTo(9f, 18.2f); close(); moveTo(13.4f, 7.4f); lineTo(16.6f, 10.6f) } }
    /**
     * The lid line runs from 6 to 18 at y 7, and the handle rises to y 5. The bin is open-topped
     * from (8, 7) to (16, 19), so the lid line draws its top edge.
     */
    val delete: ImageVector by lazy { icon { moveTo(6f, 7f); horizontalLineToRelative(12f); moveTo(9f, 7f); verticalLineTo(5f); horizontalLineToRelative(6f); verticalLineToRelative(2f); moveTo(8f, 7f); verticalLineToRelative(12f); horizontalLineToRelative(8f); verticalLineTo(7f) } }
    /**
     * The body spans y 6 to 18 and carries the viewfinder bump. The lens is drawn from (12, 16)
     * with radius 3, so it is centred near (12, 13).
     */
    val camera: ImageVector by lazy { icon { moveTo(4f, 8f); horizontalLineToRelative(4f); lineToRelative(2f, -2f); horizontalLineToRelative(4f); lineToRelative(2f, 2f); horizontalLineToRelative(4f); verticalLineToRelative(10f); horizontalLineTo(4f); close(); moveTo(12f, 16f); arcToRelative(3f, 3f, 0f, true, true, 0.01f, 0f); close() } }
    /**
     * The frame spans 4 to 20 by 6 to 18. The open ridge line runs edge to edge from y 16, with
     * peaks at (9, 11) and (16, 12).
     */
    val gallery: ImageVector by lazy { icon { moveTo(4f, 6f); horizontalLineToRelative(16f); verticalLineToRelative(12f); horizontalLineTo(4f); close(); moveTo(4f, 16f); lineTo(9f, 11f); lineTo(13f, 15f); lineTo(16f, 12f); lineTo(20f, 16f) } }

    // ─── Rating / Social ─────────────────────────────────
    val star: ImageVector by lazy { icon { moveTo(12f, 4f); lineTo(14.5f, 9.5f); lineTo(20.5f, 10.2f); lineTo(16f, 14.3f); lineTo(17.2f, 20f); lineTo(12f, 17.1f); lineTo(6.8f, 20f); lineTo(8f, 14.3f); lineTo(3.5f, 10.2f); lineTo(9.5f, 9.5f); close() } }
    /**
     * The outline starts and ends at the bottom tip (12, 20). The relative curves reach (4, 9),
     * then the left lobe top (8.5, 4.5), dip to (12, 6.7), and mirror through (15.5, 4.5) to (20,
     * 9) before the final curve returns to the tip.
     */
    val heart: ImageVector by lazy { icon { moveTo(12f, 20f); curveToRelative(0f, 0f, -8f, -5.2f, -8f, -11f); curveToRelative(0f, -2.8f, 2.2f, -4.5f, 4.5f, -4.5f); curveToRelative(1.6f, 0f, 3f, 0.9f, 3.5f, 2.2f); curveToRelative(0.5f, -1.3f, 1.9f, -2.2f, 3.5f, -2.2f); curveToRelative(2.3f, 0f, 4.5f, 1.7f, 4.5f, 4.5f); curveTo(20f, 14.8f, 12f, 20f, 12f, 20f); close() } }
    /**
     * Three lines of length 16, 10 and 4, each centred on x = 12.
     */
    val filter: ImageVector by lazy { icon { moveTo(4f, 6f); horizontalLineToRelative(16f); moveTo(7f, 12f); horizontalLineToRelative(10f); moveTo(10f, 18f); horizontalLineToRelative(4f) } }
    /**
     * Three radius-1 dots, each drawn as two half arcs, centred on (6, 12), (12, 12) and (18, 12).
     */
    val more: ImageVector by lazy { icon { moveTo(5f, 12f); arcToRelative(1f, 1f, 0f, true, true, 2f, 0f); arcToRelative(1f, 1f, 0f, true, true, -2f, 0f); close(); moveTo(11f, 12f); arcToRelative(1f, 1f, 0f, true, true, 2f, 0f); arcToRelative(1f, 1f, 0f, true, true, -2f, 0f); close(); moveTo(17f, 12f); arcToRelative(1f, 1f, 0f, true, true, 2f, 0f); arcToRelative(1f, 1f, 0f, true, true, -2f, 0f); close() } }
}
