/*
 * Dagger factory that hands out the CoroutineScope built by
 * RepositoryModule.provideCoroutineScope. It has no inputs, so one shared factory instance serves
 * every caller, and each get() asks the module again.
 */
package cz.melterel.etd.spo.model;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class RepositoryModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
    @Override
    public CoroutineScope get() {
        return provideCoroutineScope();
    }

    public static RepositoryModule_ProvideCoroutineScopeFactory create() {
        return InstanceHolder.getInstance();
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides if the module returns null.
     */
    public static CoroutineScope provideCoroutineScope() {
        CoroutineScope scope = RepositoryModule.INSTANCE.provideCoroutineScope();
        Preconditions.checkNotNullFromProvides(scope);
        return scope;
    }

    /**
     * JVM class initialisation creates INSTANCE once, when getInstance is first called.
     */
    public static final class InstanceHolder {
        private static final RepositoryModule_ProvideCoroutineScopeFactory INSTANCE = new RepositoryModule_ProvideCoroutineScopeFactory();

        private InstanceHolder() {
        }

        public static RepositoryModule_ProvideCoroutineScopeFactory getInstance() {
            return INSTANCE;
        }
    }
}
