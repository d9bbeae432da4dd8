/*
 * Runs one of five no-argument actions chosen by kind, casting owner to the object that action
 * needs. The actions are reading a list's first visible index, reading the search view model's
 * train, navigating to ScreenBObject, firing ClickCallbacks.onClick, or invoking a plain function.
 */
package app.spo.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavController
import selnevo.ClickCallbacks
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import app.norravex.nav.ScreenBObject
import app.filedownload.Train2

@Suppress("UNCHECKED_CAST")
internal class NavigationCallback(private val kind: Int, private val owner: Any?) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // Only this kind returns something other than Unit, which is why the result type is
            // Any?.
            0 -> return (owner as LazyListState).firstVisibleItemIndex
            1 -> {
                val train = (owner as SearchFragmentViewModel).trainHolder.train.value as Train2?
                return Unit
            }
            2 -> {
                (owner as NavController).navigate(ScreenBObject.INSTANCE)
                return Unit
            }
            3 -> {
                (owner as ClickCallbacks).onClick.invoke()
                return Unit
            }
            else -> {
                (owner as Function0<Any?>).invoke()
                return Unit
            }
        }
    }
}
