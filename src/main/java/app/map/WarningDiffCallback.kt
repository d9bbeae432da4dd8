package app.map

import androidx.recyclerview.widget.DiffUtil
import app.railway.OncomingTrainData

/**
 * How the map's warning list (WarningAdapter) tells its rows apart: a row is the same train when
 * the train number matches, and unchanged when the whole warning is equal.
 */
class WarningDiffCallback : DiffUtil.ItemCallback<OncomingTrainData>() {
    override fun areItemsTheSame(oldItem: OncomingTrainData, newItem: OncomingTrainData): Boolean =
        oldItem.trainNumber == newItem.trainNumber

    override fun areContentsTheSame(oldItem: OncomingTrainData, newItem: OncomingTrainData): Boolean =
        oldItem == newItem
}
