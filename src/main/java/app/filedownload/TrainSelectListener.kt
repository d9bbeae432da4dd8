package app.filedownload

/** Opens a train document (ZOB) chosen from a found train's documents. */
interface TrainSelectListener {
    fun openZob(zobId: Long, vvId: Long, invalidated: Boolean, isOffline: Boolean, trainLabel: String?)
}
