package app.traininfo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.compose.util.restartGroup
import app.gps2.ContentLambda
import app.spo.ui2.BinaryActionLambda
import cz.melterel.etd.main.fragments.search.TrainInfoData

/** Composables of a train's information in lowered form. */
object UiHelpers {
    /**
     * A train's section "Informace o vlaku" with its departure, arrival, route and number (app.gps2.ContentLambda kind 3);
     * it restarts through BinaryActionLambda kind 2.
     */
    @JvmStatic
    fun TrainInfoSection(data: TrainInfoData, composer: Composer, changed: Int) =
        restartGroup(composer, 1826270126, BinaryActionLambda(changed, 2, data)) { ContentLambda(3, data).invoke(currentComposer, 0) }
}
