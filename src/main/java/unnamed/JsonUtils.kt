package unnamed

import android.content.Context

/** Reads a JSON file of the app's assets into an object, as [AssetLoader] does. */
object JsonUtils {
    @JvmStatic
    fun <T> fromJson(context: Context, fileName: String, clazz: Class<T>): T = AssetLoader.load(context, fileName, clazz)

    @JvmStatic
    fun <T> fromJsonList(context: Context, fileName: String, clazz: Class<T>): T = AssetLoader.load(context, fileName, clazz)
}
