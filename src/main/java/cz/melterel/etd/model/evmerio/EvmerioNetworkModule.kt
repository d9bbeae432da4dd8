/*
 * Builds the SZAPI client and its repository by hand. A caller creates the API from a shared
 * OkHttpClient and Gson, then passes it to provideEvmerioRepository.
 */
package cz.melterel.etd.model.evmerio

import okhttp3.OkHttpClient

import android.util.Log
import cz.melterel.etd.serverUrl

import com.google.gson.Gson

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

object EvmerioNetworkModule {
    fun provideEvmerioApiClient(okHttpClient: OkHttpClient, gson: Gson): SZAPI {
        // The Gson converter maps JSON bodies onto the model classes, the coroutine adapter makes
        // calls awaitable, and the base URL passes through serverUrl first.
        return Retrofit.Builder()
            .client(okHttpClient).addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .baseUrl(serverUrl("https://auth-test.example/"))
            .build().create(SZAPI::class.java)
    }

    fun provideEvmerioRepository(api: SZAPI): SZRepository {
        Log.d("ETDRepository", "provide repository is called ")
        // Each call creates a new repository, since nothing here caches one.
        return SZRepository(api)
    }
}
