/*
 * Translates a signal code string into a points.PointId constant through a fixed switch table, and
 * holds no state.
 */
package cz.melterel.etd.xmlttp.model;

public final class PointToIdConvertor {

    public static final int $stable = 0;
    /**
     * The private constructor leaves this as the only instance.
     */
    public static final PointToIdConvertor INSTANCE = new PointToIdConvertor();

    private PointToIdConvertor() {
    }

    /**
     * Matches the exact string, so "01" or " 1" fall through to the default. Codes 12 and 13 both
     * give ID_33. Null, or any unlisted code such as "3", gives ID_UNSPECIFIED, so the method
     * never returns null.
     */
    public final points.PointId getIdFromElRailSignalCode(String code) {
        if (code != null) {
            switch (code) {
                case "1":
                    return points.PointId.ID_38;
                case "2":
                    return points.PointId.ID_39;
                case "10":
                    return points.PointId.ID_DELICNIK;
                case "12":
                case "13":
                    return points.PointId.ID_33;
                case "15":
                    return points.PointId.ID_28;
                case "16":
                    return points.PointId.ID_30;
                case "17":
                    return points.PointId.ID_31;
                case "18":
                    return points.PointId.ID_34;
                case "19":
                    return points.PointId.ID_37;
                case "20":
                    return points.PointId.ID_36;
                case "21":
                    return points.PointId.ID_35;
                default:
                    break;
            }
        }
        return points.PointId.ID_UNSPECIFIED;
    }
}
