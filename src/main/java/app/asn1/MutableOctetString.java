/*
 * Wraps a byte array in a public, reassignable field, passing the constructor argument to
 * TypedParameter.
 */
package app.asn1;

import base.TypedParameter;

public final class MutableOctetString extends TypedParameter {

    public byte[] octets;

    public MutableOctetString(Object obj) {
        super(obj);
    }
}
