package app.filedownload

/** Opens a train's VV document. */
interface OpenVvListener {
    fun openVv(zobId: Long, trainLabel: String?, vvId: Long, invalidated: Boolean)
}
