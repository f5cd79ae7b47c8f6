/*
 * Wraps six authenticated API calls on a post's detail, comments and replies, each returned as an
 * Observable. Every method first refreshes the shared authToken from the stored access token. It
 * then returns an Observable.create whose body builds the ApiService from ApiClient and runs the
 * call on the io scheduler. The single result or error is forwarded to the emitter on the main
 * thread. Callers get values on the main thread, and only after they subscribe.
 */
package app.notification.detail

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.network.ServiceLocator as ApiClient
import com.zalvarix.api.ApiService
import androidx.lifecycle.ViewModel
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.StringModelResponse
import com.melnerex.zalvarix.model.get_user_post_detail.GetUserPostDetailResponse
import com.melnerex.zalvarix.model.notification.Reply
import com.melnerex.zalvarix.model.post_comments.PostCommentsResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PostDetailRepository(_context: Context) : ViewModel() {

    // Keeps the last non-empty token; an empty stored token leaves it unchanged
    private var authToken: String = ""

    fun fetchStringResponse(id: String): Observable<StringModelResponse> {
        // The token is read when the method is called, not when the Observable is subscribed: a
        // stored "abc" makes authToken "token abc", while an empty stored token keeps whatever an
        // earlier call set.
        if (!TextUtils.isEmpty(AppApplication.getPrefs().getString("accessToken", "")!!)) {
            authToken = "token ${AppApplication.getPrefs().getString("accessToken", "")!!}"
        }
        // The request is sent only when the returned Observable is subscribed, and each
        // subscription sends a new one; the emitter receives onNext or onError but never
        // onComplete.
        return Observable.create { emitter: ObservableEmitter<StringModelResponse> ->
            ApiClient.getClient().create(ApiService::class.java).deleteBroadcastComment(id, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    Log.e("HomeShift", "on success")
                    // This runs on the main thread because of the observeOn above, so subscribers
                    // can touch views directly.
                    emitter.onNext(success)
                }, { throwable ->
                    emitter.onError(throwable)
                    // The log line runs after the error has already been passed downstream.
                    Log.e("HomeShift", "on error " + throwable)
                })

        }
    }

    /**
     * Follows the same token and threading steps as fetchStringResponse, but the id goes to
     * deleteBroadcastReply.
     */
    fun deleteStringResponse(id: String): Observable<StringModelResponse> {
        if (!TextUtils.isEmpty(AppApplication.getPrefs().getString("accessToken", "")!!)) {
            authToken = "token ${AppApplication.getPrefs().getString("accessToken", "")!!}"
        }
        return Observable.create { emitter: ObservableEmitter<StringModelResponse> ->
            ApiClient.getClient().create(ApiService::class.java).deleteBroadcastReply(id, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    Log.e("HomeShift", "on success")
                    emitter.onNext(success)
                }, { throwable ->
                    emitter.onError(throwable)
                    Log.e("HomeShift", "on error " + throwable)
                })

        }
    }

    /**
     * Here the token is the first argument, unlike the id-first delete and fetch calls.
     */
    fun postReply(commentId: Int, reply: String): Observable<Reply> {
        if (!TextUtils.isEmpty(AppApplication.getPrefs().getString("accessToken", "")!!)) {
            authToken = "token ${AppApplication.getPrefs().getString("accessToken", "")!!}"
        }
        return Observable.create { emitter: ObservableEmitter<Reply> ->
            ApiClient.getClient().create(ApiService::class.java).replyToComment(authToken, commentId, reply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    Log.e("HomeShift", "on success")
                    emitter.onNext(success)
                }, { throwable ->
                    emitter.onError(throwable)
                    Log.e("HomeShift", "on error " + throwable)
                })

        }
    }

    /**
     * Passes the token first, then commentId as the target id, then the comment text to
     * postBroadcastComment.
     */
    fun postComment(commentId: Int, comment: String): Observable<PostCommentsResponse> {
        if (!TextUtils.isEmpty(AppApplication.getPrefs().getString("accessToken", "")!!)) {
            authToken = "token ${AppApplication.getPrefs().getString("accessToken", "")!!}"
        }
        return Observable.create { emitter: ObservableEmitter<PostCommentsResponse> ->
            ApiClient.getClient().create(ApiService::class.java).postBroadcastComment(authToken, commentId, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    Log.e("HomeShift", "on success")
                    emitter.onNext(success)
                }, { throwable ->
                    emitter.onError(throwable)
                    Log.e("HomeShift", "on error " + throwable)
                })

        }
    }

    /**
     * Emits the GetUserPostDetailResponse from getUserPostDetail as it is, with no wrapping.
     */
    fun fetchPostDetail(post: String): Observable<GetUserPostDetailResponse> {
        if (!TextUtils.isEmpty(AppApplication.getPrefs().getString("accessToken", "")!!)) {
            authToken = "token ${AppApplication.getPrefs().getString("accessToken", "")!!}"
        }
        return Observable.create { emitter: ObservableEmitter<GetUserPostDetailResponse> ->
            ApiClient.getClient().create(ApiService::class.java).getUserPostDetail(post, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    Log.e("HomeShift", "on success")
                    emitter.onNext(success)
                }, { throwable ->
                    emitter.onError(throwable)
                    Log.e("HomeShift", "on error " + throwable)
                })

        }
    }

    fun loadPostDetailWithPost(post: String): Observable<GetUserPostDetailResponse> {
        // This wrapper is created once per call, outside create, so every subscription to the
        // returned Observable sets post on this same instance and emits it again.
        val postDetailResponse = GetUserPostDetailResponse()
        if (!TextUtils.isEmpty(AppApplication.getPrefs().getString("accessToken", "")!!)) {
            authToken = "token ${AppApplication.getPrefs().getString("accessToken", "")!!}"
        }
        return Observable.create { emitter: ObservableEmitter<GetUserPostDetailResponse> ->
            ApiClient.getClient().create(ApiService::class.java).getPost(post, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    postDetailResponse.post = success
                    Log.e("HomeShift", "on success")
                    // Emits the wrapper rather than the raw getPost result, so callers read the
                    // post through its post field, the same shape fetchPostDetail returns.
                    emitter.onNext(postDetailResponse)
                }, { throwable ->
                    emitter.onError(throwable)
                    Log.e("HomeShift", "on error " + throwable)
                })

        }
    }
}
