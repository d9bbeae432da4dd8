/*
 * Static wrappers that create a window-insets animation and its lower and upper bounds, and set
 * insets for a type mask on a builder. Each passes its arguments through unchanged, and noOp does
 * nothing.
 */
package app.intent;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsApi {

   public static WindowInsetsAnimation newWindowInsetsAnimation(int types, Interpolator interpolator, long durationMillis) {
      return new WindowInsetsAnimation(types, interpolator, durationMillis);
   }

   public static WindowInsetsAnimation.Bounds newBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }

   public static void setInsets(WindowInsets.Builder builder, int type, Insets insets) {
      builder.setInsets(type, insets);
   }

   public static void noOp() {
   }
}
