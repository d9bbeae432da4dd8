/*
 * Bundles several unrelated small behaviors behind one class, and the kind value given at
 * construction picks which one each interface method uses. readFlagValue reads one typed value per
 * kind from the measurement flag holders. The companion builds navigation back-stack entries and
 * converts values to CharSequence. applyCardPadding keeps a card's background and shadow padding
 * in step with its CardView. As SharingStarted it starts sharing once, and as a horizontal
 * Arrangement it packs children from the start.
 */
package app.misc

import android.content.Context
import android.os.Bundle
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreOwner
import com.google.android.gms.internal.measurement.B4_2
import com.google.android.gms.internal.measurement.M4_2
import com.google.android.gms.internal.measurement.O4_2
import com.google.android.gms.internal.measurement.P4_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.Y3_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.y4_2
import com.google.android.gms.internal.measurement.z4_2
import app.card.CardBackground
import app.card.CardMath
import app.fallback.FallbackRequest
import app.measurement.SuccessListener
import app.measurement.MeasurementCallback
import app.search.StationLayerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import java.util.UUID
import kotlin.math.ceil

// Several small implementations in one class; kind selects which one is used.
class PriveLorListener(val kind: Int) : Arrangement.Horizontal, SharingStarted, SuccessListener, MeasurementCallback {

    /**
     * Each branch first fetches and casts a holder object, then discards it; the cast throws
     * ClassCastException if the holder has another type. Kinds 18 to 24 each return one value, and
     * every other kind falls through to the Boolean read at the end.
     */
    override fun readFlagValue(): Any? {
        when (kind) {
            18 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                val i = Y3_2.j.a() as String
                return i
            }
            19 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                val i = Y3_2.J.a() as Long
                return i
            }
            20 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                val i = Y3_2.d.a() as Long
                return i
            }
            21 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                val value = Y3_2.f.a() as String
                return value
            }
            22 -> {
                z4_2.e.get() as y4_2 as B4_2
                val i = B4_2.a.a() as Boolean
                return i
            }
            23 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                val value = Y3_2.z.a() as String
                return value
            }
            24 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                val i = Y3_2.U.a() as Long
                // Narrowing the Long to Int keeps only the low 32 bits, so a value above
                // Int.MAX_VALUE wraps to a negative number.
                return i.toInt()
            }
        }
        M4_2.e.get() as P4_2 as O4_2
        val b1 = O4_2.a.a() as Boolean
        return b1
    }

    /**
     * Returns null for every key and ignores defaultValue.
     */
    override fun getLocalizedName(key: String, defaultValue: String): String? {
        return null
    }

    companion object {
        @JvmField
        var instance: PriveLorListener? = null

        @JvmStatic
        fun createEntry(
            context: Context?,
            destination: NavDestination,
            bundle: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreOwner: NavViewModelStoreOwner?
        ): NavBackStackEntry {
            // A new random id on each call keeps two entries for the same destination distinct.
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry(
                context,
                destination,
                bundle,
                hostLifecycleState,
                viewModelStoreOwner,
                id,
                null
            )
        }

        @JvmStatic
        fun toCharSequence(value: Any): CharSequence {
            // A CharSequence input such as a String is returned as it is; anything else becomes
            // its toString, so 42 yields "42".
            val cl: Class<*> = CharSequence::class.java
            return if (cl.isInstance(value)) value as CharSequence else value.toString()
        }
    }

    fun getFallback(request: FallbackRequest): Any? {
        // Returns no fallback for any request.
        return null
    }

    fun applyCardPadding(holder: StationLayerData, radius: Float) {
        val b_ = holder.cardBackground as CardBackground
        val cardView = holder.cardView as CardView
        val j = cardView.useCompatPadding
        val n = cardView.preventCornerOverlap
        // The background is updated and redrawn only when the padding or either inset flag
        // differs, which avoids needless invalidation.
        if (radius != b_.padding || b_.insetForPadding != j || b_.insetForRadius != n) {
            b_.padding = radius
            b_.insetForPadding = j
            b_.insetForRadius = n
            // Bounds are recomputed only after all three fields are set, so they use the new
            // values.
            b_.updateBounds(null)
            b_.invalidateSelf()
        }
        // Without compat padding the card gets no shadow inset on any side.
        if (!cardView.useCompatPadding) {
            holder.setShadowPadding(0, 0, 0, 0)
        } else {
            val background = holder.cardBackground as CardBackground
            val f: Float = background.padding
            val f1: Float = background.cornerRadius
            // The padding is rounded up, so 3.2 becomes 4 pixels. The horizontal value goes to the
            // first and third slots, and the vertical value goes to the second and fourth.
            val left: Int = ceil(
                CardMath.horizontalPadding(
                    f,
                    f1,
                    cardView.preventCornerOverlap
                ).toDouble()
            ).toInt()
            val right: Int =
                ceil(
                    CardMath.verticalPadding(
                        f,
                        f1,
                        cardView.preventCornerOverlap
                    ).toDouble()
                ).toInt()
            holder.setShadowPadding(left, right, left, right)
        }
    }

    /**
     * Emits START once, the first time the subscriber count is positive, and never emits STOP;
     * counts 0, 2, 0, 1 give a single START. The flow does not complete, because collecting a
     * StateFlow never ends.
     */
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
        return flow {
            var started = false
            subscriptionCount.collect { count ->
                if (count > 0 && !started) {
                    started = true
                    emit(SharingCommand.START)
                }
            }
        }
    }

    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        // Packs children from the start with no gaps and ignores totalSize and layoutDirection;
        // sizes 10 and 20 give positions 0 and 10.
        Arrangement.placeLeftOrTop(sizes, outPositions, false)
    }

    override fun toString(): String {
        // Only kinds 1 and 12 have labels; every other kind uses the default object string.
        return when (kind) {
            1 -> "AbsoluteArrangement#Left"
            12 -> "SharingStarted.Lazily"
            else -> super.toString()
        }
    }
}
