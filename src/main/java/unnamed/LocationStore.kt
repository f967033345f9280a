package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import java.io.IOException
import java.util.Locale

/**
 * The device's location as the system last knew it: coordinates and the place name
 * ("province city"). The callers check the location permission first.
 */
object LocationStore {
    /** (latitude, longitude); fails when the system knows no location yet. */
    @JvmStatic
    fun getLocation(context: Context): Pair<Double, Double> {
        val location = lastLocation(context) ?: throw IllegalStateException("No location known yet")
        return location.latitude to location.longitude
    }

    @JvmStatic
    fun loadCoords(context: Context): Pair<Double, Double> = getLocation(context)

    /** Province and city separated by a space, empty when the place is not known. */
    @JvmStatic
    fun loadLocationText(context: Context): String {
        val location = lastLocation(context) ?: return ""
        @Suppress("DEPRECATION")
        val address = try {
            Geocoder(context, Locale.getDefault())
                .getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()
        } catch (e: IOException) {
            null
        } ?: return ""
        return listOfNotNull(address.adminArea, address.locality).joinToString(" ")
    }

    /** The newest location that an enabled provider last knew, or null when none knows one. */
    @SuppressLint("MissingPermission")
    private fun lastLocation(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }
}
