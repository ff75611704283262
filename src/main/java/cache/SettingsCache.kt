package cache

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteReadOnlyDatabaseException
import com.zenrolio.period.widget.model.CyclesList
import com.zenrolio.period.widget.model.Settings
import com.zenrolio.period.widget.model.SettingsList
import platform.AppLogger
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.io.File

/**
 * Reads the settings and the list of cycles from the cache database
 * (table [DATA_TABLE_NAME], field value, key [CACHED_SETTINGS_KEY] or [MY_CYCLES_KEY]).
 *
 * The database is opened in read-only mode. If a query fails because the database is read-only,
 * the database is reopened in read-write mode and the query is repeated once.
 */
internal class SettingsCache(context: Context) {

    private val databaseFile: File = context.getDatabasePath(DATABASE_FILE_NAME)
    private val json: Json = Json { ignoreUnknownKeys = true }
    private var database: SQLiteDatabase? = null

    init {
        // Opened read-only first; queryWithRecovery switches to read-write only if a query reports
        // the file as read-only. Stays null when the file is absent, so every read then returns
        // null.
        database = openDatabase(SQLiteDatabase.OPEN_READONLY)
    }

    fun getCyclesList(): CyclesList? {
        val serialized = readValue(MY_CYCLES_KEY) ?: return null
        return json.decodeFromString<CyclesList>(serialized)
    }

    fun getSettings(): Settings? {
        val serialized = readValue(CACHED_SETTINGS_KEY) ?: return null
        // Only the first entry of the stored list is returned; an empty list throws instead of
        // yielding null.
        return json.decodeFromString<SettingsList>(serialized).settingsList[0]
    }

    private fun getDatabase(): SQLiteDatabase? = database

    private fun queryByKey(key: String): Cursor? {
        val database = getDatabase() ?: return null
        return database.query(
            DATA_TABLE_NAME,
            arrayOf(COLUMN_VALUE),
            KEY_FILTER,
            arrayOf(key),
            null, // group by
            null, // having
            null // order by
        )
    }

    private fun readValue(key: String): String? {
        // Returns null early when the file did not exist at construction; the database is never
        // reopened later.
        getDatabase() ?: return null
        val cursor = queryWithRecovery(key) ?: return null
        return cursor.use {
            // No row for the key is treated the same as a missing database: null.
            if (it.moveToFirst().not()) {
                return null
            }
            val index = it.getColumnIndexOrThrow(COLUMN_VALUE)
            return@use it.getString(index)
        }
    }

    /**
     * Opens the database file with the specified [flags].
     *
     * @param flags Mode of the database opening. See [SQLiteDatabase.openDatabase].
     *
     * @return An instance of [SQLiteDatabase] or null, if the [databaseFile] doesn't exist.
     */
    private fun openDatabase(flags: Int): SQLiteDatabase? {
        if (databaseFile.exists().not()) return null
        return SQLiteDatabase.openDatabase(databaseFile.path, null, flags)
    }

    private fun queryWithRecovery(key: String): Cursor? {
        return try {
            queryByKey(key)
        } catch (e: SQLiteReadOnlyDatabaseException) {
            AppLogger.getInstance().getLogger().logError("PC-5565", e)
            // The read-only handle is closed before replacing it, so only one connection is held
            // at a time.
            database?.close()
            database = openDatabase(SQLiteDatabase.OPEN_READWRITE)
            // Retried exactly once; a second failure propagates to the caller.
            queryByKey(key)
        }
    }

    companion object {
        private const val DATABASE_FILE_NAME = "database2.db"
        private const val DATA_TABLE_NAME = "DataTable"
        private const val COLUMN_VALUE = "value"
        private const val KEY_FILTER = "key = ?"
        private const val MY_CYCLES_KEY = "myCycleList"
        private const val CACHED_SETTINGS_KEY = "settings"
    }
}
