package cz.melterel.etd.xmlttp.model;

/**
 * {@code EV} holds the attributes of an EV record: class, normative weight, bitmap of days,
 * id, EV function id and rolling resistance id.
 */
public final class EV {
    /**
     * All six attributes are raw strings from XML, so normativeWeight is not parsed as a number.
     * Each field stays null when its attribute is absent.
     */
    private String evclass;
    private String normativeWeight;
    /**
     * This is read from "BitmapDays" with an upper-case B, unlike the timetable's "bitmapDays".
     */
    private String bitmapDays;
    private String id;
    /**
     * eVFunctionId and rollingResistanceId are kept as text only, and nothing here resolves them
     * against EVFunction or any other record.
     */
    private String eVFunctionId;
    private String rollingResistanceId;

    /**
     * {@code evclass} specifies the class of the EV.
     *
     * @return {@code String} The class of the EV.
     */
    public final String getEvclass() {
        return evclass;
    }

    /**
     * Sets the class of the EV.
     *
     * @param evclass The class to set.
     */
    public final void setEvclass(String evclass) {
        this.evclass = evclass;
    }

    /**
     * {@code normativeWeight} specifies the normative weight of the EV.
     *
     * @return {@code String} The normative weight of the EV.
     */
    public final String getNormativeWeight() {
        return normativeWeight;
    }

    /**
     * Sets the normative weight of the EV.
     *
     * @param normativeWeight The normative weight to set.
     */
    public final void setNormativeWeight(String normativeWeight) {
        this.normativeWeight = normativeWeight;
    }

    /**
     * {@code bitmapDays} represents the days of the EV as a bitmap.
     *
     * @return {@code String} The bitmap of days.
     */
    public final String getBitmapDays() {
        return bitmapDays;
    }

    /**
     * Sets the bitmap of days of the EV.
     *
     * @param bitmapDays The bitmap to set.
     */
    public final void setBitmapDays(String bitmapDays) {
        this.bitmapDays = bitmapDays;
    }

    /**
     * {@code id} is the identifier of the EV.
     *
     * @return {@code String} The identifier of the EV.
     */
    public final String getId() {
        return id;
    }

    /**
     * Sets the identifier of the EV.
     *
     * @param id The identifier to set.
     */
    public final void setId(String id) {
        this.id = id;
    }

    /**
     * {@code eVFunctionId} is the identifier of the EV function of this EV.
     *
     * @return {@code String} The identifier of the EV function.
     */
    public final String getEVFunctionId() {
        return eVFunctionId;
    }

    /**
     * Sets the identifier of the EV function of this EV.
     *
     * @param eVFunctionId The function identifier to set.
     */
    public final void setEVFunctionId(String eVFunctionId) {
        this.eVFunctionId = eVFunctionId;
    }

    /**
     * {@code rollingResistanceId} is the identifier of the rolling resistance of this EV.
     *
     * @return {@code String} The identifier of the rolling resistance.
     */
    public final String getRollingResistanceId() {
        return rollingResistanceId;
    }

    /**
     * Sets the identifier of the rolling resistance of this EV.
     *
     * @param rollingResistanceId The rolling resistance identifier to set.
     */
    public final void setRollingResistanceId(String rollingResistanceId) {
        this.rollingResistanceId = rollingResistanceId;
    }
}
