/*
 * Runs the app's map layer on a real MapLibre compose map inside a Robolectric activity. Before
 * each test the bundled map files are installed, and afterwards GeoData is cleared. Time moves
 * only as the main looper is advanced. waitUntil steps it 16 ms per poll until a condition holds,
 * and settle steps it 100 ms. The first test drags and taps MapWorkspace and reads the events it
 * emits. The second builds a bare map, takes the controller from a LaunchedEffect and checks how
 * fitBounds frames a route, using positionAt.
 */
package com.meltara.ui.map

import androidx.activity.ComponentActivity
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.meltara.ui.components.text.Text
import com.meltara.ui.theme.AspanTheme
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.compose.map.DefaultMapRuntime
import org.maplibre.compose.map.MapState
import org.maplibre.compose.map.MaplibreMap
import org.maplibre.compose.map.rememberMapState
import org.maplibre.compose.style.BaseStyle
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.routing.EncodedPolyline
import ru.meltara.domain.routing.GeometryEncoding
import ru.meltara.maps.AspanMapCamera
import ru.meltara.maps.AspanMapController
import ru.meltara.maps.AspanMapTheme
import ru.meltara.maps.GeoData
import ru.meltara.maps.MaplibreAspanMapController
import ru.meltara.maps.NogaiMapResources
import ru.meltara.maps.installMapFileSystem
import ru.meltara.maps.toCameraPosition

/** The map as the screens use it, on the renderer stand-in. */
@RunWith(RobolectricTestRunner::class)
class MapTest {
    /**
     * An empty rule hosts no content of its own: the content goes on the activity built below, and
     * the rule only waits and finds nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Built when the test instance is created, and JUnit creates one instance per test, so each
     * test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Before
    fun setUp() {
        installMapFileSystem(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Runs after every test, so whatever clearForTests resets doesn't carry over into the next
        // test.
        GeoData.clearForTests()
    }

    /**
     * The activity's composition runs on the main looper, so its frames, effects and timeouts
     * move on as Robolectric's clock does.
     */
    private fun waitUntil(condition: () -> Boolean) = rule.waitUntil(30_000) {
        // Each poll advances the clock by about one frame before checking, so frames, effects and
        // timeouts progress between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        condition()
    }

    /** Lets layout and pending effects run. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun dragOnTheWorkspaceMapMovesThePointAndATapReachesItsHandler() {
        val events = mutableListOf<MapWorkspaceEvent>()
        // The start camera is at zoom 16, and the drag is checked against its target.
        val start = AspanMapCamera(GeoPoint(44.1648, 45.8732), 16.0)
        activity.setContent {
            AspanTheme(darkTheme = false) {
                // onEvent appends every event to events, which the test reads after advancing the
                // looper.
                MapWorkspace(
                    content = MapContent(showCenterPin = true),
                    sheetAnchor = SheetAnchor.Compact,
                    onEvent = { events += it },
                    modifier = Modifier.testTag("workspace"),
                    initialCamera = start,
                ) {
                    Text("Откуда")
                }
            }
        }
        // The bundled map is installed and its style prepared before the map shows.
        waitUntil { NogaiMapResources.cachedStyleUri(AspanMapTheme.Light) != null }
        // Lets the map lay out once the style is ready, so the swipe lands on a measured node.
        settle()

        rule.onNodeWithTag("workspace").performTouchInput {
            // A horizontal swipe of 300 px from right to left at 30% of the height over 400 ms.
            // Keeping y equal is why the latitude may not change by more than 1e-6.
            swipe(Offset(centerX + 150f, height * 0.3f), Offset(centerX - 150f, height * 0.3f), 400)
        }
        // Waits for at least one CameraIdle event, then takes the last one as the camera where the
        // drag ended.
        waitUntil { events.any { it is MapWorkspaceEvent.CameraIdle } }
        val moved = events.filterIsInstance<MapWorkspaceEvent.CameraIdle>().last().camera
        // The map was dragged west, so the point under the pin lies further east.
        assertTrue(moved.target.longitude > start.target.longitude)
        assertEquals(start.target.latitude, moved.target.latitude, 1e-6)
        assertTrue(MapWorkspaceEvent.UserMapInteraction in events)

        // Cleared so that the UserMapInteraction awaited next can only come from the tap.
        events.clear()
        // The wait ends only when the tap emits UserMapInteraction, and the rule fails the test if
        // it never does.
        rule.onNodeWithTag("workspace").performTouchInput { click(Offset(centerX, height * 0.3f)) }
        waitUntil { MapWorkspaceEvent.UserMapInteraction in events }
    }

    @Test
    fun routeFromAnEncodedPolylineIsFittedIntoTheMapBelowThePin() {
        // A route across Terekli-Mekteb, as the routing service encodes it.
        val route = listOf(GeoPoint(44.1600, 45.8650), GeoPoint(44.1652, 45.8720), GeoPoint(44.1705, 45.8810))
        // The route is encoded at precision 6 and decoded as polyline6, as service data is, so
        // decoded can differ from route by rounding at about 1e-6.
        val decoded = EncodedPolyline.decode(EncodedPolyline.encode(route, 6), GeometryEncoding.EncodedPolyline6)
        // Both are lateinit because they are assigned inside the composition and its effect, and
        // reading them before settle would throw UninitializedPropertyAccessException.
        lateinit var state: MapState
        lateinit var controller: AspanMapController
        activity.setContent {
            val scope = rememberCoroutineScope()
            state = rememberMapState(
                DefaultMapRuntime.instance,
                BaseStyle.Uri("file:///nowhere/style.json"),
                AspanMapCamera(GeoPoint(44.0, 45.0), 8.0).toCameraPosition(),
            )
            // A 300 by 240 dp map, so the padded view runs from 40 to 260 dp across and, with 40
            // dp at the bottom, from 70 to 200 dp down.
            MaplibreMap(Modifier.size(300.dp, 240.dp), state)
            // The controller drives the state with the composition's scope, so it works only while
            // that composition lives.
            LaunchedEffect(state) { controller = MaplibreAspanMapController(state, scope) }
        }
        settle()

        controller.fitBounds(decoded, 40f)
        waitUntil { state.cameraPosition.zoom > 10.0 }
        // The padded view: 40 dp at the sides and bottom, the pin's height plus 12 dp at the top.
        val northWest = state.positionAt(DpOffset(40.dp, 70.dp))
        val southEast = state.positionAt(DpOffset(260.dp, 200.dp))
        // The tolerance admits points that lie exactly on the padded edges.
        val eps = 1e-9
        for (point in decoded) {
            // Longitude is checked west to east and latitude south to north between the two
            // corners.
            assertTrue(point.longitude in northWest.longitude - eps..southEast.longitude + eps)
            assertTrue(point.latitude in southEast.latitude - eps..northWest.latitude + eps)
        }
        // The route's north-south extent fills the padded view exactly: the zoom is the closest
        // that shows it all.
        assertEquals(44.1705, northWest.latitude, 1e-6)
        assertEquals(44.1600, southEast.latitude, 1e-6)

        // A single point only recentres, keeping the zoom.
        val zoom = state.cameraPosition.zoom
        controller.fitBounds(listOf(route.first()), 40f)
        // This is asserted without waiting, so the single-point recentre must show in
        // cameraPosition at once.
        assertEquals(route.first().latitude, state.cameraPosition.target.latitude, 1e-9)
        assertEquals(zoom, state.cameraPosition.zoom, 1e-9)
    }
}
