/*
 * Mutable holder for one entry header read from XML. It has sixteen string fields and one EVIds
 * object, each with a plain getter and setter. The EntryHeader adapter fills it through the
 * setters. No value is validated or converted, so speeds, positions and coordinates stay as the
 * exact text found in the XML.
 */
package cz.melterel.etd.xmlttp.model;

public final class EntryHeader {

    /**
     * Every field starts null and stays null unless the matching XML attribute or child is
     * present.
     */
    private String cableId;
    private String countryCode;
    /**
     * Set from the EVIds child element rather than from an attribute, and null when that child is
     * absent.
     */
    private EVIds eviIds;
    /**
     * Coordinates are kept as text, with each one's matching Dir value stored in a separate field.
     */
    private String gpsLatitude;
    private String gpsLatitudeDir;
    private String gpsLongitude;
    private String gpsLongitudeDir;
    private String kindOfTrainId;
    /**
     * Held as raw text copied from the kmPos attribute; no number parsing happens here.
     */
    private String kmPos;
    private String radioChannel;
    /**
     * Kept as text. SpeedType and SpeedProfileType arrive from separate attributes and are not
     * combined with it.
     */
    private String speed;
    private String speedProfileType;
    private String speedType;
    private String timetableEntryId;
    private String trainNumber;
    private String trainTypeId;
    private String wayBrakeId;

    public String getCableId() {
        return cableId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public EVIds getEviIds() {
        return eviIds;
    }

    public String getGpsLatitude() {
        return gpsLatitude;
    }

    public String getGpsLatitudeDir() {
        return gpsLatitudeDir;
    }

    public String getGpsLongitude() {
        return gpsLongitude;
    }

    public String getGpsLongitudeDir() {
        return gpsLongitudeDir;
    }

    public String getKindOfTrainId() {
        return kindOfTrainId;
    }

    public String getKmPos() {
        return kmPos;
    }

    public String getRadioChannel() {
        return radioChannel;
    }

    public String getSpeed() {
        return speed;
    }

    public String getSpeedProfileType() {
        return speedProfileType;
    }

    public String getSpeedType() {
        return speedType;
    }

    public String getTimetableEntryId() {
        return timetableEntryId;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public String getTrainTypeId() {
        return trainTypeId;
    }

    public String getWayBrakeId() {
        return wayBrakeId;
    }

    public void setCableId(String cableId) {
        this.cableId = cableId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Stores the reference as given, and passing null clears it.
     */
    public void setEviIds(EVIds eviIds) {
        this.eviIds = eviIds;
    }

    public void setGpsLatitude(String gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public void setGpsLatitudeDir(String gpsLatitudeDir) {
        this.gpsLatitudeDir = gpsLatitudeDir;
    }

    public void setGpsLongitude(String gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public void setGpsLongitudeDir(String gpsLongitudeDir) {
        this.gpsLongitudeDir = gpsLongitudeDir;
    }

    public void setKindOfTrainId(String kindOfTrainId) {
        this.kindOfTrainId = kindOfTrainId;
    }

    public void setKmPos(String kmPos) {
        this.kmPos = kmPos;
    }

    public void setRadioChannel(String radioChannel) {
        this.radioChannel = radioChannel;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSpeedProfileType(String speedProfileType) {
        this.speedProfileType = speedProfileType;
    }

    public void setSpeedType(String speedType) {
        this.speedType = speedType;
    }

    public void setTimetableEntryId(String timetableEntryId) {
        this.timetableEntryId = timetableEntryId;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public void setTrainTypeId(String trainTypeId) {
        this.trainTypeId = trainTypeId;
    }

    public void setWayBrakeId(String wayBrakeId) {
        this.wayBrakeId = wayBrakeId;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string of name=value pairs. eviIds is rendered through the EVIds
        // object's own toString, or as null when absent.
        return "EntryHeader(eviIds=" + this.eviIds + ", timetableEntryId=" + this.timetableEntryId + ", countryCode=" + this.countryCode + ", kmPos=" + this.kmPos + ", radioChannel=" + this.radioChannel + ", speedType=" + this.speedType + ", speed=" + this.speed + ", gpsLatitude=" + this.gpsLatitude + ", gpsLongitude=" + this.gpsLongitude + ", gpsLongitudeDir=" + this.gpsLongitudeDir + ", gpsLatitudeDir=" + this.gpsLatitudeDir + ", trainTypeId=" + this.trainTypeId + ", kindOfTrainId=" + this.kindOfTrainId + ", trainNumber=" + this.trainNumber + ", cableId=" + this.cableId + ", speedProfileType=" + this.speedProfileType + ")";
    }
}
