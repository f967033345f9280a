// Stand-in for the ad SDK's AdLoadInfo (ad SDKs are not fetched): the report of one ad load. The
// callers read nothing of it, and this stand-in loads no ads, so it carries nothing.
package unnamed

class AdLoadInfo
