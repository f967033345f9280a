package unnamed

import android.content.Context
import com.google.gson.Gson

/**
 * Reads a JSON file shipped in the app's assets into an object of the given class (a list class
 * such as `class PoemsData : ArrayList<PoemsDataItem>()` for a JSON array).
 */
object AssetLoader {
    @JvmStatic
    fun <T> load(context: Context, fileName: String, clazz: Class<T>): T =
        context.assets.open(fileName).bufferedReader().use { Gson().fromJson(it, clazz) }
}
