/*
 * Sends profile changes to the server and returns the results as RxJava Observables. updateProfile
 * uploads an optional photo plus address and name as multipart parts, then on success saves the
 * returned user into the local database through UserSaveOnSubscribe and emits the response.
 * uploadLogo sends only a photo. Both build the token header from the stored access token and
 * defer the network call until the returned Observable is subscribed, running the request on the
 * io scheduler and delivering results on the main thread.
 */
package app.dravolor

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ProfileRepository constructor(_context: Context) {
    /**
     * Starts empty and is only overwritten when a stored token exists, so it keeps the last
     * non-empty header across calls on the same instance.
     */
    private var authHeader: String = ""

    fun updateProfile(
        file: File?,
        address: String,
        name: String,
        email: String,
        phone: String
    ): Observable<ProfileDetailsResponse> {

        val accessToken: String = AppApplication.sharedPref.getString("accessToken", "")!!

        // The header is "token " followed by the stored value, so a stored abc gives "token abc".
        if (!TextUtils.isEmpty(accessToken)) authHeader =
            "token " + AppApplication.sharedPref.getString("accessToken", "")!!

        var part: MultipartBody.Part? = null
        // With no file, an empty part with an empty file name is still sent under contact_logo, so
        // the request carries that field in both cases.
        if (file != null) {
            val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
            part = MultipartBody.Part.createFormData("contact_logo", file.name, requestFile)
        } else {
            val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), "")
            part = MultipartBody.Part.createFormData("contact_logo", "", requestFile)
        }
        // Plain text fields are sent as bodies with the multipart form media type.
        val addressBody: RequestBody = RequestBody.create(MultipartBody.FORM, address)
        val nameBody: RequestBody = RequestBody.create(MultipartBody.FORM, name)
        // email and phone bodies are built but not sent with the request
        val emailBody: RequestBody = RequestBody.create(MultipartBody.FORM, email)
        val phoneBody: RequestBody = RequestBody.create(MultipartBody.FORM, phone)

        // Observable.create defers everything inside until subscription, so building the
        // Observable alone issues no request.
        return Observable.create<ProfileDetailsResponse>(
            {
                val apiServices = ServiceLocator.getClient().create(ApiService::class.java)
                apiServices.updateDravoLorDetails(
                    AppApplication.sharedPref.getString("realtorId", "")!!,
                    authHeader, part!!, addressBody, nameBody
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        Log.e("ZalvaRix", "on success")
                        try {
                            // The user is saved through a nested Observable whose consumers report
                            // into the same outer emitter: InsertResponseConsumer emits the
                            // response again after a successful save, and ErrorConsumer passes on
                            // a failed save as an error.
                            Observable.create(
                                UserSaveOnSubscribe<Any>(
                                    response.user!!
                                )
                            )
                                .subscribe(
                                    InsertResponseConsumer<Any>(
                                        it,
                                        response
                                    ),
                                    ErrorConsumer<Any>(it)
                                )

                        } catch (ex: Exception) {
                            // A failure to start the save, such as a null user, is only printed,
                            // and the response below is still emitted.
                            ex.printStackTrace()
                        }
                        // This emits at once, before the background save finishes, so a subscriber
                        // can receive the same response twice: once here and once more from
                        // InsertResponseConsumer.
                        it.onNext(response)
                    }) { throwable ->
                        it.onError(throwable)
                        Log.e("ZalvaRix", "on error ${throwable.message}")
                    }
            }
        )
    }

    /**
     * Sends only the photo, and the Observable emits the server's response or its error through
     * the two nested consumers.
     */
    fun uploadLogo(contact_logo: File): Observable<ProfileDetailsResponse> {
        val accessToken: String = AppApplication.sharedPref.getString("accessToken", "")!!
        if (!TextUtils.isEmpty(accessToken)) authHeader =
            "token " + AppApplication.sharedPref.getString("accessToken", "")!!
        val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), contact_logo)
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("contact_logo", contact_logo.name, requestFile)
        return Observable.create<ProfileDetailsResponse>({ emitter ->
            val apiServices = ServiceLocator.getClient().create(ApiService::class.java)
            apiServices.updateDravoLor(
                AppApplication.sharedPref.getString("realtorId", "")!!,
                authHeader,
                part
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ProfileSuccessConsumer<Any>(emitter),
                    ProfileErrorConsumer<Any>(emitter)
                )

        })
    }

    /**
     * Casts the server result to ProfileDetailsResponse and passes it on with onNext only, so the
     * emitter is never completed.
     */
    class ProfileSuccessConsumer<T>(private val emitter: ObservableEmitter<ProfileDetailsResponse>) :
        Consumer<Any> {
        override fun accept(obj: Any) {
            obj as ProfileDetailsResponse
            Log.e("ZalvaRix", "on success")
            emitter.onNext(obj)

        }
    }

    class ProfileErrorConsumer<T>(private val emitter: ObservableEmitter<ProfileDetailsResponse>) :
        Consumer<Any> {
        override fun accept(obj: Any) {
            // The error is forwarded before it is logged, and an item that is not a Throwable
            // throws on the cast.
            obj as Throwable
            emitter.onError(obj)
            Log.e("ZalvaRix", "on error ${obj.message}")

        }
    }
}
