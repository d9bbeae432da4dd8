package cz.melterel.etd.main.fragments.adminfragment.entity

/** The ZOB acquaintance search answer: the acquaintances (ZOB documents confirmed by drivers) found. */
class ZobAcquaintanceData(val acquaintances: List<ZobAcquaintanceRecord>? = null)

/** One driver's acquaintance with one ZOB document on a train. */
class ZobAcquaintanceRecord(
    val documentId: String?,
    val kind: String?,
    val trIdent: String?,
    val trainNumber: Long?,
    val station: String?,
    val driverIc: String?,
    val time: Long?
)
