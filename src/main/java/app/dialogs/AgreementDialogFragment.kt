/*
 * Builds the departure agreement dialog from its layout, shows the station name from the arguments
 * and gives each of its three buttons its own click listener built with this fragment; the confirm
 * and reject listeners also get the row id. It then sets up the dialog window with no title bar,
 * no dimming behind it and gravity taken from the arguments. presenter must be assigned, directly
 * or through listener, before either is read.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment as B
import app.callbacks.ClickListener
import app.renveza.ui.PaIdentActionClickListener
import app.ui3.ClickHandler
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger

class AgreementDialogFragment : B() {

    lateinit var btnEndRide: Button
    lateinit var btnConfirm: Button
    lateinit var btnReject: Button
    lateinit var presenter: ReportObligationController

    /** The controller the dialog reports to (the presenter). */
    var listener: ReportObligationController
        get() = presenter
        set(value) { presenter = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.i("DialConfDeparture", "Creating dialog view")

        val root = inflater.inflate(R.layout.dialog_agreement, null)
        btnConfirm = root.findViewById(R.id.btnConfirmAgreement)
        btnReject = root.findViewById(R.id.btnDeclineAgreement)
        btnEndRide = root.findViewById(R.id.btnEndRide)

        // The fallbacks apply only when there is no arguments bundle at all; a bundle that lacks
        // idRow or position makes getInt return 0, not -1 or 1.
        val name = arguments?.getString("name") ?: "Error"
        val idRow = arguments?.getInt("idRow") ?: -1
        val position = arguments?.getInt("position") ?: 1

        val textTv = root.findViewById<TextView>(R.id.tvStationDialogAgr)

        textTv.text = name
        btnEndRide.setOnClickListener(PaIdentActionClickListener(5, this))

        btnConfirm.setOnClickListener(ClickListener(this, idRow))

        btnReject.setOnClickListener(ClickHandler(this, idRow))

        // Window.requestFeature is only accepted before content is set on the window, so it has to
        // be called while the view is still being created.
        Y?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        Y?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        Y?.window?.setGravity(position)
        // requireDialog throws IllegalStateException when the fragment has no dialog, so this view
        // can only be built while it is shown as a dialog.
        r()

        return root
    }
}

// DialogFragment's members under the names the code above calls them by.
private val B.Y get() = dialog
private fun B.r() = requireDialog()
