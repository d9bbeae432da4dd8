package cz.melterel.etd

import adapter.RxCallAdapterFactory
import androidx.appcompat.app.t_2
import com.google.gson.Gson
import component.GeneratedComponent
import factory.ApplicationComponentFactory
import manager.ComponentManagerProvider
import maps.MapOverlay
import objects.ObjectFactory
import app.bluetooth.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.ui.layout.ThreadPoolHolder

/**
 * Each field below calls t_2.g with this module and its own index. Indices 0 through 56 are each
 * used exactly once, but they are not declared in numeric order.
 */
class AppModule(
    private val factory: ObjectFactory,
    private val configProvider: ThreadPoolHolder,
    private val dependencyScope: MapOverlay,
) : ComponentMarker, ApplicationComponentFactory, GeneratedComponent, ComponentManagerProvider {

    /**
     * Property initializers run in declaration order, so when a call below receives self, every
     * property declared after it is still unset.
     */
    private val self: AppModule = this
    private val providerE = t_2.g(self, 6)
    private val mainViewModel = t_2.g(self, 5)
    private val bleViewModel = t_2.g(self, 7)
    private val mainRepository = t_2.g(self, 4)
    private val iApiManager = t_2.g(self, 3)
    private val okHttpClient = t_2.g(self, 2)
    private val gson = t_2.g(self, 8)
    private val providerL = t_2.g(self, 1)
    private val providerM = t_2.g(self, 9)
    private val taskDao = t_2.g(self, 10)
    private val forceUpdaterUtil = t_2.g(self, 0)
    private val repositoryHolder = t_2.g(self, 12)
    private val providerQ = t_2.g(self, 11)
    private val providerR = t_2.g(self, 14)
    private val providerS = t_2.g(self, 13)
    private val providerT = t_2.g(self, 15)
    private val providerU = t_2.g(self, 16)
    private val registrationRepository = t_2.g(self, 17)
    private val spoRepository = t_2.g(self, 18)
    private val providerX = t_2.g(self, 20)
    private val providerY = t_2.g(self, 19)
    private val providerZ = t_2.g(self, 21)
    private val mapManager = t_2.g(self, 22)
    private val providerBB = t_2.g(self, 24)
    private val providerCC = t_2.g(self, 23)
    private val providerDD = t_2.g(self, 26)
    private val providerEE = t_2.g(self, 25)
    private val providerFF = t_2.g(self, 28)
    private val providerGG = t_2.g(self, 27)
    private val loggerHelper = t_2.g(self, 29)
    private val providerII = t_2.g(self, 30)
    private val profileManager = t_2.g(self, 31)
    private val providerKK = t_2.g(self, 33)
    private val notificationInteractionUtil = t_2.g(self, 32)
    private val providerMM = t_2.g(self, 34)
    private val providerNN = t_2.g(self, 35)
    private val floatingButtonViewModel = t_2.g(self, 36)
    private val hnumberSpoViewModel = t_2.g(self, 37)
    private val providerQQ = t_2.g(self, 39)
    private val providerRR = t_2.g(self, 38)
    private val providerSS = t_2.g(self, 40)
    private val detailViewModel = t_2.g(self, 41)
    private val providerUU = t_2.g(self, 42)
    private val providerWW = t_2.g(self, 44)
    private val cardViewModel = t_2.g(self, 43)
    private val listViewModel = t_2.g(self, 45)
    private val mapViewModel = t_2.g(self, 46)
    private val providerZZ = t_2.g(self, 48)
    private val hlviewListViewModel = t_2.g(self, 47)
    private val providerBB2 = t_2.g(self, 50)
    private val forceUpdateViewModel = t_2.g(self, 49)
    private val loginViewModel = t_2.g(self, 51)
    private val detailViewModel2 = t_2.g(self, 52)
    private val providerEE2 = t_2.g(self, 53)
    private val providerGG2 = t_2.g(self, 55)
    private val providerHH = t_2.g(self, 54)
    private val providerII2 = t_2.g(self, 56)

    companion object {
        fun createRetrofit(appModule: AppModule): Retrofit {
            // Both casts throw ClassCastException if the okHttpClient or gson entries yield a
            // different type.
            val client = appModule.okHttpClient.get() as OkHttpClient
            val gson = appModule.gson.get() as Gson
            val builder = Retrofit.Builder()
            val factory = GsonConverterFactory.create(gson)
            // Retrofit rejects a base URL whose path does not end in '/', so keep the trailing
            // slash, since relative endpoint paths resolve against it. Responses are parsed with
            // the shared Gson instance rather than a default one.
            return builder
                .client(client)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxCallAdapterFactory())
                .baseUrl("https://backend-test.example/")
                .build()
        }
    }

}
