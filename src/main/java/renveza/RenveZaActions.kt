/*
 * Groups five train actions into one value. CallbackInvoker's kind 0 calls onXMLClick after
 * setting the activity type.
 */
package renveza

import app.filedownload.Train2

data class RenveZaActions(
    @JvmField val onXMLClickOffline: (Train2) -> Unit,
    @JvmField val onOpenPDFClickOffline: (Train2) -> Unit,
    @JvmField val onOpenPDFClick: (Train2) -> Unit,
    @JvmField val onXMLClick: (Train2) -> Unit,
    @JvmField val refreshVD: () -> Unit,
    )
