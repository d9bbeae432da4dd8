/*
 * Reacts to observed values for the fragment, with kind choosing the payload: 0 handles a new
 * train position, and any other kind redraws a list of timetable rows. For a position it finds the
 * station being passed and queues it in the obligation controller's list if it needs checking. It
 * then manages a single warning controller: one is created for the first queued station whose
 * evaluated level is not NONE, and an existing one is re-evaluated and shown again when its level
 * changes. The position is finally forwarded to the rows controller's position listener.
 */
package app.station

import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import app.obligation.ObligationLevel as ObligationAlert
import ride.RideData as TrainPosition
import app.obligation.ui.ReportObligationViewModel as ReportObligController
import rowcontrol.PositionListener
import rows.StationRow
import rows.TimetableRow
import app.ride.PassingStationFinder as StationFinder
import obligationholder.ReportObligationStateHolder as StationWarningController

/**
 * Universal handler class for various LiveData events in [XMLFragment].
 *
 * @property fragment Reference to the hosting fragment.
 */
class XmlFragmentStationHandler(
    val fragment: XMLFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val fragment = fragment
        when (kind) {
            0 -> {
                // A null position does nothing at all, including no forwarding to the position
                // listener.
                val position = p1 as TrainPosition?
                position?.let { loc ->
                    val xmlViewModel = fragment.xmlViewModel
                    // Without a report obligation module the station and warning logic is skipped,
                    // but the position is still forwarded to the rows controller below.
                    xmlViewModel.reportObligationModule?.let { stationWarningController ->
                        val manager = stationWarningController.controller as ReportObligController
                        StationFinder.findPassingStation(loc, manager.stations)?.let { station ->
                            manager.stationCheck.run {
                                // Only stations that require a check are queued; the contains test
                                // keeps the same row from being added twice, and a row that is
                                // already checked is not added either.
                                if (station.requiresCheck()) {
                                    val stationsToCheck = d as ArrayList<StationRow>
                                    val wasAdded = stationsToCheck.contains(station)

                                    if (wasAdded) {
                                        Logger.i("ReportObligController", "addStationToChecked Station: ${station.stationInfo.station.nameText} already in list - return")
                                    } else {
                                        if (station.isChecked()) {
                                            Logger.i("ReportObligController",
                                                "addStationToChecked Station: "
                                                        + "${station.isChecked()} "
                                                        + "already in list - return"
                                            )
                                        } else {
                                            Logger.i("ReportObligController",
                                                "addStationToChecked Station: "
                                                        + "${station.stationInfo.station.nameText} "
                                                        + "adding to list"
                                            )

                                            stationsToCheck.add(station)
                                        }
                                    }
                                }
                            }
                        }

                        // if we have stationWarningController visible and is not
                        // in manual station adding mod - do not init noe stationWarningController
                        if ((manager.stationCheck.e as ArrayList<*>).isNotEmpty() &&
                            manager.viewState.mode == RowMode.MANUAL
                        ) {
                            Logger.i(
                                "ReportObligController",
                                "stationWarningController station is checked manually and is manul mode - do nothing: "
                            )
                        } else {
                            // A new controller is created only while none exists, so this code
                            // keeps at most one station warning controller on the manager.
                            if (manager.warningController == null) {
                                val l = manager.stationCheck.d as ArrayList<StationRow>
                                if (l.isNotEmpty()) {
                                    Logger.i(
                                        "ReportObligController",
                                        "stationWarningController is not null and "
                                                + "station to check controller not empty - "
                                                + l.joinToString(transform = { "${it.stationInfo.station.nameText}" })
                                    )
                                    var o: ObligationAlert = ObligationAlert.NONE
                                    var s: StationRow? = null

                                    // firstOrNull evaluates rows in order and stops at the first
                                    // non-NONE level, leaving that level in o; for example rows A
                                    // and B evaluating to NONE and ALERT give s = B and o = ALERT,
                                    // while all NONE means no controller is created.
                                    l.firstOrNull { row ->
                                        o = manager.evaluator.evaluate(row, loc)
                                        o != ObligationAlert.NONE
                                    }?.let { row ->
                                        s = row

                                        Logger.i(
                                            "ReportObligController",
                                            "checkStationInList initStationWarningController with obligationAlert: $o"
                                        )

                                        // An already checked station gets no warning controller
                                        // even when its level is not NONE.
                                        if (
                                            !s!!.isChecked() && manager.warningController == null
                                        ) {
                                            manager.warningController = StationWarningController(s!!, o, manager)
                                        }
                                    }
                                }
                            }

                            // Runs for a controller created just above as well as one kept from
                            // earlier positions, re-evaluating its station against the new
                            // position.
                            manager.warningController?.let { wc ->
                                val obligation =
                                    manager.evaluator.evaluate(
                                        wc.station as StationRow,
                                        loc
                                    )
                                // The alert is replaced only by a different non-NONE level and
                                // only while the current alert is not ALERT, so once a controller
                                // reaches ALERT it keeps that level and is not shown again from
                                // here; for example a current non-ALERT level followed by an ALERT
                                // evaluation updates the alert and calls show.
                                if (obligation != ObligationAlert.NONE &&
                                    wc.alert as ObligationAlert != ObligationAlert.ALERT &&
                                    obligation != wc.alert
                                ) {
                                    wc.alert = obligation
                                    wc.show()
                                }
                            }
                        }
                    }

                    // Runs for every non-null position, whether or not the warning logic above
                    // ran.
                    xmlViewModel.rowsController?.let { adapter ->
                        (adapter.positionListener as PositionListener).onPositionChanged(loc)
                    }
                }
            }

            else -> {
                val list = p1 as List<TimetableRow>

                val itemsToRedraw = list

                Logger.i(
                    "StatBoundController",
                    "itemsToRedraw list: ${itemsToRedraw.joinToString(transform = { "${it.index}" })}"
                )

                // Rows are redrawn one at a time in list order, after their indexes have been
                // logged.
                itemsToRedraw.forEach { row ->
                    fragment.xmlViewModel.rowRedrawer.redraw(row)
                }
            }

        }
    }
}
