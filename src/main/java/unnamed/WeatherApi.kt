package unnamed

import retrofit2.http.GET
import retrofit2.http.Query

/** The weather server (address from ApiConfig): the current weather of a place. */
interface WeatherApi {
    /** location: "longitude,latitude" */
    @GET("weather")
    suspend fun getWeather(@Query("location") location: String): WeatherResponse

    class WeatherResponse(
        var data: Weather? = null
    )

    class Weather(
        // the time of the report (ms); the card sets its clock to it
        var temperature: Long = 0,
        var weatherText: String = "",
        var maxTemp: String = "",
        var minTemp: String = "",
        var cloud: String = "",
        var windSpeed: String = "",
        var humidity: String = "",
        var visibility: String = ""
    ) {
        fun toWeatherData() = WeatherData(weatherText, maxTemp, minTemp, cloud, windSpeed, humidity, visibility)
    }
}
