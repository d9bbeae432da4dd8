/*
 * A view model that takes download callbacks through DownloadCallback and does nothing with them,
 * because both handlers have empty bodies.
 */
package cz.melterel.etd.main_compose.search

import androidx.lifecycle.ViewModel

import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.network.DownloadStatus

import download.DownloadCallback

class OpenXMLViewModel: ViewModel(), DownloadCallback {
    override fun onStatusChanged(status: DownloadStatus, errorMsg: String) {}
    override fun showFileCallback(file: FileXMLEntity) {}
}
