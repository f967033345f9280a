package unnamed

/** The weather of a place as the weather card shows it. */
data class WeatherData(
    var weatherText: String = "",
    var maxTemp: String = "",
    var minTemp: String = "",
    var cloud: String = "",
    var windSpeed: String = "",
    var humidity: String = "",
    var visibility: String = ""
)
