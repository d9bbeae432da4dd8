/*
 * Provides nine distinct instances, TYPE_A to TYPE_I, used as type tokens. The class has no fields
 * and does not override equals, so tokens differ only by reference, and each compares equal only
 * to itself.
 */
package app.asn1;

public final class TypeSingletons {

    public static final TypeSingletons TYPE_A = new TypeSingletons();
    public static final TypeSingletons TYPE_B = new TypeSingletons();
    public static final TypeSingletons TYPE_C = new TypeSingletons();
    public static final TypeSingletons TYPE_D = new TypeSingletons();
    public static final TypeSingletons TYPE_E = new TypeSingletons();
    public static final TypeSingletons TYPE_F = new TypeSingletons();
    public static final TypeSingletons TYPE_G = new TypeSingletons();
    public static final TypeSingletons TYPE_H = new TypeSingletons();
    public static final TypeSingletons TYPE_I = new TypeSingletons();
}
