package cz.melterel.etd.spo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.BaseFragment
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment displaying current location
 */
@AndroidEntryPoint
class SPOCurrentFragment : BaseFragment() {
    /**
     * The activity's, which XmlBaseActivity loads with the train's SPO records and their points (a
     * copy scoped to this fragment was never loaded, so the panel stayed empty).
     */
    @JvmField val locationsViewModel = activityViewModels<SPOCurrentByLocationsViewModel>()
    private val currentViewModel by locationsViewModel
    val viewModel: SPOCurrentByLocationsViewModel get() = currentViewModel
    /**
     * Scoped to the host activity, so this state is shared with other fragments there.
     */
    @JvmField val mainViewModel = activityViewModels<MainXMLTTPViewModel>()
    private val xmlttpViewModel by mainViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view is destroyed, so it is rebuilt
            // with each new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SPOOpeningScreen(xmlttpViewModel, currentViewModel)
            }
        }
}
