/*
 * Holds the TrainParameter entries read from one TrainParameters element; the list stays null
 * until the first entry is added.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class TrainParameters {
  private List<TrainParameter> trainParametersList;

  public List<TrainParameter> getTrainParametersList() {
    return trainParametersList;
  }

  public void setTrainParametersList(List<TrainParameter> trainParametersList) {
    this.trainParametersList = trainParametersList;
  }
}
