/*
 * Opens AspanDatabase through getRoomDatabase over aspan.db in the app's database directory, on
 * Robolectric's SQLite. One test writes client jobs and addresses, closes the database and reopens
 * it to check that rows persist and that the DAO queries choose the active job and hide addresses
 * waiting to be deleted. The other test creates the file through Room, then uses plain SQLite to
 * rebuild one table in its version 9 shape with a row and sets the file's version to 9. Reopening
 * it through Room then has to carry that row up to the current schema.
 */
package ru.meltara.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.meltara.database.entity.AddressEntity
import ru.meltara.database.entity.ClientJobEntity
import ru.meltara.database.entity.DriverCurrentOrderEntity

/** The Room file opened as databasePlatformModule opens it, on Android's own SQLite. */
@RunWith(RobolectricTestRunner::class)
class AspanDatabaseTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    /**
     * Room and the raw SQLite handle both use this path, so the migration test edits exactly the
     * file that open() reads.
     */
    private val file = context.getDatabasePath("aspan.db")

    /**
     * Each call builds a new database instance over the same file, and the caller must close it
     * before the next call.
     */
    private fun open(): AspanDatabase = getRoomDatabase(Room.databaseBuilder<AspanDatabase>(context, file.absolutePath))

    @Test
    fun opensCreatesEveryTableAndKeepsRowsAcrossOpens() = runBlocking {
        val db = open()
        // Trace: "done" has the newest updatedAt, 3, but is Completed. "live" at 2 is the newest
        // unfinished job, and "old" at 1 is older, so getActive is expected to return "live".
        db.clientJobDao().upsertAll(
            listOf(job("done", "Completed", updatedAt = 3), job("live", "Arriving", updatedAt = 2), job("old", "Requested", updatedAt = 1)),
        )
        // Both rows are stored, but the PendingDelete one is filtered out of listVisible.
        db.addressDao().upsertAll(listOf(address("home", "Synced"), address("gone", "PendingDelete")))
        db.close()

        val reopened = open()
        // The newest job not yet finished is the active one.
        assertEquals("live", reopened.clientJobDao().getActive()?.id)
        // An address waiting for its delete to reach the server is no longer listed.
        assertEquals(listOf("home"), reopened.addressDao().listVisible().map { it.clientId })
        // count includes the PendingDelete row, giving 2, while listVisible gave only one.
        assertEquals(2, reopened.addressDao().count())
        // Replacing with an empty list leaves no jobs, so getActive returns null.
        reopened.clientJobDao().replaceAll(emptyList())
        assertNull(reopened.clientJobDao().getActive())
        reopened.close()
    }

    @Test
    fun migratesAVersionNineFile() = runBlocking {
        // Room opens the file on first use.
        open().also { it.clientJobDao().listAll() }.close()
        // Turn the file back into version 9, whose driver_current_orders had no customer_name.
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { old ->
            old.execSQL("DROP TABLE driver_current_orders")
            // This table is driver_current_orders without the customer_name column and with id as
            // its primary key.
            old.execSQL(
                "CREATE TABLE driver_current_orders (id TEXT NOT NULL, sort_order INTEGER NOT NULL, " +
                    "type TEXT NOT NULL, status TEXT NOT NULL, pickup TEXT NOT NULL, destination TEXT NOT NULL, " +
                    "distance TEXT NOT NULL, eta TEXT NOT NULL, price TEXT NOT NULL, scheduled_at_epoch_ms INTEGER NOT NULL, " +
                    "pickup_eta_epoch_ms INTEGER NOT NULL, package_json TEXT, pickup_comment TEXT NOT NULL, " +
                    "dropoff_comment TEXT NOT NULL, customer_phone TEXT NOT NULL, partner_name TEXT NOT NULL, " +
                    "pickup_lat REAL, pickup_lng REAL, dropoff_lat REAL, dropoff_lng REAL, PRIMARY KEY(id))",
            )
            // The twenty values follow the column order above. customer_phone is set, partner_name
            // is empty, and the coordinates are NULL.
            old.execSQL(
                "INSERT INTO driver_current_orders VALUES ('o1', 0, 'Taxi', 'Assigned', 'A', 'B', '2 км', '5 мин', " +
                    "'300', 0, 0, NULL, '', '', '+79280000000', '', NULL, NULL, NULL, NULL)",
            )
            // Writing 9 into the file's version makes Room treat the file as version 9 on the next
            // open and run its migrations from there.
            old.version = 9
        }

        // This open runs the migration, and the table's single row must survive it.
        val db = open()
        val order: DriverCurrentOrderEntity = db.driverCurrentOrderDao().list().single()
        assertEquals("o1", order.id)
        // The column added by the migration reads as an empty string for the row that existed
        // before it.
        assertEquals("", order.customerName)
        db.close()
    }

    /**
     * Only id, status and updatedAt vary. Type is always Taxi, and both stops are the JSON "{}".
     */
    private fun job(id: String, status: String, updatedAt: Long) =
        ClientJobEntity(id = id, type = "Taxi", status = status, pickupJson = "{}", dropoffJson = "{}", updatedAtEpochMs = updatedAt)

    /**
     * clientId also serves as the title, so listVisible can be checked by clientId alone.
     */
    private fun address(clientId: String, syncState: String) =
        AddressEntity(clientId = clientId, title = clientId, settlement = "Терекли-Мектеб", street = "Ленина", house = "1", syncState = syncState)
}
