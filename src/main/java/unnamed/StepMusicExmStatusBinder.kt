package unnamed

import android.view.View

/** Gives the music exam card's status panel the background of its view data, as [BackgroundHelper] does. */
object StepMusicExmStatusBinder {
    @JvmStatic
    fun bind(viewData: Any, view: View) = BackgroundHelper.applyBackground(viewData, view)
}
