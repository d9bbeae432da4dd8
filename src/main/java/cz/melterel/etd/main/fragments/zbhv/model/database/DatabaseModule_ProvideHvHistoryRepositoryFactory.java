/*
 * Supplies an HvHistoryRepository to Dagger from a provider of HvHistoryDao rather than from the
 * database directly. get() resolves a DAO on each call and hands it to
 * DatabaseModule.INSTANCE.provideHvHistoryRepository. The constructor and create() only store the
 * DAO provider, and no repository is cached, so each get() builds its result through the module
 * anew.
 */
package cz.melterel.etd.main.fragments.zbhv.model.database;

import dagger.internal.Factory;

import javax.inject.Provider;

import cz.melterel.etd.model.database.tables.HvHistoryDao;
import cz.melterel.etd.model.database.tables.HvHistoryRepository;

public final class DatabaseModule_ProvideHvHistoryRepositoryFactory implements Factory<HvHistoryRepository> {
  private final Provider<HvHistoryDao> daoProvider;

  public DatabaseModule_ProvideHvHistoryRepositoryFactory(Provider<HvHistoryDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public HvHistoryRepository get() {
    // The DAO is obtained first and then wrapped, so any failure in producing the DAO surfaces
    // before the module is reached.
    return provideHvHistoryRepository(daoProvider.get());
  }

  public static DatabaseModule_ProvideHvHistoryRepositoryFactory create(
      Provider<HvHistoryDao> daoProvider) {
    return new DatabaseModule_ProvideHvHistoryRepositoryFactory(daoProvider);
  }

  /**
   * Callable directly with a DAO; the repository passes through Preconditions.checkNotNullFromProvides before return.
   */
  public static HvHistoryRepository provideHvHistoryRepository(HvHistoryDao dao) {
    HvHistoryRepository repository = DatabaseModule.INSTANCE.provideHvHistoryRepository(dao);
    // A null repository from the module causes an exception here instead of being returned.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
