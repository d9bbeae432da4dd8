/*
 * Holds two nested modules for DialSyncViewModel that cannot be instantiated. KeyModule's
 * provide() always returns true, and BindsModule declares a binding from the view model to
 * ViewModel.
 */
package cz.melterel.etd.main.fragments.zbhv.model.database;

import androidx.lifecycle.ViewModel;

public final class DialSyncViewModel_HiltModules {
  private DialSyncViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DialSyncViewModel vm);
  }
}
