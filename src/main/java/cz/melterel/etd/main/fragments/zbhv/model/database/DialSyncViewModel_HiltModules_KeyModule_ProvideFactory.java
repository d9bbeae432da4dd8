/*
 * Exposes the true value from DialSyncViewModel_HiltModules.KeyModule.provide() to Dagger as a
 * Factory of Boolean. create() returns one shared instance from InstanceHolder, which is built
 * when the holder class is first loaded. That instance has no fields, so sharing it is harmless.
 */
package cz.melterel.etd.main.fragments.zbhv.model.database;

import dagger.internal.Factory;

@SuppressWarnings("nullness:initialization.fields.uninitialized")
public final class DialSyncViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result of provide() is boxed into a Boolean here to match the Factory type.
    return provide();
  }

  public static DialSyncViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DialSyncViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final DialSyncViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DialSyncViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
