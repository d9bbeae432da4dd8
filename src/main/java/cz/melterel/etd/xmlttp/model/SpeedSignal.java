/*
 * Plain mutable holder for one speed-signal record: each field has a getter and a setter, and
 * nothing is validated or derived. String fields hold attribute text as read. sectionNS and
 * isFictive are Boolean objects and stay null when never set, while displayOnlyR is a primitive
 * that starts as false.
 */
package cz.melterel.etd.xmlttp.model;

public final class SpeedSignal {

    /**
     * The no-argument constructor is what SpeedSignal$$TypeAdapter calls before filling fields
     * through the setters.
     */
    public SpeedSignal() {
    }

    /**
     * Returns the boxed flag, which is null when SectionNS was absent. Unboxing it straight into a
     * boolean would then throw NullPointerException.
     */
    public final Boolean getSectionNS() {
        return this.sectionNS;
    }

    public final void setSectionNS(Boolean sectionNS) {
        this.sectionNS = sectionNS;
    }

    /**
     * May be null when IsFictive was absent, so callers need a null check before using it as a
     * primitive.
     */
    public final Boolean isFictive() {
        return this.isFictive;
    }

    public final void setFictive(Boolean isFictive) {
        this.isFictive = isFictive;
    }

    public final String getSignal3() {
        return this.signal3;
    }

    public final void setSignal3(String signal3) {
        this.signal3 = signal3;
    }

    public final String getSignalNS() {
        return this.signalNS;
    }

    public final void setSignalNS(String signalNS) {
        this.signalNS = signalNS;
    }

    public final String getSignalD() {
        return this.signalD;
    }

    public final void setSignalD(String signalD) {
        this.signalD = signalD;
    }

    public final String getSignalR() {
        return this.signalR;
    }

    public final void setSignalR(String signalR) {
        this.signalR = signalR;
    }

    public final String getSignalH18() {
        return this.signalH18;
    }

    public final void setSignalH18(String signalH18) {
        this.signalH18 = signalH18;
    }

    public final String getQualifier() {
        return this.qualifier;
    }

    public final void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public final String getSignalH() {
        return this.signalH;
    }

    public final void setSignalH(String signalH) {
        this.signalH = signalH;
    }

    public final String getDisplay() {
        return this.display;
    }

    public final void setDisplay(String display) {
        this.display = display;
    }

    /**
     * Unlike the two other flags this is a primitive boolean, so it is never null and reads false
     * until setDisplayOnlyR is called.
     */
    public final boolean getDisplayOnlyR() {
        return this.displayOnlyR;
    }

    public final void setDisplayOnlyR(boolean displayOnlyR) {
        this.displayOnlyR = displayOnlyR;
    }

    private String signal3;
    private String signalNS;
    private String signalD;
    private String signalR;
    private String signalH18;
    private String signalH;
    private Boolean sectionNS;
    private Boolean isFictive;
    private String qualifier;
    private String display;
    private boolean displayOnlyR;

}
