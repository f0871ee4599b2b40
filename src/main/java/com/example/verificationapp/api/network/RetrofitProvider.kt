/*
 * Builds one shared Retrofit client for ApiProvider when the object is first used. It combines an
 * OkHttp client that logs bodies and has long timeouts, Gson conversion, and the fixed base URL.
 */
package com.example.verificationapp.api.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

object RetrofitProvider {
    /**
     * Every request and response, bodies included, is written to Timber at info level.
     */
    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor {
        Timber.i("HttpLogs -> $it")
    }.apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * Reads and connects may each wait up to 300 seconds, which is five minutes, before failing.
     */
    private val provideOkHttp =
        OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .readTimeout(300, TimeUnit.SECONDS)
            .connectTimeout(300, TimeUnit.SECONDS)
            .build()

    private fun retrofit() =
        Retrofit.Builder()
            .client(provideOkHttp)
            .baseUrl(ApiProvider.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()


    /**
     * Created once, and baseUrl is read at that moment, so later changes to ApiProvider.baseUrl do
     * not reach this instance.
     */
    val apiProvider: ApiProvider = retrofit().create(ApiProvider::class.java)
}
