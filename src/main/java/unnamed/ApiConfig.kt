package unnamed

import com.dorvoro.common.MyApplication
import com.torrerix.component.R
import com.torrerix.component.util.NetConfig

/**
 * The weather server's configuration for NetWorkUtil. Its address: the system property
 * weather.base.url, else the string weather_base_url (res/values/settings.xml).
 */
class ApiConfig private constructor() {

    fun config(): NetConfig = NetConfig(
        System.getProperty("weather.base.url") ?: MyApplication.context.getString(R.string.weather_base_url)
    )

    companion object {
        @JvmStatic
        val instance: ApiConfig by lazy { ApiConfig() }
    }
}
