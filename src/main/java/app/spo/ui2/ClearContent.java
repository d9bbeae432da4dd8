/*
 * Composable body that draws the filled Clear icon with content description "Clear". When the
 * changed flags masked with 11 equal 2 and the composer is skipping, it skips to the group end
 * instead and keeps the earlier output.
 */
package app.spo.ui2;

import androidx.compose.runtime.Composer;
import app.compose.util.MaterialCallsKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClearKt;

public final class ClearContent implements kotlin.jvm.functions.Function2 {
   public static final ClearContent instance = new ClearContent();

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer)obj;
      if (!((((Number)obj2).intValue() & 11) == 2 && composer.getSkipping())) {
         MaterialCallsKt.icon(ClearKt.getClear(Icons.Filled.INSTANCE), "Clear", composer, 48);
      } else {
         composer.skipToGroupEnd();
      }

      return kotlin.Unit.INSTANCE;
   }
}
