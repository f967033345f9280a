package unnamed

import java.util.Calendar

/**
 * The clock of the weather card: the time it was last given (now until then), its date parts
 * and hour, and countdown texts.
 */
object TimeProvider {
    private var currentTime: Long? = null

    @JvmStatic
    fun setCurrentTime(millis: Long) {
        currentTime = millis
    }

    private fun calendar(): Calendar =
        Calendar.getInstance().apply { timeInMillis = currentTime ?: System.currentTimeMillis() }

    /** ("2024年", "5月", "3日") */
    @JvmStatic
    fun dateParts(): Triple<String, String, String> {
        val calendar = calendar()
        return Triple(
            "${calendar.get(Calendar.YEAR)}年",
            "${calendar.get(Calendar.MONTH) + 1}月",
            "${calendar.get(Calendar.DAY_OF_MONTH)}日"
        )
    }

    /** (hour 0..23, minute) */
    @JvmStatic
    fun hourInfo(): Pair<Int, Int> {
        val calendar = calendar()
        return calendar.get(Calendar.HOUR_OF_DAY) to calendar.get(Calendar.MINUTE)
    }

    /** Seconds as mm:ss. */
    @JvmStatic
    fun formatDuration(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
