/*
 * Abstract activity-retained Hilt component type; ServiceComponent extends it and supplies its
 * concrete methods.
 */
package cz.melterel.etd;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityBaseComponent implements ActivityRetainedComponent , Ea.a_2 , Ea.f_2 , GeneratedComponent {}
