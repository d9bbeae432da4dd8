/*
 * Runs one of three callbacks picked by type, casting the stored values and the argument to what
 * each branch needs: 0 fills a lazy list, 1 updates a flag and the settings view model, and any
 * other type adds key and value elements to a serial descriptor.
 */
package app.locations.ui

import android.location.Location
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class ActionLambda(
    val seeds: Any?,
    val type: Int,
    val second: Any?,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        when (type) {
            0 -> {
                // Two pairs give two rows, and row 1 draws orderNumbers[1] with p_loc; IndexLambda
                // type 0 gives each row a null content type.
                val orderNumbers = seeds as List<*>
                val p_loc = second as Location?
                (p1 as LazyListScope).items(orderNumbers.size, null, IndexLambda(0, orderNumbers)) { index ->
                    SpoLocationItem(orderNumbers[index] as Pair<String, List<Location>>, p_loc)
                }
            }

            // A null view model leaves only the state changed.
            1 -> {
                (second as MutableState<Boolean>).value = p1 as Boolean
                (seeds as SettingsFragmentViewModel?)?.setEmergencyBridging(p1)
            }

            else -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("key", (seeds as KSerializer<*>).descriptor)
                builder.element("value", (second as KSerializer<*>).descriptor)
            }
        }
    }
}
