/*
 * Orders Train2 objects by passing each pair to DataTrainResponse.compareTrains; both arguments
 * must be Train2, or the casts throw ClassCastException.
 */
package app.sort;

import app.filedownload.Train2;

import cz.melterel.etd.model.network.response.DataTrainResponse;

import java.util.Comparator;

public final class TrainOrderComparator
implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        return DataTrainResponse.compareTrains((Train2)object, (Train2)object2);
    }
}
