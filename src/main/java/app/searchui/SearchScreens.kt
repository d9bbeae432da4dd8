/*
 * Draws the SPO tracks screen from a composable lambda instance invoked directly on the given
 * composer and changed mask, so a caller written without the Compose compiler transform can show
 * it. The suppressions let the file reach Compose runtime members it would otherwise not see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.searchui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import cz.melterel.etd.spo.ui.fragments.SPOListTracksScreen
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel

/** The search screen's SPO tracks, for lowered callers. */
object SearchScreens {
    /** The SPO tracks as SPOTracksFragment shows them; back calls [onClose]. */
    fun spoScreen(spoViewModel: SPOTracksViewModel, onClose: () -> Unit, composer: Composer, changed: Int) {
        composableLambdaInstance(-1814119450, true, @Composable {
            BackHandler(onBack = onClose)
            val loading = spoViewModel.isLoading.collectAsState(false).value
            val tracks = spoViewModel.savedLocations.collectAsState(emptyList()).value
            val messageId = spoViewModel.messageId.collectAsState(null).value
            // This runs on every recomposition of the body, after the three states have been read.
            spoViewModel.removeLoading()
            SPOListTracksScreen(tracks, loading, messageId)
        }).invoke(composer, changed)
    }
}
