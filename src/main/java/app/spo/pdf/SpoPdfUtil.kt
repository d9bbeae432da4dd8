package app.spo.pdf

import android.location.Location
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

object SpoPdfUtil {

    /** The point of [locations] closest to [location], or null when there are none. */
    @JvmStatic
    fun findNearestLocation(location: Location, locations: List<Location>): Location? =
        locations.minByOrNull { it.distanceTo(location) }

    /** Metres along the points in order; items that are not locations are skipped. */
    @JvmStatic
    fun totalDistance(locations: List<*>): Float =
        locations.filterIsInstance<Location>().zipWithNext { a, b -> a.distanceTo(b) }.sum()

    /** Sets the dialog's width to [percent] of the screen width. */
    @JvmStatic
    fun setDialogWidthPercent(fragment: DialogFragment, percent: Int) {
        val width = fragment.resources.displayMetrics.widthPixels * percent / 100
        fragment.dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Registers a navigation route whose content is a lowered composable (the screen, entry, composer and changed flags). */
    @JvmStatic
    fun addDeepLink(builder: NavGraphBuilder, route: String, content: ComposableLambda) {
        builder.composable(route) { entry -> content.invoke(this, entry, currentComposer, 0) }
    }

    @JvmStatic
    fun <T> singletonListOf(item: T): List<T> = listOf(item)

    /**
     * Writes the low [count] bytes of [value] as lowercase hex, most significant first, into
     * [dst] from [offset] (two characters a byte).
     */
    @JvmStatic
    fun encodeBigEndian(offset: Int, count: Int, value: Long, dst: ByteArray) {
        for (i in 0 until count * 2) {
            val nibble = (value ushr ((count * 2 - 1 - i) * 4)).toInt() and 0xf
            dst[offset + i] = "0123456789abcdef"[nibble].code.toByte()
        }
    }
}
