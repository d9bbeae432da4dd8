package app.locations.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.spo.ui2.ContentLambda
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.pdfactivity.PDFActivityViewModel
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

/**
 * Dialog whose whole body is Compose. Both view models are scoped to the host activity, so they
 * outlive this dialog.
 */
class LocationsFragment : DialogFragment() {

    val locationViewModel by activityViewModels<SPOCurrentByLocationsViewModel>()
    val xmlViewModel by activityViewModels<MainXMLTTPViewModel>()
    /** The PDF screen's view model: SortPasswordClickListener kind 2 hides its fragment panel, this dialog's overlay. */
    val pdfViewModel by activityViewModels<PDFActivityViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {

            // The composition is released with the fragment's view lifecycle rather than on window
            // detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The first commit's screen (app.spo.ui2.ContentLambda kind 3): SpoLambdaHost case 4 draws
            // LocationsContent with its tabs, the selected tab remembered from 0 whenever the view is
            // recreated.
            setContent { ContentLambda(3, this@LocationsFragment).invoke(currentComposer, 0) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists: full width, with height following the
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
    }
}
