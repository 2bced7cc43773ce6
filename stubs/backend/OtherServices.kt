// The backend replacement server's smaller services: HealthService, NotificationService (push and
// live-activity tokens are kept, nothing is pushed: no push service can be had here),
// RoutingService (great-circle routes) and GeoDatasetService (the files of a dataset directory).
package backend

import io.grpc.ServerServiceDefinition
import io.grpc.Status
import java.io.File
import java.security.MessageDigest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import ru.meltara.client.geo_dataset.v1.DatasetFile
import ru.meltara.client.geo_dataset.v1.DatasetFileChunk
import ru.meltara.client.geo_dataset.v1.GeoDatasetServiceStub
import ru.meltara.client.geo_dataset.v1.GetCurrentDatasetResponse
import ru.meltara.client.health.v1.CheckResponse
import ru.meltara.client.health.v1.HealthServiceStub
import ru.meltara.client.health.v1.ServingStatus
import ru.meltara.client.notification.v1.GetNotificationPreferencesResponse
import ru.meltara.client.notification.v1.NotificationPreferences
import ru.meltara.client.notification.v1.NotificationServiceStub
import ru.meltara.client.notification.v1.RegisterDeviceTokenResponse
import ru.meltara.client.notification.v1.RegisterLiveActivityTokenResponse
import ru.meltara.client.notification.v1.UnregisterDeviceTokenResponse
import ru.meltara.client.notification.v1.UnregisterLiveActivityTokenResponse
import ru.meltara.client.notification.v1.UpdateNotificationPreferencesResponse
import ru.meltara.client.routing.v1.BoundingBox
import ru.meltara.client.routing.v1.BuildRouteResponse
import ru.meltara.client.routing.v1.GeometryEncoding
import ru.meltara.client.routing.v1.NavigationStep
import ru.meltara.client.routing.v1.Route
import ru.meltara.client.routing.v1.RouteGeometry
import ru.meltara.client.routing.v1.RouteLeg
import ru.meltara.client.routing.v1.RouteWaypoint
import ru.meltara.client.routing.v1.RoutingProfile
import ru.meltara.client.routing.v1.RoutingServiceStub
import ru.meltara.client.type.v1.GeoPoint

internal fun healthService(): ServerServiceDefinition = service(HealthServiceStub.methodDescriptorCheck) {
    unary(HealthServiceStub.methodDescriptorCheck) { _ -> CheckResponse(status = ServingStatus.ServingStatusServing) }
}

internal fun notificationService(server: BackendServer): ServerServiceDefinition {
    val store = server.store
    val notification = NotificationServiceStub
    return service(notification.methodDescriptorRegisterDeviceToken) {
        // Tokens may be registered before sign-in; then they belong to the device alone.
        unary(notification.methodDescriptorRegisterDeviceToken) { request ->
            store.change {
                val account = store.callerOrNull()
                if (request.fcmToken.isBlank()) fail(Status.INVALID_ARGUMENT, "fcm_token is required")
                store.deviceTokens["${request.appId}/${request.deviceId}"] = "${account?.id.orEmpty()}/${request.fcmToken}"
                RegisterDeviceTokenResponse()
            }
        }
        unary(notification.methodDescriptorUnregisterDeviceToken) { request ->
            store.change {
                store.callerOrNull()
                store.deviceTokens.remove("${request.appId}/${request.deviceId}")
                UnregisterDeviceTokenResponse()
            }
        }
        unary(notification.methodDescriptorRegisterLiveActivityToken) { request ->
            store.change {
                store.ownJob(request.jobId)
                store.liveActivityTokens["${request.deviceId}/${request.jobId}"] = request.activityToken
                RegisterLiveActivityTokenResponse()
            }
        }
        unary(notification.methodDescriptorUnregisterLiveActivityToken) { request ->
            store.change {
                store.caller()
                store.liveActivityTokens.remove("${request.deviceId}/${request.jobId}")
                UnregisterLiveActivityTokenResponse()
            }
        }
        unary(notification.methodDescriptorGetNotificationPreferences) { _ ->
            store.read {
                val account = store.caller()
                GetNotificationPreferencesResponse(
                    preferences = NotificationPreferences(newAvailableOrdersEnabled = account.newAvailableOrdersEnabled),
                )
            }
        }
        unary(notification.methodDescriptorUpdateNotificationPreferences) { request ->
            store.change {
                val account = store.caller()
                if (request.isPreferencesSet) account.newAvailableOrdersEnabled = request.preferences.newAvailableOrdersEnabled
                UpdateNotificationPreferencesResponse(
                    preferences = NotificationPreferences(newAvailableOrdersEnabled = account.newAvailableOrdersEnabled),
                )
            }
        }
    }
}

internal fun routingService(server: BackendServer): ServerServiceDefinition =
    service(RoutingServiceStub.methodDescriptorBuildRoute) {
        unary(RoutingServiceStub.methodDescriptorBuildRoute) { request ->
            server.store.read { server.store.caller() }
            if (!request.isOriginSet || !request.isDestinationSet) fail(Status.INVALID_ARGUMENT, "origin and destination are required")
            BuildRouteResponse(route = buildRoute(server.store, request.origin, request.destination, request.waypointsList, request.profile))
        }
    }

/** A route through the given points: one straight leg between each pair, with its steps. */
private fun buildRoute(store: Store, origin: GeoPoint, destination: GeoPoint, via: List<GeoPoint>, profile: RoutingProfile): Route {
    val stops = (listOf(origin) + via + destination).map { LatLon(it.latitude, it.longitude) }
    val line = mutableListOf(stops.first())
    val legs = mutableListOf<RouteLeg>()
    val steps = mutableListOf<NavigationStep>()
    val waypoints = mutableListOf(RouteWaypoint(index = 0, point = origin, distanceFromStartMeters = 0, durationFromStartSeconds = 0))
    var meters = 0L
    var seconds = 0L
    stops.zipWithNext().forEachIndexed { i, (from, to) ->
        val legLine = lineBetween(from, to)
        val legMeters = distanceMeters(from, to).toLong()
        val legSeconds = durationSeconds(legMeters.toDouble(), profile)
        val start = line.size - 1
        line += legLine.drop(1)
        val last = i == stops.size - 2
        val step = NavigationStep(
            instruction = if (last) "Прибытие к месту назначения" else "Прибытие к промежуточной точке ${i + 1}",
            distanceMeters = legMeters,
            durationSeconds = legSeconds,
            startIndex = start,
            endIndex = line.size - 1,
            maneuverType = if (last) "arrive" else "waypoint",
        )
        steps += step
        legs += RouteLeg(
            start = GeoPoint(latitude = from.lat, longitude = from.lon),
            end = GeoPoint(latitude = to.lat, longitude = to.lon),
            distanceMeters = legMeters,
            durationSeconds = legSeconds,
            geometry = geometry(legLine),
            stepsList = listOf(step),
        )
        meters += legMeters
        seconds += legSeconds
        waypoints += RouteWaypoint(
            index = i + 1,
            point = GeoPoint(latitude = to.lat, longitude = to.lon),
            distanceFromStartMeters = meters,
            durationFromStartSeconds = seconds,
        )
    }
    return Route(
        routeId = store.newId("route"),
        routeVersion = 1,
        geometry = geometry(line),
        distanceMeters = meters,
        durationSeconds = seconds,
        legsList = legs,
        waypointsList = waypoints,
        stepsList = steps,
        profile = if (profile == RoutingProfile.RoutingProfileUnspecified) RoutingProfile.RoutingProfileAuto else profile,
        origin = origin,
        destination = destination,
        requestedWaypointsList = via,
        routingGraphVersion = "great-circle",
        builtAtEpochMs = store.now(),
    )
}

private fun geometry(points: List<LatLon>): RouteGeometry = RouteGeometry(
    encoding = GeometryEncoding.GeometryEncodingEncodedPolyline6,
    data = encodePolyline(points, 6),
    bounds = BoundingBox(
        minLatitude = points.minOf { it.lat },
        minLongitude = points.minOf { it.lon },
        maxLatitude = points.maxOf { it.lat },
        maxLongitude = points.maxOf { it.lon },
    ),
)

/**
 * Serves the dataset directory the server is given (its metadata.json names the version); its
 * territory is the directory's name. Places patches are read from patches/<from>_<to>.jsonl.gz.
 */
internal fun geoDatasetService(server: BackendServer): ServerServiceDefinition {
    val geo = GeoDatasetServiceStub

    fun dir(territory: String): File {
        val dir = server.config.datasetDir?.takeIf { it.isDirectory && it.name == territory }
        return dir ?: fail(Status.NOT_FOUND, "No dataset for territory '$territory'")
    }

    fun metadata(dir: File): JsonObject {
        val file = File(dir, "metadata.json").takeIf { it.isFile } ?: fail(Status.NOT_FOUND, "Dataset has no metadata.json")
        return Json.parseToJsonElement(file.readText()).jsonObject
    }

    fun fileChunks(file: File): List<DatasetFileChunk> {
        val bytes = file.readBytes()
        return chunks(bytes).map { (offset, data) ->
            DatasetFileChunk(data = data, offset = offset, totalBytes = bytes.size.toLong())
        }
    }

    return service(geo.methodDescriptorGetCurrentDataset) {
        unary(geo.methodDescriptorGetCurrentDataset) { request ->
            server.store.read { server.store.callerOrNull() }
            val dir = dir(request.territory)
            val meta = metadata(dir)
            val files = dir.walkTopDown().filter { it.isFile }
                .map { it.relativeTo(dir).invariantSeparatorsPath }
                .filter { !it.startsWith("patches/") }
                .sorted()
                .map { path ->
                    val bytes = File(dir, path).readBytes()
                    DatasetFile(
                        relativePath = path,
                        sha256 = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) },
                        bytes = bytes.size.toLong(),
                        component = path.substringBefore('/', missingDelimiterValue = "metadata"),
                    )
                }.toList()
            GetCurrentDatasetResponse(
                datasetId = dir.name,
                datasetVersion = meta["dataset_version"]?.jsonPrimitive?.content.orEmpty(),
                schemaVersion = meta["schema_version"]?.jsonPrimitive?.intOrNull ?: 1,
                totalBytes = files.sumOf { it.bytes },
                attribution = meta["attribution"]?.jsonPrimitive?.content.orEmpty(),
                filesList = files,
                releaseSeq = meta["release_seq"]?.jsonPrimitive?.longOrNull ?: 1L,
                previousDatasetVersion = meta["previous_dataset_version"]?.jsonPrimitive?.content.orEmpty(),
            )
        }
        stream(geo.methodDescriptorDownloadDatasetFile) { request ->
            server.store.read { server.store.callerOrNull() }
            val dir = server.config.datasetDir ?: fail(Status.NOT_FOUND, "No dataset")
            val version = metadata(dir)["dataset_version"]?.jsonPrimitive?.content
            if (version != request.datasetVersion) fail(Status.NOT_FOUND, "Unknown dataset version '${request.datasetVersion}'")
            val file = File(dir, request.relativePath).canonicalFile
            if (!file.path.startsWith(dir.canonicalPath + File.separator) || !file.isFile) {
                fail(Status.NOT_FOUND, "No file '${request.relativePath}'")
            }
            fileChunks(file)
        }
        stream(geo.methodDescriptorGetPlacesPatch) { request ->
            server.store.read { server.store.callerOrNull() }
            val file = File(dir(request.territory), "patches/${request.fromVersion}_${request.toVersion}.jsonl.gz")
            if (!file.isFile) fail(Status.NOT_FOUND, "No places patch from ${request.fromVersion} to ${request.toVersion}")
            fileChunks(file)
        }
    }
}
