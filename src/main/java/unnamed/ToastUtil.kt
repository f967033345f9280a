package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Short messages shown for a given time. */
object ToastUtil {
    /** Shows [text] and takes it away after [durationMillis]. */
    @JvmStatic
    fun showToast(context: Context, text: CharSequence, durationMillis: Long) {
        val toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
        toast.show()
        Handler(Looper.getMainLooper()).postDelayed({ toast.cancel() }, durationMillis)
    }

    @JvmStatic
    fun show(context: Context, text: CharSequence, durationMillis: Long) = showToast(context, text, durationMillis)
}
