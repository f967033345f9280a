package unnamed

import android.content.Context

/** Reads a JSON file of the app's assets into an object, as [AssetLoader] does. */
object JsonDataLoader {
    @JvmStatic
    fun <T> load(context: Context, fileName: String, clazz: Class<T>): T = AssetLoader.load(context, fileName, clazz)
}
