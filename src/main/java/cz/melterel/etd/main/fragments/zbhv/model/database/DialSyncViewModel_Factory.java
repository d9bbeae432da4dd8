/*
 * Builds DialSyncViewModel instances for Dagger from four providers: a CoroutineScope, a
 * ZBHVRepository, an HvRepository and an Sr70Repository. The constructor and create() only store
 * these providers. get() pulls one value from each and passes them to newInstance, in the same
 * order as the view model's constructor parameters.
 */
package cz.melterel.etd.main.fragments.zbhv.model.database;

import dagger.internal.Factory;

import javax.inject.Provider;

import cz.melterel.etd.main.fragments.zbhv.model.network.ZBHVRepository;
import cz.melterel.etd.model.database.daos.HvRepository;
import cz.melterel.etd.model.database.daos.Sr70Repository;

import kotlinx.coroutines.CoroutineScope;

public final class DialSyncViewModel_Factory implements Factory<DialSyncViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<ZBHVRepository> repoProvider;

  private final Provider<HvRepository> hvRepositoryProvider;

  private final Provider<Sr70Repository> sr70RepositoryProvider;

  public DialSyncViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ZBHVRepository> repoProvider, Provider<HvRepository> hvRepositoryProvider,
      Provider<Sr70Repository> sr70RepositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repoProvider = repoProvider;
    this.hvRepositoryProvider = hvRepositoryProvider;
    this.sr70RepositoryProvider = sr70RepositoryProvider;
  }

  @Override
  public DialSyncViewModel get() {
    // Every call resolves all four providers in argument order and builds a fresh view model.
    // Nothing is cached, so two calls produce two separate DialSyncViewModel objects.
    return newInstance(viewModelScopeProvider.get(), repoProvider.get(), hvRepositoryProvider.get(),
        sr70RepositoryProvider.get());
  }

  public static DialSyncViewModel_Factory create(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ZBHVRepository> repoProvider, Provider<HvRepository> hvRepositoryProvider,
      Provider<Sr70Repository> sr70RepositoryProvider) {
    return new DialSyncViewModel_Factory(viewModelScopeProvider, repoProvider, hvRepositoryProvider,
        sr70RepositoryProvider);
  }

  /**
   * A direct path for callers that already hold the scope and the three repositories. It skips the
   * providers and calls the constructor as is.
   */
  public static DialSyncViewModel newInstance(CoroutineScope viewModelScope, ZBHVRepository repo,
      HvRepository hvRepository, Sr70Repository sr70Repository) {
    return new DialSyncViewModel(viewModelScope, repo, hvRepository, sr70Repository);
  }
}
