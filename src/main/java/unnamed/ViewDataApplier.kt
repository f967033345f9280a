package unnamed

import android.view.View

/** Gives a view the background of a component's view data, as [BackgroundHelper] does. */
object ViewDataApplier {
    @JvmStatic
    fun apply(viewData: Any, view: View) = BackgroundHelper.applyBackground(viewData, view)
}
