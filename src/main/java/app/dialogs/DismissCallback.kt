package app.dialogs

import app.viewmodel2.XmlBaseActivity

/** The view model asks to close the activity's progress dialog. */
class DismissCallback(private val kind: Int, private val activity: XmlBaseActivity) : (Boolean?) -> Unit {
    override fun invoke(dismiss: Boolean?) {
        if (dismiss != true) return
        activity.progressDialog?.dismiss()
        activity.progressDialog = null
    }
}
