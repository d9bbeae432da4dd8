package app.map

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.L_2
import androidx.recyclerview.widget.U_2
import androidx.recyclerview.widget.c_2
import androidx.recyclerview.widget.f_2
import androidx.recyclerview.widget.t0_2
import app.binding.MapWarningBinding
import app.db.statements.StatementBinder
import app.railway.OncomingTrainData
import app.settings.SettingsStore
import app.ui.layout.ThreadPoolHolder
import androidx.core.content.ContextCompat as ColorLoader
import cz.melterel.etd.evmerio.test.R
import viewlookup.ViewFinder
import java.util.concurrent.Executors

/**
 * Adapter for OncomingTrainData items, held by a differ that is handed the shared executor.
 */
class WarningAdapter(itemCallback: ThreadPoolHolder) : U_2() {
    val differ: f_2<OncomingTrainData>

    init {
        val listener = L_2(this)
        val updateCallback = SettingsStore(this)
        // shared background executor for list diffing, created once
        synchronized(c_2.a) {
            if (c_2.b == null) {
                c_2.b = Executors.newFixedThreadPool(2)
            }
        }
        // Every instance shares this one two-thread pool.
        val executor = c_2.b
        differ = f_2(updateCallback, StatementBinder(executor, itemCallback))
        differ.d.add(listener)
    }

    /**
     * Counts the differ's current list, the same list g() indexes by position.
     */
    override fun a(): Int = differ.f.size

    override fun h(viewGroup: ViewGroup, i: Int): t0_2 {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.map_warning, viewGroup, false)
        // missingId always holds the first view not found, so the exception names the ID that is
        // absent from the layout.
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
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        val layout = view as ConstraintLayout
                        return WarningViewHolder(MapWarningBinding(layout, distanceView, trainNumberView))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun g(holder: t0_2, position: Int) {
        val uiRef = (holder as WarningViewHolder).binding
        val item = differ.f[position]
        val context = (uiRef.root as ConstraintLayout).context
        // Critical warnings show both texts in colorRed, and others in textcolor.
        val colorRes = if (item.isCritical) ColorLoader.getColor(context, R.color.colorRed)
            else ColorLoader.getColor(context, R.color.textcolor)
        val trainNumberView = uiRef.trainNumberText as TextView
        trainNumberView.setTextColor(colorRes)
        val distanceView = uiRef.distanceText as TextView
        distanceView.setTextColor(colorRes)
        trainNumberView.text = item.trainNumber
        // For example, a distance of 250 shows as "250m".
        distanceView.text = item.distance.toString() + "m"
    }
}
