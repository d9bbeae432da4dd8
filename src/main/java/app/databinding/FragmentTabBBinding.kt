/*
 * Finds the train-search tab's views once, when constructed. The root stays private and is reached
 * only through ViewBinding's getRoot.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import cz.melterel.etd.evmerio.test.R

/** Binding of fragment_tab_b (the admin search by train), written by hand as the view-binding generator would. */
class FragmentTabBBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Reuses the admin search tab's header binding, so the toolbar include must contain
     * btn_refresh or construction fails.
     */
    val toolbar = SearchFragmentBinding.HeaderBinding(rootView.findViewById(R.id.toolbar))
    val tvNoInternet: TextView = rootView.findViewById(R.id.tv_no_internet)
    val etTrainNumber: EditText = rootView.findViewById(R.id.et_train_number)
    /**
     * The field name and the id differ: this binds btn_search_train.
     */
    val btnSearch: Button = rootView.findViewById(R.id.btn_search_train)
    val tvTrainResult: TextView = rootView.findViewById(R.id.tv_train_result)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTabBBinding =
            FragmentTabBBinding(inflater.inflate(R.layout.fragment_tab_b, parent, attachToParent))
    }
}
