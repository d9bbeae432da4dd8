/*
 * Wraps the RollingResistance entries read from a RollingResistances element; the list is null
 * when no RollingResistance child was read.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class RollingResistances {

    public static final int $stable = 8;

    private List<RollingResistance> rollingResistanceList;

    public final List<RollingResistance> getRollingResistanceList() {
        return this.rollingResistanceList;
    }

    public final void setRollingResistanceList(List<RollingResistance> rollingResistanceList) {
        this.rollingResistanceList = rollingResistanceList;
    }
}
