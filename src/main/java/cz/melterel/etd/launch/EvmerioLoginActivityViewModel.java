/*
 * An empty ViewModel that adds no state or methods of its own.
 */
package cz.melterel.etd.launch;

import androidx.lifecycle.ViewModel;

public final class EvmerioLoginActivityViewModel extends ViewModel {
}
