/*
 * Navigation event carrying a train and the PDF file request parts needed to open its document.
 */
package app.filedownload

import cz.melterel.etd.model.network2.requests.FileRequestHv
import cz.melterel.etd.model.network2.requests.TTPRequestFilePart

data class NavigateToPDF(
    val train: Train2,
    val ttpRequest: TTPRequestFilePart,
    val fileRequestHv: FileRequestHv,
    val lineNames: List<String>
) : NavigationEvent()
