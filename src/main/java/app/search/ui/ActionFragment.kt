package app.search.ui

import androidx.fragment.app.Fragment

/** A screen with one action button; PaIdentOpenClickListener (its last kind) hands the button's click to it. */
abstract class ActionFragment : Fragment() {
    abstract fun onActionClicked()
}
