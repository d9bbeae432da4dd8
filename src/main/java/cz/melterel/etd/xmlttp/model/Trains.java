/*
 * Holds the Train entries read from one Trains element; the list stays null when none are read.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class Trains {
  private List<Train> trainsList;

  public List<Train> getTrainsList() {
    return trainsList;
  }

  public void setTrainsList(List<Train> trainsList) {
    this.trainsList = trainsList;
  }
}
