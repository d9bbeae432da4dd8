/*
 * Holds two MutableLiveData slots. Mode 1 makes both fields the same instance, so a value set
 * through one is seen through the other; any other mode creates two independent instances.
 */
package app.station;

public final class ViewModelPair {
    public final androidx.lifecycle.MutableLiveData firstLive;
    public final androidx.lifecycle.MutableLiveData secondLive;

    public ViewModelPair(int mode) {
        switch (mode) {
            case 1:
                // both fields share one instance
                this.secondLive = this.firstLive = new androidx.lifecycle.MutableLiveData();
                return;
            default:
                this.firstLive = new androidx.lifecycle.MutableLiveData();
                this.secondLive = new androidx.lifecycle.MutableLiveData();
                return;
        }
    }

    /** The selected row, in {@link #firstLive} (the current row CurrentRowManager sets). */
    @SuppressWarnings("unchecked")
    public androidx.lifecycle.MutableLiveData<app.ui.station.StationItemBase> getSelected() {
        // This is an unchecked cast of the raw firstLive, so every value stored there must be a
        // StationItemBase, or readers fail with ClassCastException.
        return firstLive;
    }
}
