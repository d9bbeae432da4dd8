/*
 * Supplies an HvRepository to Dagger from an HvDao provider. get() resolves one DAO per call and
 * passes it to DatabaseModule.INSTANCE.provideHvRepository via the static method. The constructor
 * and create() only store the provider. Nothing is kept between calls, so each get() goes back to
 * the module.
 */
package cz.melterel.etd.main.fragments.zbhv.model.database;

import dagger.internal.Factory;

import javax.inject.Provider;

import cz.melterel.etd.model.database.daos.HvDao;
import cz.melterel.etd.model.database.daos.HvRepository;

public final class DatabaseModule_ProvideHvRepositoryFactory implements Factory<HvRepository> {
  private final Provider<HvDao> hvDaoProvider;

  public DatabaseModule_ProvideHvRepositoryFactory(Provider<HvDao> hvDaoProvider) {
    this.hvDaoProvider = hvDaoProvider;
  }

  @Override
  public HvRepository get() {
    // The DAO is resolved only when a repository is requested.
    return provideHvRepository(hvDaoProvider.get());
  }

  public static DatabaseModule_ProvideHvRepositoryFactory create(Provider<HvDao> hvDaoProvider) {
    return new DatabaseModule_ProvideHvRepositoryFactory(hvDaoProvider);
  }

  /**
   * Direct entry with a DAO; the repository passes through Preconditions.checkNotNullFromProvides first.
   */
  public static HvRepository provideHvRepository(HvDao hvDao) {
    HvRepository repository = DatabaseModule.INSTANCE.provideHvRepository(hvDao);
    // A null from the module is turned into an exception here rather than passed on to callers.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
