package cz.melterel.etd.model.network.api

import app.gps2.SharedPrefsHolder
import cz.melterel.etd.model.database.tables.SessionManager
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient

/**
 * Client for the backend: each request carries the stored user's JWT as a bearer token; without a
 * token the request goes out unchanged. prefs is not read.
 */
fun getEvmerioOkHttpClient(sessionManager: SessionManager, prefs: SharedPrefsHolder): OkHttpClient =
    OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = runBlocking { sessionManager.getToken() }
            val request = chain.request()
            chain.proceed(
                if (token.isNullOrEmpty()) request
                else request.newBuilder().header("Authorization", "Bearer $token").build()
            )
        }
        .build()
