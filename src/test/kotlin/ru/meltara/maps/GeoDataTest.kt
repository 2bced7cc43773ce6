/*
 * Runs GeoDataManager against the app's map storage and the bundled assets, clearing GeoData after
 * each test. The tests install the dataset with ensureReady or ensureMapReady, then read the
 * status, check files under activeRootPath and search places. Other tests damage the bundle or the
 * install to see it refused, reinstalled or repaired. The last test serves a newer version from a
 * local server and has GeoDatasetUpdateManager report and apply it.
 */
package ru.meltara.maps

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.meltara.domain.model.PlaceSearchRequest

/** The bundled Nogai dataset: installed from the app's assets, checked, repaired, searched. */
@RunWith(RobolectricTestRunner::class)
class GeoDataTest {
    /**
     * Shared by every manager a test creates, so a later manager finds what an earlier one
     * installed.
     */
    private val storage = MapFileSystem.asStorage()

    @Before
    fun setUp() {
        installMapFileSystem(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Cleared after every test so that state held by GeoData does not reach the next test.
        GeoData.clearForTests()
    }

    /**
     * The real bundle by default; the checksum test passes in a wrapper that corrupts the tiles.
     */
    private fun manager(assets: GeographicBundleAssets = ComposeGeographicBundleAssets) =
        GeoDataManager(storage, assets)

    @Test
    fun bundledDatasetInstallsAndIsReadyWithItsPlaces() = runBlocking {
        val geo = manager()
        val snapshot = geo.ensureReady().getOrThrow()
        geo.refreshStatus()

        assertEquals(GeoDatasetPhase.Ready, geo.status.value.phase)
        assertTrue(snapshot.mapReady && snapshot.searchReady)
        assertEquals("1.0.0", geo.status.value.activeVersion)
        assertEquals(70, geo.status.value.search.rowCount)
        // Addresses, POIs and routing ship inside places.sqlite or not at all.
        val shipped = geo.status.value.components.filter { it.status != GeoComponentStatus.NotInstalled }
        // Five components ship in this bundle, and every one of them is Ready.
        assertEquals(5, shipped.size)
        assertTrue(shipped.all { it.status == GeoComponentStatus.Ready })
        val root = geo.activeRootPath()!!
        // A font glyph-range file, showing that the fonts were unpacked under the active root.
        assertTrue(File("$root/fonts/Noto Sans Regular/1024-1279.pbf").isFile)
        assertTrue((geo.status.value.datasetBytes ?: 0L) > 0L)
    }

    @Test
    fun bundleWhoseTilesDoNotMatchTheirChecksumIsRefused() = runBlocking {
        // Same files, but the tiles arrive with one byte changed.
        val corrupt = object : GeographicBundleAssets {
            override suspend fun readBytes(resourcePath: String): ByteArray =
                ComposeGeographicBundleAssets.readBytes(resourcePath).also {
                    // Only .mbtiles files get their middle byte raised by one, so only the tiles
                    // checksum can fail.
                    if (resourcePath.endsWith(".mbtiles")) it[it.size / 2] = (it[it.size / 2] + 1).toByte()
                }
        }
        val geo = manager(corrupt)

        val result = geo.ensureMapReady()

        assertTrue(result.exceptionOrNull()!!.message!!.contains("mbtiles sha256 mismatch"))
        assertEquals(GeoDatasetPhase.Failed, geo.status.value.phase)
        // A refused install leaves phase Failed and no active root.
        assertNull(geo.activeRootPath())
    }

    @Test
    fun missingMapFilesAreReinstalledOnStartAndRepairRestoresFonts() = runBlocking {
        val root = manager().also { it.ensureReady().getOrThrow() }.activeRootPath()!!
        File("$root/tiles/nogai.mbtiles").delete()

        // A later start finds the tiles gone and installs the bundle again.
        val restarted = manager()
        // A new manager on the same storage puts the tiles back at the same root path.
        assertTrue(restarted.ensureMapReady().getOrThrow().mapReady)
        assertTrue(File("$root/tiles/nogai.mbtiles").length() > 0L)

        File("$root/fonts").deleteRecursively()
        // repair brings back the deleted fonts directory and returns a status in phase Ready.
        val repaired = restarted.repair().getOrThrow()
        assertEquals(GeoDatasetPhase.Ready, repaired.phase)
        assertTrue(File("$root/fonts/Noto Sans Medium/0-255.pbf").isFile)
    }

    @Test
    fun bundledVersionIsUpToDateOnceInstalled() = runBlocking {
        val geo = manager()
        geo.ensureReady().getOrThrow()

        // With the bundled 1.0.0 installed, the check reports it as current and raises no update
        // flag.
        assertEquals(GeoUpdateCheckResult.UpToDate("1.0.0"), geo.checkForUpdates())
        assertFalse(geo.status.value.updateAvailable)
    }

    @Test
    fun placeSearchFindsHousesSettlementsAndPlacesByName() = runBlocking {
        val geo = manager()

        // Search is called here without calling ensureReady first.
        val house = geo.searchPlaces(PlaceSearchRequest("Ленина 8")).getOrThrow()
        assertEquals("Терекли-Мектеб, ул. Ленина, 8", house.first().canonicalAddress)
        assertEquals("address", house.first().type)

        val settlement = geo.searchPlaces(PlaceSearchRequest("Терекли-Мектеб")).getOrThrow().first()
        assertEquals("settlement", settlement.type)
        assertEquals(44.1648, settlement.latitude!!, 1e-4)

        val hospital = geo.search("больница").getOrThrow().first()
        assertEquals(PoiCategory.Hospital, hospital.category)
        assertEquals("Терекли-Мектеб, ул. Карла Маркса, 12", hospital.title)

        // A house number that no address of the street has finds nothing.
        assertTrue(geo.searchPlaces(PlaceSearchRequest("Ленина 99")).getOrThrow().isEmpty())
    }

    @Test
    fun nearestPlaceAndStreetAreFoundWithinTheRadiusOnly() = runBlocking {
        val geo = manager()
        geo.ensureReady().getOrThrow()
        val search = geo.placeSearchRepository()
        val house = geo.searchPlaces(PlaceSearchRequest("Советская 10")).getOrThrow().first { it.type == "address" }

        // 0.0001 degrees of latitude is about 11 m, well inside 100 m, so the house itself is
        // returned.
        val nearest = search.findNearest(house.latitude!! + 0.0001, house.longitude!!, 100.0).getOrThrow()
        assertEquals(house.latitude!!, nearest!!.latitude!!, 1e-6)
        assertEquals("ул. Советская", search.findNearestStreet(44.1650, 45.8775, 100.0).getOrThrow()!!.street)
        // Out on the steppe nothing is within 100 m.
        assertNull(search.findNearest(44.5, 45.3, 100.0).getOrThrow())
        assertEquals(listOf("Терекли-Мектеб", "Нариман"), search.listSettlements().getOrThrow().take(2))
        // The same steppe point finds a street once the radius grows to 200 km.
        assertNotNull(search.findNearestStreet(44.5, 45.3, 200_000.0).getOrThrow())
    }

    @Test
    fun newerDatasetOnTheServerIsDownloadedCheckedAndActivated() = runBlocking {
        val installed = manager().also { it.ensureReady().getOrThrow() }.activeRootPath()!!
        val served = File(RuntimeEnvironment.getApplication().cacheDir, "server/nogai")
        // serveNewerDataset writes its files under served; their total size is the byte count the
        // update must report.
        val server = serveNewerDataset(installed, served)
        try {
            val api = geoDatasetApi(server)
            // A second manager on the same storage, this time given an update source and the
            // dataset API.
            val geo = GeoDataManager(
                storage,
                ComposeGeographicBundleAssets,
                updateSource = GrpcGeoDatasetUpdateSource(api),
                geoDatasetApi = api,
            )
            geo.ensureReady().getOrThrow()
            val updates = GeoDatasetUpdateManager(geo, CoroutineScope(Dispatchers.Default))

            val servedBytes = served.walkTopDown().filter { it.isFile }.sumOf { it.length() }
            // With applyIfAvailable false, the sync only reports 1.1.0 and the size of every
            // served file; the next sync applies it.
            assertEquals(GeoSyncOutcome.Available("1.1.0", servedBytes), updates.syncOnce(applyIfAvailable = false))
            assertEquals(GeoSyncOutcome.Applied("1.1.0"), updates.syncOnce())

            assertEquals("1.1.0", geo.status.value.activeVersion)
            // One applied update gives epoch 1.
            assertEquals(1L, geo.status.value.datasetEpoch)
            assertTrue(geo.activeRootPath()!!.endsWith("/versions/1.1.0"))
            // This address is found through the activated 1.1.0 dataset.
            val found = geo.searchPlaces(PlaceSearchRequest("Степная 3")).getOrThrow()
            assertEquals("Терекли-Мектеб, ул. Степная, 3", found.single().canonicalAddress)
            assertEquals(GeoSyncOutcome.UpToDate("1.1.0"), updates.syncOnce())
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop()
        }
    }
}
