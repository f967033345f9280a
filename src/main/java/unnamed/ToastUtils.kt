package unnamed

import android.content.Context

/** Short messages shown for a given time, as [ToastUtil] shows them. */
object ToastUtils {
    @JvmStatic
    fun show(context: Context, text: CharSequence, durationMillis: Long) = ToastUtil.showToast(context, text, durationMillis)

    @JvmStatic
    fun showToast(context: Context, text: CharSequence, durationMillis: Long) = ToastUtil.showToast(context, text, durationMillis)
}
