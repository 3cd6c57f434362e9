/*
 * Runs a block and prints any Exception it throws instead of rethrowing it, including a full
 * SQLite database.
 */
package app.storage

import android.database.sqlite.SQLiteFullException

object SafeExecutor {
    inline fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
