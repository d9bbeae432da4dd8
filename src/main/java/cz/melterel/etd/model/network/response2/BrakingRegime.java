/*
 * Immutable holder of three nullable values, a braking weight, an id and a name, set once in the
 * constructor and read through getters.
 */
package cz.melterel.etd.model.network.response2;

import androidx.annotation.Keep;

@Keep
public final class BrakingRegime {

    public static final int $stable = 0;

    private final Integer iBrakingWeight;
    private final Integer iID;
    private final String sName;

    public BrakingRegime(Integer iBrakingWeight, Integer iID, String sName) {
        this.iBrakingWeight = iBrakingWeight;
        this.iID = iID;
        this.sName = sName;
    }

    public final Integer getIBrakingWeight() {
        return this.iBrakingWeight;
    }

    public final Integer getIID() {
        return this.iID;
    }

    public final String getSName() {
        return this.sName;
    }
}
