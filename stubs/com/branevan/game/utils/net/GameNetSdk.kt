// Stand-in for the maker's com.branevan.game.utils.net.GameNetSdk (its library is not to be
// fetched): HTTP requests through OkHttp that answer on a callback. onResponse gets every answer
// the server gives, with its status code and body; onFailure gets a request that got no answer.
package com.branevan.game.utils.net

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

object GameNetSdk {

    /** Status code of a request that got no answer. */
    private const val NO_ANSWER = -1

    private val JSON_TYPE = MediaType.get("application/json; charset=utf-8")
    private val client = OkHttpClient()

    interface RequestCallback {
        /** The server answered, with any status code. */
        fun onResponse(response: NetResponse)

        /** The request could not be made or got no answer; the code is -1 and the body null. */
        fun onFailure(response: NetResponse)
    }

    class NetResponse(private val statusCode: Int, private val bodyText: String?) {
        fun code(): Int = statusCode

        fun body(): String? = bodyText
    }

    /** GET url with the fields of jsonObject as query parameters. */
    fun request(url: String, jsonObject: JSONObject, listener: RequestCallback) {
        val httpUrl = HttpUrl.parse(url)
        if (httpUrl == null) {
            listener.onFailure(NetResponse(NO_ANSWER, null))
            return
        }
        val builder = httpUrl.newBuilder()
        for (key in jsonObject.keys()) {
            builder.addQueryParameter(key, jsonObject.opt(key)?.toString())
        }
        send(Request.Builder().url(builder.build()).get().build(), listener)
    }

    /** POST jsonObject to url as a JSON body. */
    fun postJson(url: String, jsonObject: JSONObject, listener: RequestCallback) {
        val httpUrl = HttpUrl.parse(url)
        if (httpUrl == null) {
            listener.onFailure(NetResponse(NO_ANSWER, null))
            return
        }
        val body = RequestBody.create(JSON_TYPE, jsonObject.toString())
        send(Request.Builder().url(httpUrl).post(body).build(), listener)
    }

    private fun send(request: Request, listener: RequestCallback) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onFailure(NetResponse(NO_ANSWER, null))
            }

            override fun onResponse(call: Call, response: Response) {
                val text = try {
                    response.use { it.body()?.string() }
                } catch (e: IOException) {
                    listener.onFailure(NetResponse(NO_ANSWER, null))
                    return
                }
                listener.onResponse(NetResponse(response.code(), text))
            }
        })
    }
}
