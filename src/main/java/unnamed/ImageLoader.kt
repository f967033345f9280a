package unnamed

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Starts image requests through Glide, tied to the life of the given context or view.
 */
object ImageLoader {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)

    @JvmStatic
    fun get(context: Context): RequestManager = with(context)

    @JvmStatic
    fun load(context: Context): RequestManager = with(context)

    @JvmStatic
    fun requestFor(context: Context): RequestManager = with(context)

    @JvmStatic
    fun forView(view: View): RequestManager = with(view)
}
