/*
 * Composable body that shows the Czech label "Vyhledat". When the changed flags masked with 11
 * equal 2 and the composer is skipping, it skips the group instead.
 */
package app.spo.ui2;

import androidx.compose.runtime.Composer;
import app.compose.util.MaterialCallsKt;

public final class SearchButtonContent implements kotlin.jvm.functions.Function2 {

   public static final SearchButtonContent instance = new SearchButtonContent();

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         MaterialCallsKt.text("Vyhledat", composer, 6);
      }
      return kotlin.Unit.INSTANCE;
   }
}
