/*
 * Wraps the list of KindOfTrain entries read from a container element; the list stays null until
 * the first entry is added.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class KindsOfTrain {
    private List<KindOfTrain> kindOfTrainList;

    public final List<KindOfTrain> getKindOfTrainList() {
        return this.kindOfTrainList;
    }

    public final void setKindOfTrainList(List<KindOfTrain> kindOfTrainList) {
        this.kindOfTrainList = kindOfTrainList;
    }

}
