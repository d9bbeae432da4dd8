/*
 * Wraps the activation list from the network and turns it into trains.
 */
package cz.melterel.etd.model.network

import androidx.annotation.Keep
import java.text.ParseException
import app.filedownload.Train2

@Keep
data class ActivationResponse (
     val activations : List<Activation>,
) {
     @Throws(ParseException::class)
     fun getTrains(limitDate: Int): MutableList<Train2> {
          // Starts at 0, so each train's order is its position in the list.
          var orderCounter = 0
          return activations.mapTo(mutableListOf<Train2>()) {
               it.getTrain(orderCounter++, limitDate)
          }
     }
}
