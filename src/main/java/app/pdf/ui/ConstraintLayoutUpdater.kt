package app.pdf.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.bluetooth.BluetoothUi
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.pdfactivity.PDFActivity

/**
 * Updates the constraints of [viewContainer] inside [constraintLayout] when the observed flag changes.
 * Nothing is changed when [BluetoothUi.isNotTablet] returns true.
 */
class ConstraintLayoutUpdater(
    val activity: PDFActivity,
    val constraintLayout: ConstraintLayout,
    val viewContainer: Int,
) : Function1<Boolean?, Unit> {

    /**
     * Invoked when the observed flag changes.
     *
     * @param isVisible When true, the view spans the whole width and the overlapping views are
     * brought to front; when false, the view ends at the guideline. Null is ignored.
     */
    override fun invoke(isVisible: Boolean?) {
        // Null values and non-tablet devices leave the layout untouched.
        if (isVisible != null && !BluetoothUi.isNotTablet(activity)) {
            val constraintSet = ConstraintSet()
            // Cloning keeps the other views' constraints; clear then drops only the old
            // constraints of viewContainer.
            constraintSet.clone(constraintLayout)
            constraintSet.clear(viewContainer)
            // Target id 0 is ConstraintSet.PARENT_ID, so the edge is tied to the parent.
            constraintSet.connect(
                viewContainer, ConstraintSet.BOTTOM,
                0, ConstraintSet.BOTTOM,
                0,
            )
            constraintSet.connect(
                viewContainer, ConstraintSet.TOP,
                R.id.xml_header_new_tjr, ConstraintSet.BOTTOM,
                0,
            )
            if (isVisible) {
                // Later calls end on top, so the message panel draws above the overlays and the
                // PDF view.
                activity.binding.pdfView.bringToFront()
                activity.binding.overlay.bringToFront()
                activity.binding.optionalOverlay?.bringToFront()
                activity.binding.messagePanel.root.bringToFront()
                constraintSet.connect(
                    viewContainer, ConstraintSet.START,
                    0, ConstraintSet.START,
                    0,
                )
                constraintSet.connect(
                    viewContainer, ConstraintSet.END,
                    0, ConstraintSet.END,
                    0,
                )
            } else {
                constraintSet.connect(
                    viewContainer, ConstraintSet.START,
                    0, ConstraintSet.START,
                    0,
                )
                // The end stops at the guideline's start instead of the parent's end.
                constraintSet.connect(
                    viewContainer, ConstraintSet.END,
                    R.id.guideline_spo, ConstraintSet.START,
                    0,
                )
            }
            constraintSet.applyTo(constraintLayout)
            // Drops any stored set so it cannot reapply older constraints on the next measure.
            constraintLayout.setConstraintSet(null)
            constraintLayout.requestLayout()
        }
    }
}
