/*
 * Defines a suspending file storage contract for map data, addressed by string paths, and adapts
 * MapFileSystem to it. Each method of the adapter forwards to the MapFileSystem call of the same
 * name with its arguments unchanged. Behaviour on missing files, failures and threading is
 * therefore whatever MapFileSystem does. Callers can depend on MapStorage instead of the concrete
 * object, so another implementation can be passed in.
 */
package ru.meltara.maps

/**
 * length and freeSpaceBytes are nullable, so callers must handle an absent value; fileUri is the
 * only member that does not suspend.
 */
interface MapStorage {
    suspend fun persistentDir(): String
    suspend fun writeBytes(path: String, bytes: ByteArray)
    suspend fun appendBytes(path: String, bytes: ByteArray)
    suspend fun writeBytesAndSha256(path: String, bytes: ByteArray): String
    suspend fun sha256File(path: String): String
    suspend fun readBytes(path: String): ByteArray
    suspend fun exists(path: String): Boolean
    suspend fun delete(path: String)
    suspend fun list(path: String): List<String>
    suspend fun rename(from: String, to: String)
    suspend fun atomicReplace(from: String, to: String)
    suspend fun copyFile(from: String, to: String)
    suspend fun mkdir(path: String)
    suspend fun length(path: String): Long?
    suspend fun freeSpaceBytes(path: String): Long?
    fun fileUri(path: String): String
}

/**
 * Each call returns a new anonymous object with no state of its own, so any two instances behave
 * the same.
 */
fun MapFileSystem.asStorage(): MapStorage = object : MapStorage {
    override suspend fun persistentDir(): String = MapFileSystem.persistentDir()
    override suspend fun writeBytes(path: String, bytes: ByteArray) = MapFileSystem.writeBytes(path, bytes)
    override suspend fun appendBytes(path: String, bytes: ByteArray) = MapFileSystem.appendBytes(path, bytes)
    override suspend fun writeBytesAndSha256(path: String, bytes: ByteArray): String =
        MapFileSystem.writeBytesAndSha256(path, bytes)
    override suspend fun sha256File(path: String): String = MapFileSystem.sha256File(path)
    override suspend fun readBytes(path: String): ByteArray = MapFileSystem.readBytes(path)
    override suspend fun exists(path: String): Boolean = MapFileSystem.exists(path)
    override suspend fun delete(path: String) = MapFileSystem.delete(path)
    override suspend fun list(path: String): List<String> = MapFileSystem.list(path)
    override suspend fun rename(from: String, to: String) = MapFileSystem.rename(from, to)
    override suspend fun atomicReplace(from: String, to: String) = MapFileSystem.atomicReplace(from, to)
    override suspend fun copyFile(from: String, to: String) = MapFileSystem.copyFile(from, to)
    override suspend fun mkdir(path: String) = MapFileSystem.mkdir(path)
    override suspend fun length(path: String): Long? = MapFileSystem.length(path)
    override suspend fun freeSpaceBytes(path: String): Long? = MapFileSystem.freeSpaceBytes(path)
    override fun fileUri(path: String): String = MapFileSystem.fileUri(path)
}
