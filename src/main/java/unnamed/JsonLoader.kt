package unnamed

import android.content.Context

/** Reads a JSON file of the app's assets into an object, as [AssetLoader] does. */
object JsonLoader {
    @JvmStatic
    fun <T> load(context: Context, fileName: String, clazz: Class<T>): T = AssetLoader.load(context, fileName, clazz)

    @JvmStatic
    fun <T> loadJson(context: Context, fileName: String, clazz: Class<T>): T = AssetLoader.load(context, fileName, clazz)
}
