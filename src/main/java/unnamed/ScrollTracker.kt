package unnamed

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Holds back a context's image loading while a list scrolls, and lets it go on when it stops. */
class ScrollTracker private constructor(private val requests: RequestManager) {
    fun onScrolling() {
        requests.pauseRequests()
    }

    fun onScrollIdle() {
        requests.resumeRequests()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ScrollTracker = ScrollTracker(Glide.with(context))
    }
}
