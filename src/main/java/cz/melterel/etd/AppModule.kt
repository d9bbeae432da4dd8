/*
 * Holds the app's shared objects (database, DAOs, repositories, network APIs, Bluetooth and
 * settings objects) as memoized providers, one field each, each made from this module plus an
 * index. Field initializers run in declaration order while the constructor runs, and every
 * provider keeps a reference to the module that created it. Through its interfaces the module also
 * hands Hilt an activity-retained component builder and an empty set for the fragment getContext
 * fix. The companion builds a Retrofit from the shared OkHttpClient and Gson providers, so each
 * Retrofit it makes reuses the same client and JSON mapper.
 */
package cz.melterel.etd

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import app.bluetooth2.BluetoothController
import app.channel.ChannelHub
import app.devices.SettingsPrefsReader
import app.gps2.CompanyDao
import app.gps2.CompanyRepository
import app.gps2.GpsLocationUpdater
import app.gps2.RegistrationKeyStore
import app.gps2.SharedPrefsHolder
import app.prefs.SidePanelSettings
import app.prefs.StartModeSettings
import app.spo.download.CancelledSpoStore
import bluetooth.PreferencesStore
import cz.melterel.etd.main.fragments.zbhv.model.network.ApiServiceZBHVProd
import cz.melterel.etd.main.fragments.zbhv.model.network.ZBHVRepository
import cz.melterel.etd.model.PdfStorageController
import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.daos.BugReportDao
import cz.melterel.etd.model.database.daos.ETCSDataDao
import cz.melterel.etd.model.database.daos.FileDao
import cz.melterel.etd.model.database.daos.HvRepository
import cz.melterel.etd.model.database.daos.Sr70Repository
import cz.melterel.etd.model.database.daos.UserDao
import cz.melterel.etd.model.database.daos.ZobQuittanceDao
import cz.melterel.etd.model.database.tables.HvHistoryDao
import cz.melterel.etd.model.database.tables.HvHistoryRepository
import cz.melterel.etd.model.database.tables.NotesToHideDao
import cz.melterel.etd.model.database.tables.NotesToHideRepository
import cz.melterel.etd.model.database.tables.QualifiersDao
import cz.melterel.etd.model.database.tables.QualifiersRepository
import cz.melterel.etd.model.database.tables.SessionManager
import cz.melterel.etd.model.database.tables.ZobAcqTempRepository
import cz.melterel.etd.model.evmerio.SZAPI
import cz.melterel.etd.model.evmerio.SZRepository
import cz.melterel.etd.model.network.api.EtdAPI
import cz.melterel.etd.model.network.api.EvmerioAPI
import cz.melterel.etd.model.openid.JWTTokenBackupController
import cz.melterel.etd.model.repositories.ETDRepository
import cz.melterel.etd.model.repositories.EVMERIORepository
import cz.melterel.etd.model.repositories.LineNamesRepository
import cz.melterel.etd.model.repositories.SPOCheckedRepository
import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.model.repositories.ZobQuittanceRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.spo.model.SPORemoteRepository
import cz.melterel.etd.spo.model.SpoAPITest
import cz.melterel.etd.spo.model.database.entity.SPOCancelledRepository
import cz.melterel.etd.xmlttp.model.Repositories
import etcs.sync.EtcsRepository
import credentials.EmailCredentialController
import spo.storage.SPORecordRepository
import storage.BluetoothDeviceStorage
import tridentread.TrIdentReadDao
import vd.VdApiService
import vd.VdEvmerioApi
import vd.VdRepository
import vd.VdRepositoryImpl
import com.google.gson.Gson
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import factory.ApplicationComponentFactory
import manager.ComponentManagerProvider
import maps.MapOverlay
import objects.ObjectFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.ui.layout.ThreadPoolHolder

/**
 * Each field below calls provider with this module and its own index. Indices 0 through 56 are each
 * used exactly once, but they are not declared in numeric order.
 */
class AppModule(
    val factory: ObjectFactory,
    private val configProvider: ThreadPoolHolder,
    val dependencyScope: MapOverlay,
) : ComponentMarker, ApplicationComponentFactory, GeneratedComponent, ComponentManagerProvider,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * self is the same object as this, passed to every provider below while construction is still
     * under way; on the JVM any field declared later than the one being initialized still reads as
     * null at that moment, so nothing run from an initializer may rely on later fields.
     */
    private val self: AppModule = this
    /**
     * Each provider is wrapped by DoubleCheck, so the first get() creates the object and every
     * later get() on the same field returns that one instance; for example, every caller of this
     * field shares one DatabaseInstance for the life of this module.
     */
    val databaseInstanceProvider: Provider<DatabaseInstance> = provider(self, 6)
    val userDaoProvider: Provider<UserDao> = provider(self, 5)
    val jwtTokenBackupControllerProvider: Provider<JWTTokenBackupController> = provider(self, 7)
    val userRepoProvider: Provider<UserRepo> = provider(self, 4)
    val sessionManagerProvider: Provider<SessionManager> = provider(self, 3)
    /**
     * Read by createRetrofit together with gson; since both are memoized, every Retrofit built
     * there shares this one client and the Gson on the next line.
     */
    val okHttpClient: Provider<OkHttpClient> = provider(self, 2)
    val gson: Provider<Gson> = provider(self, 8)
    val etdApiProvider: Provider<EtdAPI> = provider(self, 1)
    val evmerioApiProvider: Provider<EvmerioAPI> = provider(self, 9)
    val registrationKeyStoreProvider: Provider<RegistrationKeyStore> = provider(self, 10)
    val ietdRepositoryProvider: Provider<IETDRepository> = provider(self, 0)
    val companyDaoProvider: Provider<CompanyDao> = provider(self, 12)
    /**
     * Where a DAO or manager field sits just before a repository or adapter field, its index is
     * one higher: companyDao 12 then companyRepository 11, likewise 20/19, 24/23, 26/25, 28/27,
     * 33/32, 39/38, 44/43, 48/47, 50/49 and 55/54. A new provider needs an index not used here;
     * the next free one is 57.
     */
    val companyRepositoryProvider: Provider<CompanyRepository> = provider(self, 11)
    val spoApiTestProvider: Provider<SpoAPITest> = provider(self, 14)
    val spoRemoteRepositoryProvider: Provider<SPORemoteRepository> = provider(self, 13)
    val bluetoothControllerProvider: Provider<BluetoothController> = provider(self, 15)
    val locationSharedManagerProvider: Provider<ChannelHub> = provider(self, 16)
    val fileCacheProvider: Provider<EmailCredentialController> = provider(self, 17)
    val bugReportDaoProvider: Provider<BugReportDao> = provider(self, 18)
    val zbhvApiProvider: Provider<ApiServiceZBHVProd> = provider(self, 20)
    val zbhvRepositoryProvider: Provider<ZBHVRepository> = provider(self, 19)
    val hvRepositoryProvider: Provider<HvRepository> = provider(self, 21)
    val sr70RepositoryProvider: Provider<Sr70Repository> = provider(self, 22)
    val zobQuittanceDaoProvider: Provider<ZobQuittanceDao> = provider(self, 24)
    val zobQuittanceRepositoryProvider: Provider<ZobQuittanceRepository> = provider(self, 23)
    val szApiProvider: Provider<SZAPI> = provider(self, 26)
    val szRepositoryProvider: Provider<SZRepository> = provider(self, 25)
    val bluetoothManagerProvider: Provider<BluetoothManager> = provider(self, 28)
    /**
     * The type parameter is nullable, so callers of get() on this provider must handle a null
     * adapter; the DoubleCheck wrapper then hands back that same null on later calls too.
     */
    val bluetoothAdapterProvider: Provider<BluetoothAdapter?> = provider(self, 27)
    val bluetoothDeviceStorageProvider: Provider<BluetoothDeviceStorage> = provider(self, 29)
    val preferencesStoreProvider: Provider<PreferencesStore> = provider(self, 30)
    val settingsPrefsReaderProvider: Provider<SettingsPrefsReader> = provider(self, 31)
    val vdApiServiceProvider: Provider<VdApiService> = provider(self, 33)
    val vdRepositoryProvider: Provider<VdRepository> = provider(self, 32)
    val etdRepositoryProvider: Provider<ETDRepository> = provider(self, 34)
    val startModeSettingsProvider: Provider<StartModeSettings> = provider(self, 35)
    val repositoriesProvider: Provider<Repositories> = provider(self, 36)
    val gpsLocationUpdaterProvider: Provider<GpsLocationUpdater> = provider(self, 37)
    val etcsDataDaoProvider: Provider<ETCSDataDao> = provider(self, 39)
    val etcsRepositoryProvider: Provider<EtcsRepository> = provider(self, 38)
    val spoCheckedRepositoryProvider: Provider<SPOCheckedRepository> = provider(self, 40)
    val pdfStorageControllerProvider: Provider<PdfStorageController> = provider(self, 41)
    val cancelledSpoStoreProvider: Provider<CancelledSpoStore> = provider(self, 42)
    val vdEvmerioApiProvider: Provider<VdEvmerioApi> = provider(self, 44)
    val vdRepositoryImplProvider: Provider<VdRepositoryImpl> = provider(self, 43)
    val fileDaoProvider: Provider<FileDao> = provider(self, 45)
    val lineNamesRepositoryProvider: Provider<LineNamesRepository> = provider(self, 46)
    val qualifiersDaoProvider: Provider<QualifiersDao> = provider(self, 48)
    val qualifiersRepositoryProvider: Provider<QualifiersRepository> = provider(self, 47)
    val notesToHideDaoProvider: Provider<NotesToHideDao> = provider(self, 50)
    val notesToHideRepositoryProvider: Provider<NotesToHideRepository> = provider(self, 49)
    val spoSessionProvider: Provider<SPORecordRepository> = provider(self, 51)
    val spoReadDaoProvider: Provider<TrIdentReadDao> = provider(self, 52)
    val sidePanelSettingsProvider: Provider<SidePanelSettings> = provider(self, 53)
    val hvHistoryDaoProvider: Provider<HvHistoryDao> = provider(self, 55)
    val hvHistoryRepositoryProvider: Provider<HvHistoryRepository> = provider(self, 54)
    /**
     * Last provider field; with it the indices run without a gap from 0 to 56.
     */
    val zobAcqTempRepositoryProvider: Provider<ZobAcqTempRepository> = provider(self, 56)

    /**
     * A new RetainedComponentBuilder is made on every call, each one given this module, so the
     * shared providers above are reached through the same instance.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedComponentBuilder(this)

    /** Hilt's fragment getContext() fix flag: the app binds none (an empty multibinding set). */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * The companion keeps no state of its own; its functions take the module as an argument
     * instead of reading this.
     */
    companion object {
        // DoubleCheck.provider makes creation lazy and thread-safe: concurrent first calls to
        // get() still create only one instance. T is not checked here; the value is only cast to
        // the field's declared type where it is used.
        private fun <T> provider(module: AppModule, id: Int): Provider<T> = DoubleCheck.provider(DependencyProvider<T>(module, id))

        // A new Retrofit is built on each call, but its OkHttpClient and Gson come from the
        // memoized providers, so those are not duplicated.
        fun createRetrofit(appModule: AppModule): Retrofit {
            // get() on the first use creates the client; any later call to createRetrofit reuses
            // it.
            val client = appModule.okHttpClient.get() as OkHttpClient
            val gson = appModule.gson.get() as Gson
            val builder = Retrofit.Builder()
            // The converter uses the shared Gson to turn JSON response bodies into Kotlin objects
            // and request objects into JSON.
            val factory = GsonConverterFactory.create(gson)
            // CoroutineCallAdapterFactory lets Retrofit interface methods return Deferred results
            // for coroutines; the base URL is first passed through serverUrl before Retrofit takes
            // it.
            return builder
                .client(client)
                .addConverterFactory(factory)
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .baseUrl(serverUrl("https://backend-test.example/"))
                .build()
        }
    }

}
