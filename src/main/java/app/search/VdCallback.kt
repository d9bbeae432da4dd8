package app.search

/** Opens a train document (VD) chosen from the document list: the VV or the ZOB. */
interface VdCallback {
    fun openVvActivity(zobId: Long, transportId: String?, vvId: Long, isInvalidated: Boolean)
    fun openDocumentationInApp(zobId: Long, vvId: Long, isInvalidated: Boolean, isReplaced: Boolean, trainIdent: String?)
}
