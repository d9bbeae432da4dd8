/*
 * Inflates fragment_references and keeps its list view. With attachToParent true, LayoutInflater
 * returns container itself, so root is then the parent and the list is searched across all of it.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import cz.melterel.etd.evmerio.test.R

/** Binding of fragment_references: the list of useful links. */
class FragmentReferencesBinding private constructor(val root: View) {
    val listView: ListView = root.findViewById(R.id.list_view)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentReferencesBinding =
            FragmentReferencesBinding(inflater.inflate(R.layout.fragment_references, container, attachToParent))
    }
}
