/*
 * Holds the TextHandle and Id attributes of one WayBrake element; either is null when its
 * attribute is absent.
 */
package cz.melterel.etd.xmlttp.model;

public final class WayBrake {
  private String textHandle;
  private String id;

  public String getId() {
    return id;
  }

  public String getTextHandle() {
    return textHandle;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setTextHandle(String textHandle) {
    this.textHandle = textHandle;
  }
}
