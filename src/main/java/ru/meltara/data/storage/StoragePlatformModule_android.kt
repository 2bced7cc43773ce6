package ru.meltara.data.storage

import eu.prirero.lib.ksafe.KSafe
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import java.io.File

/** KSafe storage and a file-backed binary blob cache under the application cache directory. */
val storagePlatformModule: Module =
    module {
        single<KSafe> { KSafe(androidApplication()) }
        single<KSafe> { KSafe(androidApplication()) }
        // The system may clear files under the cache directory, so blobs stored here can disappear
        // between runs.
        single<BinaryBlobStore> {
            FileBinaryBlobStore(File(androidApplication().cacheDir, "worker_media"))
        }
    }
