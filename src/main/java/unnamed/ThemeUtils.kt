package unnamed

import android.view.View

/** Gives a view the background of a component's view data, as [BackgroundHelper] does. */
object ThemeUtils {
    @JvmStatic
    fun apply(viewData: Any, view: View) = BackgroundHelper.applyBackground(viewData, view)
}
