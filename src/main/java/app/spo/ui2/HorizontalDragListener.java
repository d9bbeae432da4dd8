/*
 * Drag callback that logs each pointer change, consumes it, and adds the horizontal delta to the
 * offset state. The offset has no bound; for example, 10 plus a drag of -3.5 becomes 6.5.
 */
package app.spo.ui2;

import android.util.Log;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputChange;

public final class HorizontalDragListener implements kotlin.jvm.functions.Function2 {
   public final MutableFloatState offsetState;

   public HorizontalDragListener(MutableFloatState offsetState) {
      this.offsetState = offsetState;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      PointerInputChange change = (PointerInputChange) obj;
      float floatValue = (Float) obj2;
      Log.d("detectDragGestures", "onHorizontalDrag: " + change);
      change.consume();
      this.offsetState.setFloatValue(this.offsetState.getFloatValue() + floatValue);
      return kotlin.Unit.INSTANCE;
   }
}
