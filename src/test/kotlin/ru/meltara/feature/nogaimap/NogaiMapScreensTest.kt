/*
 * Tests the offline map screen and the geo data screen outside the full app. Each test builds a
 * bare activity, starts Koin with only the map feature's module and sets its screen as the
 * content. A geo data manager is created before Koin starts, with background sync off so only the
 * test's own steps change the data. The map file system is installed before each test, and Koin
 * and the GeoData state are cleared after it, so the next test starts empty.
 */
package ru.meltara.feature.nogaimap

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import com.meltara.ui.UiRes
import com.meltara.ui.geo_data_check_updates
import com.meltara.ui.geo_data_updated_success
import com.meltara.ui.theme.AspanTheme
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.meltara.feature.nogaimap.di.nogaiMapModule
import ru.meltara.maps.AspanMapTheme
import ru.meltara.maps.ComposeGeographicBundleAssets
import ru.meltara.maps.GeoData
import ru.meltara.maps.GeoDataManager
import ru.meltara.maps.MapFileSystem
import ru.meltara.maps.NogaiMapResources
import ru.meltara.maps.asStorage
import ru.meltara.maps.createDefaultNogaiGeoDataManager
import ru.meltara.maps.geoDatasetApi
import ru.meltara.maps.installMapFileSystem
import ru.meltara.maps.serveNewerDataset

/** The offline map (C28) and geo data (C27) screens, wired through their Koin module. */
@RunWith(RobolectricTestRunner::class)
class NogaiMapScreensTest {
    /**
     * Empty rule: the content comes from the activity's setContent, not from the rule.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Built at construction, so each test instance gets its own started activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * One object serves as both screens' coordinator; its navigation calls do nothing, since the
     * tests check only screen content.
     */
    private val coordinator = object : NogaiMapCoordinator, GeoDataCoordinator {
        override fun onBack() = Unit

        override fun openGeoData() = Unit
    }

    @Before
    fun setUp() {
        installMapFileSystem(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        stopKoin()
        GeoData.clearForTests()
    }

    /** The activity's composition runs on the main looper, which moves on with Robolectric's clock. */
    private fun waitUntil(condition: () -> Boolean) = rule.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        condition()
    }

    private fun shows(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * getString is a suspend function, so it is run blocking on the test thread.
     */
    private fun text(resource: StringResource) = runBlocking { getString(resource) }

    @Test
    fun mapScreenFindsAnAddressAndGoesToIt() {
        createDefaultNogaiGeoDataManager(startBackgroundSync = false)
        startKoin { modules(nogaiMapModule) }
        activity.setContent {
            AspanTheme(darkTheme = false) { NogaiMapScreenAssembler(NogaiMapInputModel(coordinator)) }
        }
        // The cached light style is taken as the sign that the map is ready before the search is
        // typed.
        waitUntil { NogaiMapResources.cachedStyleUri(AspanMapTheme.Light) != null }

        rule.onNode(hasSetTextAction()).performTextInput("Школьная 3")
        // Street and house search finds the result listed with its settlement.
        waitUntil { shows("Терекли-Мектеб, ул. Школьная, 3") }
        rule.onNodeWithText("Терекли-Мектеб, ул. Школьная, 3").performClick()
        // Choosing a result clears the search and its results.
        waitUntil { !shows("Терекли-Мектеб, ул. Школьная, 3") && !shows("Школьная 3") }
    }

    @Test
    fun geoDataScreenChecksForTheServersUpdateAndAppliesIt() {
        val installed = runBlocking {
            // A manager on the bundled assets alone, readied to find the installed dataset's root
            // path, from which the server's newer dataset is built; its search is unloaded once it
            // is ready.
            val bundleOnly = GeoDataManager(MapFileSystem.asStorage(), ComposeGeographicBundleAssets)
            bundleOnly.ensureReady().getOrThrow()
            bundleOnly.unloadSearch()
            bundleOnly.activeRootPath()!!
        }
        val server = serveNewerDataset(installed, File(RuntimeEnvironment.getApplication().cacheDir, "server/nogai"))
        // finally stops the server even when a wait times out.
        try {
            // The screen's manager is pointed at that server.
            createDefaultNogaiGeoDataManager(geoDatasetApi = geoDatasetApi(server), startBackgroundSync = false)
            startKoin { modules(nogaiMapModule) }
            activity.setContent {
                AspanTheme(darkTheme = false) { GeoDataScreenAssembler(GeoDataInputModel(coordinator)) }
            }
            // The installed version is shown before any check.
            waitUntil { shows("1.0.0") }

            // Checking installs what it finds, as the update button would.
            rule.onNodeWithText(text(UiRes.string.geo_data_check_updates)).performScrollTo().performClick()
            // Both the new version and the success notice must show, so the update was installed,
            // not only found.
            waitUntil { shows("1.1.0") && shows(text(UiRes.string.geo_data_updated_success)) }
        } finally {
            server.stop()
        }
    }
}
