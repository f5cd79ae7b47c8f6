package app.broadcast.reply

import android.content.Context
import android.text.TextUtils
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.broadcast.AddBroadcastResponse
import com.zalvarix.api.ApiService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Sends a composed broadcast: title, body, an optional image file and the audience (a user type,
 * plus typed e-mail addresses when there are any).
 */
class BroadcastRepository(private val context: Context) {

    /**
     * With no e-mails, the type-only endpoint is used. Otherwise the addresses are joined with
     * commas, so ["a", "b"] is sent as "a,b".
     */
    fun addBroadcast(
        title: String,
        body: String,
        imagePath: String,
        secondImagePath: String,
        userTypeId: String,
        emails: ArrayList<String>
    ): Observable<AddBroadcastResponse> {
        // With no stored token, the Authorization value is empty. Otherwise it is "token "
        // followed by the token.
        val token = AppApplication.getSharedPref().getString("accessToken", "")!!
        val authorization = if (TextUtils.isEmpty(token)) "" else "token $token"
        // The first image path given is sent as the post's image; with none an empty part is sent.
        val path = if (!TextUtils.isEmpty(imagePath)) imagePath else secondImagePath
        val file = File(path)
        // The path must be non-empty and point to an existing file. Otherwise "image1" is still
        // sent, with an empty name and body.
        val image = if (!TextUtils.isEmpty(path) && file.exists()) {
            MultipartBody.Part.createFormData("image1", file.name, RequestBody.create(MediaType.parse("image/*"), file))
        } else {
            MultipartBody.Part.createFormData("image1", "", RequestBody.create(MediaType.parse("image/*"), ""))
        }
        // A service is created on each call.
        val service = ServiceLocator.getInstance().create(ApiService::class.java)
        val request = if (emails.isEmpty()) {
            service.addBroadcastPostWithType(authorization, textPart(title), textPart(body), image, textPart(userTypeId))
        } else {
            service.addBroadcastPost(authorization, textPart(title), textPart(body), image, textPart(userTypeId),
                textPart(emails.joinToString(",")))
        }
        // Results and errors arrive on the main thread, where the compose page updates its views.
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Plain form-data text part, so each field is sent as its raw string.
     */
    private fun textPart(value: String): RequestBody = RequestBody.create(MultipartBody.FORM, value)
}
