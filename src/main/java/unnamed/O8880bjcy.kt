package unnamed

import android.content.Context
import com.bumptech.glide.RequestManager

/** Image requests through Glide under the app's hidden names: both start a request for a context. */
object O8880bjcy {
    @JvmStatic
    fun O8bjcy(context: Context): RequestManager = ImageLoader.with(context)

    @JvmStatic
    fun `〇OO〇〇〇0bjcy`(context: Context): RequestManager = ImageLoader.with(context)
}
