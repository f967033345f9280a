package unnamed

import android.view.View

/**
 * Runs [onClick] on a click of this view, and ignores further clicks from the moment the handler
 * calls [SingleClick.begin] (or [SingleClick.start]) until it calls [SingleClick.complete].
 */
fun View.setSingleClickable(onClick: SingleClick.() -> Unit) {
    val click = SingleClick()
    setOnClickListener {
        if (!click.running) click.onClick()
    }
}

/** The state of a view's single-click handler. */
class SingleClick {
    var running = false
        private set

    /** The work of this click starts: further clicks are ignored. */
    fun begin() {
        running = true
    }

    fun start() = begin()

    /** The work of this click is done: the view takes clicks again. */
    fun complete() {
        running = false
    }
}
