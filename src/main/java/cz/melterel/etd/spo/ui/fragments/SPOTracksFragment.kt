/*
 * Hosts a Compose list of saved tracks backed by a view model scoped to the fragment. The loading
 * flag, the saved locations and the message id are collected as state with the starting values
 * false, an empty list and null. These values are passed to SPOListTracksScreen.
 */
package cz.melterel.etd.spo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import base.BaseFragment
import androidx.fragment.app.viewModels
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment displaying the list of saved tracks
 */
@Suppress("UNCHECKED_CAST")
@AndroidEntryPoint
class SPOTracksFragment : BaseFragment() {
    /**
     * Because it is scoped to this fragment rather than the activity, each fragment instance gets
     * its own SPOTracksViewModel.
     */
    private val viewModel by viewModels<SPOTracksViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.i("SPOTracksFragment", "SPOTracksFragment created")
        return ComposeView(requireContext()).apply {
            setContent {
                val loadingAction by viewModel.isLoading.collectAsState(false)
                val trains by viewModel.savedLocations.collectAsState(emptyList())
                val messageId by viewModel.messageId.collectAsState(null)
                // removeLoading is called directly in the composable body, so it runs on the first
                // composition and again on every recomposition, for instance each time one of the
                // three collected values changes.
                viewModel.removeLoading()
                SPOListTracksScreen(
                    tracks = trains,
                    isLoading = loadingAction,
                    messageId = messageId,
                )
            }
        }
    }
}
