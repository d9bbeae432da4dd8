package app.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Small composables that the lowered dialog lambdas (app.speedometer.dialogs.DialogLambda) replay. */
object UiHelpers {

    /** A connection: its two stations, its departure and arrival times and its paIdent. */
    @Composable
    fun ConnectionInfo(from: String, to: String, departure: String, arrival: String, paIdent: String) {
        Column {
            Text("$from – $to")
            Text("$departure – $arrival")
            Text(paIdent)
        }
    }

    /** ConnectionInfo as lowered code calls it, with the composer and its changed flags. */
    @JvmName("ConnectionInfoLowered")
    fun ConnectionInfo(from: String, to: String, departure: String, arrival: String, paIdent: String, composer: Composer?, changed: Int) {
        composableLambdaInstance(1477320535, true, @Composable {
            ConnectionInfo(from, to, departure, arrival, paIdent)
        }).invoke(composer!!, changed)
    }
}
