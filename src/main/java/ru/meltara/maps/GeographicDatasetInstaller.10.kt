package ru.meltara.maps

@Suppress("TooManyFunctions")
class GeographicDatasetInstaller internal constructor(
    private val source: DatasetSource,
    private val storage: MapStorage,
    private val config: MapDownloadConfig = MapDownloadConfig.DEFAULT,
    private val strictness: ValidationStrictness = ValidationStrictness.STANDARD,
    private val locator: DefaultMapRootLocator = DefaultMapRootLocator(storage),
) {
    internal enum class ValidationStrictness { FAST, STANDARD, DEEP }

    companion object

    /**
     * Full structural validation of a completed version directory.
     *
     * When [precomputedPlacesSqliteSha256] is given it is compared instead of hashing the
     * places database again.
     */
    suspend fun validateVersionRoot(
        root: String,
        expected: NogaiMapMetadata,
        verifyChecksum: Boolean,
        precomputedMbtilesSha256: String? = null,
        precomputedPlacesSqliteSha256: String? = null,
    ) {
        val meta = validateMapFiles(root, expected, verifyChecksum, precomputedMbtilesSha256)
        val sqliteRel = "search/places.sqlite"
        val sqlitePath = placesSqlitePath(root)
            ?: throw DatasetInstallException.ValidationFailed("missing search/places.sqlite")
        // An unknown length counts as zero, so an unreadable file fails as empty.
        val sqliteLength = storage.length(sqlitePath) ?: 0L
        if (sqliteLength <= 0L) {
            throw DatasetInstallException.ValidationFailed("places.sqlite is empty")
        }
        if (verifyChecksum) {
            // The checksum recorded in the version's own metadata wins; the caller's expected
            // value is used only when that one is missing or blank.
            val expectedSqliteSha = meta.checksums[sqliteRel]
                ?.takeIf { it.isNotBlank() }
                ?: expected.checksums[sqliteRel]
                .orEmpty()
            // When neither source gives a checksum, the hash is skipped even if verifyChecksum is
            // true.
            if (expectedSqliteSha.isNotEmpty()) {
                val actualSqliteSha = precomputedPlacesSqliteSha256 ?: storage.sha256File(sqlitePath)
                // Compared ignoring case, so upper- and lower-case hex digests match.
                if (!expectedSqliteSha.equals(actualSqliteSha, ignoreCase = true)) {
                    throw DatasetInstallException.ValidationFailed(
                        "places.sqlite sha256 mismatch: expected=$expectedSqliteSha actual=$actualSqliteSha",
                    )
                }
            }
        }
    }

    /**
     * Returns true when the currently Active version looks structurally valid, without
     * verifying checksums.
     */
    suspend fun isActiveVersionUsable(root: String, expected: NogaiMapMetadata): Boolean {
        // Any validation failure, of whatever kind, yields false.
        return runCatching { validateVersionRoot(root, expected, verifyChecksum = false) }.isSuccess
    }

}
