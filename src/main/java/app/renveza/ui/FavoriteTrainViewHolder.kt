/*
 * Holds one favourite-train row's binding and exposes its train number and last search date text
 * views for the adapter to fill.
 */
package app.renveza.ui

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.PdfBinding

class FavoriteTrainViewHolder(val binding: PdfBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
{
    val trainNumberView: TextView =
        binding.tvTrainFavouriteNumber as TextView
    val lastSearchView: TextView =
        binding.tvLastSearchDate as TextView
}
