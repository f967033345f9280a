/*
 * Caps how many characters a text view accepts; setMaxLength is the same call under another name.
 */
package unnamed

import android.text.InputFilter
import android.widget.TextView

/** Limits how many characters an input takes. */
object InputUtils {
    @JvmStatic
    fun limitLength(view: TextView, maxLength: Int) {
        // Any filters set before are dropped.
        view.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    @JvmStatic
    fun setMaxLength(view: TextView, maxLength: Int) = limitLength(view, maxLength)
}
