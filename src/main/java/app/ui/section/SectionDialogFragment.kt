package app.ui.section

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.spo.pdf.SpoPdfUtil
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

class SectionDialogFragment : DialogFragment() {

    val viewModel: MainXMLTTPViewModel by activityViewModels()
    /**
     * Set in onSaveInstanceState, which runs before a configuration-change dismissal. onDismiss
     * uses it to tell rotation from user dismissal. It is reset to false in onResume.
     */
    var isConfigChanging: Boolean = false

    /** Told the chosen split (the timetable menu's layout dialog re-lays the screen with it). */
    var onRatioChanged: ((SplitRatio) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Window features must be requested before content is added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Transparent background, so only the Compose content is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        return ComposeView(requireContext()).apply {
            setContent {
                ComposeScreen(this@SectionDialogFragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isConfigChanging = false
        // Reapplied on each resume, so a recreated dialog gets 90% width again.
        SpoPdfUtil.setDialogWidthPercent(this, 90)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isConfigChanging = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isConfigChanging) {
            Log.d("DialogSectionFragment", "Dismissed due to rotation")
        } else {
            Log.d("DialogSectionFragment", "Dismissed by user interaction")
            // Reading the property creates the shared view model if it does not exist yet
            viewModel
        }
        viewModel
    }
}
