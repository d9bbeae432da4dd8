/*
 * Holds four composable lambdas created once at class load, with tracking off and each under its
 * own fixed key. They wrap the shared singleton contents for the search button label, the Číslo
 * tratě label, the search icon and the clear icon.
 */
package app.spo.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchComposables {


   public static final ComposableLambda searchButtonComposable = ComposableLambdaKt.composableLambdaInstance(733023075, false, SearchButtonContent.instance);

   public static final ComposableLambda trackNumberComposable = ComposableLambdaKt.composableLambdaInstance(440637250, false, TrackNumberContent.instance);

   public static final ComposableLambda searchComposable = ComposableLambdaKt.composableLambdaInstance(148251425, false, SearchContent.instance);

   public static final ComposableLambda clearComposable = ComposableLambdaKt.composableLambdaInstance(772001288, false, ClearContent.instance);
}
