/*
 * Wraps the service-list, checklist, vendor-category, current-project, move-vendor and
 * account-deletion API calls in RxJava Observables. Each public method reads the stored access
 * token, turns it into an authorization value, and returns a cold Observable whose subscribe step
 * asks ServiceLocator for an ApiService and makes one request on the IO scheduler. Results arrive
 * on the Android main thread, where small handler classes cast the untyped value and pass it, or
 * the Throwable, to the caller's emitter. Some category, project and vendor results first pass
 * through a saver source before reaching the caller, and two category calls also start a
 * background Thread with VendorCategorySaver.
 */
package app.home

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.ServiceListResponse
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.home.CurrentProject
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.melnerex.zalvarix.model.home.move_list.GetCheckListResponse
import com.melnerex.zalvarix.model.user_profile.DeleteUserResponse
import com.zalvarix.api.ApiService
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * None of the request methods below reads or writes an instance field; each call captures its
 * inputs in a new source object or lambda, so calls made on one instance do not share state.
 */
class MoveRepository : ViewModel() {
    private val vendorCategories = arrayListOf<Any>()

    //region ServiceList
    // get Service List API
    fun serviceList(q: String, partner_slug: String): Observable<ArrayList<ServiceListResponse>> {
        // The token is built when this method is called, not when the Observable is subscribed: a
        // stored value of abc becomes "token abc", and an empty or absent value leaves token as
        // "". The same pattern repeats in every request method below.
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        // Observable.create makes the result cold: nothing is sent until someone subscribes, and
        // each subscription sends its own request with the token captured above.
        return Observable.create(ServiceListSource(q, partner_slug, token))
    }

    /**
     * Holds the query, partner slug and prepared token; subscribe passes them unchanged to
     * getServiceList.
     */
    private class ServiceListSource internal constructor(private val q: String, private val partner_slug: String, private val token: String) : ObservableOnSubscribe<ArrayList<ServiceListResponse>> {

        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<ArrayList<ServiceListResponse>>) {
            // The request runs on the IO scheduler and its values are delivered on the main
            // thread, so these handlers, and anything the emitter feeds, run on the UI thread. The
            // empty onSubscribe consumer means the inner Disposable is not kept.
            ServiceLocator.serviceLocator().create(ApiService::class.java!!).getServiceList(q, partner_slug, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ServiceListSuccessHandler(emitter), ServiceListErrorHandler(emitter), ServiceListCompleteAction.instance, Functions.emptyConsumer())
        }

        /**
         * The cast checks only that the value is an ArrayList, because generic element types are
         * erased at runtime. A value of another class throws ClassCastException inside accept, and
         * RxJava's lambda observer turns that into an onError call that reaches
         * ServiceListErrorHandler.
         */
        internal class ServiceListSuccessHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<ServiceListResponse>>) : Consumer<Any> {

            @Throws(Exception::class)
            override fun accept(o: Any) {
                emitter.onNext(o as ArrayList<ServiceListResponse>)
            }
        }

        internal class ServiceListErrorHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<ServiceListResponse>>) : Consumer<Any> {

            @Throws(Exception::class)
            override fun accept(o: Any) {
                // RxJava only passes failures to this slot, so the value is a Throwable; the cast
                // gives it the type emitter.onError needs, and the failure is sent before it is
                // logged.
                val error = o as Throwable
                emitter.onError(error)
                Log.e("ZalvaRix", "on error $error")
            }
        }

        /**
         * Completion is only logged and the emitter is never completed here, so a serviceList
         * subscriber sees onNext or onError from this path but no onComplete.
         */
        internal class ServiceListCompleteAction : Action {
            @Throws(Exception::class)
            override fun run() {
                Log.e("ZalvaRix", "on complete")
            }

            companion object {
                /**
                 * The action has no state, so one shared instance serves every subscription.
                 */
                val instance = ServiceListCompleteAction()
            }
        }
    }
    //endregion

    //region CheckList
    // get Check List API
    fun checkList(move_id: String): Observable<ArrayList<GetCheckListResponse>> {
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        return Observable.create(CheckListSource(move_id, token))
    }

    /**
     * Only the move id and token vary per request; the literal "1" and true are passed to
     * getChecklistByMove on every call.
     */
    private class CheckListSource internal constructor(private val move_id: String, private val token: String) : ObservableOnSubscribe<ArrayList<GetCheckListResponse>> {

        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<ArrayList<GetCheckListResponse>>) {
            // Completion uses Functions.EMPTY_ACTION, so unlike the service-list path nothing is
            // logged when the request finishes, and the emitter is not completed.
            ServiceLocator.serviceLocator().create(ApiService::class.java!!).getChecklistByMove(move_id, "1", true, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CheckListSuccessHandler(emitter), CheckListErrorHandler(emitter), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        }

        internal class CheckListSuccessHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<GetCheckListResponse>>) : Consumer<Any> {

            @Throws(Exception::class)
            override fun accept(o: Any) {
                // Same erased-generic cast as the service-list handler: only the ArrayList class
                // is checked here.
                emitter.onNext(o as ArrayList<GetCheckListResponse>)
            }
        }

        internal class CheckListErrorHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<GetCheckListResponse>>) : Consumer<Any> {

            @Throws(Exception::class)
            override fun accept(o: Any) {
                // Sends the failure to the checklist subscriber before logging it.
                val error = o as Throwable
                emitter.onError(error)
                Log.e("ZalvaRix", "on error $error")
            }
        }
    }
    //endregion

    //region CategoryListForSitename
    // get Categories List for Site API
    fun categoriesForSiteName(site_name: String): Observable<ArrayList<CategoryList>> {
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        return Observable.create(CategoryNameSource(token, site_name))
    }

    /**
     * The token comes first in this constructor, in the same order getUnauthenticatedVendorList
     * takes its arguments, while categoriesForSiteName itself takes only the site name.
     */
    private class CategoryNameSource internal constructor(private val token: String, private val siteName: String) : ObservableOnSubscribe<ArrayList<CategoryList>> {

        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<ArrayList<CategoryList>>) {
            ServiceLocator.serviceLocator().create(ApiService::class.java!!).getUnauthenticatedVendorList(token, siteName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CategoryNameSuccessHandler(emitter), CategoryNameErrorHandler(emitter), CategoryNameCompleteAction.instance, Functions.emptyConsumer())
        }

        internal class CategoryNameSuccessHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<CategoryList>>) : Consumer<Any> {

            @Throws(Exception::class)
            override fun accept(o: Any) {
                // Emits the received list as is, without the CategoriesSaver step that
                // categoriesForSite adds for the same endpoint.
                emitter.onNext(o as ArrayList<CategoryList>)
            }
        }

        internal class CategoryNameErrorHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<CategoryList>>) : Consumer<Any> {

            @Throws(Exception::class)
            override fun accept(o: Any) {
                // Sends the failure to the category subscriber before logging it.
                val e = o as Throwable
                emitter.onError(e)
                Log.e("ZalvaRix", "on error $e")
            }
        }

        /**
         * Logs completion only; the category emitter is not completed.
         */
        internal class CategoryNameCompleteAction : Action {
            @Throws(Exception::class)
            override fun run() {
                Log.e("ZalvaRix", "on complete")
            }

            companion object {
                /**
                 * Stateless, so the single shared instance is reused across subscriptions.
                 */
                val instance = CategoryNameCompleteAction()
            }
        }
    }
    //endregion

    //region CategoryListForSite
    // get Categories List for Site API
    fun categoriesForSite(site_name: String): Observable<ArrayList<CategoryList>> {
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        // Calls the same endpoint as categoriesForSiteName, but each received list is routed
        // through categoryListObservable and ResultConsumer before reaching the emitter. That
        // inner subscription has Functions.ON_ERROR_MISSING in its error slot, so errors raised
        // there go to that handler rather than to this emitter; request failures still go through
        // SiteErrorHandler.
        return Observable.create { emitter ->
            ServiceLocator.serviceLocator().create(ApiService::class.java!!).getUnauthenticatedVendorList(token, site_name)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ o ->
                        categoryListObservable((o as ArrayList<CategoryList>)).subscribe(ResultConsumer(emitter), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                    }, SiteErrorHandler(emitter), SiteCompleteAction.instance, Functions.emptyConsumer())
        }
    }

    /**
     * Returns a new cold Observable built on CategoriesSaver for the given list; this method makes
     * no copy, so the saver gets the same list instance the caller received from the API.
     */
    fun categoryListObservable(data: ArrayList<CategoryList>): Observable<ArrayList<CategoryList>> {
        return Observable.create(CategoriesSaver(data))
    }

    // get Categories List API
    fun allCategories(): Observable<ArrayList<CategoryList>> {
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        // Each result starts a new Thread running VendorCategorySaver and then, on the main
        // thread, runs the same list through CategoriesSaver into ResultConsumer. The thread is
        // started and not joined, so its work may happen before, during or after the subscriber
        // receives the result.
        return Observable.create { emitter ->
            ServiceLocator.serviceLocator().create(ApiService::class.java!!).getVendorList(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ o ->
                        Thread(VendorCategorySaver(o as ArrayList<CategoryList>)).start()
                        // The cast on the previous line already smart-casts o to
                        // ArrayList<CategoryList>, so no second cast is needed here.
                        categoryListObservable(o).subscribe(ResultConsumer(emitter), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                    }, CategoryErrorHandler(emitter), CategoryCompleteAction.instance, Functions.emptyConsumer())
        }
    }
    //endregion

    //region CategoryListForAddress
    // get Categories List for Address API
    fun categoriesForAddress(address: String): Observable<ArrayList<CategoryList>> {
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        // Follows the same flow as allCategories, but the request is made for the given address,
        // and results reach the emitter through CategoryListConsumer instead of ResultConsumer.
        return Observable.create { emitter ->
            ServiceLocator.serviceLocator().create(ApiService::class.java!!).getVendorListByAddress(address, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ o ->
                        Thread(VendorCategorySaver(o as ArrayList<CategoryList>)).start()
                        // As in allCategories, the saver subscription's error slot is
                        // Functions.ON_ERROR_MISSING, not the emitter.
                        categoryListObservable(o).subscribe(CategoryListConsumer(emitter), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                    }, AddressErrorHandler(emitter), AddressCompleteAction.instance, Functions.emptyConsumer())
        }
    }

    // get Categories List API
    fun categoriesForAccount(): Observable<ArrayList<CategoryList>> {
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        // Uses the same getVendorList endpoint as allCategories but starts no VendorCategorySaver
        // thread; CategoryResultConsumer is given both the emitter and the original list o.
        return Observable.create { emitter ->
            ServiceLocator.serviceLocator().create(ApiService::class.java!!).getVendorList(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ o ->
                        categoryListObservable((o as ArrayList<CategoryList>)).subscribe(CategoryResultConsumer(emitter, o), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                    }, CategoryListErrorHandler(emitter), CategoryListCompleteAction.instance, Functions.emptyConsumer())
        }
    }
    //endregion

    // get Categories List Error Handler
    private class CategoryListErrorHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<CategoryList>>) : Consumer<Any> {

        /**
         * Used by categoriesForAccount; the Throwable reaches the subscriber before the log line
         * is written.
         */
        @Throws(Exception::class)
        override fun accept(o: Any) {
            val error = o as Throwable
            emitter.onError(error)
            Log.e("ZalvaRix", "on error $error")
        }
    }

    // get Categories List Complete Action
    private class CategoryListCompleteAction : Action {
        /**
         * Logs only, so a categoriesForAccount subscriber gets no onComplete from this action.
         */
        @Throws(Exception::class)
        override fun run() {
            Log.e("ZalvaRix", "on complete")
        }

        companion object {
            /**
             * Stateless, so one shared instance serves every categoriesForAccount subscription.
             */
            val instance = CategoryListCompleteAction()
        }
    }

    // get Categories List for Address Error Handler
    private class AddressErrorHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<CategoryList>>) : Consumer<Any> {

        /**
         * Used by categoriesForAddress. It logs with "Category List" wording, so address failures
         * can be told apart in the log from the generic "on error" text the other handlers use.
         */
        @Throws(Exception::class)
        override fun accept(o: Any) {
            emitter.onError(o as Throwable)
            Log.e("ZalvaRix", "on Category List error $o")
        }
    }

    // get Categories List for Address Complete Action
    private class AddressCompleteAction : Action {
        /**
         * Logs only; the address emitter is not completed here.
         */
        @Throws(Exception::class)
        override fun run() {
            Log.e("ZalvaRix", "on Category List Complete")
        }

        companion object {
            /**
             * Stateless, so one shared instance serves every categoriesForAddress subscription.
             */
            val instance = AddressCompleteAction()
        }
    }

    //region CategoryList
    // get Categories List Error Handler
    private class CategoryErrorHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<CategoryList>>) : Consumer<Any> {

        /**
         * Used by allCategories to pass request failures to its subscriber.
         */
        @Throws(Exception::class)
        override fun accept(o: Any) {
            val error = o as Throwable
            emitter.onError(error)
            Log.e("ZalvaRix", "on error $error")
        }
    }

    // get Categories List Complete Action
    private class CategoryCompleteAction : Action {
        /**
         * Logs only; allCategories subscribers receive no onComplete from this action.
         */
        @Throws(Exception::class)
        override fun run() {
            Log.e("ZalvaRix", "on complete")
        }

        companion object {
            val instance = CategoryCompleteAction()
        }
    }
    //endregion

    //region SITE_CategoryList
    // get Categories List Error Handler
    private class SiteErrorHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<CategoryList>>) : Consumer<Any> {
        /**
         * Used by categoriesForSite. Only failures of the outer request arrive here, not failures
         * from the CategoriesSaver step.
         */
        @Throws(Exception::class)
        override fun accept(o: Any) {
            val error = o as Throwable
            emitter.onError(error)
            Log.e("ZalvaRix", "on error $error")
        }
    }

    // get Categories List Complete Action
    private class SiteCompleteAction : Action {
        /**
         * Logs only; the categoriesForSite emitter is not completed.
         */
        @Throws(Exception::class)
        override fun run() {
            Log.e("ZalvaRix", "on complete")
        }

        companion object {
            val instance = SiteCompleteAction()
        }
    }
    //endregion

    // Delete User API
    fun deleteUser(): Observable<DeleteUserResponse> {
        // Builds the token the same way as the other calls; with no stored token the delete
        // request is sent with "" as its token.
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        // Cold Observable: the delete request is sent on subscription, and each additional
        // subscription sends another delete request.
        return Observable.create(DeleteUserSource(token))
    }

    private class DeleteUserSource internal constructor(private val token: String) : ObservableOnSubscribe<DeleteUserResponse> {

        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<DeleteUserResponse>) {
            // Same scheduling as the other requests: network work on IO, result handling on the
            // main thread.
            ServiceLocator.serviceLocator().create(ApiService::class.java!!)
                    .deleteUser(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DeleteUserSuccessHandler(emitter), DeleteUserErrorHandler(emitter), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        }

        internal class DeleteUserSuccessHandler internal constructor(private val emitter: ObservableEmitter<DeleteUserResponse>) : Consumer<Any> {

            @Throws(Exception::class)
            override fun accept(o: Any) {
                // DeleteUserResponse is not generic, so this cast checks the full type. The
                // success is logged before it is emitted.
                val list = o as DeleteUserResponse
                Log.e("ZalvaRix", "deleteUser:onSuccess")
                emitter.onNext(list)
            }
        }

        internal class DeleteUserErrorHandler internal constructor(private val emitter: ObservableEmitter<DeleteUserResponse>) : Consumer<Any> {

            @Throws(Exception::class)
            override fun accept(o: Any) {
                // Sends the failure to the subscriber, then logs the raw value.
                val error = o as Throwable
                emitter.onError(error)
                Log.e("ZalvaRix", "deleteUser:onError " + o)
            }
        }
    }

    // get Current Projects API
    fun currentProjects(): Observable<ArrayList<CurrentProject>> {
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        // Cold Observable: each subscription sends a new current-projects request with the token
        // read above.
        return Observable.create(CurrentProjectsSource(token))
    }

    private class CurrentProjectsSource internal constructor(private val token: String) : ObservableOnSubscribe<ArrayList<CurrentProject>> {

        /**
         * Completion is logged by CurrentProjectsCompleteAction, and the emitter is not completed
         * there.
         */
        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<ArrayList<CurrentProject>>) {
            ServiceLocator.serviceLocator().create(ApiService::class.java!!)
                    .getCurrentProjects(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CurrentProjectsSuccessHandler(emitter), CurrentProjectsErrorHandler(emitter), CurrentProjectsCompleteAction.instance, Functions.emptyConsumer())
        }

        internal class CurrentProjectsSuccessHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<CurrentProject>>) : Consumer<Any> {

            @Throws(Exception::class)
            override fun accept(o: Any) {
                // Same erased-generic cast as above. The list then goes through
                // CurrentProjectSaver before CategoryResultConsumer, which receives both the
                // emitter and the original list.
                val list = o as ArrayList<CurrentProject>
                Log.e("ZalvaRix", "on success")
                if (list != null) {
                    // The saver subscription has Functions.ON_ERROR_MISSING in its error slot, so
                    // failures raised while saving are not passed to this emitter; only request
                    // failures reach CurrentProjectsErrorHandler.
                    Observable.create(CurrentProjectSaver(list))
                            .subscribe(CategoryResultConsumer(emitter, o), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                }
            }
        }

        internal class CurrentProjectsErrorHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<CurrentProject>>) : Consumer<Any> {

            @Throws(Exception::class)
            override fun accept(o: Any) {
                // Sends the request failure to the current-projects subscriber before logging it.
                val error = o as Throwable
                emitter.onError(error)
                Log.e("ZalvaRix", "on error " + o)
            }
        }

        /**
         * Logs only; the current-projects emitter is not completed.
         */
        internal class CurrentProjectsCompleteAction : Action {
            @Throws(Exception::class)
            override fun run() {
                Log.e("ZalvaRix", "on complete")
            }

            companion object {
                val instance = CurrentProjectsCompleteAction()
            }
        }
    }

    // get Move Vendors API
    fun moveVendors(): Observable<ArrayList<MoveVendorsList>> {
        var token = ""
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("accessToken", "")!!)) {
            token = "token ${AppApplication.getSharedPref().getString("accessToken", "")!!}"
        }
        // Cold Observable: each subscription sends its own move-vendors request.
        return Observable.create(MoveVendorsSource(token))
    }

    private class MoveVendorsSource internal constructor(private val token: String) : ObservableOnSubscribe<ArrayList<MoveVendorsList>> {

        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<ArrayList<MoveVendorsList>>) {
            // Network work runs on IO and the handlers run on the main thread, as for the other
            // requests.
            ServiceLocator.serviceLocator().create(ApiService::class.java!!)
                    .getMoveVendors(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MoveVendorsSuccessHandler(emitter), MoveVendorsErrorHandler(emitter), MoveVendorsCompleteAction.instance, Functions.emptyConsumer())
        }

        internal class MoveVendorsSuccessHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<MoveVendorsList>>) : Consumer<Any> {

            @Throws(Exception::class)
            override fun accept(o: Any) {
                // Every received list passes through MoveVendorsSaver before ListSuccessConsumer,
                // which is given the emitter and the original list. As in the current-projects
                // path, that inner subscription's errors go to Functions.ON_ERROR_MISSING.
                val list = o as ArrayList<MoveVendorsList>
                Log.e("ZalvaRix", "on success")
                Observable.create(MoveVendorsSaver(list))
                        .subscribe(ListSuccessConsumer(emitter, o), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            }
        }

        internal class MoveVendorsErrorHandler internal constructor(private val emitter: ObservableEmitter<ArrayList<MoveVendorsList>>) : Consumer<Any> {

            @Throws(Exception::class)
            override fun accept(o: Any) {
                // Sends the request failure to the move-vendors subscriber before logging it.
                val error = o as Throwable
                emitter.onError(error)
                Log.e("ZalvaRix", "on error $error")
            }
        }

        /**
         * Logs only; the move-vendors emitter is not completed here.
         */
        internal class MoveVendorsCompleteAction : Action {
            @Throws(Exception::class)
            override fun run() {
                Log.e("ZalvaRix", "on complete")
            }

            companion object {
                /**
                 * Stateless, so one shared instance serves every subscription.
                 */
                val instance = MoveVendorsCompleteAction()
            }
        }
    }
}
