/*
 * Applies observed values to the search message, the normal header or the registration flow,
 * chosen by tag, with obj cast to the screen that tag expects. Tag 0 rewrites the search message
 * text, and tag 1 queues each header update and then renders it by its subtype. Any other tag
 * either continues registration directly or first asks the user whether to go on.
 */
package app.search

import androidx.lifecycle.Observer
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.evmerio.widgets.CurrentStationData
import app.evmerio.widgets.DelayData
import app.evmerio.widgets.DisplayData
import app.evmerio.widgets.HeaderDataTemp
import app.main.callbacks.RegistrationConfirmListener
import app.settings.DialogClickAction
import androidx.core.content.ContextCompat as ColorLoader
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.xmlttp.fragments.headernormal.HeaderFragmentNormal
import cz.melterel.etd.xmlttp.model.RegistrationData2

class ViewStateObserver(val tag: Int, val obj: Any) : Observer<Any?> {
    override fun onChanged(p1: Any?) {
        run {
            when (tag) {
                0 -> {
                    val message = p1 as String?
                    val fragment = obj as SearchFragment

                    // A null or empty message leaves the text as it was. The raw text is shown
                    // first and then replaced when it equals "not found". A message containing the
                    // fixed phrase also sets the search state's action label to OK.
                    message?.takeIf { it.isNotEmpty() }?.let {
                        fragment.binding.tvMessage.text = it
                        if (it == "not found") {
                            fragment.binding.tvMessage.text = "Vlak nenalezen"
                        }
                        if (it.contains("Trasa hledaného vlaku nebyla doposud aktivována", false)) {
                            fragment.searchViewModel.searchState.actionLabel.value = "OK"
                        }
                    }
                }

                1 -> {
                    val displayData = p1 as DisplayData
                    val fragment = obj as HeaderFragmentNormal
                    // Every value is queued on eventQueue before rendering, whatever its subtype.
                    // A DisplayData that is none of the three subtypes below is only queued.
                    fragment.eventQueue.value = displayData

                    when (displayData) {
                        is HeaderDataTemp -> {
                            fragment.binding.setHeaderData(displayData)
                        }
                        is CurrentStationData -> {
                            fragment.binding.layoutCurrentStation.setStation(displayData)
                            // The speed text loses " L" before display; for example, "80 L"
                            // becomes "80".
                            val endStation = displayData.speed.replace(" L", "")
                            fragment.binding.tvSpeed.text = endStation
                        }
                        is DelayData -> {
                            fragment.binding.tvDelay.text = displayData.text
                            // displayData.color is a color resource id, resolved against the root
                            // view's context before it is applied.
                            fragment.binding.tvDelay.setTextColor(
                                ColorLoader.getColor(
                                    fragment.binding.root.context,
                                    displayData.color
                                )
                            )
                        }
                    }
                }

                else -> {
                    // A null value is ignored. Enhanced data goes straight to handleRegistration.
                    // Otherwise a dialog asks first: its positive button hands regData to
                    // RegistrationConfirmListener, and its negative button runs
                    // DialogClickAction(1).
                    val registrationData = p1 as RegistrationData2?
                    val activity = obj as MainActivity
                    registrationData?.let { regData ->
                        if (!regData.wasEnhanced) {
                            val builder = AlertDialogBuilder(activity).apply {
                                setMessage(
                                    "Soubor nebyl stažen s Pokyny SPO a TTP prvky - zkuste znovu za pár minut ")
                                setPositiveButton("Otevřít bez TTP", RegistrationConfirmListener(activity, regData))
                                setNegativeButton("Konec", DialogClickAction(1))
                            }
                            builder.create().show()
                        } else {
                            activity.handleRegistration(regData)
                        }
                    }
                }
            }
        }
    }
}
