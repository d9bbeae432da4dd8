/*
 * Shows the station list as a dialog. onCreateView drops the window title (feature 1,
 * FEATURE_NO_TITLE) and sets a transparent background. It then returns a ComposeView whose content
 * is ScreenLambda kind 0 over this fragment, and the composition is disposed when the view tree's
 * lifecycle is destroyed.
 */
package app.stations

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ViewCompositionStrategy
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

internal class StationDialogFragment : DialogFragment() {
    /**
     * activityViewModels gives the instance scoped to the host activity, so the dialog reads the
     * same state as the activity's other screens.
     */
    val viewModel by activityViewModels<MainXMLTTPViewModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.requestFeature(1)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        return ComposeView(requireContext()).apply {
            // I0.Q1_2.b = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // d0.e_2 = composableLambdaInstance; SpoComposeLambda(2) = the station list body of
            // ScreenLambda (kind 0, the one over this fragment).
            val content = composableLambdaInstance(899447692, true, ScreenLambda(0, this@StationDialogFragment))
            // The content instance is created once per view, so each new ComposeView starts a
            // fresh composition.
            setContent { content.invoke(currentComposer, 0) }
        }
    }
}
