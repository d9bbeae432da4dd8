/*
 * Shows oncoming-train warnings as rows of train number and distance in metres, coloured red for
 * alerts. Lists enter through submitList into an AsyncListDiffer, which compares them using
 * itemCallback and reports row changes back to this adapter. The item count and binding both read
 * the differ's current list, so they always use the same snapshot.
 */
package app.map

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.MapWarningBinding
import app.railway.OncomingTrainData
import androidx.core.content.ContextCompat as ColorLoader
import cz.melterel.etd.evmerio.test.R
import androidx.viewbinding.ViewBindings as ViewFinder

class WarningAdapter(itemCallback: DiffUtil.ItemCallback<OncomingTrainData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val differ: AsyncListDiffer<OncomingTrainData>

    init {
        // Sends the inserts, removals, moves and changes the differ computes straight to this
        // adapter's notify methods.
        val updateCallback = AdapterListUpdateCallback(this)
        // AsyncDifferConfig.Builder gives every instance its one shared two-thread diffing pool.
        differ = AsyncListDiffer(updateCallback, AsyncDifferConfig.Builder(itemCallback).build())
    }

    /**
     * A null list clears all rows; a new list is diffed against the current one before any rows
     * change.
     */
    fun submitList(list: List<OncomingTrainData>?) = differ.submitList(list)

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.map_warning, viewGroup, false)
        // missingId tracks the view being checked, so the exception names the first required view
        // that is not found. The two images must be present but are not kept in the binding.
        var missingId = R.id.imageView18
        if (ViewFinder.findChildViewById<ImageView>(view, R.id.imageView18) != null) {
            missingId = R.id.imageView19
            if (ViewFinder.findChildViewById<ImageView>(view, R.id.imageView19) != null) {
                missingId = R.id.tv_distance_map_warning
                val distanceView = ViewFinder.findChildViewById<TextView>(view, R.id.tv_distance_map_warning)
                if (distanceView != null) {
                    missingId = R.id.tv_train_number_map_warning
                    val trainNumberView = ViewFinder.findChildViewById<TextView>(view, R.id.tv_train_number_map_warning)
                    if (trainNumberView != null) {
                        val layout = view as ConstraintLayout
                        return WarningViewHolder(MapWarningBinding(layout, distanceView, trainNumberView))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val uiRef = (holder as WarningViewHolder).binding
        val item = differ.currentList[position]
        val context = (uiRef.root as ConstraintLayout).context
        // If isAlert is true, both texts use colorRed; otherwise they use textcolor.
        val colorRes = if (item.isAlert) ColorLoader.getColor(context, R.color.colorRed)
            else ColorLoader.getColor(context, R.color.textcolor)
        val trainNumberView = uiRef.trainNumberText as TextView
        trainNumberView.setTextColor(colorRes)
        val distanceView = uiRef.distanceText as TextView
        distanceView.setTextColor(colorRes)
        trainNumberView.text = item.trainNumber
        // The unit follows the number with no space, so a distance of 350 shows as 350m.
        distanceView.text = item.distance.toString() + "m"
    }
}
