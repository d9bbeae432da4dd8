/*
 * Routes taps for the favourite trains list, the search error view, the YubiKey prompt, the PDF
 * viewer, the main screen and the brake calculation screen, choosing the action by kind and
 * casting target to the matching type. The favourites branch keeps its selection state on the
 * adapter. A first tap on a row only selects it, and a second tap on the same row searches for
 * that train. The last branch builds the brake dialog only when none is registered under its tag,
 * keeping it in the activity's pendingRequest.
 */
package app.renveza.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.search.SearchFragment
import privelor.PriveLorDialog
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.model.database.tables.FavoriteTrain
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.pdfactivity.PDFActivity
import cz.melterel.etd.spo.ui.TestSPOActivity
import cz.melterel.etd.zob.ui.ZobActivity

class ClickActionListener(val kind: Int, val target: Any) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (kind) {
            /** FavoriteTrainAdapter // select train, search it when clicked again **/
            0 -> {
                target as FavoriteTrainAdapter
                var train = v.tag as FavoriteTrain
                // With a row already selected, tapping that same row submits its train number as a
                // search. Tapping any other row just moves the highlight to it.
                if (target.selectedView != null) {
                    if (target.selectedView == v) {
                        Logger.userInput("user choose train from history list - ${train.trainNumber}")
                        (target.listener as SearchFragment).onSearchSubmitted(train.trainNumber.toString())
                    }
                    target.selectedView?.isSelected = false
                    target.selectedView = v
                    target.selectedView?.isSelected = true
                }else{
                    target.selectedView = v
                    target.selectedView?.isSelected = true
                }
            }
            /** SearchFragment // click on try again button in error layout**/
            1 -> {
                target as SearchFragment
                Logger.userInput("User clicked on search again button in error view")
                target.resetSearch()
            }

            /** YubiKeyPromptActivity // Cancel click**/
            2 -> {
                target as YubiKeyPromptActivity
                // Entering and leaving the monitor of the activity's commandState object waits
                // until no other thread holds it. Only then does the activity report cancellation
                // and close.
                synchronized(YubiKeyPromptActivity::class.java.getDeclaredField("commandState").apply { isAccessible = true }.get(target)!!) { }
                target.setResult(Activity.RESULT_CANCELED)
                target.finish()
            }
            3 -> {
                target as PDFActivity
                // Setting toggleState to null clears the PDF viewer's toggle state.
                target.viewModel.toggleState.value = null
            }
            /** MainActivity // open test activity for Seznam SPO**/
            4 -> {
                target as MainActivity
                val intentTest = Intent(target, TestSPOActivity::class.java)
                target.startActivity(intentTest)
            }
            /** open brake calc dialog**/
            else -> {
                target as ZobActivity
                try {
                    // A new dialog is built only if no fragment is registered under
                    // "PriveLorFragment". The brakeParams values are truncated to Int, so 12.7
                    // becomes 12.
                    if (target.supportFragmentManager.findFragmentByTag("PriveLorFragment") == null) {
                        val weight: Int = (
                                target.viewModel.brakeParams.first
                                as Number).toInt()
                        val tilt: Int =
                            (target.viewModel.brakeParams.second as Number).toInt()
                        val dialog =
                            PriveLorDialog()
                        val bundle = Bundle()
                        bundle.putInt("weight", weight)
                        bundle.putInt("tilt", tilt)
                        dialog.arguments = bundle
                        target.pendingRequest = dialog
                    }
                    // A pendingRequest that is already added is not shown again. Any exception in
                    // this branch is only logged under ZobActivity.
                    if (target.pendingRequest != null && target.pendingRequest!!.isAdded) {
                        Logger.i("ZobActivity", "Fragment already added")
                    } else {
                        if (target.pendingRequest != null) {
                            target.pendingRequest!!.show(
                                target.supportFragmentManager,
                                "PriveLorFragment"
                            )
                        }
                    }
                } catch (e: Exception) {
                    Logger.i("ZobActivity", e.message.toString())
                }
            }
        }
    }
}
