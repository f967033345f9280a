// Stand-in for the ad SDK's AdCallback (ad SDKs are not fetched): how a caller hears what became
// of an ad it asked to show, as a JSON object of the ad's events.
package unnamed

import org.json.JSONObject

fun interface AdCallback {
    fun callback(extras: JSONObject)
}
