package widgets

/** A side panel whose row taps select a row of the timetable (JalvoTroReverseFragment). */
interface ItemSelectionListener {
    fun selectItem(i: Int)
}
