package cz.melterel.etd.launch.pictureactivity;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members; only the ViewModel base behaviour applies.
 */
public final class InitFileViewModel extends ViewModel {

    /**
     * Called by MainComposeActivity at its start. The DI (id 14) builds this view model without a
     * repository, so there is no file for it to fetch.
     */
    public void startFileDownload() {
    }
}
