package search

import androidx.lifecycle.MutableLiveData

/** The search screen's action button: its label and what it does next. */
class SearchStateHolder {
    val actionLabel = MutableLiveData<String>()
    val action = MutableLiveData<Any?>()
}

/** The search screen's header title. */
class HeaderState {
    val title = MutableLiveData<String>()
}
