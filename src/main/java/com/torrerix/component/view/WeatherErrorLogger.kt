/*
 * Singleton exception callback that writes a fixed debug log line without the exception itself.
 */
package com.torrerix.component.view

import android.util.Log

import unnamed.StringDecoder

object WeatherErrorLogger : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
    }
}
