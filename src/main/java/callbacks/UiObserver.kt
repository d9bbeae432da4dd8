package callbacks

/** The main screen's name for [app.search.UiObserver] (tag 11: the registration wait dialog). */
typealias UiObserver = app.search.UiObserver
