/*
 * Wraps the backend calls for submitting a vendor request, fetching home advisors, checking
 * earlier submissions, and reading move addresses and category tasks, each as an Observable. Each
 * public method first builds the shared authHeader from the stored access token. It then returns
 * an Observable whose subscription starts the request on the io scheduler and forwards its result
 * or error, observed on the main thread, to the subscriber. getMoveAddresses also routes the
 * fetched list through AddressCacheSubscriber and AddressSuccessConsumer, so the local table is
 * replaced before subscribers see it.
 */
package app.vendor.request

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse
import com.melnerex.zalvarix.model.home.CategoryTask
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorModel
import com.melnerex.zalvarix.model.vendor_category.IsAlreadySubmittedResponse
import app.data.dao.MoveAddressResponseDao
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class VendorRepository : ViewModel() {
    /**
     * Used by AddressCacheSubscriber to clear and refill the stored move addresses; assigned in
     * the init block.
     */
    val dao: MoveAddressResponseDao
    /**
     * Shared by all calls and read when an Observable is subscribed, not when it is built. It
     * starts empty and keeps its last value whenever a later call finds an empty token.
     */
    private var authHeader = ""

    fun submitVendorRequest(
        firstName: String,
        lastName: String,
        emailAddress: String,
        phoneNumber: String,
        description: String,
        categoryName: String,
        siteName: String
    ): Observable<String> {

        // Throws when the preferences object is null or getString returns null; a missing key
        // yields the default and passes.
        if (AppApplication.getSharedPref()?.getString("accessToken", "") == null) {
            throw NullPointerException()
        }
        // Only a non-empty token updates the header, so a stored token abc gives "token abc".
        if (!TextUtils.isEmpty(AppApplication.getSharedPref()?.getString("accessToken", ""))) {
            authHeader =
                "token " + AppApplication.getSharedPref()?.getString("accessToken", "")!!

        }

        // The request runs only when the returned Observable is subscribed; its success item is
        // passed on unchanged and its error goes to onError.
        return Observable.create(
            ObservableOnSubscribe<String> { emitter ->
                ServiceLocator.getClient()
                    .create(ApiService::class.java)
                    .notifyMissingTrustedPros(
                        authHeader,
                        firstName,
                        lastName,
                        emailAddress,
                        phoneNumber,
                        description,
                        categoryName,
                        siteName
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Log.e("Relocator", "on success")
                        emitter!!.onNext(it)
                    }, {
                        emitter.onError(it)
                        Log.e("Relocator", "on error $it")
                    })
            }
        )
    }

    fun getHomeAdvisors(
        address: String,
        addressType: String,
        categoryType: String
    ): Observable<HomeAdvisorModel> {

        // Same token check and header rule as submitVendorRequest.
        if (AppApplication.getSharedPref()?.getString("accessToken", "") == null) {
            throw NullPointerException()
        }
        if (!TextUtils.isEmpty(AppApplication.getSharedPref()?.getString("accessToken", ""))) {
            authHeader =
                "token " + AppApplication.getSharedPref()?.getString("accessToken", "")!!

        }

        return Observable.create(
            ObservableOnSubscribe<HomeAdvisorModel> { emitter ->
                ServiceLocator.getClient()
                    .create(ApiService::class.java)
                    .getHomeAdvisor(
                        authHeader, address,
                        addressType, categoryType
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        emitter!!.onNext(it)
                        Log.e("Relocator", "on success")
                    }, {
                        emitter.onError(it)
                        Log.e("Relocator", "on error $it")
                    })
            }
        )
    }

    fun getIsAlreadySubmitted(categoryName: String): Observable<IsAlreadySubmittedResponse> {
        if (AppApplication.getSharedPref()?.getString("accessToken", "") == null) {
            throw NullPointerException()
        }
        if (!TextUtils.isEmpty(AppApplication.getSharedPref()?.getString("accessToken", ""))) {
            authHeader =
                "token " + AppApplication.getSharedPref()?.getString("accessToken", "")!!

        }
        // This request takes the category name first and the header second, the reverse of the
        // other calls.
        return Observable.create(
            ObservableOnSubscribe<IsAlreadySubmittedResponse> { emitter ->
                ServiceLocator.getClient()
                    .create(ApiService::class.java)
                    .isAlreadySubmitted(
                        categoryName,
                        authHeader
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Log.e("Relocator", "on success")
                        emitter.onNext(it)
                    }, {
                        emitter.onError(it)
                        Log.e("Relocator", "on error $it")
                    })
            }
        )
    }

    /**
     * Fetches move addresses from the backend and replaces the local copy before passing them on.
     */
    fun getMoveAddresses(): Observable<java.util.ArrayList<MoveAddressResponse>> {

        if (AppApplication.getSharedPref()?.getString("accessToken", "") == null) {
            throw NullPointerException()
        }
        if (!TextUtils.isEmpty(AppApplication.getSharedPref()?.getString("accessToken", ""))) {
            authHeader =
                "token " + AppApplication.getSharedPref()?.getString("accessToken", "")!!

        }
        return Observable.create(
            ObservableOnSubscribe<java.util.ArrayList<MoveAddressResponse>> { emitter ->
                ServiceLocator.getClient()
                    .create(ApiService::class.java)
                    .getMoveAddress(authHeader)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The list reaches the subscriber on AddressCacheSubscriber's own thread,
                        // not the main thread, because AddressSuccessConsumer runs where that
                        // thread emits; if the database step throws, no item arrives.
                        Log.e("Relocator", "on success")
                        // Store the fetched addresses locally before handing them on.
                        Observable.create(AddressCacheSubscriber(this, it)).subscribe(
                            AddressSuccessConsumer(emitter, it)
                        )

                    }, {
                        // Only a failed request reaches onError here; database failures are logged
                        // inside AddressCacheSubscriber.
                        emitter.onError(it)
                        Log.e("Relocator", "on error $it")
                    })
            }
        )
    }



    /**
     * An empty task list is emitted as a normal item, so callers must handle emptiness themselves.
     */
    fun getCategoryTasks(category: String): Observable<ArrayList<CategoryTask>> {
        if (AppApplication.getSharedPref()?.getString("accessToken", "") == null) {
            throw NullPointerException()
        }
        if (!TextUtils.isEmpty(AppApplication.getSharedPref()?.getString("accessToken", ""))) {
            authHeader =
                "token " + AppApplication.getSharedPref()?.getString("accessToken", "")!!

        }
        val observable = Observable.create(
            ObservableOnSubscribe<ArrayList<CategoryTask>> { emitter ->
                ServiceLocator.getClient()
                    .create(ApiService::class.java)
                    .getHomeAdvisorTasks(
                        authHeader, category
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        emitter.onNext(it)
                    }, {
                        emitter.onError(it)
                        Log.e("Relocator", "on error $it")
                    })
            }
        )
        return observable
    }



    /**
     * Runs when the repository is built, so dao is ready before any method or
     * AddressCacheSubscriber uses it.
     */
    init {
        dao = AppApplication.getAppDatabase().addressDao()
    }
}
