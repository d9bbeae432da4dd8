package app.dialog

import androidx.fragment.app.DialogFragment
import app.spo.pdf.SpoPdfUtil

/** Makes the dialog percent % of the screen width (SpoPdfUtil.setDialogWidthPercent). */
fun DialogFragment.setDialogWidthPercent(percent: Int) = SpoPdfUtil.setDialogWidthPercent(this, percent)
