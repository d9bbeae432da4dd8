/*
 * Composable body that draws the filled Search icon with content description "Search". When the
 * changed flags masked with 11 equal 2 and the composer is skipping, it skips to the group end
 * instead and keeps the earlier output.
 */
package app.spo.ui2;

import androidx.compose.runtime.Composer;
import app.compose.util.MaterialCallsKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;

public final class SearchContent implements kotlin.jvm.functions.Function2 {

   public static final SearchContent instance = new SearchContent();

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         MaterialCallsKt.icon(SearchKt.getSearch(Icons.Filled.INSTANCE), "Search", composer, 48);
      }
      return kotlin.Unit.INSTANCE;
   }
}
