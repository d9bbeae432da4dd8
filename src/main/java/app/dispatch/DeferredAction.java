/*
 * Runs deferred UI or listener work, chosen by type. Type 0 delivers a cancellation to a
 * CancelListener's callback under its lock, type 1 animates an ActionBarOverlayLayout's view back
 * to translationY 0, and any other type fades a FastScroller.
 */
package app.dispatch;

import android.animation.ValueAnimator;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.recyclerview.widget.FastScroller;

public final class DeferredAction
implements Runnable {
    public final int type;
    public final Object target;

    public DeferredAction(int i, Object object) {
        this.type = i;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                Object object = ((CancelListener)this.target).lock;
                synchronized (object) {
                    CanceledListener canceledListener = ((CancelListener)this.target).callback;
                    if (canceledListener == null) return;
                    canceledListener.onCanceled();
                    return;
                }
            }
            case 1: {
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout)this.target;
                actionBarOverlayLayout.e();
                actionBarOverlayLayout.r0 = actionBarOverlayLayout.n.animate().translationY(0.0f).setListener(actionBarOverlayLayout.s0);
                return;
            }
        }
        FastScroller fastScroller = (FastScroller)this.target;
        int n = fastScroller.A;
        ValueAnimator animator = fastScroller.z;
        // Only states 1 and 2 start the fade, and state 1 first cancels the running animation.
        // Both then set state 3 and animate from the current animated value to 0 over 500 ms,
        // while any other state leaves the scroller untouched.
        if (n != 1) {
            if (n != 2) return;
        } else {
            animator.cancel();
        }
        fastScroller.A = 3;
        animator.setFloatValues((Float)animator.getAnimatedValue(), 0.0f);
        animator.setDuration(500L);
        animator.start();
    }
}
