/*
 * Describes one tunnel by id, start flag and kilometre bounds. qualifier starts as
 * "tunnel_qualifier" and both bounds start as empty strings, while tunnelId and isStart start as
 * null.
 */
package cz.melterel.etd.xmlttp.model;

public final class TunnelXML {
  private String qualifier = "tunnel_qualifier";
  /**
   * The flag is a Boolean, so a caller that unboxes isStart() must handle null when no start value
   * was set.
   */
  private Boolean isStart;
  private String tunnelId;
  private String beginningKm = "";
  private String endKm = "";

  public String getBeginningKm() {
    return beginningKm;
  }

  public String getEndKm() {
    return endKm;
  }

  public String getQualifier() {
    return qualifier;
  }

  public String getTunnelId() {
    return tunnelId;
  }

  public Boolean isStart() {
    return isStart;
  }

  public void setBeginningKm(String beginningKm) {
    this.beginningKm = beginningKm;
  }

  public void setEndKm(String endKm) {
    this.endKm = endKm;
  }

  public void setQualifier(String qualifier) {
    this.qualifier = qualifier;
  }

  public void setStart(Boolean start) {
    isStart = start;
  }

  public void setTunnelId(String tunnelId) {
    this.tunnelId = tunnelId;
  }
}
