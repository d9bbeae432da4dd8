/*
 * Click callback for one favourite-train row that uses a selected-number state for two-step
 * selection. The first click marks the train, and a second click on the same train passes its
 * number to onTrainSelected.
 */
package app.search2;

import androidx.compose.runtime.MutableIntState;

import cz.melterel.etd.model.database.tables.FavoriteTrain;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TrainNumberClickAction implements Function0 {
    public final FavoriteTrain train;
    public final Function1 onTrainSelected;
    /**
     * Example: with 101 stored, a click on train 205 stores 205. Clicking 205 again reports 205
     * and leaves the state at 205.
     */
    public final MutableIntState selectedTrainNumber;

    public TrainNumberClickAction(FavoriteTrain favoriteTrain, Function1 function1, MutableIntState parcelableSnapshotMutableIntState) {
        this.train = favoriteTrain;
        this.onTrainSelected = function1;
        this.selectedTrainNumber = parcelableSnapshotMutableIntState;
    }

    @Override
    public final Object invoke() {
        // A click on the already selected train confirms it, any other click selects it.
        if (this.selectedTrainNumber.getIntValue() == this.train.getTrainNumber()) {
            this.onTrainSelected.invoke(this.train.getTrainNumber());
        } else {
            this.selectedTrainNumber.setIntValue(this.train.getTrainNumber());
        }
        return Unit.INSTANCE;
    }
}
