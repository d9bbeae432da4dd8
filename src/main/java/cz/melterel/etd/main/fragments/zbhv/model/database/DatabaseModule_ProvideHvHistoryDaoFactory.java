/*
 * Supplies an HvHistoryDao to Dagger from a stored DatabaseInstance provider. get() resolves the
 * database on each call and passes it to DatabaseModule.INSTANCE.provideHvHistoryDao through the
 * static method below. The constructor and create() only keep the provider. No result is held
 * between calls.
 */
package cz.melterel.etd.main.fragments.zbhv.model.database;

import dagger.internal.Factory;

import javax.inject.Provider;

import cz.melterel.etd.model.database.DatabaseInstance;
import cz.melterel.etd.model.database.tables.HvHistoryDao;

public final class DatabaseModule_ProvideHvHistoryDaoFactory implements Factory<HvHistoryDao> {
  private final Provider<DatabaseInstance> databaseProvider;

  public DatabaseModule_ProvideHvHistoryDaoFactory(Provider<DatabaseInstance> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HvHistoryDao get() {
    // The database provider is read only at this point, so building the factory does not touch the
    // database.
    return provideHvHistoryDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideHvHistoryDaoFactory create(
      Provider<DatabaseInstance> databaseProvider) {
    return new DatabaseModule_ProvideHvHistoryDaoFactory(databaseProvider);
  }

  /**
   * Direct entry without a provider; the result passes through Preconditions.checkNotNullFromProvides first.
   */
  public static HvHistoryDao provideHvHistoryDao(DatabaseInstance database) {
    HvHistoryDao dao = DatabaseModule.INSTANCE.provideHvHistoryDao(database);
    // If the module returns null, an exception is raised here rather than an empty DAO being
    // handed on.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
