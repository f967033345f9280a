package unnamed

import android.content.Context

/** Short messages shown for a given time, as [ToastUtil] shows them. */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, text: CharSequence, durationMillis: Long) = ToastUtil.showToast(context, text, durationMillis)

    @JvmStatic
    fun showToast(context: Context, text: CharSequence, durationMillis: Long) = ToastUtil.showToast(context, text, durationMillis)

    @JvmStatic
    fun showDelayed(context: Context, text: CharSequence, durationMillis: Long) = ToastUtil.showToast(context, text, durationMillis)
}
