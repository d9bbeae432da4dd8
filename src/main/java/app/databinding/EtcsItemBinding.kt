/*
 * Wraps an already inflated ETCS row: bind looks up the icon, the two texts and the open button
 * under the given view and keeps them together with it.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cz.melterel.etd.evmerio.test.R

/**
 * Views of layout item_train_etcs (one ETCS document row), found once when bound.
 */
class EtcsItemBinding private constructor(
    val root: View,
    val ivTrainIcon: ImageView,
    val tvLineNameItemEtcs: TextView,
    val tvLineFileNameItemEtcs: TextView,
    val btnOpenEtcsPdf: Button
) {
    companion object {
        /**
         * The constructor is private, so bind is the only way to build one. Each call searches
         * again, and a missing id makes it fail.
         */
        @JvmStatic
        fun bind(view: View): EtcsItemBinding = EtcsItemBinding(
            view,
            view.findViewById(R.id.iv_train_icon),
            view.findViewById(R.id.tv_line_name_item_etcs),
            view.findViewById(R.id.tv_line_file_name_item_etcs),
            view.findViewById(R.id.btn_open_etcs_pdf)
        )
    }
}
