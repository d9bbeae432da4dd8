package cz.melterel.etd.xmlttp.model

import app.spo.model.SpoRecord

/** Where the record's section starts. */
val SpoRecord.startDestination: String
    get() = startLocation

/** Where the record's section ends. */
val SpoRecord.endDestination: String
    get() = endLocation

/** The record applies at one place, not along a section: it has no end, or starts and ends at the same km. */
fun SpoRecord.isPoint(): Boolean {
    val (kmFrom, kmTo) = kilometers ?: return true
    return endLocation.isEmpty() || kmTo.isEmpty() || kmFrom == kmTo
}
