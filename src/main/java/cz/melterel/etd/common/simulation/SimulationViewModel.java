/*
 * An empty ViewModel that adds no state or methods of its own.
 */
package cz.melterel.etd.common.simulation;

import androidx.lifecycle.ViewModel;

public final class SimulationViewModel extends ViewModel {
}
