/*
 * Wraps the document endpoints of ApiService in RxJava Observables and exposes the Room DAOs that
 * the document screens read. Each call builds an ObservableOnSubscribe that runs its request on
 * the io scheduler. For folders, documents and document updates, the server result then goes
 * through a Flowable source with the LATEST backpressure strategy, and consumers forward it to the
 * emitter. The authorization header is built per call from the stored accessToken with a "token "
 * prefix. Text fields travel as form-encoded multipart parts.
 */
package app.documents

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.document.CreateFolderRequest
import com.melnerex.zalvarix.model.document.CreateFolderResponse
import com.melnerex.zalvarix.model.document.GetFolderResponse
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel

import app.data.dao.MoveAddressResponseDao
import app.data.dao.DocumentCategoryDao
import app.data.dao.RecentDocumentDao
import app.documents.DocumentRepository.Call.EmitterSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import retrofit2.Response

import com.zalvarix.api.ApiService
import app.network.ServiceLocator

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File

/**
 * The documents' data: folders and documents from the server (kept in the local tables the lists
 * read), folder creation, the multipart upload of a document, its update and its deletion.
 */
class DocumentsViewModel (context: Context) : ViewModel()  {

    /**
     * Holds the header used by saveChanges. It stays empty until a token is found and keeps its
     * last value between calls.
     */
    var accessToken = ""

    /**
     * Builds the multipart parts on the calling thread and sends the request only when subscribed.
     * The request runs on io, and its result is observed on the main thread.
     */
    fun saveChanges(file: File?, move_id: String
                       , name: String
                       , folders_id: String
                       , description: String
    ): Observable<DocumentResultModel> {

        var document : MultipartBody.Part? = null

        // Only a non-empty stored token sets the header. Otherwise accessToken keeps its previous
        // value, which is the empty string on first use.
        if(!TextUtils.isEmpty(AppApplication.getSharedPref().getString(
                "accessToken",
                ""
        )!!)) {
            accessToken="token "+AppApplication.getSharedPref().getString(
                    "accessToken",
                    ""
            )!!
        }

        // Without a file an empty "document" part is still sent
        if (file != null) {
            // Uses a wildcard media type and the file's own name as the part's filename.
            val requestFile = RequestBody.create(MediaType.parse("*/*"), file)
            document = MultipartBody.Part.createFormData("document", file.name,
                    requestFile)
        }else{
            val requestFile = RequestBody.create(MediaType.parse("*/*"), "")
            document = MultipartBody.Part.createFormData("document", "",
                    requestFile)
        }

        // These shadow the String parameters with form parts of the same names. The call below
        // passes folders_id before name.
        val move_id = RequestBody.create(MultipartBody.FORM, move_id)
        val name = RequestBody.create(MultipartBody.FORM, name)
        val folders_id = RequestBody.create(MultipartBody.FORM, folders_id)
        val description = RequestBody.create(MultipartBody.FORM, description)


        // Each subscription sends a new upload request, and a failed request reaches the emitter's
        // onError.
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

    /**
     * One RecentDocumentDao is fetched when the view model is built; getDao and
     * getRecentDocumentDao both return this same instance.
     */
    val deviceDao: RecentDocumentDao = AppApplication.getAppDatabase().deviceDao()

    fun getDao(): RecentDocumentDao = deviceDao

    fun getRecentDocumentDao(): RecentDocumentDao = deviceDao

    /**
     * Unlike deviceDao, these getters ask the database for the DAO on each call.
     */
    fun getCategoryDao(): DocumentCategoryDao = AppApplication.getAppDatabase().categoryDao()

    /** The move the documents belong to (the "Default" move). */
    fun getMoveResponseDao(): MoveAddressResponseDao = AppApplication.getAppDatabase().moveResponseDao()

    /**
     * The client is looked up from ServiceLocator on every call rather than kept.
     */
    fun api(): ApiService = ServiceLocator.getInstance().getClient<ApiService>(ApiService::class.java)

    /**
     * With no stored token, the result is just the prefix "token ".
     */
    fun authorization(): String = "token " + AppApplication.getSharedPref().getString("accessToken", "")!!

    /** The folders from the server, after they replace the local folder table. */
    fun getFolders(): Observable<GetFolderResponse> = Observable.create(GetFolderSubscriber(this))

    /** All documents from the server, after they replace the local document table. */
    fun getRecentDocuments(): Observable<ArrayList<DocumentResultModel>> =
        Observable.create(RecentDocumentsSubscriber(this))

    /**
     * An alias of getRecentDocuments; each call starts its own request when subscribed.
     */
    fun getDocuments() = getRecentDocuments()

    fun documentsObservable() = getRecentDocuments()

    fun createFolder(request: CreateFolderRequest): Observable<CreateFolderResponse> =
        Observable.create(CreateFolderSubscriber(this, request))

    /** Deletes the document; the server answers 204 with no body. */
    fun requestDocument(id: String): Observable<Response<Void>> =
        api().deleteMoveUpload(id, authorization()).subscribeOn(Schedulers.io())

    /** Replaces a document's file and fields, then stores what the server answers locally. */
    fun updateDocument(id: String, file: File, move_id: String, name: String, folders_id: String,
                       description: String): Observable<DocumentResultModel> =
        Observable.create(EmitterSource(this, id, file, move_id, name, folders_id, description))

    /** Changes a document's fields only (its file stays), then stores it locally. */
    fun updateDetails(id: String, move_id: String, name: String, folders_id: String,
                      description: String): Observable<DocumentResultModel> =
        Observable.create(RecentDocumentSubscriber(this, id, move_id, name, folders_id, description))
}

class GetFolderSubscriber(private val viewModel: DocumentsViewModel) : ObservableOnSubscribe<GetFolderResponse> {
    /**
     * Kept on the subscriber, which is handed to GetFolderConsumer and GetFolderErrorConsumer.
     */
    var emitter: ObservableEmitter<GetFolderResponse>? = null

    override fun subscribe(emitter: ObservableEmitter<GetFolderResponse>) {
        this.emitter = emitter
        // Works in two stages: the request runs on io, then the response feeds a Flowable built
        // from GetFolderSource. A failure in either stage goes to GetFolderErrorConsumer.
        viewModel.api().getFolders(viewModel.authorization()).subscribeOn(Schedulers.io()).subscribe({ response ->
            Flowable.create(GetFolderSource(viewModel, response), BackpressureStrategy.LATEST)
                .subscribe(GetFolderConsumer(this, response), GetFolderErrorConsumer(this))
        }, GetFolderErrorConsumer(this))
    }
}

class RecentDocumentsSubscriber(private val viewModel: DocumentsViewModel) :
    ObservableOnSubscribe<ArrayList<DocumentResultModel>> {
    override fun subscribe(emitter: ObservableEmitter<ArrayList<DocumentResultModel>>) {
        // Each item the Flowable yields is forwarded to the emitter, and an error from either the
        // request or the Flowable ends the stream through onError.
        viewModel.api().getAllDocuments(viewModel.authorization()).subscribeOn(Schedulers.io()).subscribe({ documents ->
            Flowable.create(AllDocumentsSource(viewModel, documents), BackpressureStrategy.LATEST)
                .subscribe({ emitter.onNext(it) }, { emitter.onError(it) })
        }, { emitter.onError(it) })
    }
}

class CreateFolderSubscriber(private val viewModel: DocumentsViewModel, private val request: CreateFolderRequest) :
    ObservableOnSubscribe<CreateFolderResponse> {
    var emitter: ObservableEmitter<CreateFolderResponse>? = null

    override fun subscribe(emitter: ObservableEmitter<CreateFolderResponse>) {
        this.emitter = emitter
        // Emits the server's response once and then completes; request errors go to
        // CreateFolderErrorConsumer.
        viewModel.api().createFolder(viewModel.authorization(), request).subscribeOn(Schedulers.io())
            .subscribe({ emitter.onNext(it); emitter.onComplete() }, CreateFolderErrorConsumer(this))
    }
}

class RecentDocumentSubscriber(
    private val viewModel: DocumentsViewModel, private val id: String, private val move_id: String,
    private val name: String, private val folders_id: String, private val description: String
) : ObservableOnSubscribe<DocumentResultModel> {
    var emitter: ObservableEmitter<DocumentResultModel>? = null

    override fun subscribe(emitter: ObservableEmitter<DocumentResultModel>) {
        this.emitter = emitter
        // Sends fields only, with no file part: the id goes first, the folder before the name, and
        // the header last.
        viewModel.api().uploadMoveDocument(id, formPart(move_id), formPart(folders_id), formPart(name),
            formPart(description), viewModel.authorization()).subscribeOn(Schedulers.io()).subscribe({ model ->
            Flowable.create(DocumentSaveObservable<DocumentResultModel>(viewModel, model), BackpressureStrategy.LATEST)
                .subscribe(RecentDocumentResultConsumer(this, model), RecentDocumentErrorConsumer(this))
        }, RecentDocumentErrorConsumer(this))
    }
}

/**
 * Wraps a string as a form-encoded body for a multipart text field, used by both update paths.
 */
fun formPart(value: String): RequestBody = RequestBody.create(MultipartBody.FORM, value)

class DocumentRepository {
    class Call {
        /** A document's new file and fields: the PATCH, then the local save of what the server answered. */
        class EmitterSource(
            private val viewModel: DocumentsViewModel, private val id: String, private val file: File,
            private val move_id: String, private val name: String, private val folders_id: String,
            private val description: String
        ) : ObservableOnSubscribe<DocumentResultModel> {
            var emitter: ObservableEmitter<DocumentResultModel>? = null

            override fun subscribe(emitter: ObservableEmitter<DocumentResultModel>) {
                this.emitter = emitter
                // A new file part is built on each subscription, so every subscriber sends the
                // file again.
                val document = MultipartBody.Part.createFormData("document", file.name,
                    RequestBody.create(MediaType.parse("*/*"), file))
                // Uses the same field order as updateDetails, with the document part added before
                // the header.
                viewModel.api().updateMoveDocument(id, formPart(move_id), formPart(folders_id), formPart(name),
                    formPart(description), document, viewModel.authorization()).subscribeOn(Schedulers.io()).subscribe({ model ->
                    Flowable.create(DocumentSaveObservable<DocumentResultModel>(viewModel, model), BackpressureStrategy.LATEST)
                        .subscribe(DocumentResultConsumer(this, model), ErrorConsumer(this))
                }, ErrorConsumer(this))
            }
        }
    }
}
