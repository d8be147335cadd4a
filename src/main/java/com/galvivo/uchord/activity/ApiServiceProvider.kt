/*
 * Builds the Retrofit ChordApi service, which uses Gson for conversion, RxJava 2 call types, a
 * fixed base URL and an OkHttp client that sends every request through the ClientHeaderInterceptor
 * instance.
 */
package com.galvivo.uchord.activity

import app.api.ChordApi
import app.api.ClientHeaderInterceptor

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * As a function object it can be passed straight to lazy, so the client is built only when first
 * needed.
 */
object ApiServiceProvider : () -> ChordApi {
    /**
     * Each call builds a new OkHttpClient and Retrofit pair, so callers must cache the result to
     * share one service.
     */
    override fun invoke() : ChordApi {
        val builder = Retrofit.Builder()
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            )
            .addConverterFactory(
                GsonConverterFactory.create()
            )
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(
                        ClientHeaderInterceptor
                            .instance
                    )
                    .build()
            )
            .baseUrl("https://api.example/")
        return builder.build().create(ChordApi::class.java)
    }
}
