/*
 * Draws the add-comments navigation destination by binding a SwitchedConsumer to the fragment and
 * handing it, with the shared selectedImages list, to a ScreenStateRenderer drawn inside a keyed
 * composable lambda.
 */
package app.bugreport.screenshot

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.internal.composableLambdaInstance
import app.search2.ScreenStateRenderer
import app.spo.ui.SwitchedConsumer

class AddCommentsScreen(
    val selectedImages: SnapshotStateList<ScreenshotData>,
    val fragment: ScreenshotsFragment,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // This consumer is created anew each time the destination is invoked and is not kept
        // between compositions.
        val updateComment = SwitchedConsumer(15, fragment)
        // CommentsScreenKt.CommentsContent (app.errors.ui), drawn through its content lambda ScreenStateRenderer kind 1.
        composableLambdaInstance(635468733, true, @Composable { ScreenStateRenderer(1, selectedImages, updateComment)() }).invoke(composer, 0)
    }
}
