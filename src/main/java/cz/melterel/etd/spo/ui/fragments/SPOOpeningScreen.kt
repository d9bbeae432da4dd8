package cz.melterel.etd.spo.ui.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.FragmentManager
import app.spo.ui2.ContentLambda
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

/**
 * The SPO records valid where the train is now (SPOCurrentFragment): each position of the ride goes to
 * [currentViewModel], which keeps the records whose nearest point is under 1000 m, nearest first; the
 * fragment's screen, app.spo.ui2.ContentLambda kind 0 (SpoLambdaHost case 1), shows them once the train is loaded.
 */
@Composable
fun SPOOpeningScreen(xmlttpViewModel: MainXMLTTPViewModel, currentViewModel: SPOCurrentByLocationsViewModel) {
    val position by xmlttpViewModel.fileOpenedSender.positionEvent.observeAsState()
    LaunchedEffect(position) {
        position?.let { currentViewModel.updateLocation(it.location) }
    }
    val fragment = FragmentManager.findFragment<SPOCurrentFragment>(LocalView.current)
    ContentLambda(0, fragment).invoke(currentComposer, 0)
}
