package ru.meltara.maps

/**
 * Готовит оффлайн-карту: выгрузка поиска → прогрев MapRuntime → mbtiles и метаданные → глифы → стиль темы →
 * слой номеров домов.
 * Возвращает (активная папка данных, styleUri, overlay).
 */
internal suspend fun resolveOfflineMapOverlay(
    theme: AspanMapTheme,
): Triple<String?, String?, HousenumberOverlay?> {
    // Выгружаем поисковые данные перед прогревом MapRuntime.
    GeoData.getOrNull()?.unloadSearch()
    warmDefaultMapRuntime()

    val root = GeoData.getOrNull()?.activeRootPath()

    val mbtilesUrl = NogaiMapResources.resolveMbtilesUri()
    // A blank tile URL fails here with IllegalArgumentException, before any style is built.
    require(mbtilesUrl.isNotBlank()) { "Empty mbtiles URL" }

    val meta = NogaiMapResources.loadMetadata()
    // The glyph cache is keyed by the metadata's dataset version, so metadata must load first.
    val glyphsUrl = NogaiMapResources.ensureGlyphsCached(meta.datasetVersion)

    val styleUri = NogaiMapResources.prepareStyleUri(theme, mbtilesUrl, glyphsUrl)

    val overridesPath = root?.let { "$it/search/housenumber_overrides.geojson" }
    // With no active root or no overrides file, the map still gets its style, only without the
    // house number layer.
    if (overridesPath == null || !MapFileSystem.exists(overridesPath)) {
        return Triple(root, styleUri, null)
    }

    // A style without a house label style also yields no overlay.
    val labelStyle = NogaiMapResources.houseLabelStyle(styleUri) ?: return Triple(root, styleUri, null)
    val overlay = HousenumberOverlay(
        MapFileSystem.fileUri(overridesPath),
        labelStyle,
    )
    return Triple(root, styleUri, overlay)
}
