package mainscreen

import androidx.lifecycle.Observer
import cz.melterel.etd.main.MainActivity

/** Shows the registration wait dialog while the main view model is loading (UiObserver's dialog). */
class LoadingObserver(activity: MainActivity) : Observer<Any?> by app.search.UiObserver(11, activity)
