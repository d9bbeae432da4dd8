/*
 * Maps each GpsStatus to one colour resource and fills the whole view background with it; the view
 * draws nothing else.
 */
package location

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cz.melterel.etd.evmerio.test.R

/** The header's GPS status icon: a plain square in one colour per status. */
class GpsStatusView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun setGpsStatus(status: GpsStatus) {
        // The when covers all four statuses with no else branch, so a new status fails to compile
        // until it gets a colour here.
        val colour = when (status) {
            GpsStatus.GOOD -> R.color.colorGreenDark
            GpsStatus.BAD -> R.color.colorRed
            GpsStatus.SEARCHING -> R.color.textcolorGray
            GpsStatus.TUNNEL -> R.color.color_cd_dark_blue
        }
        // The resource id is turned into a colour through the view's own context.
        setBackgroundColor(ContextCompat.getColor(context, colour))
    }
}
