package unnamed

import android.content.Context
import com.google.gson.Gson

/**
 * Reads an object that was kept as JSON in the app's key-value store.
 */
object JsonStore {
    /** The object kept under [key], or an empty one while nothing is kept there. */
    @JvmStatic
    fun <T> load(context: Context, key: String, clazz: Class<T>): T {
        val json = MmkvHelper.getMmkv(context).getString(key, "")
        return Gson().fromJson(json, clazz) ?: clazz.getDeclaredConstructor().newInstance()
    }
}
