/*
 * Holds one shared, final default configuration, created once with the argument 0.
 */
package app.spo.defaults;

public abstract class Defaults {
    public static final DefaultConfig DEFAULT = new DefaultConfig(0);
}
