/*
 * Implements SharedPreferences and its Editor on top of the key-value table reached through the
 * application database's kvDao. A single instance serves as both the reader and the editor. Each
 * put writes immediately as a string through saveToDb. Each getter reads the stored string back
 * and parses it, falling back to the default when the row is missing or the value is blank. The
 * writeFailed flag links the calls: edit clears it, a failed save sets it, and commit reports it
 * and then clears it. The clear and putStringSet methods throw UnsupportedOperationException.
 */
package app.storage

import android.content.SharedPreferences
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.db.dao.KeyValueEntity
import okhttp3.internal.toLongOrDefault

class DatabasePreferences : SharedPreferences, SharedPreferences.Editor {
    private val tag = this::class.java.name
    private var writeFailed = false

    /**
     * True whenever a row exists, even one holding a blank value, for which the getters still
     * return the default.
     */
    override fun contains(key: String): Boolean {
        return BaseApplication.application.openDatabase()
                .kvDao().findByKey(key) != null
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        val data = BaseApplication.application.openDatabase()
                .kvDao().findByKey(key)?.value
        // String.toBoolean is true only for "true", ignoring case, so a stored "1" reads back as
        // false.
        return if (data.isNullOrBlank()) defValue else data.toBoolean()
    }

    override fun getFloat(key: String, defValue: Float): Float {
        val data = BaseApplication.application.openDatabase()
                .kvDao().findByKey(key)?.value
        // Non-numeric stored text makes toFloat throw NumberFormatException rather than return
        // defValue.
        return if (data.isNullOrBlank()) defValue else data.toFloat()
    }

    override fun getInt(key: String, defValue: Int): Int {
        val data = BaseApplication.application.openDatabase()
                .kvDao().findByKey(key)?.value
        return if (data.isNullOrBlank()) defValue else data.toInt()
    }

    override fun getLong(key: String, defValue: Long): Long {
        val data = BaseApplication.application.openDatabase()
                .kvDao().findByKey(key)?.value
        // Unparsable text falls back to the default: a stored "12x" with defValue 5 returns 5.
        return if (data.isNullOrBlank()) defValue else data.toLongOrDefault(defValue)
    }

    override fun getString(key: String, defValue: String?): String? {
        val data = BaseApplication.application.openDatabase()
                .kvDao().findByKey(toKey(key))?.value
        // A value saved with putString(key, null) is stored as "" and so reads back as defValue,
        // not null.
        return if (data.isNullOrBlank()) defValue else data
    }

    override fun remove(key: String): SharedPreferences.Editor {
        BaseApplication.application.openDatabase()
                .kvDao().deleteByKey(toKey(key))
        return this
    }

    override fun clear(): SharedPreferences.Editor {
        throw UnsupportedOperationException("")
    }

    override fun commit(): Boolean {
        // The put calls have already written to the database, so this only reports whether they all succeeded.
        val ok = !writeFailed
        // Clearing here means a lost write is reported by one commit only, not by later ones.
        writeFailed = false
        return ok
    }

    override fun apply() {

    }

    override fun edit(): SharedPreferences.Editor {
        // Starting an edit drops any failure left over from a batch that was never committed.
        writeFailed = false
        return this
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
    }

    override fun getAll(): MutableMap<String, *>? {
        return null
    }

    override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
        saveToDb(key, value.toString())
        return this
    }

    override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
        saveToDb(key, value.toString())
        return this
    }

    override fun putInt(key: String, value: Int): SharedPreferences.Editor {
        saveToDb(key, value.toString())
        return this
    }

    override fun putLong(key: String, value: Long): SharedPreferences.Editor {
        saveToDb(key, value.toString())
        return this
    }

    override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
        throw UnsupportedOperationException("")
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        return null
    }

    /**
     * Returns the key unchanged; getString, remove and saveToDb all route their keys through it.
     */
    fun toKey(key: String): String {
        return key
    }

    /**
     * 存储到数据库之中
     */
    private fun saveToDb(key: String, value: String?): Boolean {
        val key = toKey(key)
        // Any failure, including a full database, is caught and logged. False is then
        // returned, and the next commit reports that a write was lost.
        var saved = false
        SafeExecutor.runSafely {
            // A null value is inserted as an empty string, which the getters then treat as
            // missing.
            BaseApplication.application.openDatabase()
                    .kvDao().insert(KeyValueEntity(0, key, value ?: ""))
            saved = true
        }
        if (!saved) writeFailed = true
        return saved
    }

    override fun putString(key: String, value: String?): SharedPreferences.Editor {
        saveToDb(key, value)
        return this
    }

    private fun flush() {
    }

    companion object {
        /**
         * Created once when the companion object initializes; Java callers reach it through
         * getSharedInstance().
         */
        @JvmStatic
        @get:JvmName("getSharedInstance")
        val sharedInstance = DatabasePreferences()
    }
}
