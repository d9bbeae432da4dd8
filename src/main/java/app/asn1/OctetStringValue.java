/*
 * Pairs a TypeSingletons token, passed to TypedParameter, with a final array holding the bytes
 * returned by UiHelpersKt.cloneBytes for the given input.
 */
package app.asn1;

import base.TypedParameter;

import uihelpers.UiHelpersKt;

public final class OctetStringValue extends TypedParameter {

    public final byte[] octets;

    public OctetStringValue(TypeSingletons type, byte[] bytes) {
        super(type);
        this.octets = UiHelpersKt.cloneBytes(bytes);
    }
}
