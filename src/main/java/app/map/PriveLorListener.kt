package app.map

import android.content.Context
import app.text2.MarkerHolder

/**
 * The user's position layer of the map (MapController.userLocationLayer): the arrow marker, made
 * on the first fix, and the bearing it points in, kept while the user moves less than 10 m.
 */
class PriveLorListener(val context: Context) {
    var marker: MarkerHolder? = null
    var bearing: Double = 0.0
}
