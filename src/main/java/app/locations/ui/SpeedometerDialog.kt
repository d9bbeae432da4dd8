/*
 * Lets the user pick a speedometer type from four radio buttons, with the button for the stored
 * type preselected. SpeedometerChangeListener receives each change together with the store. The
 * back button is handled by PaIdentActionClickListener. When the dialog is dismissed, it asks the
 * MainActivity view model to refresh, so the rest of the screen picks up the new choice.
 */
package app.locations.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import app.renveza.ui.PaIdentActionClickListener
import app.settings.SpeedometerStore as SettingsStore
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.MainActivity

class SpeedometerDialog: DialogFragment() {
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.dialog_choose_speedometer, viewGroup,false)
        val radioGroupSpeedometerDialog = view.findViewById<RadioGroup>(R.id.radioGroupChooseSpeedometer)
        val buttonBack = view.findViewById<Button>(R.id.btn_back_speedometer_dialog)
        val speedometerManager = SettingsStore(view.context)
        val selectedSpeedometerType = speedometerManager.getSpeedometerType()
        // the first four speedometer types map to their radio buttons, anything else to the first one
        val index = when(selectedSpeedometerType.ordinal){
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
        val radioButtons = listOf<RadioButton>(
            view.findViewById(R.id.radioButton1),
            view.findViewById(R.id.radioButton2),
            view.findViewById(R.id.radioButton3),
            view.findViewById(R.id.radioButton4)
        )
        // The button is checked before the listener is attached, so this preselection does not
        // reach SpeedometerChangeListener.
        radioButtons[index].isChecked = true
        radioGroupSpeedometerDialog.setOnCheckedChangeListener(
            SpeedometerChangeListener(view, radioGroupSpeedometerDialog, this, speedometerManager)
        )
        buttonBack.setOnClickListener(PaIdentActionClickListener(3,this))

        // Drops the window title and makes the window background transparent, so only the inflated
        // layout is visible.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the host is not a MainActivity, or the dialog is no longer attached, the cast throws.
        // The exception is only logged, and no refresh happens.
        try {
            Log.d("Dialog", "on dismiss call: ")
            val mainActivity = activity as MainActivity
            val viewModel = mainActivity.getMainViewModel()
            viewModel.refresh()
        } catch (e: Exception){
            Log.d("Dialog", "onCreateView: ")
        }

    }

}
