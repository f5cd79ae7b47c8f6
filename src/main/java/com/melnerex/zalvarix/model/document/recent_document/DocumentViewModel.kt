package com.melnerex.zalvarix.model.document.recent_document

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.melnerex.zalvarix.common.AppApplication

import com.zalvarix.api.ApiService
import app.network.ServiceLocator

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File

/**
 * Builds the multipart upload for a document and exposes the server's result as an Observable.
 */
class DocumentViewModel (context: Context) : ViewModel()  {

    /**
     * Stays empty until a non-empty stored token is found, then keeps the prefixed value.
     */
    var accessToken = ""

    fun saveChanges(file: File?, move_id: String
                       , name: String
                       , folders_id: String
                       , description: String
    ): Observable<DocumentResultModel> {

        var document : MultipartBody.Part? = null

        // An empty stored token leaves accessToken unchanged from its previous value.
        if(!TextUtils.isEmpty(AppApplication.getSharedPref().getString(
                "accessToken",
                ""
        )!!)) {
            // For example, a stored value "abc" is sent as "token abc".
            accessToken="token "+AppApplication.getSharedPref().getString(
                    "accessToken",
                    ""
            )!!
        }

        // Without a file an empty "document" part is still sent
        if (file != null) {
            val requestFile = RequestBody.create(MediaType.parse("*/*"), file)
            document = MultipartBody.Part.createFormData("document", file.name,
                    requestFile)
        }else{
            val requestFile = RequestBody.create(MediaType.parse("*/*"), "")
            document = MultipartBody.Part.createFormData("document", "",
                    requestFile)
        }

        // Each text field goes as its own form part, in the order the upload call expects.
        val move_id = RequestBody.create(MultipartBody.FORM, move_id)
        val name = RequestBody.create(MultipartBody.FORM, name)
        val folders_id = RequestBody.create(MultipartBody.FORM, folders_id)
        val description = RequestBody.create(MultipartBody.FORM, description)


        // Nothing is sent until the returned Observable is subscribed; the request runs on the IO
        // scheduler and results arrive on the main thread.
        return Observable.create({
            ServiceLocator.getInstance().getClient<ApiService>(ApiService::class.java).createMoveUpload(
                        accessToken,
                        move_id,
                        folders_id,
                        name,
                        description,
            document!!,

                        ).subscribeOn(Schedulers.io()).observeOn(
                            AndroidSchedulers.mainThread()
                    )
                    .subscribe({ response ->
                        try {
                            it.onNext(response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        it.onNext(response)
                    }, { throwable -> it.onError(throwable) })

        })
    }



}
