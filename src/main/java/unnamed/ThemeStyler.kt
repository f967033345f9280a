package unnamed

import android.view.View

/** Gives a view the background of a component's view data, as [BackgroundHelper] does. */
object ThemeStyler {
    @JvmStatic
    fun applyStyle(viewData: Any, view: View) = BackgroundHelper.applyBackground(viewData, view)
}
