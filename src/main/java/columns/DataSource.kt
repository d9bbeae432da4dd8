package columns

/** Builds the timetable's row columns; [kind] is the column set (3: the XML timetable's). */
class DataSource(val kind: Int) {
    /** A row whose columns changed and that is drawn again (XmlFragmentObserver sets it back to null). */
    val liveData = androidx.lifecycle.MutableLiveData<Any?>()
}
