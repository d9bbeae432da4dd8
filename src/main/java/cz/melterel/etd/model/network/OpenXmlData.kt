/*
 * Immutable value bundling driver, train and file identifiers with a connectivity mode and three
 * boolean flags; only trainNumber may be null.
 */
package cz.melterel.etd.model.network

import app.filedownload.ConnectivityMode

data class OpenXmlData(
    val driver_ic: String,
    val trainNumber: Int?,
    val pa_ident: String,
    val connectivityMode: ConnectivityMode,
    val isD3: Boolean,
    val read_only: Boolean,
    val cinema: Boolean,
    val filename: String,
    val trainTransportID: String,
)
