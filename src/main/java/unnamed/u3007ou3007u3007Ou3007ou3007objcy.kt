package unnamed

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** The disk cache strategy that ScratchCardView's image requests use: keep source and result. */
object u3007ou3007u3007Ou3007ou3007objcy {
    @JvmField
    val `O8〇oO8〇88bjcy`: DiskCacheStrategy = DiskCacheStrategy.ALL
}
