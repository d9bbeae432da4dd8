package app.railway

import app.dialogs.ReportObligationController
import app.ui.station.ReportTitle

/** The speedometer NearestTrainSearch found nearest ahead becomes the one the controller shows. */
fun updateNearestTrain(controller: ReportObligationController, speedometer: ReportTitle) = controller.updateSpeedometer(speedometer)
