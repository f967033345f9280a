package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.FileNotFoundException

/** Pictures read from a content address. */
object BitmapUtils {
    /** The picture at [uri], or null when it cannot be read. */
    @JvmStatic
    fun decodeBitmap(context: Context, uri: String): Bitmap? =
        try {
            context.contentResolver.openInputStream(Uri.parse(uri))?.use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            null
        }
}
