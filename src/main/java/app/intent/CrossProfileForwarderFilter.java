/*
 * Predicate that keeps resolve results whose activity is the platform's cross-profile intent
 * forwarder; any non-ResolveInfo argument throws ClassCastException.
 */
package app.intent;

import android.content.pm.ResolveInfo;

import java.util.function.Predicate;

public final class CrossProfileForwarderFilter implements Predicate {
   @Override
   public final boolean test(Object obj) {
      return ((ResolveInfo) obj).isCrossProfileIntentForwarderActivity();
   }
}
