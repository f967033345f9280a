/*
 * No-argument action that hides the request layout, reads the stored location and publishes it to
 * locationState as a latitude-longitude pair.
 */
package com.torrerix.component.view

import android.util.Log
import android.view.View

import unnamed.LocationStore
import unnamed.StringDecoder

class RefreshLocationAction(
    private val module: WeatherModule
) : () -> Unit {
    override fun invoke() {
        with(module) {
            binding.requestLayout.visibility = View.GONE
            // If reading the location throws, the error is logged and a toast shown, and
            // locationState keeps its previous value.
            try {
                val (fLatitude, fLongitude) = LocationStore.getLocation(context)
                locationState.value = fLatitude to fLongitude
            } catch (e: Exception) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e)
                showToast(StringDecoder.decode(""))
            }
        }
    }
}
