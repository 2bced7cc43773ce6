// Stands in for androidx.sqlite.driver.bundled.BundledSQLiteDriver (sqlite-bundled), whose native
// SQLite build is not served for the JVM. Connections come from the Android framework's SQLite
// through AndroidSQLiteDriver (sqlite-framework), which Robolectric runs.
package androidx.sqlite.driver.bundled

import androidx.sqlite.SQLiteDriver
import androidx.sqlite.driver.AndroidSQLiteDriver

class BundledSQLiteDriver : SQLiteDriver by AndroidSQLiteDriver()
