/*
 * Immutable pair of a nullable Integer id and a nullable String name, both set in the constructor
 * and exposed only through getters, with @Keep preventing shrinking from renaming them.
 */
package cz.melterel.etd.model.network.response2;

import androidx.annotation.Keep;

@Keep
public final class OData {

    public static final int $stable = 0;

    private final Integer iID;
    private final String sName;

    public OData(Integer iID, String sName) {
        this.iID = iID;
        this.sName = sName;
    }

    public final Integer getIID() {
        return this.iID;
    }

    public final String getSName() {
        return this.sName;
    }
}
