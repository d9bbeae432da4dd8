/*
 * Holds the text and icon views of one tab 3B row, found once by resource id when the holder is
 * created, so an adapter can set numbers and labels on each bind without searching the layout
 * again.
 */
package app.station

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.melterel.etd.evmerio.test.R

class Tab3BViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootView: View = view.rootView
    val zstText: TextView = view.findViewById(R.id.tvZSTTab3B)
    val telNumberText: TextView = view.findViewById(R.id.tvTelNumberTab3B)
    val gsmrNumberText: TextView = view.findViewById(R.id.tvGSMRNumberTab3B)
    val mobileNumberText: TextView = view.findViewById(R.id.tvMobileNumberTab3B)
    val gsmrStaticText: TextView = view.findViewById(R.id.tvGSMRNumberStaticTab3B)
    val mobileIcon: ImageView = view.findViewById(R.id.mobil_static_tab3b)
    val phoneIcon: ImageView = view.findViewById(R.id.phone_static_tab3b)
}
