package app.events

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.viewmodel2.DialogButtonClickListener
import app.viewmodel2.XmlBaseActivity
import cz.melterel.etd.evmerio.test.R

/**
 * The midnight warning: shortly before midnight (unless the train already runs past midnight) a
 * dialog offers to show tomorrow's SPO; "Rozumím" only closes it.
 */
class AppEventCallback(private val kind: Int, private val activity: XmlBaseActivity) : (Boolean?) -> Unit {
    override fun invoke(show: Boolean?) {
        if (show != true || activity.mainViewModel.displayState.isMidnight == true) return
        val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_midnight_warning, null)
        val dialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        view.findViewById<View>(R.id.btnUnderstood).setOnClickListener {
            dialog.dismiss()
            activity.appViewModel.showMidnightDialog.postValue(false)
        }
        view.findViewById<View>(R.id.btn_show_dialog).setOnClickListener(DialogButtonClickListener(dialog, activity, 0))
        dialog.show()
    }
}
