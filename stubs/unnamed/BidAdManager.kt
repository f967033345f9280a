// Stand-in for the ad SDK's BidAdManager (ad SDKs are not fetched): it answers as an ad service
// with no ad to give. Nothing is cached, and a load fails with "no fill": the position's listener
// hears onAdLoadError and onAdFailed, posted to the main thread as an answer that comes later.
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

object BidAdManager {

    private const val NO_FILL = "no fill"

    private val listeners = HashMap<String, SimpleAdListener>()

    /** The ad already loaded for the position: none, as no ad is ever loaded. */
    fun getCachedAd(adPosition: String): BidAd? = null

    /** Sets who hears the events of the position's next load. */
    fun setListener(adPosition: String, listener: SimpleAdListener) {
        listeners[adPosition] = listener
    }

    /** Loads an ad for the position into the container: the answer is always a failed load. */
    fun load(adPosition: String, activity: Activity, container: ViewGroup) {
        val listener = listeners.remove(adPosition) ?: return
        Handler(Looper.getMainLooper()).post {
            listener.onAdLoadError(AdErrorInfo(NO_FILL))
            listener.onAdFailed(NO_FILL)
        }
    }
}
