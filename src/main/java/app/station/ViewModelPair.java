package app.station;

public final class ViewModelPair {
    public final androidx.lifecycle.V_2 firstLive;
    public final androidx.lifecycle.V_2 secondLive;

    /**
     * With mode 1, a value set through either field shows in both. Any other mode keeps them
     * separate.
     */
    public ViewModelPair(int mode) {
        switch (mode) {
            case 1:
                // both fields share one instance
                this.secondLive = this.firstLive = new androidx.lifecycle.V_2();
                return;
            default:
                this.firstLive = new androidx.lifecycle.V_2();
                this.secondLive = new androidx.lifecycle.V_2();
                return;
        }
    }
}
