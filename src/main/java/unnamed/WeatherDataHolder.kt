package unnamed

import com.torrerix.component.data.WeatherModuleData

/** The weather card's settings (its dataJson), kept when the card gets them. */
object WeatherDataHolder {
    @Volatile
    var data: WeatherModuleData? = null
        private set

    @JvmStatic
    fun store(data: WeatherModuleData) {
        this.data = data
    }
}
