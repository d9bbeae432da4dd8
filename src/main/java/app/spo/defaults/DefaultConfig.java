package app.spo.defaults;

/** The configuration that Defaults.DEFAULT holds, built with its kind (0); no file reads a member of it. */
public final class DefaultConfig {
    private final int kind;

    public DefaultConfig(int kind) {
        this.kind = kind;
    }
}
