package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Sets a text whose bracketed part is drawn in its own colour and size. */
object TextStyler {
    /**
     * Shows [text] in [view]; the part from [open] to [close] (both included) gets [color] and
     * [sizeDp] (dp).
     */
    @JvmStatic
    fun styler(view: TextView, text: String, open: Char, close: Char, color: Int, sizeDp: Int) {
        val spannable = SpannableString(text)
        val start = text.indexOf(open)
        val end = text.indexOf(close, start + 1)
        if (start >= 0 && end > start) {
            spannable.setSpan(ForegroundColorSpan(color), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(AbsoluteSizeSpan(sizeDp, true), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spannable
    }
}
