package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.melterel.etd.evmerio.test.R

/**
 * Views of layout choose_vd (the "choose VD" dialog): the included header [content] and the list.
 */
class ChooseVdBinding private constructor(
    val root: View,
    val content: ChooseVdContentBinding,
    val vdRecycler: RecyclerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChooseVdBinding {
            val view = inflater.inflate(R.layout.choose_vd, parent, attachToParent)
            return ChooseVdBinding(
                view,
                ChooseVdContentBinding.bind(view.findViewById(R.id.content)),
                view.findViewById(R.id.vd_recycler)
            )
        }
    }
}

/** Views of layout choose_vd_content, included in choose_vd. */
class ChooseVdContentBinding private constructor(
    val root: View,
    val title: TextView,
    val divider: View,
    val openButton: Button,
    val errorHeader: TextView,
    val downloadingProgress: ProgressBar
) {
    companion object {
        @JvmStatic
        fun bind(view: View): ChooseVdContentBinding = ChooseVdContentBinding(
            view,
            view.findViewById(R.id.title),
            view.findViewById(R.id.divider),
            view.findViewById(R.id.open_button),
            view.findViewById(R.id.error_header),
            view.findViewById(R.id.downloading_progress)
        )
    }
}
