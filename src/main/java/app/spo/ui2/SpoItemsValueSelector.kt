/*
 * Maps a callback argument to a value chosen by kind, casting the argument to the type that kind
 * expects.
 */
package app.spo.ui2

import android.location.Location
import app.location.LocationUtils as LocationConverter
import app.spo.model.SpoEntry
import app.spo.model.SpoItem
import cz.melterel.etd.model.network.response.PayloadTrain
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.xmlttp.model.XmlDataModel
import kotlin.random.Random

// Maps a callback argument to a value; kind selects the mapping.
class SpoItemsValueSelector(val kind: Int) : (Any) -> Any? {
    override fun invoke(o: Any): Any? {
        when (kind) {
            0 -> return (o as SpoItem).name
            1 -> return (o as SpoEntry).name
            2 -> return LocationConverter.toLatLng(o as Location)
            3 -> return o as String
            4 -> return XmlDataModel.fromError(o as Throwable)
            // Ignores its argument and returns a new random Int on each call.
            5 -> return Random.nextInt()
            6 -> return o as String
            7 -> {
                val train = (o as PayloadTrain).train
                // A missing train gives the string "null", not a null value.
                return train?.train_number.toString()
            }
            8 -> {
                // Kind 8 and the default kind only check the argument's type, since the cast
                // throws if it is wrong, and they return Unit.
                o as Boolean
                return Unit
            }
            9 -> return (o as SPOMetaData).title
            else -> {
                o as List<*>
                return Unit
            }
        }
    }
}
