package cz.melterel.etd.launch.pictureactivity;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members; only the ViewModel base behaviour applies.
 */
public final class InitFileViewModel extends ViewModel {
}
