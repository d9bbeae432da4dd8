package app.speedometer

/**
 * A screen that shows the speedometer (speed in force and R speed) a ReportObligationController
 * made for it publishes.
 */
interface SpeedometerOwner
