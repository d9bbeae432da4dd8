/*
 * Predicate that matches a ResolveInfo only when its activity class name equals one fixed string;
 * any other activity name fails.
 */
package app.intent;

import android.content.pm.ResolveInfo;

import java.util.function.Predicate;

public final class ForwardToManagedProfileFilter implements Predicate {
   @Override
   public final boolean test(Object obj) {
      return ((ResolveInfo) obj).activityInfo.name.equals("com.android.internal.app.ForwardIntentToManagedProfile");
   }
}
