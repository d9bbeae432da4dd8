package pages

/** The page shown in the timetable screen's pager: its items and title. */
class PageState {
    var items: List<Any?> = emptyList()
    var title: String = ""
}
