/*
 * Dispatches clicks by kind: sorting favourite trains by date, opening NFC settings, hiding a
 * locations panel, toggling password visibility, dismissing a dialog and confirming exit from a
 * ZobActivity. Each branch casts target to the type it needs, so a mismatched kind and target
 * fails on click.
 */
package app.search

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.locations.ui.LocationsFragment
import app.renveza.ui.DateSortComparator
import app.renveza.ui.DateSortDescComparator
import app.ui.station.SortOrder as SortDirection
import privelor.PriveLorDialog
import com.google.android.material.textfield.TextInputLayout as PasswordToggleEndIconDelegate
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.zob.ui.ZobActivity

class SortPasswordClickListener(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as SearchFragment
                Logger.userInput("User clicked on button sort by date")
                val adapterFavTrains = fragment.adapterFavTrains
                // Flips the order, so ASC becomes DSC and any other value becomes ASC. The adapter
                // then gets a sorted copy of its trains, and the icon follows the new order: arrow
                // down for DSC, arrow up otherwise.
                val stDate = if (adapterFavTrains.sortOrder == SortDirection.ASC) SortDirection.DSC else SortDirection.ASC
                adapterFavTrains.sortOrder = stDate
                if (stDate === SortDirection.ASC) adapterFavTrains.setTrains(adapterFavTrains.trains.sortedWith(DateSortComparator(0)))
                if (stDate === SortDirection.DSC) adapterFavTrains.setTrains(adapterFavTrains.trains.sortedWith(
                    DateSortDescComparator()))
                val sort = fragment.adapterFavTrains.sortOrder
                val views = fragment.uiManager.views
                val context = views.context
                val drawable = if (sort == SortDirection.DSC) ContextCompat.getDrawable(context, R.drawable.ic_arrow_down)
                    else ContextCompat.getDrawable(context, R.drawable.ic_arrow_up)
                views.binding.sortIcon.setImageDrawable(drawable)
            }
            1 -> {
                val activity = target as YubiKeyPromptActivity
                // Opens the system NFC settings screen through its standard intent action.
                activity.startActivity(Intent("android.settings.NFC_SETTINGS"))
            }
            2 -> (target as LocationsFragment).pdfViewModel.fragmentPanel.visibility.postValue(false)
            3 -> {
                val et = target as PasswordToggleEndIconDelegate
                if (et.editText != null) {
                    // The cursor position is read before the transformation changes and restored
                    // afterwards. A negative value, which means there is no selection, is not
                    // restored.
                    val selectionStart = et.editText?.selectionEnd
                    if (et.editText?.transformationMethod is PasswordTransformationMethod)
                        et.editText?.transformationMethod = null
                    else
                        et.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
                    selectionStart?.takeIf { it >= 0 }?.let { et.editText?.setSelection(it) }
                    et.refreshEndIconDrawableState()
                }
            }
            4 -> (target as PriveLorDialog).dismiss()
            else -> {
        target as ZobActivity
        // The flag is set before pressing back so it is already true when the back handling runs.
        target.confirmationShown = true
        target.onBackPressed()
    }
        }
    }
}
