/*
 * Builds or fetches one dependency per integer id. Each DependencyProvider holds an AppModule and
 * a fixed providerId, and get() switches on that id. Branches obtain their own inputs through
 * other providers on the module, such as userDaoProvider, databaseInstanceProvider and
 * okHttpClient, so one get() can set off a chain of further get() calls. DAO branches read a
 * property off the DatabaseInstance, other branches construct objects from module.factory.context,
 * and the Retrofit branches combine module.okHttpClient and module.gson. The result is cast
 * unchecked to T, so the caller's T must match the type its id produces.
 */
package cz.melterel.etd

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import android.bluetooth.BluetoothManager
import android.content.Context
import android.util.Log
import app.bluetooth2.BluetoothController
import app.spo.download.CancelledSpoStore
import app.channel.ChannelHub
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import cz.melterel.etd.main.fragments.zbhv.model.database.DatabaseModule_ProvideHvDaoFactory
import cz.melterel.etd.main.fragments.zbhv.model.database.DatabaseModule_ProvideHvHistoryDaoFactory
import cz.melterel.etd.main.fragments.zbhv.model.database.DatabaseModule_ProvideHvHistoryRepositoryFactory
import cz.melterel.etd.main.fragments.zbhv.model.database.DatabaseModule_ProvideHvRepositoryFactory
import cz.melterel.etd.main.fragments.zbhv.model.database.DatabaseModule_ProvideSr70DaoFactory
import cz.melterel.etd.main.fragments.zbhv.model.database.DatabaseModule_ProvideSr70RepositoryFactory
import cz.melterel.etd.main.fragments.zbhv.model.network.ApiServiceZBHVProd
import cz.melterel.etd.main.fragments.zbhv.model.network.ZBHVRepository
import cz.melterel.etd.model.PdfStorageController
import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.daos.ETCSDataDao
import cz.melterel.etd.model.database.daos.UserDao
import cz.melterel.etd.model.database.daos.ZobQuittanceDao
import cz.melterel.etd.model.database.tables.NotesToHideDao
import cz.melterel.etd.model.database.tables.NotesToHideRepository
import cz.melterel.etd.model.database.tables.QualifiersDao
import cz.melterel.etd.model.database.tables.QualifiersRepository
import cz.melterel.etd.model.database.tables.SessionManager
import cz.melterel.etd.model.database.tables.ZobAcqTempRepository
import cz.melterel.etd.model.evmerio.EvmerioNetworkModule_ProvideEvmerioApiClientFactory
import cz.melterel.etd.model.evmerio.EvmerioNetworkModule_ProvideEvmerioRepositoryFactory
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.api.EvmerioAPI
import cz.melterel.etd.model.network.api.EtdAPI
import cz.melterel.etd.model.network.api.getEvmerioOkHttpClient
import cz.melterel.etd.model.openid.JWTTokenBackupController
import cz.melterel.etd.model.repositories.EVMERIORepository
import cz.melterel.etd.model.repositories.ETDRepository
import cz.melterel.etd.model.repositories.LineNamesRepository
import cz.melterel.etd.model.repositories.SPOCheckedRepository
import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.model.repositories.ZobQuittanceRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.spo.model.SPORemoteRepository
import cz.melterel.etd.spo.model.SpoAPITest
import cz.melterel.etd.spo.model.database.entity.SPOCancelledRepository
import cz.melterel.etd.xmlttp.model.Repositories
import app.devices.SettingsPrefsReader
import dagger.internal.Provider
import etcs.sync.EtcsRepository
import credentials.EmailCredentialController
import app.gps2.CompanyDao
import app.gps2.CompanyRepository
import app.gps2.GpsLocationUpdater
import app.gps2.RegistrationKeyStore
import app.gps2.SharedPrefsHolder
import okhttp3.OkHttpClient
import app.prefs.SidePanelSettings
import app.prefs.StartModeSettings
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.BluetoothDeviceStorage
import bluetooth.PreferencesStore
import vd.VdApiService
import vd.VdEvmerioApi
import vd.VdRepository
import vd.VdRepositoryImpl

// Creates the dependency selected by providerId.
class DependencyProvider<T>(private val module: AppModule, private val providerId: Int) : Provider<T> {

    /**
     * Every call runs the selected branch again, so branches that call a constructor return a new
     * object each time. Because of erasure, the trailing cast to T checks nothing here; a
     * mismatched id and T fails later as a ClassCastException where the caller uses the value. An
     * id outside 0 to 56 reaches else and throws AssertionError with the id as its message.
     */
    override fun get(): T =
        when (providerId) {

            // This id returns a EVMERIORepository backed by the EVMERIO api. Id 34 builds an
            // ETDRepository from EtdAPI with the same user dao and registration key store.
            0 ->
                {
                    val etdApi: EtdAPI = module.etdApiProvider.get()
                    val evmerioApi: EvmerioAPI = module.evmerioApiProvider.get()
                    val userDao: UserDao = module.userDaoProvider.get()
                    val registrationKeyStore: RegistrationKeyStore = module.registrationKeyStoreProvider.get()

                    Log.d(
                        "provideETDRepository",
                        "provide repository is called - returning EVMERIO repo"
                    )

                    // The RegistrationKeyStore is passed under the parameter name
                    // registrationKeyHolder, while ETDRepository in id 34 takes it as
                    // registrationKeyStore.
                    EVMERIORepository(
                        apiService = evmerioApi,
                        userDao = userDao,
                        registrationKeyHolder = registrationKeyStore
                    )
                }

            // Ids 1 and 9 both go through AppModule.createRetrofit(module), so EtdAPI and
            // EvmerioAPI share whatever client, converter and base url it sets up, unlike the
            // branches below that assemble their own Retrofit.Builder.
            1 -> AppModule.createRetrofit(module).create(EtdAPI::class.java)


            2 ->
                {
                    // The session manager is resolved before the try, so if its own chain of
                    // providers throws, the exception propagates and the fallback client below is
                    // never built.
                    val sessionManager: SessionManager = module.sessionManagerProvider.get()
                    val mOKHttpClient: OkHttpClient
                    // SharedPrefsHolder is also constructed outside the try, so a failure there
                    // escapes as well; only getEvmerioOkHttpClient itself is guarded.
                    val prefs = SharedPrefsHolder(module.factory.context)
                    // If building the session-aware client throws, only the exception message is
                    // logged and a default client is built without the session manager or prefs.
                    // Requests still go out, but without anything getEvmerioOkHttpClient would add.
                    mOKHttpClient = try {
                        getEvmerioOkHttpClient(sessionManager, prefs)
                    } catch (e: Exception) {
                        Logger.i("e", "provideOkHttp: ${e.message}")
                        // OkHttpClient().newBuilder().build() gives a client with OkHttp's default
                        // timeouts and no interceptors.
                        val clientBuilder =
                            OkHttpClient().newBuilder()
                        clientBuilder.build()
                    }

                    mOKHttpClient
                }

            3 ->
                {
                    val userRepo: UserRepo = module.userRepoProvider.get()
                    // SessionManager receives the UserRepo from module.userRepoProvider, which in
                    // id 4 is built from a UserDao and a JWTTokenBackupController.
                    SessionManager(userRepo)
                }

            4 ->
                {
                    val userDao: UserDao = module.userDaoProvider.get()
                    val backupController: JWTTokenBackupController = module.jwtTokenBackupControllerProvider.get()
                    UserRepo(userDao, backupController)
                }


            5 ->
                {
                    val db: DatabaseInstance = module.databaseInstanceProvider.get()
                    Log.d("DIModule", "provideUserDao: ")
                    // The DAO is read from the DatabaseInstance supplied by the module's provider,
                    // not from getInstance directly as id 6 does.
                    db.userDao
                }

            // Every DAO branch reaches the database through module.databaseInstanceProvider; this
            // branch is the only place that calls DatabaseInstance.getInstance, passing the
            // module's context.
            6 -> DatabaseInstance.getInstance(module.factory.context)

            7 -> JWTTokenBackupController(module.factory.context)
            // A GsonBuilder with no options set produces Gson with default settings. The Retrofit
            // branches take their Gson from module.gson rather than calling this branch directly.
            8 -> GsonBuilder().create()

            9 -> AppModule.createRetrofit(module).create(EvmerioAPI::class.java)
            10 ->
                {
                    Log.d(
                        "DIModule",
                        "provideRegistrationKeyHolder: "
                    )
                    RegistrationKeyStore(module.factory.context)
                }
            11 ->
                {
                    val companyDao: CompanyDao = module.companyDaoProvider.get()
                    // CompanyRepository wraps the CompanyDao from module.companyDaoProvider, whose
                    // DAO id 12 reads off the database.
                    CompanyRepository(companyDao)
                }

            12 ->
                {
                    val db: DatabaseInstance = module.databaseInstanceProvider.get()

                    db.companyDao
                }

            13 ->
                {
                    val apiService: SpoAPITest = module.spoApiTestProvider.get()
                    Log.d("ETDRepository", "provide repository is called ")
                    SPORemoteRepository(apiService = apiService)
                }
            14 ->
                {
                    val okHttpClient: OkHttpClient = module.okHttpClient.get()
                    val gson: Gson = module.gson.get()

                    // The builder runs in the order client, Gson converter, coroutine call
                    // adapter, then base url, and ends with build(). Retrofit rejects a base url
                    // that cannot be parsed, or whose path does not end in '/', so the value
                    // serverUrl returns must satisfy that or this branch throws.
                    Retrofit.Builder()
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(CoroutineCallAdapterFactory())
                        .baseUrl(serverUrl("https://backend-test.example/"))
                        .build().create(SpoAPITest::class.java)
                }
            // Ids 15, 16 and 17 construct directly. ChannelHub needs no arguments; the other two
            // take the module's context.
            15 -> BluetoothController(module.factory.context)
            16 -> ChannelHub()
            17 -> EmailCredentialController(module.factory.context)
            18 ->
                {
                    val db: DatabaseInstance = module.databaseInstanceProvider.get()
                    db.bugReportDao
                }


            19 ->
                {
                    val apiService: ApiServiceZBHVProd = module.zbhvApiProvider.get()
                    Log.d("ETDRepository", "provide ApiServiceZBHV is called ")
                    // ZBHVRepository gets its ApiServiceZBHVProd from module.zbhvApiProvider; id
                    // 20 builds such a service against the same base url literal as id 14.
                    ZBHVRepository(apiService = apiService)
                }
            20 ->
                {
                    val okHttpClient: OkHttpClient = module.okHttpClient.get()
                    val gson: Gson = module.gson.get()

                    Retrofit.Builder()
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(CoroutineCallAdapterFactory())
                        .baseUrl(serverUrl("https://backend-test.example/"))
                        .build().create(ApiServiceZBHVProd::class.java)
                }
            // The HV DAO and repository come from the static DatabaseModule factory methods rather
            // than module providers, so each call does a fresh DAO lookup on the database. Id 54
            // builds the HV history repository from module.hvHistoryDaoProvider instead.
            21 -> DatabaseModule_ProvideHvRepositoryFactory.provideHvRepository(DatabaseModule_ProvideHvDaoFactory.provideHvDao(module.databaseInstanceProvider.get()))

            // Same pattern as id 21: the Sr70 DAO is fetched from the database and wrapped
            // straight away by the Sr70 repository factory method.
            22 -> DatabaseModule_ProvideSr70RepositoryFactory.provideSr70Repository(DatabaseModule_ProvideSr70DaoFactory.provideSr70Dao(module.databaseInstanceProvider.get()))
            23 ->
                {
                    val zobQuittanceDao: ZobQuittanceDao = module.zobQuittanceDaoProvider.get()
                    // The repository gets its DAO through module.zobQuittanceDaoProvider, and id
                    // 24 reads that DAO off the database.
                    ZobQuittanceRepository(zobQuittanceDao)
                }

            24 ->
                {
                    val db: DatabaseInstance = module.databaseInstanceProvider.get()
                    db.zobQuittanceDao
                }

            // The Evmerio repository is built from whatever module.szApiProvider returns. Id 26
            // builds an Evmerio api client from the module's OkHttpClient and Gson.
            25 -> EvmerioNetworkModule_ProvideEvmerioRepositoryFactory.provideEvmerioRepository(module.szApiProvider.get())
            26 -> EvmerioNetworkModule_ProvideEvmerioApiClientFactory.provideEvmerioApiClient(module.okHttpClient.get(), module.gson.get())

            27 ->
                {
                    val bluetoothManager = module.bluetoothManagerProvider.get()
                    // BluetoothManager.adapter is nullable and can be null where the device has no
                    // Bluetooth adapter; a null passes through the unchecked cast and reaches the
                    // caller as null.
                    bluetoothManager.adapter
                }

            28 ->
                {
                    // getSystemService can return null. The non-null cast then throws, so on a
                    // device without the Bluetooth service this branch fails, and so does id 27,
                    // which depends on it.
                    module.factory.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                }

            // Ids 29 to 31 are plain constructors over the module's context.
            29 -> BluetoothDeviceStorage(module.factory.context)
            30 ->
                {
                    PreferencesStore(module.factory.context)
                }
            31 ->
                {
                    SettingsPrefsReader(module.factory.context)
                }
            32 ->
                {
                    val apiService: VdApiService = module.vdApiServiceProvider.get()
                    // VdRepository takes a VdApiService (id 33's host), while VdRepositoryImpl in
                    // id 43 takes a VdEvmerioApi. The two repositories and their APIs are
                    // separate.
                    VdRepository(apiService)
                }

            33 ->
                {
                    val okHttpClient: OkHttpClient = module.okHttpClient.get()
                    val gson: Gson = module.gson.get()

                    // Same builder order as the other Retrofit branches, but with a different base
                    // url, so VdApiService calls go to another host than SpoAPITest,
                    // ApiServiceZBHVProd and VdEvmerioApi.
                    Retrofit.Builder()
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(CoroutineCallAdapterFactory())
                        .baseUrl(serverUrl("https://portal-test.example/"))
                        .build().create(VdApiService::class.java)
                }
            34 ->
                {
                    // Same inputs as id 0 minus the EVMERIO api, but here the EtdAPI is actually
                    // passed on, as apiService.
                    val etdApi: EtdAPI = module.etdApiProvider.get()
                    val userDao: UserDao = module.userDaoProvider.get()
                    val registrationKeyStore: RegistrationKeyStore = module.registrationKeyStoreProvider.get()

                    ETDRepository(
                        apiService = etdApi,
                        userDao = userDao,
                        registrationKeyStore = registrationKeyStore
                    )
                }
            35 -> StartModeSettings(module.factory.context)
            // Repositories takes the whole DatabaseInstance rather than a single DAO.
            36 -> Repositories(module.databaseInstanceProvider.get())
            37 ->
                {
                    GpsLocationUpdater(module.factory.context)
                }
            38 ->
                {
                    // The value named userDao holds an ETCSDataDao and is passed as
                    // EtcsRepository's userDao parameter. The repository comes from
                    // module.etdRepositoryProvider typed as IETDRepository, so which
                    // implementation arrives depends on that provider.
                    val userDao: ETCSDataDao = module.etcsDataDaoProvider.get()
                    val repository: IETDRepository = module.etdRepositoryProvider.get()
                    EtcsRepository(userDao = userDao, repository = repository)
                }
            39 ->
                {
                    val db: DatabaseInstance = module.databaseInstanceProvider.get()
                    Log.d("DIModule", "provideETCSDataDao: ")
                    db.etcsDao
                }
            40 ->
                {
                    val db: DatabaseInstance = module.databaseInstanceProvider.get()
                    // The checked-SPO DAO is read inline from the database instead of coming from
                    // a separate DAO provider.
                    SPOCheckedRepository(db.spoCheckedDao)
                }
            41 -> PdfStorageController(module.factory.context)
            // A new SPOCancelledRepository with no arguments is created on every call and handed
            // to the store.
            42 -> CancelledSpoStore(SPOCancelledRepository())
            43 ->
                {
                    val vdApi: VdEvmerioApi = module.vdEvmerioApiProvider.get()
                    VdRepositoryImpl(vdApi)
                }

            44 ->
                {
                    val okHttpClient: OkHttpClient = module.okHttpClient.get()
                    val gson: Gson = module.gson.get()
                    Retrofit.Builder()
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(CoroutineCallAdapterFactory())
                        .baseUrl(serverUrl("https://backend-test.example/"))
                        .build().create(VdEvmerioApi::class.java)
                }
            45 -> {
                val db: DatabaseInstance = module.databaseInstanceProvider.get()
                // The non-null assertion throws NullPointerException if the database's fileDao is
                // null, so a missing DAO fails here at injection time, not later at its use.
                db.fileDao!!
            }
            // LineNamesRepository receives the same IETDRepository that id 38 uses.
            46 -> LineNamesRepository(module.etdRepositoryProvider.get())
            47 ->
                {
                    val qualifiersDao: QualifiersDao = module.qualifiersDaoProvider.get()
                    // QualifiersRepository and NotesToHideRepository in id 49 each take a DAO from
                    // a module provider; ids 48 and 50 read those DAOs off the database.
                    QualifiersRepository(qualifiersDao)
                }
            48 ->
                {
                    val db: DatabaseInstance = module.databaseInstanceProvider.get()
                    Log.d("DIModule", "provideUserDao: ")
                    db.qualifiersDao
                }
            49 ->
                {
                    val notesToHideDao: NotesToHideDao = module.notesToHideDaoProvider.get()
                    NotesToHideRepository(notesToHideDao)
                }
            50 ->
                {
                    val db: DatabaseInstance = module.databaseInstanceProvider.get()
                    Log.d("DIModule", "provideUserDao: ")
                    db.noteToHideDao
                }
            51 ->
                {
                    val db: DatabaseInstance = module.databaseInstanceProvider.get()
                    // module.dependencyScope first builds the SPO record DAO from the database,
                    // and that DAO is then passed into its repository factory, so the inner call
                    // must run first.
                    module.dependencyScope.provideSpoRecordRepository((module.dependencyScope.providesSpoRecordDao(db)))
                }
            52 ->
                {
                    val db: DatabaseInstance = module.databaseInstanceProvider.get()

                    // The TR ident read DAO is returned as it is, with no repository around it.
                    db.trIdentReadDao
                }

            53 -> SidePanelSettings(module.factory.context)
            54 -> DatabaseModule_ProvideHvHistoryRepositoryFactory.provideHvHistoryRepository(module.hvHistoryDaoProvider.get())
            // The HV history DAO comes from the DatabaseModule factory over the database; id 54
            // wraps it through module.hvHistoryDaoProvider.
            55 -> DatabaseModule_ProvideHvHistoryDaoFactory.provideHvHistoryDao(module.databaseInstanceProvider.get())
            56 ->
                {
                    val db: DatabaseInstance = module.databaseInstanceProvider.get()
                    // The DAO goes in by the named argument zobTempDao, read straight off the
                    // database like id 40.
                    ZobAcqTempRepository(zobTempDao = db.zobAcqTempDao)
                }
            else -> throw AssertionError(providerId)
        } as T
}
