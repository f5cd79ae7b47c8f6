package app.network

import com.google.gson.Gson
import com.melnerex.zalvarix.common.AppApplication
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client for com.zalvarix.api.ApiService. The backend's address is the setting
 * "base_url" in the app's preferences (for example http://127.0.0.1:8080/); the client is built
 * again when that setting changes. Callers reach it under several names, all the same client.
 */
object ServiceLocator {

    const val BASE_URL = "base_url"

    val jsonMapper = Gson()

    @JvmField
    val instance = this

    private var retrofit: Retrofit? = null

    @JvmStatic
    @Synchronized
    fun getClient(): Retrofit {
        val baseUrl = AppApplication.getSharedPref().getString(BASE_URL, "")!!
        if (retrofit?.baseUrl()?.toString() != baseUrl) {
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(jsonMapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        // This is non-null, because the branch above assigns whenever the text differs, including
        // the first call when retrofit is null.
        return retrofit!!
    }

    fun getRetrofit() = getClient()

    fun getServiceFactory() = getClient()

    fun networkService() = getClient()

    fun serviceLocator() = getClient()

    fun retrofit() = getClient()

    fun instance() = getClient()

    /**
     * getInstance and get return the locator itself. instance() and the other no-argument
     * functions return the Retrofit client.
     */
    fun getInstance() = this

    fun get() = this

    fun <T> create(service: Class<T>): T = getClient().create(service)

    fun <T> getService(service: Class<T>) = create(service)

    fun <T> fetchService(service: Class<T>) = create(service)

    fun <T> getClient(service: Class<T>) = create(service)
}
