/*
 * Shows a dialog whose body is a ComposeView that runs ContentLambda kind 0, with this fragment as
 * its target. onStart then sizes the dialog window to a 16:9 box and clears its background.
 */
package app.gps2

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ViewCompositionStrategy

@AndroidEntryPoint
class ComposeDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        val view = ComposeView(ctx)
        // The composition is disposed when the view tree's lifecycle is destroyed.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Kind 0 casts its target to ComposeDialogFragment, so this pairing must stay as it is.
        val content = ContentLambda(0, this)
        val lambda = composableLambdaInstance(-1638484132, true, content)
        view.setContent { lambda.invoke(currentComposer, 0) }
        return view
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = this.resources.displayMetrics.widthPixels
        // Width is 90% of the screen, and height keeps a 16:9 ratio; on a 1080 px wide screen that
        // is 972 by 546 px, both truncated.
        val width = (screenWidth * 0.9).toInt()
        val height = (width * 9.0f / 16.0f).toInt()
        getDialog()?.getWindow()?.setLayout(width, height)
        // ColorDrawable(0) is fully transparent, so only the composed content paints the dialog's
        // visible area.
        getDialog()?.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
    }
}
