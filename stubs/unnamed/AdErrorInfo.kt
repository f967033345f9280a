// Stand-in for the ad SDK's AdErrorInfo (ad SDKs are not fetched): why an ad could not be loaded
// or shown.
package unnamed

class AdErrorInfo(val message: String?)
