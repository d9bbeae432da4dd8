package cz.melterel.etd;

import J.q1_2;

import android.app.Application;

import java.util.Objects;

public abstract class GeneratedApplication extends Application implements Ga.b_2 {
    public boolean injected = false;

    public final Ea.h_2 componentManager = new Ea.h_2(new q1_2(this));

    @Override
    public final Object b() {
        return componentManager.b();
    }

    @Override
    public void onCreate() {
        // The flag is set before the check, so a later onCreate call skips the check even if the
        // first one threw.
        if (!injected) {
            injected = true;
            // EtdApp has no injected members; the component only has to be its injector.
            Objects.requireNonNull((ComponentMarker) b());
        }
        // Runs only after the check, so a null or non-ComponentMarker component throws before
        // Application.onCreate.
        super.onCreate();
    }
}
