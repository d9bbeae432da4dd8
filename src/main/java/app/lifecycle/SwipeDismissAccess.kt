package app.lifecycle

import androidx.customview.widget.ViewDragHelper
import com.google.android.material.behavior.SwipeDismissBehavior

/** SwipeDismissBehavior's package-private drag helper (viewDragHelper), read for the settle runnable. */
internal val SwipeDismissBehavior<*>.d: ViewDragHelper?
    get() = SwipeDismissBehavior::class.java.getDeclaredField("viewDragHelper")
        .apply { isAccessible = true }
        .get(this) as ViewDragHelper?

/** SwipeDismissBehavior's dismiss listener. */
internal val SwipeDismissBehavior<*>.e: SwipeDismissBehavior.OnDismissListener?
    get() = listener

/** One settling step of the drag helper, with its callbacks deferred as SwipeDismissBehavior runs it. */
internal fun ViewDragHelper.continueSettling(): Boolean = continueSettling(true)

/** The listener's dismiss call, once the dismissed view has settled. */
internal fun SwipeDismissBehavior.OnDismissListener.hideView(view: android.view.View) = onDismiss(view)
