package app.oid;

import asn1.ObjectIdentifier;

/**
 * Constant object identifiers set when the interface is initialized. ROOT_OID and SECONDARY_OID
 * hold the identifiers built here, and initialized is true once checkInitialized has run.
 */
public interface ObjectIds {

    public static final ObjectIdentifier ROOT_OID = new ObjectIdentifier("1.2.410.200004.1.4");
    public static final ObjectIdentifier SECONDARY_OID = createSecondaryOid();

    /**
     * Only the last identifier constructed is returned and stored in SECONDARY_OID.
     */
    static ObjectIdentifier createSecondaryOid() {
        new ObjectIdentifier("1.2.410.200004.1.7");
        new ObjectIdentifier("1.2.410.200004.1.15");
        return new ObjectIdentifier("1.2.410.200004.7.1.1.1");
    }

    public static final boolean initialized = checkInitialized();

    static boolean checkInitialized() {
        new ObjectIdentifier("1.2.840.113549.1.9.16.0.24");
        return true;
    }
}
