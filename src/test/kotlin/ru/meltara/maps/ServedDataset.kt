/*
 * Copies an installed dataset into a new directory, adds one address row to its places database
 * and raises the stored count, then rewrites metadata.json so that its version and its checksum
 * for the places database match the changed file, and serves that directory from a started
 * BackendServer. geoDatasetApi builds the app's dataset client for such a server over plaintext
 * loopback gRPC, with a session manager that never has a session. The checksum is taken only after
 * the `use` block has closed the database, so it covers the file as the writes left it.
 */
package ru.meltara.maps

import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import backend.BackendConfig
import backend.BackendServer
import java.io.File
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import ru.meltara.api.geo_dataset.GeoDatasetApi
import ru.meltara.api.geo_dataset.createGeoDatasetApi
import ru.meltara.auth.AuthSessionManager
import ru.meltara.auth.AuthTokens
import ru.meltara.auth.SessionEndReason
import ru.meltara.grpc.GrpcClientConfig
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.GrpcTransportSecurity

/**
 * Starts the replacement server with the installed dataset at [installedRoot] republished as
 * version 1.1.0 with one more address (Терекли-Мектеб, ул. Степная, 3), its metadata checksums
 * matching; the copy goes to [dir] (named after the territory).
 */
internal fun serveNewerDataset(installedRoot: String, dir: File): BackendServer {
    // With overwrite set, files already in dir from an earlier run are replaced; files there that
    // the installed root lacks are left in place.
    File(installedRoot).copyRecursively(dir, overwrite = true)
    AndroidSQLiteDriver().open("$dir/search/places.sqlite").use {
        it.execSQL(
            "INSERT INTO places (place_id, entity_id, type, settlement, settlement_norm, street, street_norm, " +
                "house, house_norm, search_text, canonical_address, latitude, longitude) VALUES ('address-new', " +
                "'address-new', 'address', 'Терекли-Мектеб', 'терекли-мектеб', 'ул. Степная', 'степная', '3', '3', " +
                "'терекли-мектеб степная 3', 'Терекли-Мектеб, ул. Степная, 3', 44.171, 45.880)",
        )
        // The count is written as a fixed value, not read and incremented.
        it.execSQL("UPDATE meta SET value = '71' WHERE key = 'places_count'")
    }
    // encodeDefaults writes fields that hold their default values too, so the rewritten metadata
    // keeps every field the decoded one had.
    val json = Json { encodeDefaults = true }
    val meta = json.decodeFromString(NogaiMapMetadata.serializer(), File("$dir/metadata.json").readText())
    val places = mapSha256Hex(File("$dir/search/places.sqlite").readBytes())
    // copy keeps every other metadata field; `+` replaces the checksum entry for
    // search/places.sqlite, or adds it if it is missing.
    File("$dir/metadata.json").writeText(
        json.encodeToString(
            NogaiMapMetadata.serializer(),
            meta.copy(datasetVersion = "1.1.0", checksums = meta.checksums + ("search/places.sqlite" to places)),
        ),
    )
    // The server is returned already started, so geoDatasetApi can read its port.
    return BackendServer(config = BackendConfig(datasetDir = dir), logger = {}).start()
}

/** The app's geo dataset API on [server], as the data module builds it. */
internal fun geoDatasetApi(server: BackendServer): GeoDatasetApi = createGeoDatasetApi(
    GrpcRuntime(GrpcClientConfig("127.0.0.1", server.port, GrpcTransportSecurity.Plaintext, keepAlive = false), NoSession),
)

/** Dataset calls need no sign-in. */
private object NoSession : AuthSessionManager {
    override val sessionLost = emptyFlow<SessionEndReason>()
    override val deviceId = "test-device"
    // hasSession is false and both token calls return failures, so nothing here supplies
    // credentials to a call.
    override suspend fun hasSession() = false
    override suspend fun getToken(): Result<String> = Result.failure(IllegalStateException("no session"))
    override suspend fun currentRefreshToken(): String? = null
    override suspend fun refreshToken(): Result<String> = Result.failure(IllegalStateException("no session"))
    override suspend fun establishSession(tokens: AuthTokens) = Unit
    override suspend fun clearSession(reason: SessionEndReason) = Unit
}
