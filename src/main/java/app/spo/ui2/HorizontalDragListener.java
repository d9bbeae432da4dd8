package app.spo.ui2;

import android.util.Log;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;

public final class HorizontalDragListener implements Xa.e_2 {
   public final ParcelableSnapshotMutableFloatState offsetState;

   public HorizontalDragListener(ParcelableSnapshotMutableFloatState offsetState) {
      this.offsetState = offsetState;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      B0.w_2 change = (B0.w_2) obj;
      float floatValue = (Float) obj2;
      Log.d("detectDragGestures", "onHorizontalDrag: " + change);
      change.a();
      // Adds the drag delta without bounds, e.g. offset 10 and delta -4 give 6; obj2 must be a
      // non-null Float.
      this.offsetState.g(this.offsetState.f() + floatValue);
      return Ja.F_2.a;
   }
}
