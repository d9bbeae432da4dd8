package app.notice

import android.view.View

/**
 * The short sign that a screenshot of the screen was taken: the screen's content blinks (fades in
 * again from dim).
 */
class ViewNotice private constructor(private val view: View) {

    fun show() {
        view.animate().cancel()
        view.alpha = 0.3f
        view.animate().alpha(1f).setDuration(300L).start()
    }

    companion object {
        @JvmStatic
        fun from(view: View): ViewNotice = ViewNotice(view)
    }
}
