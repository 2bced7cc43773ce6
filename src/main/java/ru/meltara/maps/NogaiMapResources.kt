package ru.meltara.maps

import org.maplibre.compose.sources.mbtilesUrl

/**
 * Resolves installed Nogai map assets (MBTiles, styles, glyphs) and prepares MapLibre-ready URIs.
 */
internal object NogaiMapResources {
    @Volatile private var cachedMbtilesUri: String? = null
    @Volatile private var cachedMbtilesRoot: String? = null
    @Volatile private var cachedLightStyleUri: String? = null
    @Volatile private var cachedDarkStyleUri: String? = null
    @Volatile private var houseLabelStyles: Map<String, HouseLabelStyle?> = emptyMap()

    /** Last style URI handed to [rememberPreparedStyle] for [theme], or null. */
    fun cachedStyleUri(theme: AspanMapTheme): String? =
        when (theme) {
            AspanMapTheme.Light -> cachedLightStyleUri
            AspanMapTheme.Dark -> cachedDarkStyleUri
        }

    /** Returns a MapLibre-ready MBTiles URI pointing at the installed MBTiles, cached per installed root. */
    suspend fun resolveMbtilesUri(): String {
        val root = ensureInstalledRoot()
        // The cached URI is valid only for the root it was built from. A different installed root
        // forces a fresh metadata read.
        cachedMbtilesUri?.let { cached ->
            if (cachedMbtilesRoot == root) return cached
        }

        val meta = loadMetadataFromInstalled(root)
        // A blank tiles path in metadata falls back to the default relative location.
        val relativePath = meta.tiles.path.ifBlank { "tiles/nogai.mbtiles" }
        val absMbtilesPath = "$root/$relativePath"
        require(MapFileSystem.exists(absMbtilesPath)) { "Installed MBTiles missing at $absMbtilesPath" }
        val mbtilesUri = mbtilesUrl(MapFileSystem.fileUri(absMbtilesPath))
        cachedMbtilesUri = mbtilesUri
        cachedMbtilesRoot = root
        return mbtilesUri
    }

    /** Loads map metadata JSON from installed assets or falls back to bundled `files/nogai/metadata.json`. */
    suspend fun loadMetadata(): NogaiMapMetadata {
        val geoDataManager = geoOrDefault()
        val root =
            geoDataManager.activeRootPath()
                ?: runCatching { ensureInstalledRoot() }.getOrNull()

        if (root != null) {
            // On success this returns from loadMetadata. A failed read or parse falls through to
            // the bundled copy.
            runCatching { loadMetadataFromInstalled(root) }.onSuccess { return it }
        }

        // Fallback: metadata is also bundled under `files/nogai/`.
        val bytes = Res.readBytes("files/nogai/metadata.json")
        return json.decodeFromString(NogaiMapMetadata.serializer(), bytes.decodeToString())
    }

    /**
     * Writes a runtime style JSON rewritten to use the installed MBTiles and the given glyphs prefix,
     * then returns a MapLibre-ready `file://...` style URI.
     */
    suspend fun prepareStyleUri(
        theme: AspanMapTheme,
        mbtilesUrl: String,
        glyphsFileUriPrefix: String,
    ): String {
        cachedStyleUri(theme)?.let { cached ->
            val path = filePathFromUri(cached) ?: return@let
            if (!MapFileSystem.exists(path)) return@let
            val mbtilesAbsPath =
                mbtilesUrl
                    .removePrefix("mbtiles://")
                    .removePrefix("mbtiles:")
            val mbtilesInCache =
                runCatching { MapFileSystem.readBytes(path).decodeToString() }.getOrNull()
                    ?.contains(mbtilesAbsPath) == true
            if (mbtilesInCache) return cached
        }

        val root = ensureInstalledRoot()
        val runtimeDir = "$root/runtime"
        val outPath = runtimeStylePath(root, theme)

        val mbtilesAbsPath =
            mbtilesUrl
                .removePrefix("mbtiles://")
                .removePrefix("mbtiles:")

        // If a runtime style exists and already points at this MBTiles path, reuse it.
        if (MapFileSystem.exists(outPath)) {
            // This is a plain substring match on the style text. A read failure counts as no
            // match, so the style is regenerated.
            val cached = runCatching { MapFileSystem.readBytes(outPath).decodeToString() }.getOrNull()
            if (cached != null && cached.contains(mbtilesAbsPath)) {
                val outUri = MapFileSystem.fileUri(outPath)
                rememberPreparedStyle(theme, outUri)
                return outUri
            }
        }

        val styleRelative = when (theme) {
            AspanMapTheme.Light -> "map/light.json"
            AspanMapTheme.Dark -> "map/dark.json"
        }
        val styleInstalledPath = "$root/$styleRelative"
        val baseStyleJson =
            if (MapFileSystem.exists(styleInstalledPath)) {
                MapFileSystem.readBytes(styleInstalledPath).decodeToString()
            } else {
                // Fall back to the bundled style when the installed one is missing; the
                // runtime JSON still points to the installed MBTiles.
                when (theme) {
                    AspanMapTheme.Light -> Res.readBytes("files/nogai/map/light.json").decodeToString()
                    AspanMapTheme.Dark -> Res.readBytes("files/nogai/map/dark.json").decodeToString()
                }
            }

        val outJson = rewriteNogaiStyleJson(
            raw = baseStyleJson,
            mbtilesPath = mbtilesAbsPath,
            glyphsFileUriPrefix = glyphsFileUriPrefix,
        )

        // The runtime directory must exist before the style file can be written into it.
        MapFileSystem.mkdir(runtimeDir)
        MapFileSystem.writeBytes(outPath, outJson.encodeToByteArray())

        val outUri = MapFileSystem.fileUri(outPath)
        rememberPreparedStyle(theme, outUri)
        return outUri
    }

    internal suspend fun houseLabelStyle(styleUri: String): HouseLabelStyle? {
        // The map is replaced as a whole copy and never mutated, so readers of the volatile field
        // always see a complete map.
        if (houseLabelStyles.containsKey(styleUri)) return houseLabelStyles[styleUri]
        val path = filePathFromUri(styleUri) ?: return null
        val builtStyleJson = MapFileSystem.readBytes(path).decodeToString()
        return parseHouseLabelStyle(builtStyleJson).also { style ->
            houseLabelStyles = houseLabelStyles + (styleUri to style)
        }
    }

    /** Ensures glyphs are available on disk at `<installRoot>/fonts` and returns a `file://` prefix. */
    suspend fun ensureGlyphsCached(datasetVersion: String): String {
        val root = ensureInstalledRoot()
        val fontsDir = "$root/fonts"
        // Only the directory's existence is checked, not its contents.
        if (MapFileSystem.exists(fontsDir)) {
            return MapFileSystem.fileUri(fontsDir)
        }

        // Fonts are missing: ask GeoDataManager to repair the installed dataset.
        val geo = geoOrDefault()
        // A failed repair is rethrown to the caller.
        geo.repair().getOrThrow()

        // The root is resolved again rather than reusing root, so the check follows whichever root
        // is active after repair.
        val rootAfterRepair = ensureInstalledRoot()
        val fontsAfterRepair = "$rootAfterRepair/fonts"
        require(MapFileSystem.exists(fontsAfterRepair)) { "Nogai fonts missing after install (version=$datasetVersion)" }
        return MapFileSystem.fileUri(fontsAfterRepair)
    }

    /**
     * Returns installed root path (via [GeoDataManager]), calling [GeoDataManager.ensureMapReady] if needed.
     */
    suspend fun ensureInstalledRoot(): String {
        val geo = geoOrDefault()
        val state = geo.status.value
        // If the map is ready but no root is active, this falls through to ensureMapReady.
        if (state.mapReady) {
            geo.activeRootPath()?.let { return it }
        }

        val snap = geo.ensureMapReady().getOrThrow()
        return geo.activeRootPath()
            ?: error("GeoDataManager ready without active root (phase=${snap.phase})")
    }

    /** Drops cached MapLibre URIs and house label styles; styles are rebuilt on next [prepareStyleUri]. */
    fun clearPreparedCaches() {
        // Only in-memory state is dropped. Runtime style files stay on disk and can be restored by
        // primeStyleCacheFromDisk.
        cachedMbtilesUri = null
        cachedMbtilesRoot = null
        cachedLightStyleUri = null
        cachedDarkStyleUri = null
        houseLabelStyles = emptyMap()
    }

    /**
     * Restores [cachedStyleUri] values from `runtime/` style files already on disk.
     * Does not rewrite JSON — only checks that the file exists.
     */
    suspend fun primeStyleCacheFromDisk(root: String) {
        AspanMapTheme.entries.forEach { theme ->
            val outPath = runtimeStylePath(root, theme)
            // Only the file's presence is checked. prepareStyleUri's fast path later verifies that
            // it references the current MBTiles.
            if (!MapFileSystem.exists(outPath)) return@forEach
            rememberPreparedStyle(theme, MapFileSystem.fileUri(outPath))
        }
    }

    private fun runtimeStylePath(root: String, theme: AspanMapTheme): String {
        val themeSegment = theme.name.lowercase()
        // For example, Dark gives "<root>/runtime/style-dark-r12.json".
        return "$root/runtime/style-$themeSegment-r12.json"
    }

    /**
     * Builds runtime styles for every theme without a cached style, so later callers can reuse
     * [cachedStyleUri]. Any failure stops or skips the warm-up silently.
     */
    suspend fun warmPreparedStyles() {
        val root = runCatching { ensureInstalledRoot() }.getOrNull() ?: return
        // Priming runs before the steps that can fail, so existing runtime styles are remembered
        // even if MBTiles, metadata or glyph resolution later bails out.
        primeStyleCacheFromDisk(root)
        val mbtilesUri = runCatching { resolveMbtilesUri() }.getOrNull() ?: return
        val meta = runCatching { loadMetadataFromInstalled(root) }.getOrNull() ?: return
        val fontsUri = runCatching { ensureGlyphsCached(meta.datasetVersion) }.getOrNull() ?: return
        AspanMapTheme.entries.forEach { theme ->
            if (cachedStyleUri(theme) != null) return@forEach
            // A failure for one theme is ignored and the remaining themes are still attempted.
            runCatching { prepareStyleUri(theme, mbtilesUri, fontsUri) }
        }
    }

    private fun rememberPreparedStyle(theme: AspanMapTheme, uri: String) {
        when (theme) {
            AspanMapTheme.Light -> cachedLightStyleUri = uri
            AspanMapTheme.Dark -> cachedDarkStyleUri = uri
        }
    }

    private fun filePathFromUri(uri: String): String? =
        when {
            uri.startsWith("file://") -> uri.removePrefix("file://")
            uri.startsWith("file:") -> uri.removePrefix("file:")
            else -> null
        }

    private suspend fun loadMetadataFromInstalled(root: String): NogaiMapMetadata {
        val metaBytes = MapFileSystem.readBytes("$root/metadata.json")
        return json.decodeFromString(NogaiMapMetadata.serializer(), metaBytes.decodeToString())
    }

}
