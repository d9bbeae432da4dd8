package app.stations

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.spo.ui2.SpoComposeLambda
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

internal class StationDialogFragment : DialogFragment() {
    /**
     * The view model is scoped to the host activity, so stations and location are shared with it.
     */
    val viewModel by activityViewModels<MainXMLTTPViewModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requestFeature must run before the window content is set, which is why it comes before
        // the ComposeView is returned.
        dialog?.window?.requestFeature(1)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(I0.Q1_2.b)
            setContent(d0.e_2(899447692, true, SpoComposeLambda(2, this@StationDialogFragment)))
        }
    }
}
