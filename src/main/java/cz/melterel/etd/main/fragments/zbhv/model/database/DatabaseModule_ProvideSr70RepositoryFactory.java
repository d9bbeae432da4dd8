/*
 * Supplies an Sr70Repository to Dagger from an SR70Dao provider. get() pulls a DAO per call and
 * lets DatabaseModule.INSTANCE.provideSr70Repository wrap it through the static method. The
 * constructor and create() only store the provider. Nothing is held between calls.
 */
package cz.melterel.etd.main.fragments.zbhv.model.database;

import dagger.internal.Factory;

import javax.inject.Provider;

import cz.melterel.etd.model.database.daos.SR70Dao;
import cz.melterel.etd.model.database.daos.Sr70Repository;

public final class DatabaseModule_ProvideSr70RepositoryFactory implements Factory<Sr70Repository> {
  private final Provider<SR70Dao> daoProvider;

  public DatabaseModule_ProvideSr70RepositoryFactory(Provider<SR70Dao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public Sr70Repository get() {
    // The DAO is resolved first, so the repository is never built without one.
    return provideSr70Repository(daoProvider.get());
  }

  public static DatabaseModule_ProvideSr70RepositoryFactory create(Provider<SR70Dao> daoProvider) {
    return new DatabaseModule_ProvideSr70RepositoryFactory(daoProvider);
  }

  /**
   * Direct entry with a DAO; the repository passes through Preconditions.checkNotNullFromProvides first.
   */
  public static Sr70Repository provideSr70Repository(SR70Dao dao) {
    Sr70Repository repository = DatabaseModule.INSTANCE.provideSr70Repository(dao);
    // A null repository from the module ends in an exception here instead of being handed out.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
