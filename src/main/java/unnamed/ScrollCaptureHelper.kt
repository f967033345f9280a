package unnamed

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.ViewGroup

/** Saves the whole content of a scrolling view as a picture in the gallery. */
object ScrollCaptureHelper {
    /** Draws all of [scrollView]'s content, not only the visible part, and stores it as a PNG. */
    @JvmStatic
    fun captureScrollView(activity: Activity, scrollView: ViewGroup) {
        val height = (0 until scrollView.childCount).sumOf { scrollView.getChildAt(it).height }
        if (scrollView.width == 0 || height == 0) return
        val bitmap = Bitmap.createBitmap(scrollView.width, height, Bitmap.Config.ARGB_8888)
        scrollView.draw(Canvas(bitmap))
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "capture_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val resolver = activity.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
    }
}
