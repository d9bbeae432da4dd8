package app.databinding;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of activity_bluetooth_test: the root and the Compose view that holds the screen. */
public final class ActivityBluetoothTestBinding {
    public final ConstraintLayout rootView;
    public final ComposeView composeFab;

    public ActivityBluetoothTestBinding(ConstraintLayout rootView, ComposeView composeFab) {
        this.rootView = rootView;
        this.composeFab = composeFab;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
