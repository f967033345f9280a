/*
 * Exception callback that logs a debug line with the weather text appended to a decoded message.
 */
package com.torrerix.component.view

import android.util.Log
import unnamed.StringDecoder

class WeatherIconLogger(
    private val weatherText: String
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + weatherText)
    }
}
