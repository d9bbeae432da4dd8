/*
 * Shows favourite trains as rows with a train number and a last search date, backed by the trains
 * list that setTrains replaces. Each bound row keeps its FavoriteTrain in the row view's tag and
 * shares one click listener. That listener reads the tag and uses selectedView to tell a first tap
 * from a repeat on the same row.
 */
package app.renveza.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.filedownload.FavoriteTrainListener
import app.ui.station.SortOrder
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.database.tables.FavoriteTrain
import databinding.PdfBinding
import util.DateFormatter
import androidx.viewbinding.ViewBindings as ViewFinder

class FavoriteTrainAdapter(val listener: FavoriteTrainListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    @JvmField
    var trains: List<FavoriteTrain> = listOf()

    /**
     * One listener serves every row; it reads the train from the tapped view's tag and updates
     * selectedView.
     */
    val clickListener = ClickActionListener(0, this)
    var selectedView: View? = null
    var sortOrder: SortOrder =
        SortOrder.DSC
    /**
     * Takes sortOrder's value at construction, which is DSC.
     */
    var pendingSortOrder: SortOrder =
        sortOrder


    override fun getItemCount(): Int
    {
        return trains.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        when (holder)
        {
            is FavoriteTrainViewHolder ->
            {
                val currentTrain = trains[position]
                holder.trainNumberView.text = currentTrain.trainNumber.toString()
                val date = DateFormatter.formatDate(currentTrain.lastSearchDate)
                holder.lastSearchView.text = date
                val container = holder.binding.root as ConstraintLayout
                // Rebinding a recycled row overwrites this tag, so a click reads the train the row
                // currently shows.
                container.tag = currentTrain
                container.setOnClickListener(clickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recyclerview_fav_trains, parent, false)

        ViewFinder.findChildViewById<Guideline>(view, R.id.guideline16)
        // missingId holds the required view being checked, so the exception names the first one
        // absent. For example, if guideline3 is found but guideline6b is not, the message names
        // guideline6b.
        var missingId = R.id.guideline3
        if (ViewFinder.findChildViewById<Guideline>(view, R.id.guideline3) != null)
        {
            missingId = R.id.guideline6b
            if (ViewFinder.findChildViewById<Guideline>(view, R.id.guideline6b) != null)
            {
                missingId = R.id.tvLastSearchDate
                val lastSearchDate = ViewFinder.findChildViewById<TextView>(view, R.id.tvLastSearchDate)
                if (lastSearchDate != null)
                {
                    missingId = R.id.tvTrainFavouriteNumber
                    val trainNumber = ViewFinder.findChildViewById<TextView>(view, R.id.tvTrainFavouriteNumber)
                    if (trainNumber != null)
                    {
                        val bindingView = PdfBinding(view as ConstraintLayout, lastSearchDate, trainNumber)

                        return FavoriteTrainViewHolder(bindingView)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun setTrains(list: List<FavoriteTrain>)
    {
        this.trains = list
        // Every row is redrawn, since no finer change notice is given.
        notifyDataSetChanged()
    }


}
