package unnamed

import android.os.SystemClock

/** Keeps a quick second tap from running an action twice (opening a page twice, ...). */
object ActionGuard {
    private const val INTERVAL_MILLIS = 500L
    private var lastRun: Long? = null

    /** Runs [action], unless a guarded action ran less than half a second ago: then [onIgnored]. */
    @JvmStatic
    fun execute(action: () -> Unit, onIgnored: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        val last = lastRun
        if (last != null && now - last < INTERVAL_MILLIS) {
            onIgnored()
            return
        }
        lastRun = now
        action()
    }
}
