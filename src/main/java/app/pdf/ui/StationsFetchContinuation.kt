/*
 * Returns all stations from stationLongAlertRangeRepository, or an empty list when that call
 * returns null.
 */
package app.pdf.ui

internal suspend fun FileHelper.stationsFetchContinuation() =
    stationLongAlertRangeRepository.getAllStations() ?: emptyList()
