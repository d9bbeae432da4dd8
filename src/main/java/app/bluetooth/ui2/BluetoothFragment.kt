/*
 * Hosts a Compose screen in a fragment: onCreateView returns a ComposeView that draws
 * BluetoothScreenLambda variant 0 with this fragment as its owner, and close leaves the screen
 * through whichever container holds it. The Hilt entry point annotation lets viewModels() supply
 * the injected BluetoothViewModel.
 */
package app.bluetooth.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import base.BaseFragment
import androidx.fragment.app.viewModels
import cz.melterel.etd.bluetooth.presentation.BluetoothViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BluetoothFragment : BaseFragment() {
    val viewModel: BluetoothViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposing with the fragment's view lifecycle, rather than when the view detaches,
            // keeps the composition alive across detach and reattach and frees it once the view is
            // destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                BluetoothScreenLambda(
                    0,
                    this@BluetoothFragment
                ).Content()
            }
        }
    }

    /**
     * Closes the screen: the dialog holding it (the timetable's GarminDialog), else back to the
     * previous fragment, or the activity ends when this is its only screen.
     */
    fun close() {
        val dialog = parentFragment as? androidx.fragment.app.DialogFragment
        when {
            dialog != null -> dialog.dismiss()
            !parentFragmentManager.popBackStackImmediate() -> requireActivity().finish()
        }
    }
}
