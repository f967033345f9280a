package unnamed

import android.content.Context
import com.bumptech.glide.RequestManager

/** Image requests through Glide, as [ImageLoader] starts them. */
object ImageRequests {
    @JvmStatic
    fun with(context: Context): RequestManager = ImageLoader.with(context)
}
