/*
 * Holds the TrainType entries of one TrainTypes element; the list is null until an entry is read.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class TrainTypes {
  private List<TrainType> trainTypeList;

  public List<TrainType> getTrainTypeList() {
    return trainTypeList;
  }

  public void setTrainTypeList(List<TrainType> trainTypeList) {
    this.trainTypeList = trainTypeList;
  }
}
