/*
 * Supplies an SR70Dao to Dagger. It keeps a DatabaseInstance provider, resolves it on each get(),
 * and passes the database to DatabaseModule.INSTANCE.provideSr70Dao through the static
 * provideSr70Dao. The constructor and create() do nothing beyond storing the provider, and no DAO
 * is cached.
 */
package cz.melterel.etd.main.fragments.zbhv.model.database;

import dagger.internal.Factory;

import javax.inject.Provider;

import cz.melterel.etd.model.database.DatabaseInstance;
import cz.melterel.etd.model.database.daos.SR70Dao;

public final class DatabaseModule_ProvideSr70DaoFactory implements Factory<SR70Dao> {
  private final Provider<DatabaseInstance> databaseProvider;

  public DatabaseModule_ProvideSr70DaoFactory(Provider<DatabaseInstance> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SR70Dao get() {
    // The database is fetched at call time, so constructing this factory has no effect on the
    // database.
    return provideSr70Dao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideSr70DaoFactory create(
      Provider<DatabaseInstance> databaseProvider) {
    return new DatabaseModule_ProvideSr70DaoFactory(databaseProvider);
  }

  /**
   * Callable without a provider; the module's result goes through Preconditions.checkNotNullFromProvides before return.
   */
  public static SR70Dao provideSr70Dao(DatabaseInstance database) {
    SR70Dao dao = DatabaseModule.INSTANCE.provideSr70Dao(database);
    // An exception is thrown here if the module yields null, so callers never receive a null DAO.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
