/*
 * Maps an integer provider id to the object that id builds, acting as one Provider whose get()
 * creates view models and also several of the use cases, repositories and RepositoryModule
 * products they depend on. Each call reads dependencies from two components: the singleton one,
 * which holds application-wide bindings and the application context, and the activity one, which
 * holds SPO repositories, use cases and its own appComponent. It casts them to the expected types
 * and passes them, by position, to a constructor or a module factory function. The three
 * constructor values are never changed, so the id alone picks the branch, and an id outside 0 to
 * 52 ends in an AssertionError that carries that id.
 */
package cz.melterel.etd

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.MutableLiveData as V_2
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import app.bluetooth2.BluetoothController
import credentials.EmailCredentialController
import dagger.internal.Preconditions
import dagger.hilt.android.internal.Contexts
import cz.melterel.etd.bluetooth.garmin.GPSCOMViewModel
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.bluetooth.presentation.BluetoothViewModel
import cz.melterel.etd.common.simulation.SimulationViewModel
import cz.melterel.etd.common.sporeads.SPOReadViewModel
import cz.melterel.etd.dev.viewmodel.MapSettingsViewModel
import cz.melterel.etd.launch.EvmerioLoginActivityViewModel
import cz.melterel.etd.launch.pictureactivity.InitFileViewModel
import cz.melterel.etd.launch.pictureactivity.PictureViewModel
import cz.melterel.etd.main.fragments.adminfragment.tabfragments.TabFragmentZBHVViewModel
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import cz.melterel.etd.main.fragments.bugreports.BugReportsViewModel
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.main.fragments.zbhv.model.database.DialSyncViewModel
import cz.melterel.etd.main.fragments.zbhv.model.network.ZBHVRepository
import cz.melterel.etd.main.fragments.zbhv.viewmodel.TestBrakeVehicleViewModel
import cz.melterel.etd.main.viewmodel.MainActivityViewModel
import cz.melterel.etd.main.viewmodel.SharedViewModel
import cz.melterel.etd.main_compose.search.OpenXMLViewModel
import cz.melterel.etd.model.PdfStorageController
import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.daos.BugReportDao
import cz.melterel.etd.model.database.daos.FileDao
import cz.melterel.etd.model.database.daos.HvRepository
import cz.melterel.etd.model.database.daos.Sr70Repository
import cz.melterel.etd.model.database.tables.HvHistoryRepository
import cz.melterel.etd.model.database.tables.NotesToHideRepository
import cz.melterel.etd.model.database.tables.QualifiersRepository
import cz.melterel.etd.model.database.tables.ZobAcqTempRepository
import cz.melterel.etd.model.evmerio.SZRepository
import cz.melterel.etd.model.network.ISModelController
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.model.network.api.EtdAPI
import cz.melterel.etd.model.repositories.ETDRepository
import cz.melterel.etd.model.repositories.LineNamesRepository
import cz.melterel.etd.model.repositories.SPOCheckedRepository
import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.model.repositories.ZobQuittanceRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.norravex.viewmodel.HvNumberViewModel
import cz.melterel.etd.norravex.viewmodel.LocalStationsViewModel
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import cz.melterel.etd.norravex.viewmodel.NorraVexViewModel
import cz.melterel.etd.pdfactivity.PDFActivityViewModel
import cz.melterel.etd.pdfactivity.etcs.PDFETCSActivityViewModel
import cz.melterel.etd.pdfactivity.spo.SPOTrainPDFActivityViewModel
import cz.melterel.etd.spo.model.RepositoryModule_ProvideCoroutineScopeFactory
import cz.melterel.etd.spo.model.RepositoryModule_ProvideSPOAcqDaoFactory
import cz.melterel.etd.spo.model.RepositoryModule_ProvideSPOAcquaintedControllerFactory
import cz.melterel.etd.spo.model.RepositoryModule_ProvideSPOAcquaintedRepositoryFactory
import cz.melterel.etd.spo.model.RepositoryModule_ProvideSPOFavItemDaoFactory
import cz.melterel.etd.spo.model.RepositoryModule_ProvideSPOFavouriteRepositoryFactory
import cz.melterel.etd.spo.model.RepositoryModule_ProvideSPOHistoryItemDaoFactory
import cz.melterel.etd.spo.model.RepositoryModule_ProvideSPOHistoryRepositoryFactory
import cz.melterel.etd.spo.model.RepositoryModule_ProvideSPOSavedDataSPOControllerFactory
import cz.melterel.etd.spo.model.RepositoryModule_ProvideSPOVRepositoryFactory
import cz.melterel.etd.spo.model.RepositoryModule_ProvideSPOViewmodelDataBuilderFactory
import cz.melterel.etd.spo.model.SPOAcquaintedController
import cz.melterel.etd.spo.model.SPODatabaseRepository
import cz.melterel.etd.spo.model.SPORemoteRepository
import cz.melterel.etd.spo.model.database.entity.SPOCancelledRepository
import cz.melterel.etd.spo.model.database.repository.SPOAcquaintedRepository
import cz.melterel.etd.spo.model.database.repository.SPOFavoriteRepository
import cz.melterel.etd.spo.model.database.repository.SPOHistoryRepository
import cz.melterel.etd.spo.testscreen.TestSPOViewModelActivity
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPODetailActivityViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOPDFViewmodel
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import cz.melterel.etd.vv.VVActivityViewModel
import cz.melterel.etd.xmlttp.dialogs.DialogChooseVdViewModel
import cz.melterel.etd.xmlttp.fragments.header.HeaderFragmentViewModel
import cz.melterel.etd.xmlttp.fragments.headertopline.HeaderFragmentTopLineViewModel
import cz.melterel.etd.xmlttp.fragments.map.MapViewModel
import cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroViewModelV2
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import cz.melterel.etd.xmlttp.model.Repositories
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import cz.melterel.etd.zob.ZobActivityViewModel
import dagger.internal.Provider
import storage.BluetoothDeviceStorage
import etcs.sync.EtcsRepository
import app.pdf.ui.FileHelper
import kotlinx.coroutines.flow.MutableStateFlow
import app.gps2.CompanyRepository
import app.gps2.GpsLocationUpdater
import app.gps2.SharedPrefsHolder
import java.util.Date
import app.channel.ChannelHub
import modes.ScreenMode
import app.prefs.SidePanelSettings
import app.prefs.StartModeSettings
import bluetooth.PreferencesStore
import tridentread.TrIdentReadDao as SpoReadDao
import app.viewmodel.DataRegistry
import remote.HvNumberRepository
import app.devices.SettingsPrefsReader
import app.spo.data.SpoDataContext
import sposession.SpoSession
import app.spo.download.CancelledSpoStore
import spoview.SpoViewDataBuilder
import spov.SpoVRepository
import app.ui.layout.PriveLorListener as IndexedAction
import app.ui.layout.ThreadPoolHolder
import tasks.IndexedTask
import usecase.HvNumberUseCase
import usecase.LocalStationsUseCase
import vd.VdRepository
import vd.VdRepositoryImpl

/** Builds the instance bound to [providerId] from the singleton and activity components. */
class ViewModelSwitchProvider(
    val singletonComponent: AppModule,
    val activityComponent: ViewModelFactoryImpl,
    val providerId: Int
) : Provider<Any> {

    /**
     * Picks the branch for providerId on every call and builds its result at that moment. Nothing
     * is cached here, so a branch that calls a constructor returns a new object on each get().
     * Each dependency is fetched and cast with as before the target is built, so a provider that
     * yields another type throws ClassCastException and nothing is constructed. Dagger's
     * Preconditions.checkNotNullFromComponent throws a NullPointerException for a null context and
     * stops the branch at that point. Example: providerId 25 reads the FileDao and
     * PdfStorageController providers and returns a PDFETCSActivityViewModel built from those two.
     */
    override fun get(): Any {
        // Short local names for the two components: application-wide bindings are read from
        // singleton, and activity-level bindings, including those reached through
        // activity.appComponent, are read from activity.
        val activity = activityComponent
        val singleton = singletonComponent
        // Besides view models, ids 12, 13, 16, 29, 31 and 33 to 38 return use cases, repositories
        // or RepositoryModule results, so this switch also builds dependencies and not only screen
        // models.
        when (providerId) {
            // AdminViewModel needs only the IETDRepository binding, so this branch fails only if
            // that provider fails or yields another type.
            0 -> { val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository; return AdminViewModel(ietdRepository) }
            // The ChannelHub read through locationSharedManagerProvider is the same binding that
            // ids 6, 18 and 46 read, so these models all get whatever instance that provider hands
            // out.
            1 -> { val bluetoothController = singleton.bluetoothControllerProvider.get() as BluetoothController; val locationSharedManager = singleton.locationSharedManagerProvider.get() as ChannelHub; return BluetoothViewModel(bluetoothController, locationSharedManager) }
            // The value read from fileCacheProvider is cast to EmailCredentialController; the
            // cast, not the field name, decides what BugReportsViewModel receives as its second
            // argument.
            2 -> { val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository; val fileCache = singleton.fileCacheProvider.get() as EmailCredentialController; val dao = singleton.bugReportDaoProvider.get() as BugReportDao; return BugReportsViewModel(ietdRepository, fileCache, dao) }
            // The coroutine scope comes from a direct call to the module's provideCoroutineScope
            // rather than from a provider field, and it is passed first, ahead of the three
            // repositories.
            3 -> { val coroutineScope = RepositoryModule_ProvideCoroutineScopeFactory.provideCoroutineScope(); val zbhvRepository = singleton.zbhvRepositoryProvider.get() as ZBHVRepository; val hvRepository = singleton.hvRepositoryProvider.get() as HvRepository; val sr70Repository = singleton.sr70RepositoryProvider.get() as Sr70Repository; return DialSyncViewModel(coroutineScope, zbhvRepository, hvRepository, sr70Repository) }
            // Ids 4 and 9 take the same IETDRepository and ZobQuittanceRepository pair, in the
            // same order.
            4 -> { val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository; val zobQuittanceRepository = singleton.zobQuittanceRepositoryProvider.get() as ZobQuittanceRepository; return DialogChooseVdViewModel(ietdRepository, zobQuittanceRepository) }
            5 -> { singleton.szRepositoryProvider.get() as SZRepository; return EvmerioLoginActivityViewModel() }
            // The BluetoothAdapter and BluetoothDeviceStorage providers read here feed id 8 as
            // well; this branch adds the ChannelHub, while id 8 adds a PreferencesStore in its
            // place.
            6 -> { val adapter = singleton.bluetoothAdapterProvider.get() as BluetoothAdapter; val deviceStorage = singleton.bluetoothDeviceStorageProvider.get() as BluetoothDeviceStorage; val locationSharedManager = singleton.locationSharedManagerProvider.get() as ChannelHub; return GPSCOMViewModel(adapter, deviceStorage, locationSharedManager) }
            7 -> { val adapter = singleton.bluetoothAdapterProvider.get() as BluetoothAdapter; return GPSComTestViewModel() }
            8 -> { val adapter = singleton.bluetoothAdapterProvider.get() as BluetoothAdapter; val deviceStorage = singleton.bluetoothDeviceStorageProvider.get() as BluetoothDeviceStorage; val preferencesStore = singleton.preferencesStoreProvider.get() as PreferencesStore; return GPSMainScreenViewModel(adapter, deviceStorage, preferencesStore) }
            // Same two repositories, in the same order, as the DialogChooseVdViewModel branch at
            // id 4.
            9 -> { val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository; val zobQuittanceRepository = singleton.zobQuittanceRepositoryProvider.get() as ZobQuittanceRepository; return HeaderFragmentTopLineViewModel(ietdRepository, zobQuittanceRepository) }
            // The SettingsPrefsReader goes first, followed by the same repository pair that id 9
            // uses.
            10 -> { val settingsPrefsReader = singleton.settingsPrefsReaderProvider.get() as SettingsPrefsReader; val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository; val zobQuittanceRepository = singleton.zobQuittanceRepositoryProvider.get() as ZobQuittanceRepository; return HeaderFragmentViewModel(settingsPrefsReader, ietdRepository, zobQuittanceRepository) }
            // The use case comes from the activity component rather than the singleton one, so
            // HvNumberViewModel receives whatever instance that component's provider yields.
            11 -> { val hvNumberUseCase = activity.hvNumberUseCaseProvider.get() as HvNumberUseCase; val hvNumberRepository = activity.hvNumberRepositoryProvider.get() as HvNumberRepository; val action = IndexedAction(12); return HvNumberViewModel(hvNumberUseCase, action) }
            // Builds the use case over the singleton VdRepository; ids 16 and 22 read that same
            // provider.
            12 -> { val vdRepository = singleton.vdRepositoryProvider.get() as VdRepository; return HvNumberUseCase(vdRepository) }
            // Wraps the singleton EtdAPI binding in a new HvNumberRepository on each call.
            13 -> { val api = singleton.etdApiProvider.get() as EtdAPI; return HvNumberRepository(api) }
            14 -> {
                // The context is checked for null before the database instance is requested, so a
                // missing context fails this branch before any database access.
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                val instance = singleton.databaseInstanceProvider.get() as DatabaseInstance
                // InitFileViewModel takes no constructor arguments, and the Repositories object
                // below is built over the same DatabaseInstance fetched above.
                val model = InitFileViewModel()
                val repositories = Repositories(instance)
                repositories.fileXmlRepository
                repositories.xmlDictionaryRepository
                repositories.imagesRepository
                repositories.stationLongAlertRangeRepository
                repositories.stationLongRangeRepository
                return model
            }
            // The use case is taken from the activity component; id 16 shows how a
            // LocalStationsUseCase is built from the VdRepository.
            15 -> { val localStationsUseCase = activity.localStationsUseCaseProvider.get() as LocalStationsUseCase; return LocalStationsViewModel(localStationsUseCase) }
            // Builds the use case over the singleton VdRepository, like id 12.
            16 -> { val vdRepository = singleton.vdRepositoryProvider.get() as VdRepository; return LocalStationsUseCase(vdRepository) }
            17 -> {
                // Hilt's Contexts.getApplication resolves the Application from the singleton
                // context, and the result is null-checked before it becomes the first constructor
                // argument.
                val application = Contexts.getApplication(singleton.factory.context)
                Preconditions.checkNotNullFromComponent(application)
                // A second context is taken from the activity component's appComponent and wrapped
                // in an AppContextHolder, so the view model gets both an Application and this
                // holder.
                val activityContext = activity.appComponent.factory.context
                Preconditions.checkNotNullFromComponent(activityContext)
                val contextHolder = AppContextHolder(activityContext, 1)
                val etdRepository = singleton.etdRepositoryProvider.get() as ETDRepository
                val instance = singleton.databaseInstanceProvider.get() as DatabaseInstance
                val spoRemoteRepository = singleton.spoRemoteRepositoryProvider.get() as SPORemoteRepository
                // The appComponent context is read and null-checked again because CrashHandler
                // needs it together with that component's IETDRepository.
                val component = activity.appComponent
                val componentContext = component.factory.context
                Preconditions.checkNotNullFromComponent(componentContext)
                val ietdRepository = component.ietdRepositoryProvider.get() as IETDRepository
                // CrashHandler is passed in the position of the parameter named
                // speedometerChangeListener; the constructor call, not the name, decides its role.
                val speedometerChangeListener = CrashHandler(componentContext, ietdRepository)
                // Arguments follow MainActivityViewModel's constructor order: the application, the
                // holder, ETDRepository, the database instance, the SPO remote repository, then
                // the handler.
                return MainActivityViewModel(application, contextHolder, etdRepository, instance, spoRemoteRepository, speedometerChangeListener)
            }
            18 -> {
                // The context is null-checked first, then nine singleton bindings are fetched, and
                // all ten values are passed in the order MainXMLTTPViewModel declares them.
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository
                val startModeSettings = singleton.startModeSettingsProvider.get() as StartModeSettings
                val repositories = singleton.repositoriesProvider.get() as Repositories
                val gpsLocationUpdater = singleton.gpsLocationUpdaterProvider.get() as GpsLocationUpdater
                val etcsRepository = singleton.etcsRepositoryProvider.get() as EtcsRepository
                val spoCheckedRepository = singleton.spoCheckedRepositoryProvider.get() as SPOCheckedRepository
                val controller = singleton.pdfStorageControllerProvider.get() as PdfStorageController
                val cancelledSpoStore = singleton.cancelledSpoStoreProvider.get() as CancelledSpoStore
                val locationSharedManager = singleton.locationSharedManagerProvider.get() as ChannelHub
                // Every argument here comes from the singleton component; nothing is read from the
                // activity component for this view model.
                return MainXMLTTPViewModel(context, ietdRepository, startModeSettings, repositories, gpsLocationUpdater, etcsRepository, spoCheckedRepository, controller, cancelledSpoStore, locationSharedManager)
            }
            // Ids 19, 20 and 21 construct their view models directly, so they cannot fail on a
            // provider lookup or a cast.
            19 -> return MapSettingsViewModel()
            20 -> return MapViewModel()
            21 -> return NorraVexActivityViewModel()
            22 -> {
                // The interface and the implementation come from two separate providers, so the
                // view model receives both the VdRepository binding and the VdRepositoryImpl
                // binding.
                val vdRepository = singleton.vdRepositoryProvider.get() as VdRepository
                val vdRepositoryImpl = singleton.vdRepositoryImplProvider.get() as VdRepositoryImpl
                return NorraVexViewModel(vdRepository, vdRepositoryImpl)
            }
            23 -> {
                val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository
                val instance = singleton.databaseInstanceProvider.get() as DatabaseInstance
                // The view model is created before the Repositories and FileHelper objects so that
                // it can be handed to the ISModelController below along with them.
                val model = OpenXMLViewModel()
                val repositories = Repositories(instance)
                val fileHelper = FileHelper(repositories)
                MutableStateFlow<String?>(null)
                MutableStateFlow<String>("")
                // The controller receives the IETDRepository, the FileHelper over the fresh
                // Repositories, and the model that this branch returns.
                ISModelController(ietdRepository, fileHelper, model)
                return model
            }
            24 -> {
                // The context is null-checked, then six singleton bindings are fetched;
                // PDFActivityViewModel takes all seven in this order.
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                val dao = singleton.fileDaoProvider.get() as FileDao
                val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository
                val lineNamesRepository = singleton.lineNamesRepositoryProvider.get() as LineNamesRepository
                val etcsRepository = singleton.etcsRepositoryProvider.get() as EtcsRepository
                val controller = singleton.pdfStorageControllerProvider.get() as PdfStorageController
                val zobQuittanceRepository = singleton.zobQuittanceRepositoryProvider.get() as ZobQuittanceRepository
                return PDFActivityViewModel(context, dao, ietdRepository, lineNamesRepository, etcsRepository, controller, zobQuittanceRepository)
            }
            25 -> {
                // Unlike id 24, this PDF view model needs no context, only the FileDao and the
                // PdfStorageController.
                val dao = singleton.fileDaoProvider.get() as FileDao
                val controller = singleton.pdfStorageControllerProvider.get() as PdfStorageController
                return PDFETCSActivityViewModel(dao, controller)
            }
            26 -> {
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                // PictureViewModel takes the context, the UserRepo, the IETDRepository and the
                // qualifier and notes-to-hide repositories, all from the singleton component.
                val repo = singleton.userRepoProvider.get() as UserRepo
                val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository
                val qualifiersRepository = singleton.qualifiersRepositoryProvider.get() as QualifiersRepository
                val notesToHideRepository = singleton.notesToHideRepositoryProvider.get() as NotesToHideRepository
                return PictureViewModel(context, repo, ietdRepository, qualifiersRepository, notesToHideRepository)
            }
            // Built with no arguments, so no provider is touched.
            27 -> return JalvoTroViewModelV2()
            28 -> {
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                // The SpoDataContext comes from the activity component while the CancelledSpoStore
                // comes from the singleton one, so this model mixes the two scopes.
                val spoDataContext = activity.spoDataContextProvider.get() as SpoDataContext
                val cancelledSpoStore = singleton.cancelledSpoStoreProvider.get() as CancelledSpoStore
                return SPOCurrentByLocationsViewModel(context, spoDataContext, cancelledSpoStore)
            }
            29 -> {
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                // Returns whatever provideSPOViewmodelDataBuilder builds from the context; this id
                // yields a module product, not a view model.
                return RepositoryModule_ProvideSPOViewmodelDataBuilderFactory.provideSPOViewmodelDataBuilder(context)
            }
            30 -> {
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                val spoRemoteRepository = singleton.spoRemoteRepositoryProvider.get() as SPORemoteRepository
                // The SPOAcquaintedRepository is read from the activity component; id 31 shows how
                // such a repository is built.
                val acquaintedRepository = activity.spoAcquaintedRepositoryProvider.get() as SPOAcquaintedRepository
                val spoSession = singleton.spoSessionProvider.get() as SpoSession
                val repo = singleton.userRepoProvider.get() as UserRepo
                return SPODetailActivityViewModel(context, spoRemoteRepository, acquaintedRepository, spoSession, repo)
            }
            31 -> {
                // The DAO is created from the database instance inside the argument list, so the
                // instance must be fetched first; the repository factory then wraps that DAO.
                val instance = activity.appComponent.databaseInstanceProvider.get() as DatabaseInstance
                return RepositoryModule_ProvideSPOAcquaintedRepositoryFactory.provideSPOAcquaintedRepository(RepositoryModule_ProvideSPOAcqDaoFactory.provideSPOAcqDao(instance))
            }
            32 -> {
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                // The view data builder and the acquainted controller come from the activity
                // component, and the UserRepo from the singleton one.
                val viewDataBuilder = activity.spoViewDataBuilderProvider.get() as SpoViewDataBuilder
                val controller = activity.spoAcquaintedControllerProvider.get() as SPOAcquaintedController
                val repo = singleton.userRepoProvider.get() as UserRepo
                return SPOPDFViewmodel(context, viewDataBuilder, controller, repo)
            }
            33 -> {
                // Builds a SpoViewDataBuilder over the activity component's SpoVRepository, so it
                // reads SPO data from that repository.
                val spoVRepository = activity.spoVRepositoryProvider.get() as SpoVRepository
                return SpoViewDataBuilder(spoVRepository)
            }
            34 -> {
                // The local SPODatabaseRepository comes from the activity component and the remote
                // repository from the singleton one; provideSPOVRepository combines the two.
                val database = activity.spoDatabaseRepositoryProvider.get() as SPODatabaseRepository
                val api = singleton.spoRemoteRepositoryProvider.get() as SPORemoteRepository
                return RepositoryModule_ProvideSPOVRepositoryFactory.provideSPOVRepository(database, api)
            }
            35 -> {
                // The history, favourite and acquainted repositories are all read from the
                // activity component and passed in this order to build the saved-data controller.
                val repository = activity.spoHistoryRepositoryProvider.get() as SPOHistoryRepository
                val favouriteRepository = activity.spoFavoriteRepositoryProvider.get() as SPOFavoriteRepository
                val acquaintedRepository = activity.spoAcquaintedRepositoryProvider.get() as SPOAcquaintedRepository
                return RepositoryModule_ProvideSPOSavedDataSPOControllerFactory.provideSPOSavedDataSPOController(repository, favouriteRepository, acquaintedRepository)
            }
            36 -> {
                // Like id 3, the scope comes from a direct provideCoroutineScope call, and it is
                // passed after the history DAO built from the database instance.
                val instance = activity.appComponent.databaseInstanceProvider.get() as DatabaseInstance
                val coroutineScope = RepositoryModule_ProvideCoroutineScopeFactory.provideCoroutineScope()
                return RepositoryModule_ProvideSPOHistoryRepositoryFactory.provideSPOHistoryRepository(
                    RepositoryModule_ProvideSPOHistoryItemDaoFactory.provideSPOHistoryItemDao(instance),
                    coroutineScope
                )
            }
            37 -> {
                // The favourite repository needs only the DAO that is built from the database
                // instance.
                val instance = activity.appComponent.databaseInstanceProvider.get() as DatabaseInstance
                return RepositoryModule_ProvideSPOFavouriteRepositoryFactory.provideSPOFavouriteRepository(
                    RepositoryModule_ProvideSPOFavItemDaoFactory.provideSPOFavItemDao(instance)
                )
            }
            38 -> {
                // The acquainted controller combines the activity-level acquainted repository with
                // the singleton remote repository and SpoSession.
                val acquaintedRepository = activity.spoAcquaintedRepositoryProvider.get() as SPOAcquaintedRepository
                val api = singleton.spoRemoteRepositoryProvider.get() as SPORemoteRepository
                val spoSession = singleton.spoSessionProvider.get() as SpoSession
                return RepositoryModule_ProvideSPOAcquaintedControllerFactory.provideSPOAcquaintedController(acquaintedRepository, api, spoSession)
            }
            39 -> { val dao = activity.appComponent.spoReadDaoProvider.get() as SpoReadDao; val task = IndexedTask(10); return SPOReadViewModel(task) }
            // SPOTracksViewModel needs a non-null context and the activity component's
            // SpoVRepository.
            40 -> { val context = singleton.factory.context; Preconditions.checkNotNullFromComponent(context); val spoVRepository = activity.spoVRepositoryProvider.get() as SpoVRepository; return SPOTracksViewModel(context, spoVRepository) }
            41 -> {
                // This is the widest branch: ten values are fetched from both components and
                // passed by position, so any change to SPOTrainPDFActivityViewModel's parameter
                // order must be mirrored here.
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                val spoVRepository = activity.spoVRepositoryProvider.get() as SpoVRepository
                val lineNamesRepository = singleton.lineNamesRepositoryProvider.get() as LineNamesRepository
                val viewDataBuilder = activity.spoViewDataBuilderProvider.get() as SpoViewDataBuilder
                val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository
                val acquaintedRepository = activity.spoAcquaintedRepositoryProvider.get() as SPOAcquaintedRepository
                val spoCheckedRepository = singleton.spoCheckedRepositoryProvider.get() as SPOCheckedRepository
                val spoRemoteRepository = singleton.spoRemoteRepositoryProvider.get() as SPORemoteRepository
                val spoSession = singleton.spoSessionProvider.get() as SpoSession
                val spoDataContext = activity.spoDataContextProvider.get() as SpoDataContext
                return SPOTrainPDFActivityViewModel(context, spoVRepository, lineNamesRepository, viewDataBuilder, ietdRepository, acquaintedRepository, spoCheckedRepository, spoRemoteRepository, spoSession, spoDataContext)
            }
            42 -> {
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                val spoDataContext = activity.spoDataContextProvider.get() as SpoDataContext
                val acquaintedRepository = activity.spoAcquaintedRepositoryProvider.get() as SPOAcquaintedRepository
                val cancelledSpoStore = singleton.cancelledSpoStoreProvider.get() as CancelledSpoStore
                val repository = singleton.spoCheckedRepositoryProvider.get() as SPOCheckedRepository
                val api = singleton.spoRemoteRepositoryProvider.get() as SPORemoteRepository
                val spoSession = singleton.spoSessionProvider.get() as SpoSession
                // SPOCancelledRepository is constructed here instead of being read from a
                // provider, so each SPOXMLViewModel built by this branch gets its own instance.
                return SPOXMLViewModel(context, spoDataContext, acquaintedRepository, cancelledSpoStore, repository, api, spoSession, SPOCancelledRepository())
            }
            43 -> {
                // The singleton context is read twice, once to resolve the Application and once
                // for the SharedPrefsHolder, and each read is null-checked on its own.
                val application = Contexts.getApplication(singleton.factory.context)
                Preconditions.checkNotNullFromComponent(application)
                val instance = singleton.databaseInstanceProvider.get() as DatabaseInstance
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                // A new SharedPrefsHolder is created on every call rather than taken from a
                // provider.
                val sharedPrefsHolder = SharedPrefsHolder(context)
                val companyRepository = singleton.companyRepositoryProvider.get() as CompanyRepository
                val sidePanelSettings = singleton.sidePanelSettingsProvider.get() as SidePanelSettings
                val hvHistoryRepository = singleton.hvHistoryRepositoryProvider.get() as HvHistoryRepository
                val dao = singleton.fileDaoProvider.get() as FileDao
                val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository
                return SearchFragmentViewModel(application, instance, sharedPrefsHolder, companyRepository, sidePanelSettings, hvHistoryRepository, dao, ietdRepository)
            }
            44 -> {
                // SettingsFragmentViewModel takes the context, the UserRepo and the IETDRepository
                // from the singleton component.
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                val repo = singleton.userRepoProvider.get() as UserRepo
                val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository
                return SettingsFragmentViewModel(context, repo, ietdRepository)
            }
            45 -> {
                // The first argument is the singleton context, while the AppContextHolder wraps
                // the activity appComponent's context, so the two contexts reach SharedViewModel
                // by different routes.
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                val repo = singleton.userRepoProvider.get() as UserRepo
                val componentContext = activity.appComponent.factory.context
                Preconditions.checkNotNullFromComponent(componentContext)
                val contextHolder = AppContextHolder(componentContext, 1)
                return SharedViewModel(context, repo, contextHolder)
            }
            46 -> {
                val locationSharedManager = singleton.locationSharedManagerProvider.get() as ChannelHub
                // The model must exist before its viewModelScope is read; work started in that
                // androidx scope is cancelled when the view model is cleared.
                val model = SimulationViewModel()
                MutableStateFlow(emptyList<Any>())
                val scope = model.viewModelScope
                // ThreadPoolHolder is given both the model's scope and the model itself.
                ThreadPoolHolder(scope, model)
                V_2<Any>()
                return model
            }
            // Built with no arguments.
            47 -> return TabFragmentZBHVViewModel()
            48 -> {
                val zbhvRepository = singleton.zbhvRepositoryProvider.get() as ZBHVRepository
                val hvRepository = singleton.hvRepositoryProvider.get() as HvRepository
                val sr70Repository = singleton.sr70RepositoryProvider.get() as Sr70Repository
                // The three repositories are fetched before the model is built, but only the HV
                // and SR70 repositories go into the DataRegistry, which runs in the model's
                // viewModelScope.
                val model = TestBrakeVehicleViewModel()
                MutableStateFlow(ScreenMode.SEARCH)
                val scope = model.viewModelScope
                DataRegistry(scope, hvRepository, sr70Repository)
                model.viewModelScope
                MutableStateFlow(NetworkResult.Loading<Any>(false))
                model.viewModelScope
                MutableStateFlow(NetworkResult.Loading<Any>(false))
                val date = Date()
                MutableStateFlow(date)
                MutableStateFlow<String?>(null)
                return model
            }
            // Built with no arguments.
            49 -> return TestSPOViewModelActivity()
            50 -> {
                // Takes the concrete ETDRepository binding, like id 17, rather than the
                // IETDRepository interface that most branches use.
                val etdRepository = singleton.etdRepositoryProvider.get() as ETDRepository
                return VVActivityViewModel(etdRepository)
            }
            51 -> {
                // XmlFragmentViewModel takes the context, the IETDRepository, the database
                // instance and the CancelledSpoStore, all from the singleton component.
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository
                val instance = singleton.databaseInstanceProvider.get() as DatabaseInstance
                val cancelledSpoStore = singleton.cancelledSpoStoreProvider.get() as CancelledSpoStore
                return XmlFragmentViewModel(context, ietdRepository, instance, cancelledSpoStore)
            }
            52 -> {
                val context = singleton.factory.context
                Preconditions.checkNotNullFromComponent(context)
                val ietdRepository = singleton.ietdRepositoryProvider.get() as IETDRepository
                val notesToHideRepository = singleton.notesToHideRepositoryProvider.get() as NotesToHideRepository
                val zobAcqTempRepository = singleton.zobAcqTempRepositoryProvider.get() as ZobAcqTempRepository
                // The arguments are passed in a different order from the one they were fetched in:
                // the ZobAcqTempRepository goes before the NotesToHideRepository, which matches
                // ZobActivityViewModel's parameter order.
                return ZobActivityViewModel(context, ietdRepository, zobAcqTempRepository, notesToHideRepository)
            }
            else -> throw AssertionError(providerId)
        }
    }
}
