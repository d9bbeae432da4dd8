package app.prefs

import actions.ActionFactory
import actions.ActionProvider
import android.content.Context
import common.ContextTask
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import repository.RepositoryBridge

/**
 * Each property wraps a factory in lazy, so nothing is built until .value is first read. The kind
 * number picks what each factory makes.
 */
class ServiceLocator(application: Context, etdRepository: IETDRepository) {
    val loaderMain: Lazy<Any?> = lazy(ProviderFactory(application, 0))
    val creatorExtra: Lazy<Any?> = lazy(ServiceProviderFactory(application, 1))
    val builderMain: Lazy<Any?> = lazy(SecondaryProviderFactory(application, 0))
    val supplierMain: Lazy<Any?> = lazy(HighlightProviderFactory(application, 0))
    val providerMain: Lazy<Any?> = lazy(DeviceProviderFactory(application, 0))
    val creatorMain: Lazy<Any?> = lazy(ServiceProviderFactory(application, 0))

    init {
        lazy(ObjectLoader(0, application))
    }

    val objectBuilderMain: Lazy<Any?> = lazy(ObjectBuilder(0, application))
    val objectSupplierMain: Lazy<Any?> = lazy(ObjectSupplier(0, application))
    val contextTaskResult: Lazy<Any?> = lazy(ContextTask(2, application))
    val actionFactoryResult: Lazy<Any?> = lazy(ActionFactory(3, application))
    val actionProviderResult: Lazy<Any?> = lazy(ActionProvider(2, application))

    init {
        lazy(ContextAction(application, 0))
    }

    val textSizeSettings: Lazy<Any?> = lazy(DispatchAction(0, application))
    val loaderExtra: Lazy<Any?> = lazy(ProviderFactory(application, 1))
    val builderExtra: Lazy<Any?> = lazy(SecondaryProviderFactory(application, 1))
    val signalFilter: Lazy<Any?> = lazy(HighlightProviderFactory(application, 1))
    val providerExtra: Lazy<Any?> = lazy(DeviceProviderFactory(application, 1))
    /**
     * Built at construction, unlike the lazy properties.
     */
    val repositoryBridge = RepositoryBridge(application, etdRepository)

    /**
     * Reading this forces signalFilter. The cast throws if HighlightProviderFactory kind 1 yields anything but
     * SignalFilterSettings.
     */
    fun signalFilterSettings(): SignalFilterSettings = signalFilter.value as SignalFilterSettings
}
