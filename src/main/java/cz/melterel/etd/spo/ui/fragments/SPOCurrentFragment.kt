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
import androidx.lifecycle.ViewModelProvider
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment displaying current location
 */
@AndroidEntryPoint
class SPOCurrentFragment : Fragment() {
    /**
     * Scoped to this fragment and discarded with it.
     */
    private val currentViewModel by viewModels<SPOCurrentByLocationsViewModel>()
    /**
     * Scoped to the host activity, so this state is shared with other fragments there.
     */
    private val xmlttpViewModel by activityViewModels<MainXMLTTPViewModel>()

    /** Hilt's generated base gave the DI's view-model factory: the activity's, here. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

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
