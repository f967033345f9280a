// Stand-in for the ad SDK's SimpleAdListener (ad SDKs are not fetched): a listener of an ad's
// events whose methods do nothing, for callers to override the ones they need.
package unnamed

open class SimpleAdListener {
    open fun onAdLoaded() {}

    open fun onAdFailed(msg: String?) {}

    open fun onAdClicked() {}

    open fun onAdClosed() {}

    open fun onSkippedVideo() {}

    open fun onVideoFinish() {}

    open fun onAdShowFailed(errorInfo: AdErrorInfo?) {}

    open fun onAdShowed() {}

    open fun onAdDismissed() {}

    open fun onRewardFinish() {}

    open fun onAdShowError() {}

    open fun onAdLoadInfo(info: AdLoadInfo?) {}

    open fun onAdLoadError(errorInfo: AdErrorInfo?) {}
}
