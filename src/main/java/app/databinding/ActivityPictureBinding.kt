package app.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import cz.melterel.etd.evmerio.test.R

/**
 * The splash screen's binding (layout activity_picture), written by hand as the data-binding generator
 * would; the first commit has it merged into app.search.AppHelper's (root, button, progressBar) constructor.
 * [helper] is the layout's one button, the one that goes on to the main screen.
 */
class ActivityPictureBinding(
    val root: ConstraintLayout,
    val noConnectionButton: Button,
    val noConnectionProgress: ProgressBar,
) {
    val helper: Button get() = noConnectionButton

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPictureBinding {
            val root = inflater.inflate(R.layout.activity_picture, null, false) as ConstraintLayout
            return ActivityPictureBinding(root, root.findViewById(R.id.no_connection_button), root.findViewById(R.id.no_connection_progress))
        }
    }
}
