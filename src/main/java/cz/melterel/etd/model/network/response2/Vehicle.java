/*
 * Immutable record of one vehicle: a list of BrakingMode entries plus 24 nullable Integer and two
 * nullable String values, each assigned once in the constructor and returned unchanged by its
 * getter. Every field is a boxed type, so any of them can be null. Callers must check for null
 * before unboxing to int, or a NullPointerException follows. @Keep keeps shrinking from removing
 * or renaming the class and its fields.
 */
package cz.melterel.etd.model.network.response2;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class Vehicle {

    public static final int $stable = 8;

    /**
     * Stored as passed with no copy, so later changes to the caller's list show through
     * getAoBrakingModes; it may also be null.
     */
    private final List<BrakingMode> aoBrakingModes;
    /**
     * A total in iAxles plus six per-category counts follow; nothing in this class checks that the
     * category values add up to the total.
     */
    private final Integer iAxles;
    private final Integer iAxlesCargo;
    private final Integer iAxlesEating;
    private final Integer iAxlesOther;
    private final Integer iAxlesPassenger;
    private final Integer iAxlesPost;
    private final Integer iAxlesService;
    private final Integer iD;
    private final Integer iEP;
    private final Integer iHomeStation;
    private final Integer iImplicitSso;
    private final Integer iK;
    /**
     * Two separate length values; no relation between iLength1 and iLength2 is enforced here.
     */
    private final Integer iLength1;
    private final Integer iLength2;
    private final Integer iMaxSpeed;
    private final Integer iNBU;
    /**
     * Two separate seat counts; each is stored independently and may be null on its own.
     */
    private final Integer iSeatsCount1;
    private final Integer iSeatsCount2;
    private final Integer iTB0;
    private final Integer iTrafficWeight;
    private final Integer iUnitStation;
    private final Integer iUsedSso;
    private final Integer iVehicleSerieCode;
    private final Integer iVehicleWeight;
    private final String sType;
    private final String sUIC;

    /**
     * Arguments are listed in a different order from the fields: aoBrakingModes, then iD through
     * sUIC, with the seven axle values last. Positional calls must follow this list, not the field
     * list. Swapping two Integer arguments still compiles, since 24 of them share the type, and
     * silently stores values in the wrong fields.
     */
    public Vehicle(List<BrakingMode> aoBrakingModes, Integer iD, Integer iEP, Integer iHomeStation, Integer iK, Integer iLength1, Integer iLength2, Integer iMaxSpeed, Integer iImplicitSso, Integer iUsedSso, Integer iNBU, Integer iSeatsCount1, Integer iSeatsCount2, Integer iTB0, Integer iTrafficWeight, Integer iUnitStation, Integer iVehicleSerieCode, Integer iVehicleWeight, String sType, String sUIC, Integer iAxles, Integer iAxlesCargo, Integer iAxlesService, Integer iAxlesPassenger, Integer iAxlesPost, Integer iAxlesEating, Integer iAxlesOther) {
        this.aoBrakingModes = aoBrakingModes;
        this.iD = iD;
        this.iEP = iEP;
        this.iHomeStation = iHomeStation;
        this.iK = iK;
        this.iLength1 = iLength1;
        this.iLength2 = iLength2;
        this.iMaxSpeed = iMaxSpeed;
        this.iImplicitSso = iImplicitSso;
        this.iUsedSso = iUsedSso;
        this.iNBU = iNBU;
        this.iSeatsCount1 = iSeatsCount1;
        this.iSeatsCount2 = iSeatsCount2;
        this.iTB0 = iTB0;
        this.iTrafficWeight = iTrafficWeight;
        this.iUnitStation = iUnitStation;
        this.iVehicleSerieCode = iVehicleSerieCode;
        this.iVehicleWeight = iVehicleWeight;
        this.sType = sType;
        this.sUIC = sUIC;
        this.iAxles = iAxles;
        this.iAxlesCargo = iAxlesCargo;
        this.iAxlesService = iAxlesService;
        this.iAxlesPassenger = iAxlesPassenger;
        this.iAxlesPost = iAxlesPost;
        this.iAxlesEating = iAxlesEating;
        this.iAxlesOther = iAxlesOther;
    }

    /**
     * Returns the same list reference given to the constructor, or null if none was given.
     */
    public final List<BrakingMode> getAoBrakingModes() {
        return this.aoBrakingModes;
    }

    public final Integer getIAxles() {
        return this.iAxles;
    }

    public final Integer getIAxlesCargo() {
        return this.iAxlesCargo;
    }

    public final Integer getIAxlesEating() {
        return this.iAxlesEating;
    }

    public final Integer getIAxlesOther() {
        return this.iAxlesOther;
    }

    public final Integer getIAxlesPassenger() {
        return this.iAxlesPassenger;
    }

    public final Integer getIAxlesPost() {
        return this.iAxlesPost;
    }

    public final Integer getIAxlesService() {
        return this.iAxlesService;
    }

    /**
     * Reads the field iD, unlike BrakingMode and OData, whose id field is iID.
     */
    public final Integer getID() {
        return this.iD;
    }

    public final Integer getIEP() {
        return this.iEP;
    }

    public final Integer getIHomeStation() {
        return this.iHomeStation;
    }

    public final Integer getIImplicitSso() {
        return this.iImplicitSso;
    }

    public final Integer getIK() {
        return this.iK;
    }

    public final Integer getILength1() {
        return this.iLength1;
    }

    public final Integer getILength2() {
        return this.iLength2;
    }

    public final Integer getIMaxSpeed() {
        return this.iMaxSpeed;
    }

    public final Integer getINBU() {
        return this.iNBU;
    }

    public final Integer getISeatsCount1() {
        return this.iSeatsCount1;
    }

    public final Integer getISeatsCount2() {
        return this.iSeatsCount2;
    }

    public final Integer getITB0() {
        return this.iTB0;
    }

    public final Integer getITrafficWeight() {
        return this.iTrafficWeight;
    }

    public final Integer getIUnitStation() {
        return this.iUnitStation;
    }

    public final Integer getIUsedSso() {
        return this.iUsedSso;
    }

    public final Integer getIVehicleSerieCode() {
        return this.iVehicleSerieCode;
    }

    public final Integer getIVehicleWeight() {
        return this.iVehicleWeight;
    }

    public final String getSType() {
        return this.sType;
    }

    /**
     * Returns the sUIC string exactly as passed in; no format or length is checked.
     */
    public final String getSUIC() {
        return this.sUIC;
    }
}
