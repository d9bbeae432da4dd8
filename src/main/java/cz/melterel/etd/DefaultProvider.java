package cz.melterel.etd;

/**
 * get() builds a new Da.i_2 on every call. ServiceComponent holds it only through Ha.a_2.a.
 */
public final class DefaultProvider implements Ha.c_2 {
    @Override
    public final Object get() {
        return new Da.i_2();
    }
}
