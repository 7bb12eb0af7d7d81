package app.common

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * The app's key-value settings (login state, stored user, switches, counters) over the default
 * MMKV store. [init] runs once from the application before any read or write.
 */
object KvStore {

    /** The default MMKV store, or null before [init]. */
    @get:JvmName("store")
    @JvmStatic
    var store: MMKV? = null
        private set

    /** Opens the store under the app's files folder. */
    @JvmStatic
    fun init(context: Context) {
        MMKV.initialize(context)
        store = MMKV.defaultMMKV()
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? =
        store?.decodeString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        store?.decodeBool(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int =
        store?.decodeInt(key, defaultValue) ?: defaultValue

    /** Stores [value]; null removes the key. */
    @JvmStatic
    fun put(key: String, value: String?) {
        if (value == null) remove(key) else store?.encode(key, value)
    }

    /** Stores [value]; null removes the key. */
    @JvmStatic
    fun put(key: String, value: Boolean?) {
        if (value == null) remove(key) else store?.encode(key, value)
    }

    /** Stores [value]; null removes the key. */
    @JvmStatic
    fun put(key: String, value: Int?) {
        if (value == null) remove(key) else store?.encode(key, value)
    }

    /** Stores [value]; null removes the key. */
    @JvmStatic
    fun put(key: String, value: Parcelable?) {
        store?.encode(key, value)
    }

    /**
     * The callers only clear a key with it (null), as MMKV does for a null set; a set is stored as
     * its lines.
     */
    @JvmStatic
    fun putStringSet(key: String, value: Set<String>?) {
        if (value == null) remove(key) else store?.encode(key, value.joinToString("\n"))
    }

    @JvmStatic
    fun remove(key: String) {
        store?.removeValueForKey(key)
    }
}
