// Stand-in for the ad SDK's BidAd (ad SDKs are not fetched): a loaded ad, as its callers use it.
// The stand-in ad service has no ad to give, so nothing implements it.
package unnamed

import android.app.Activity
import android.view.ViewGroup

interface BidAd {
    fun getRenderer(): Renderer?

    fun getAdInfo(): AdInfo?

    fun getSourceInfo(): SourceInfo?

    fun show(activity: Activity)

    fun destroy()

    /** Draws the ad into a container. */
    interface Renderer {
        fun setContainer(container: ViewGroup)
    }

    /** What the ad was bought for and how it went. */
    interface AdInfo {
        fun getPrice(): Double

        fun isBidding(): Boolean

        fun isCompleted(): Boolean

        fun getSourceType(): SourceType?
    }

    /** The ad network that supplied the ad. */
    interface SourceType {
        fun getType(): Int
    }

    interface SourceInfo {
        fun getRealSourceType(): String?
    }
}
