/*
 * Supplies an HvDao to Dagger. The constructor and create() only store a DatabaseInstance
 * provider. Each get() then pulls a database from that provider and passes it through the static
 * provideHvDao to DatabaseModule.INSTANCE. Nothing is cached here, so every get() calls the module
 * again.
 */
package cz.melterel.etd.main.fragments.zbhv.model.database;

import dagger.internal.Factory;

import javax.inject.Provider;

import cz.melterel.etd.model.database.DatabaseInstance;
import cz.melterel.etd.model.database.daos.HvDao;

public final class DatabaseModule_ProvideHvDaoFactory implements Factory<HvDao> {
  private final Provider<DatabaseInstance> databaseProvider;

  public DatabaseModule_ProvideHvDaoFactory(Provider<DatabaseInstance> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HvDao get() {
    // The database is resolved when get() runs, not when the factory is built, so the factory can
    // exist before any database is available.
    return provideHvDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideHvDaoFactory create(
      Provider<DatabaseInstance> databaseProvider) {
    return new DatabaseModule_ProvideHvDaoFactory(databaseProvider);
  }

  /**
   * Can be called without a provider; the module's result goes through Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static HvDao provideHvDao(DatabaseInstance database) {
    HvDao dao = DatabaseModule.INSTANCE.provideHvDao(database);
    // A null DAO from the module stops here with an exception instead of reaching the class that
    // asked for it.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
