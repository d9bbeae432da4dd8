/*
 * Abstract Hilt view-model component type; ViewModelFactoryImpl extends it and supplies the
 * view-model provider maps.
 */
package cz.melterel.etd;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentBaseComponent implements Da.f_2 , ViewModelComponent , GeneratedComponent {}
