/*
 * Declares the Retrofit contract for the app's backend, covering accounts, moves, documents,
 * realtor broadcasts, vendors, checklists and savings. Each call returns an RxJava Observable, or
 * in one case a Single, of a model type, and authenticated calls take the Authorization header
 * value from the caller. Alongside it, a helper object holds unrelated static utilities: alpha and
 * color strings, view tinting from the stored primary color, URI-to-path and file-name lookups
 * through the content resolver, name initials, and coroutine, flow, channel and RxJava helpers. In
 * several helpers, bits of an integer defaults mask replace chosen arguments with fixed values.
 * Some helpers call others: withContext goes through checkCompletion and runInScope, conflate
 * through buffer, systemPropInt through systemPropLong and systemPropString, and
 * startCoroutineCancellable through createCoroutineUnintercepted and intercepted.
 */
package com.zalvarix.api

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import io.reactivex.Observable as e
import io.reactivex.Single as k

import com.zalvarix.common.UserType
import com.zalvarix.model.FileDetails
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.model.CommunicationRequest
import com.melnerex.zalvarix.model.GetDeviceRegisteredResponse
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse
import com.melnerex.zalvarix.model.ServiceListResponse
import com.melnerex.zalvarix.model.StringModelResponse
import com.melnerex.zalvarix.model.appointmentForm.AppointmentRequest
import com.melnerex.zalvarix.model.appointmentForm.GetAppointmentDetailsResponse
import com.melnerex.zalvarix.model.broadcast.AddBroadcastResponse
import com.melnerex.zalvarix.model.broadcast.GetUserTypeResponse
import com.melnerex.zalvarix.model.document.CreateFolderRequest
import com.melnerex.zalvarix.model.document.CreateFolderResponse
import com.melnerex.zalvarix.model.document.GetFolderResponse
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import com.melnerex.zalvarix.model.get_broadcasts.GetBroadcastActivityResponse
import com.melnerex.zalvarix.model.get_saving_flow.GetPercentageResponse
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsFlowResponse
import com.melnerex.zalvarix.model.get_terms_condition.GetTermsConditionResponse
import com.melnerex.zalvarix.model.get_user_post_detail.GetUserPostDetailResponse
import com.melnerex.zalvarix.model.get_user_post_detail.Post
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.home.CategoryTask
import com.melnerex.zalvarix.model.home.CurrentProject
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.melnerex.zalvarix.model.home.move_list.GetCheckListResponse
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorModel
import com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse
import com.melnerex.zalvarix.model.notification.NotificationResponse
import com.melnerex.zalvarix.model.notification.Reply
import com.melnerex.zalvarix.model.post_comments.PostCommentsResponse
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse
import com.melnerex.zalvarix.model.reminder_new.NewReminderResponse
import com.melnerex.zalvarix.model.reminder_new.SetReminderRequest
import com.melnerex.zalvarix.model.reminder_new.SetReminderResponse
import com.melnerex.zalvarix.model.requestEmailOTP.RequestEmailOTPResponse
import com.melnerex.zalvarix.model.saving_flow.GetHomeSecurityResponse
import com.melnerex.zalvarix.model.saving_flow.GetInternetCableProviderResponse
import com.melnerex.zalvarix.model.saving_flow.GetServiceProviderResponse
import com.melnerex.zalvarix.model.saving_flow.PostPercentageRequest
import com.melnerex.zalvarix.model.saving_flow.home_insurance.GetHomeInsuranceRequest
import com.melnerex.zalvarix.model.saving_flow.home_security.GetHomeSecurityRequest
import com.melnerex.zalvarix.model.saving_flow.internet_cable.GetInternetCableRequest
import com.melnerex.zalvarix.model.saving_flow.mortgage.GetMortgageRequest
import com.melnerex.zalvarix.model.saving_flow.mortgage.GetMortgageResponse
import com.melnerex.zalvarix.model.saving_flow.utilities.GetUtilitiesResponse
import com.melnerex.zalvarix.model.saving_flow.utilities.PostUtilitiesRequest
import com.melnerex.zalvarix.model.saving_flow.utilities.PostUtilitiesResponse
import com.melnerex.zalvarix.model.update_address.UpdateAddressRequest
import com.melnerex.zalvarix.model.user_profile.DeleteUserResponse
import com.melnerex.zalvarix.model.user_profile.GetUserProfileEmailRequest
import com.melnerex.zalvarix.model.user_profile.GetUserProfileRequest
import com.melnerex.zalvarix.model.vendor_category.GetVendorCategoryResponse
import com.melnerex.zalvarix.model.vendor_category.IsAlreadySubmittedResponse
import com.melnerex.zalvarix.model.vendor_type.AddVendorRequest
import com.melnerex.zalvarix.model.vendor_type.AddVendorResponse
import com.melnerex.zalvarix.model.vendor_type.CountiesResponse
import com.melnerex.zalvarix.model.vendor_type.EditVendorRequest
import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe

import okhttp3.MultipartBody as v
import okhttp3.RequestBody as d0

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i
import retrofit2.http.Multipart as l
import retrofit2.http.PATCH as n
import retrofit2.http.POST as o
import retrofit2.http.PUT as p
import retrofit2.http.Part as q
import retrofit2.http.Path as s
import retrofit2.http.Query as t

import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException

import java.io.File
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong

import androidx.core.content.ContextCompat

import io.reactivex.Scheduler
import io.reactivex.exceptions.Exceptions

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted as interceptedContinuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.joinAll as joinAllJobs
import kotlinx.coroutines.launch as launchCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext as withCoroutineContext

import okhttp3.HttpUrl

import rx.exceptions.OnErrorFailedException
import rx.plugins.RxJavaPlugins

import kotlinx.coroutines.CoroutineScope as b0
import kotlinx.coroutines.CoroutineStart as c0
import kotlinx.coroutines.DisposableHandle as k0
import kotlinx.coroutines.Job as a1_2
import kotlinx.coroutines.channels.Channel as g

/**
 * Each method maps to one backend call. The HTTP-method annotation gives the relative path, and
 * each parameter's annotation places it as a form field, query parameter, header, path segment,
 * JSON body or multipart part. The returned Observable is cold, so nothing is sent until
 * subscription, and each subscription sends its own request. Authenticated calls take the whole
 * Authorization header value from the caller; the interface adds no prefix.
 */
interface ApiService {

    //User Signup
    @FormUrlEncoded
    @o("api/accounts/users/mobile_user_signup/")
    fun registerMobileUser(@Field("email_id") email: String,
                           @Field("brokerage_slug") brokerage_slug: String,
                           @Field("password") password: String,
                           @Field("agent_id") agent_id: String,
                           @Field("first_name") first_name: String,
                           @Field("last_name") last_name: String,
                           @Field("phone_no") phone_no: String,
                           @Field("agent_name") agent_name: String,
                           @Field("destination_address") destination_address: String,): e<InsertRegistrationFormResponse>

    //User login
    @FormUrlEncoded
    @o("api/accounts/users/mobile_user_login/")
    fun loginMobileUser(
        @Field("email_id") email: String,
        @Field("brokerage_slug") brokerage_slug: String,
        @Field("realtor_slug") realtor_slug: String,
        @Field("password") password: String
    ): e<InsertRegistrationFormResponse>

    /**
     * Both values go into the URL query string, URL-encoded by Retrofit, and the call takes no
     * Authorization header.
     */
    @f_2("api/accounts/users/check_user_exist_with_brand/")
    fun checkUserExistsWithBrand(
        @t("email_id") emailAddress: String,
        @t("brand_slug") brandSlug: String
    ):
            e<CheckUserExistanceResponse>

    @f_2("api/accounts/users/check_user_exist_with_brokerage/")
    fun checkUserExistsWithBrokerage(
        @t("email_id") emailAddress: String,
        @t("brokerage_slug") brokerageSlug: String
    ):
            e<CheckUserExistanceResponse>

    @f_2("api/brands/brand-search/list-of-franchise/")
    fun getFranchiseList(
        @t("brand_slug") brandSlug: String,
    ):
            e<ArrayList<GetFranchiseListResponse>>

    @f_2("api/accounts/users/generate_and_send_email_otp/")
    fun requestEmailOtp(
        @t("email_id") emailAddress: String,
        @t("brokerage_slug") brokerageSlug: String
    ):
            e<RequestEmailOTPResponse>

    /**
     * Form-encoded POST: the three fields go in the request body, and the reply reuses the model
     * of requestEmailOtp.
     */
    @FormUrlEncoded
    @o("api/accounts/users/verify_email_otp/")
    fun verifyEmailOtp(
        @Field("email_id") emailAddress: String,
        @Field("brokerage_slug") brokerage_slug: String,
        @Field("verification_code") verificationCode: String
    ):
            e<RequestEmailOTPResponse>


    @f_2("api/accounts/users/generate_and_send_email_otp_for_customer")
    fun sendEmailOtpForCustomer(
        @t("email_id") emailAddress: String,
        @i("Authorization") authorization: String
    ): e<StringModelResponse>

    /**
     * The customer variant identifies the user only by the Authorization header, so only the code
     * is posted.
     */
    @FormUrlEncoded
    @o("api/accounts/users/verify_email_otp_for_customer/")
    fun verifyEmailOtpForCustomer(
        @i("Authorization") authorization: String,
        @Field("verification_code") verificationCode: String
    ):
            e<StringModelResponse>

    //Get Move Address
    @f_2("api/move/move-api/")
    fun getMoveAddress(
        @i("Authorization") authorization: String,
    ): e<ArrayList<MoveAddressResponse>>

    /**
     * Four form fields are posted together with the Authorization header; the path has no api/
     * prefix, unlike most paths here.
     */
    @FormUrlEncoded
    @o("fcm-devices/devices/")
    fun registerDevice(
        @i("Authorization") Authorization: String,
        @Field("name") name: String,
        @Field("registration_id") registration_id: String,
        @Field("device_id") device_id: String,
        @Field("type") type: String,
    ): e<GetDeviceRegisteredResponse>

    @FormUrlEncoded
    @o("api/accounts/users/change_password/")
    fun changePassword(
        @i("Authorization") authorization: String,
        @Field("old_password") old_password: String,
        @Field("new_password") new_password: String,
    ):
            e<RequestEmailOTPResponse>

    /**
     * A leading slash makes Retrofit resolve this path against the host root, dropping any path
     * segment of the base URL; the same holds for every path here that starts with a slash.
     */
    @FormUrlEncoded
    @o("/api/accounts/users/v2/set-password/")
    fun setPassword(
        @Field("hash_code") hashCode: String,
        @Field("password") password: String,
    ):
            e<RequestEmailOTPResponse>

    /**
     * The DELETE carries no id; only the Authorization header tells requests for different users
     * apart.
     */
    @DELETE("api/accounts/users/")
    fun deleteUser(
        @i("Authorization") authorization: String,
    ): e<DeleteUserResponse>

    /**
     * encoded = true puts moveId into the path as given, without percent-encoding, so the caller
     * must pass a URL-safe value; the same holds for every encoded path parameter here. The body
     * is serialized by the configured converter.
     */
    @n("api/move/move-api/{moveId}/")
    fun updateMoveAddress(
        @s("moveId", encoded = true) moveId: String,
        @i("Authorization") authorization: String,
        @Body updateAddressRequest: UpdateAddressRequest
    ): e<MoveAddressResponse>

    //Get Realtor List
    @f_2("/api/realtors/realtor-list/")
    fun getRealtorList(
        @t("slug") slug: String,
    ): e<ArrayList<ProfileDetailsResponse>>

    /**
     * Realtor login returns a profile model rather than the registration response that
     * loginMobileUser returns.
     */
    @FormUrlEncoded
    @o("api/realtors/mrealtors-api/realtor_login/")
    fun realtorLogin(
        @Field("email_id") email: String,
        @Field("brokerage_slug") brokerage_slug: String,
        @Field("password") password: String
    ): e<ProfileDetailsResponse>

    /**
     * hash_code and partner_slug go in the query string, and the Authorization header is sent with
     * them.
     */
    @f_2("api/realtors/service-list/")
    fun getServiceList(
        @t("hash_code") moveHash: String,
        @t("partner_slug") partnerSlug: String,
        @i("Authorization") authorization: String,
    ): e<ArrayList<ServiceListResponse>>

    @f_2("api/move/move-uploads/get-folders/")
    fun getFolders(
        @i("Authorization") authorization: String,
    ): e<GetFolderResponse>

    @f_2("api/move/move-uploads/get-all-documents")
    fun getAllDocuments(
        @i("Authorization") authorization: String,
    ): e<ArrayList<DocumentResultModel>>

    //Get Appointment Details
    @f_2("api/move/appointment-details/{move_hash}/")
    fun getAppointmentDetails(
        @s("move_hash", encoded = true) moveHash: String,
        @t("service_name") serviceName: String,
        @t("brokerage_slug") brokerageSlug: String,
        @i("Authorization") authorization: String
    ): e<GetAppointmentDetailsResponse>


    @FormUrlEncoded
    @n("api/accounts/users/{user_id}/update_email_address/")
    fun updateEmailAddress(
        @s("user_id", encoded = true) userId: String,
        @i("Authorization") authorization: String,
        @Field("email") emailAddress: String,
        @Field("realtor_slug") realtorSlug: String
    ):
            e<InsertRegistrationFormResponse>


    //Update Communication Preference
    @n("api/accounts/users/{user_id}/update_communication_preference/")
    fun updateCommunicationPreference(
        @s("user_id", encoded = true) userId: String,
        @i("Authorization") authorization: String,
        @Body content: CommunicationRequest
    ):
            e<InsertRegistrationFormResponse>

    //Get Current Projects
    @f_2("/api/move/current-project-api/")
    fun getCurrentProjects(
        @i("Authorization") authorization: String,
    ):
            e<ArrayList<CurrentProject>>

    @FormUrlEncoded
    @n("api/accounts/users/{user_id}/update_user_phone/")
    fun updateUserPhone(
        @s("user_id", encoded = true) userId: String,
        @i("Authorization") authorization: String,
        @Field("phone") phone: String
    ):
            e<InsertRegistrationFormResponse>

    /**
     * updateUserDetails and updateUserEmailDetails post to the same endpoint and differ only in
     * the body model, so which fields the server receives depends on which of the two is called.
     */
    @o("api/accounts/users/update_user_details/")
    fun updateUserDetails(
        @i("Authorization") authorization: String,
        @Body content: GetUserProfileRequest
    ): e<String>

    @o("api/accounts/users/update_user_details/")
    fun updateUserEmailDetails(
        @i("Authorization") authorization: String,
        @Body content: GetUserProfileEmailRequest
    ): e<String>

    @f_2("api/realtors/realtor-ajax-search/")
    fun searchRealtorAgents(
        @t("q") q: String,
        @t("brokerage_slug") brokerageSlug: String
    ): e<ArrayList<RegistrationFormResponse.AgentList>>

    @f_2("api/realtors/realtor-ajax-search/")
    fun searchRealtorAgentsByBrokerage(
        @t("q") q: String,
        @t("brokerage_slug") brokerageSlug: String
    ): e<ArrayList<RegistrationFormResponse.AgentList>>

    @f_2("api/realtors/county-ajax-search/")
    fun searchCounties(
        @t("q") q: String,
        @i("Authorization") authorization: String,
    ): e<ArrayList<CountiesResponse>>

    /**
     * Both slugs are nullable; Retrofit leaves a null query parameter out of the URL, so a caller
     * can send just one of them.
     */
    @f_2("/api/realtors/realtor-term-condition/")
    fun getTermsConditions(
        @t("brand_slug") brandSlug: String?,
        @t("brokerage_slug") brokerageSlug: String?,
    ): e<List<GetTermsConditionResponse>>

    /**
     * Multipart PATCH whose single unannotated part must be a MultipartBody.Part that carries its
     * own form-data name, since the part annotation here gives none.
     */
    @l
    @n("api/realtors/realtor-profile/{realtor_id}/")
    fun updateDravoLor(
        @s("realtor_id", encoded = true) realtorId: String,
        @i("Authorization") authorization: String,
        @q body: v.Part,
    ): e<ProfileDetailsResponse>

    /**
     * The address and contact name go as named RequestBody parts next to the file part, all in one
     * multipart request.
     */
    @l
    @n("api/realtors/realtor-profile/{realtor_id}/")
    fun updateDravoLorDetails(
        @s("realtor_id", encoded = true) realtorId: String,
        @i("Authorization") authorization: String,
        @q body: v.Part,
        @q("address") address: d0,
        @q("contact_name") contactName: d0,
    ): e<ProfileDetailsResponse>

    /**
     * Results are paged by the page query parameter and filtered by type;
     * getCommentedPostNotifications below adds commented_posts on the same endpoint.
     */
    @f_2("api/realtors/realtor-user-notification/")
    fun getRealtorNotifications(
        @i("Authorization") authorization: String,
        @t("page") page: Int,
        @t("type") type: String,
    ): e<NotificationResponse>

    @f_2("api/realtors/realtor-user-notification/")
    fun getCommentedPostNotifications(
        @i("Authorization") authorization: String,
        @t("page") page: Int,
        @t("commented_posts") commented_posts: String,
        @t("type") type: String,
    ): e<NotificationResponse>

    /**
     * The only call here returning a Single, which emits one response or one error.
     */
    @f_2("api/realtors/broadcast-post/")
    fun getBroadcastActivity(
        @i("Authorization") authorization: String,
        @t("page") page: Int,
    ): k<GetBroadcastActivityResponse>

    /**
     * The whole relative URL comes from the caller and is inserted without encoding, so slashes in
     * it pass through as path separators; getPost below does the same but decodes a single Post.
     */
    @f_2("{post}")
    fun getUserPostDetail(
        @s("post", encoded = true) post: String,
        @i("Authorization") authorization: String,
    ): e<GetUserPostDetailResponse>

    @f_2("{post}")
    fun getPost(
        @s("post", encoded = true) post: String,
        @i("Authorization") authorization: String,
    ): e<Post>

    @f_2("api/realtors/vendor-type/")
    fun getVendorTypes(
        @i("Authorization") authorization: String,
    ): e<ArrayList<GetVendorTyppe>>

    @f_2("api/realtors/vendor-category-list/")
    fun getVendorCategories(
        @i("Authorization") authorization: String,
    ): e<ArrayList<GetVendorCategoryResponse>>

    @f_2("api/realtors/home-advisor-task/")
    fun getHomeAdvisorTasks(
        @i("Authorization") authorization: String,
        @t("category_name") categoryName: String,
    ): e<ArrayList<CategoryTask>>

    /**
     * addVendor creates with POST; editVendor sends its body with PUT to the path of one id.
     */
    @o("api/realtors/new-vendor-api/")
    fun addVendor(
        @i("Authorization") authorization: String,
        @Body request: AddVendorRequest,
    ): e<AddVendorResponse>

    @p("api/realtors/new-vendor-api/{id}/")
    fun editVendor(
        @s("id", encoded = true) id: String,
        @i("Authorization") authorization: String,
        @Body request: EditVendorRequest,
    ): e<AddVendorResponse>

    /**
     * Both broadcast calls post to the same endpoint; addBroadcastPost also sends
     * custom_manual_emails as one text part. The caller builds each text part as a RequestBody and
     * the file as the unnamed part.
     */
    @l
    @o("api/realtors/broadcast-post/")
    fun addBroadcastPostWithType(
        @i("Authorization") authorization: String,
        @q("title") title: d0,
        @q("body") body: d0,
        @q part: v.Part,
        @q("user_type_id") userTypeId: d0,
    ): e<AddBroadcastResponse>

    @l
    @o("api/realtors/broadcast-post/")
    fun addBroadcastPost(
        @i("Authorization") authorization: String,
        @q("title") title: d0,
        @q("body") body: d0,
        @q part: v.Part,
        @q("user_type_id") userTypeId: d0,
        @q("custom_manual_emails") emails: d0,
    ): e<AddBroadcastResponse>

    @f_2("api/realtors/broadcast-user/")
    fun getBroadcastUserTypes(
        @i("Authorization") authorization: String,
    ): e<ArrayList<GetUserTypeResponse>>


    @DELETE("api/realtors/broadcast-post/{id}/")
    fun deleteBroadcastPost(
        @s("id", encoded = true) id: String,
        @i("Authorization") authorization: String,
    ): e<StringModelResponse>

    /**
     * must_do is a Boolean query parameter, which Retrofit writes as true or false in the URL,
     * while is_mobile_app is sent as the caller's string.
     */
    @f_2("api/checklist/checklist-api/get-checklist-by-move/")
    fun getChecklistByMove(
        @t("move_id") moveId: String,
        @t("is_mobile_app") is_mobile_app: String,
        @t("must_do") must_do: Boolean,
        @i("Authorization") authorization: String,
    ): e<ArrayList<GetCheckListResponse>>

    /**
     * PATCH with a JSON body to a path keyed by the checklist entry id.
     */
    @n("api/checklist/checklist-api/{move_checklist_id}/update-checklist-percentage/")
    fun updateChecklistPercentage(
        @s("move_checklist_id", encoded = true) moveChecklistId: String,
        @i("Authorization") authorization: String,
        @Body updateChecklistPercentage: PostPercentageRequest
    ): e<GetPercentageResponse>

    /**
     * The post id is an Int form field, sent as its decimal text.
     */
    @FormUrlEncoded
    @o("api/realtors/broadcast-post-comments/")
    fun postBroadcastComment(
        @i("Authorization") authorization: String,
        @Field("post") post: Int,
        @Field("comments") comments: String
    ): e<PostCommentsResponse>

    @DELETE("api/realtors/broadcast-post-comments/{id}/")
    fun deleteBroadcastComment(
        @s("id", encoded = true) id: String,
        @i("Authorization") authorization: String
    ): e<StringModelResponse>

    /**
     * The comment id travels under the form field named comments.
     */
    @FormUrlEncoded
    @o("api/realtors/broadcast-post-comments-reply/")
    fun replyToComment(
        @i("Authorization") authorization: String,
        @Field("comments") commentId: Int,
        @Field("reply") reply: String
    ): e<Reply>

    @DELETE("api/realtors/broadcast-post-comments-reply/{id}/")
    fun deleteBroadcastReply(
        @s("id", encoded = true) id: String,
        @i("Authorization") authorization: String
    ): e<StringModelResponse>


    /**
     * Reminders are created by a POST with a JSON body and listed by a GET on the same path.
     */
    @o("api/move/move-homeownership-reminder")
    fun setHomeownershipReminder(
        @i("Authorization") authorization: String,
        @Body setReminderRequest: SetReminderRequest
    ): e<SetReminderResponse>

    @f_2("api/move/move-homeownership-reminder")
    fun getHomeownershipReminders(
        @i("Authorization") authorization: String,
    ): e<ArrayList<NewReminderResponse>>


    @f_2("api/realtors/unauthenticated-vendor-list/")
    fun getUnauthenticatedVendorList(
        @i("Authorization") authorization: String,
        @t("site_name") site_name: String
    ): e<ArrayList<CategoryList>>


    @f_2("api/realtors/vendor-list/")
    fun getVendorListByAddress(
        @t("address") address: String,
        @i("Authorization") authorization: String
    ): e<ArrayList<CategoryList>>

    @f_2("api/realtors/vendor-list/")
    fun getVendorList(
        @i("Authorization") authorization: String
    ): e<ArrayList<CategoryList>>

    /**
     * The body is a JSON array of appointment requests, and the reply is decoded as an array of
     * the same type.
     */
    @o("/api/move/move-vendors/")
    fun postMoveVendors(
        @i("Authorization") authorization: String,
        @Body request: ArrayList<AppointmentRequest>,
    ): e<ArrayList<AppointmentRequest>>

    @f_2("/api/move/move-vendors/")
    fun getMoveVendors(
        @i("Authorization") authorization: String,
    ): e<ArrayList<MoveVendorsList>>

    /**
     * Both zip codes go in the query string together with the Authorization header.
     */
    @f_2("api/concierge/utilities/")
    fun getUtilities(
        @i("Authorization") authorization: String,
        @t("source_zip") source_zip: String,
        @t("dst_zip") dst_zip: String
    ): e<GetUtilitiesResponse>

    @f_2("api/concierge/notify/is_already_submitted")
    fun isAlreadySubmitted(
        @t("category_name") categoryName: String,
        @i("Authorization") authorization: String
    ): e<IsAlreadySubmittedResponse>

    /**
     * All seven fields are form-encoded, and the reply is decoded as a raw String.
     */
    @FormUrlEncoded
    @o("api/concierge/notify/missing_trusted_pros/")
    fun notifyMissingTrustedPros(
        @i("Authorization") authorization: String,
        @Field("first_name") first_name: String,
        @Field("last_name") last_name: String,
        @Field("email_address") email_address: String,
        @Field("phone_number") phone_number: String,
        @Field("description") description: String,
        @Field("category_name") category_name: String,
        @Field("site_name") site_name: String
    ): e<String>

    @f_2("/api/move/home-advisor/")
    fun getHomeAdvisor(
        @i("Authorization") authorization: String,
        @t("address") address: String,
        @t("address_type") address_type: String,
        @t("vendor_type") vendor_type: String
    ): e<HomeAdvisorModel>

    @f_2("api/services/digital-service-provider/")
    fun getInternetCableProviders(
        @i("Authorization") authorization: String,
    ): e<ArrayList<GetInternetCableProviderResponse>>

    /**
     * Every kind of saving posts to move-savings-data, and the body model decides which saving is
     * stored. A create sends only the body, while the matching update calls PATCH the saving's id
     * path and add move_id as a query parameter.
     */
    @o("api/move/move-savings-data/")
    fun postInternetCableSaving(
        @i("Authorization") authorization: String,
        @Body internetCableRequest: GetInternetCableRequest
    ): e<GetMortgageResponse>

    @n("api/move/move-savings-data/{saving_type_id}/")
    fun updateInternetCableSaving(
        @s("saving_type_id", encoded = true) savingTypeId: String,
        @i("Authorization") authorization: String,
        @Body internetCableRequest: GetInternetCableRequest,
        @t("move_id") moveId: String
    ): e<GetMortgageResponse>

    @f_2("api/services/insurance-provider-list/")
    fun getInsuranceProviders(
        @i("Authorization") authorization: String,
    ): e<ArrayList<GetServiceProviderResponse>>

    @o("api/move/move-savings-data/")
    fun postHomeInsuranceSaving(
        @i("Authorization") authorization: String,
        @Body homeInsuranceRequest: GetHomeInsuranceRequest
    ): e<GetMortgageResponse>

    @n("api/move/move-savings-data/{saving_type_id}/")
    fun updateHomeInsuranceSaving(
        @s("saving_type_id", encoded = true) savingTypeId: String,
        @i("Authorization") authorization: String,
        @Body homeInsuranceRequest: GetHomeInsuranceRequest,
        @t("move_id") moveId: String
    ): e<GetMortgageResponse>

    @f_2("api/services/security-provider-list/")
    fun getSecurityProviders(
        @i("Authorization") authorization: String,
    ): e<ArrayList<GetHomeSecurityResponse>>

    @o("api/move/move-savings-data/")
    fun postHomeSecuritySaving(
        @i("Authorization") authorization: String,
        @Body homeSecurityRequest: GetHomeSecurityRequest
    ): e<GetMortgageResponse>

    @n("api/move/move-savings-data/{saving_type_id}/")
    fun updateHomeSecuritySaving(
        @s("saving_type_id", encoded = true) savingTypeId: String,
        @i("Authorization") authorization: String,
        @Body homeSecurityRequest: GetHomeSecurityRequest,
        @t("move_id") moveId: String
    ): e<GetMortgageResponse>

    @o("api/move/move-savings-data/")
    fun postMortgageSaving(
        @i("Authorization") authorization: String,
        @Body mortgageRequest: GetMortgageRequest
    ): e<GetMortgageResponse>

    @n("api/move/move-savings-data/{saving_type_id}/")
    fun updateMortgageSaving(
        @s("saving_type_id", encoded = true) savingTypeId: String,
        @i("Authorization") authorization: String,
        @Body mortgageRequest: GetMortgageRequest,
        @t("move_id") moveId: String
    ): e<GetMortgageResponse>

    /**
     * Reads the stored savings for one move, with the move id in the query string.
     */
    @f_2("api/move/move-savings-data/")
    fun getSavingsFlow(
        @t("move_id") moveId: String,
        @i("Authorization") authorization: String
    ): e<GetSavingsFlowResponse>

    @o("api/move/move-savings-data/")
    fun postMoveUtilitiesSaving(
        @i("Authorization") authorization: String,
        @Body utilitiesRequest: PostUtilitiesRequest,
    ): e<PostUtilitiesResponse>

    @n("api/move/move-savings-data/{saving_type_id}/")
    fun updateUtilitiesSaving(
        @s("saving_type_id", encoded = true) savingTypeId: String,
        @i("Authorization") authorization: String,
        @Body utilitiesRequest: PostUtilitiesRequest,
        @t("move_id") moveId: String
    ): e<GetMortgageResponse>


    /**
     * This PATCH sends only text parts and no file part; each value must already be wrapped in a
     * RequestBody.
     */
    @l
    @n("api/move/move-uploads/{id}/")
    fun uploadMoveDocument(
        @s("id", encoded = true) id: String,
        @q("move_id") moveId: d0,
        @q("folders_id") folderId: d0,
        @q("name") name: d0,
        @q("description") description: d0,
        @i("Authorization") authorization: String,
    ): e<DocumentResultModel>

    /**
     * Response<Void> exposes the status code and headers without decoding a body, so an empty
     * reply still emits.
     */
    @DELETE("api/move/move-uploads/{id}/")
    fun deleteMoveUpload(
        @s("id", encoded = true) id: String,
        @i("Authorization") authorization: String,
    ): e<Response<Void>>

    @o("api/move/move-uploads/create-folders/")
    fun createFolder(
        @i("Authorization") authorization: String,
        @Body folderRequest: CreateFolderRequest,
    ): e<CreateFolderResponse>

    /**
     * Same path and text parts as uploadMoveDocument, plus the unannotated file part.
     */
    @l
    @n("api/move/move-uploads/{id}/")
    fun updateMoveDocument(
        @s("id", encoded = true) id: String,
        @q("move_id") moveId: d0,
        @q("folders_id") folderId: d0,
        @q("name") name: d0,
        @q("description") description: d0,
        @q body: v.Part,
        @i("Authorization") authorization: String,
    ): e<DocumentResultModel>

    /**
     * Creates a document by POST to the collection path: the file is the unannotated part, and
     * move, folder, name and description travel as text parts.
     */
    @l
    @o("api/move/move-uploads/")
    fun createMoveUpload(
        @i("Authorization") authorization: String,
        @q("move_id") moveId: d0,
        @q("folders_id") folderId: d0,
        @q("name") name: d0,
        @q("description") description: d0,
        @q body: v.Part,
    ): e<DocumentResultModel>
}

    @Suppress("UNCHECKED_CAST")
    object CollectionUtils {

        // Two-digit hex alpha for a percentage (0..100)
        @JvmStatic
        fun alphaToHex(percent: Int): String {
            // Integer division runs before the rounding, so the fraction is already gone: 50 gives
            // 12750 / 100 = 127, hex 7f, and 100 gives 255, hex ff. The digits are lowercase.
            val hex = Integer.toHexString(Math.round((percent * 255 / 100).toFloat()))
            // Pads a single hex digit to two: 5 percent gives 1275 / 100 = 12, hex c, returned as
            // 0c.
            return (if (hex.length < 2) "0" else "") + hex
        }

        @JvmStatic
        fun <T> toCompletionState(result: Result<T>, onCancellation: ((Throwable) -> Unit)?): Any? {
            var state: Any? = result.getOrNull()
            val exception = result.exceptionOrNull()
            // A result with no exception is paired with onCancellation only when one is given; an
            // exception becomes a failed Result.
            if (exception == null) {
                if (onCancellation != null) {
                    // Example: a success value 5 with a handler becomes Pair(5, handler); without
                    // a handler the state is 5 itself.
                    state = Pair(state, onCancellation)
                }
            } else {
                state = Result.failure<T>(exception)
            }
            return state
        }

        @JvmStatic
        fun copyArrayInto(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int,
                          endIndex: Int, defaultsMask: Int): Array<Any?> {
            var offset = destinationOffset
            var start = startIndex
            // Bit 2 resets the destination offset to 0, bit 4 resets the start index to 0, and bit
            // 8 sets the end to the source size; end minus start elements are copied. Example: a
            // source of 5 with start 2 and mask 8 copies elements 2 to 4, three in all, to
            // destinationOffset.
            if ((defaultsMask and 2) != 0) {
                offset = 0
            }
            if ((defaultsMask and 4) != 0) {
                start = 0
            }
            val end = if ((defaultsMask and 8) != 0) source.size else endIndex
            System.arraycopy(source, start, destination, offset, end - start)
            return destination
        }

        @JvmStatic
        fun toUserType(value: String?): UserType {
            // Only the exact string "1" maps to Client; null, any other text, and "01" all give
            // Realtor.
            return if (value == "1") UserType.Client else UserType.Realtor
        }

        @JvmStatic
        fun <R> runInScope(block: suspend b0.() -> R, continuation: Continuation<R>): Any? {
            // coroutineScope makes a child scope whose Job waits for every coroutine launched in
            // block before returning block's result, and a failure in any child cancels the
            // others.
            val scope: suspend () -> R = { coroutineScope(block) }
            // Runs in the caller's frame: the return is either the block's value or
            // COROUTINE_SUSPENDED, in which case continuation is resumed later with the result.
            return scope.startCoroutineUninterceptedOrReturn(continuation)
        }

        @JvmStatic
        fun <T, R> transformFlow(flow: Flow<T>,
                                 transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> {
            // transformLatest cancels a transform still running for one element when the next
            // element arrives, so only the last element's transform is sure to finish.
            return flow.transformLatest(transform)
        }

        @JvmStatic
        fun <R, T> createCoroutineUnintercepted(block: suspend R.() -> T, receiver: R,
                                                completion: Continuation<T>): Continuation<Unit> {
            val coroutine: Continuation<*>
            // The returned continuation has not started yet: resuming it with Unit runs block on
            // receiver and then completes completion. It is not intercepted, so
            // startCoroutineCancellable passes it through intercepted to reach the context's
            // dispatcher.
            coroutine = block.createCoroutineUnintercepted(receiver, completion)
            return coroutine
        }

        // "#AARRGGBB" style string from a color and an alpha percentage
        @JvmStatic
        fun colorWithAlpha(color: Int, alphaPercent: Int): String {
            var hex: String
            try {
                // toHexString drops leading zeros, so substring(2) removes exactly the alpha byte
                // only when that byte is 0x10 or more: 0xFF336699 gives FF336699, then 336699. A
                // hex string shorter than two digits, as for the color 0, makes substring throw
                // and falls back to 000000.
                hex = Integer.toHexString(color).toUpperCase().substring(2)
            } catch (e: Exception) {
                e.message
                hex = "000000"
            }
            // An alphaPercent of 100 or more gives "#" followed by the color's digits with no
            // alpha prefix.
            return if (!hex.isEmpty() && alphaPercent < 100)
                // Six digits get a leading # and the alpha pair, so 0xFF336699 at 50 percent gives
                // #7f336699. Any other length, as from a color whose alpha byte is below 0x10,
                // gets the alpha pair without a #.
                if (hex.trim().length == 6) "#" + alphaToHex(alphaPercent) + hex else alphaToHex(alphaPercent) + hex
            else "#" + hex
        }

        @JvmStatic
        fun createFailure(exception: Throwable): Any {
            // Returns a failed Result, typed as Any, which the Result-based helpers below test
            // with isFailure.
            return Result.failure<Any?>(exception)
        }

        @JvmStatic
        fun until(from: Int, to: Int): IntRange {
            // to - 1 would overflow for Int.MIN_VALUE, so that bound returns the empty range
            // instead. Otherwise until(0, 3) gives 0..2, and until(3, 3) gives 3..2, which is
            // empty.
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(from, to - 1)
        }

        @JvmStatic
        fun <T> dropFlow(flow: Flow<T>, count: Int): Flow<T> {
            // A negative count fails here, before any collection; a count of 0 returns a flow that
            // emits everything.
            if (count < 0) {
                throw IllegalArgumentException("Drop count should be non-negative, but had $count")
            }
            return flow.drop(count)
        }

        @JvmStatic
        fun <T> withContext(context: CoroutineContext, block: suspend b0.() -> T, continuation: Continuation<T>): Any? {
            val oldContext = continuation.context
            // plus merges the two contexts, with elements of context replacing the caller's
            // elements that have the same key, so passing only a dispatcher keeps the caller's
            // Job.
            val newContext = oldContext.plus(context)
            // This throws before anything runs when the merged context holds a Job that is not
            // active.
            checkCompletion(newContext)
            val result: Any?
            if (newContext === oldContext) {
                // An identical merged context means context added nothing, so block runs in a
                // plain coroutine scope in the caller's frame.
                result = runInScope(block, continuation)
            } else {
                // With the same ContinuationInterceptor the block still runs undispatched, with the
                // new context's thread state applied; with another one it is dispatched to it.
                val switched: suspend () -> T = { withCoroutineContext(context, block) }
                result = switched.startCoroutineUninterceptedOrReturn(continuation)
            }
            return result
        }

        @JvmStatic
        fun dropLast(text: String, count: Int): String {
            if (count < 0) {
                throw IllegalArgumentException("Requested character count $count is less than zero.")
            }
            // keep is the number of characters left: dropLast("hello", 2) keeps 3 and returns
            // "hel", and a count of 7 clamps keep to 0 and gives an empty string.
            var keep = text.length - count
            if (keep < 0) {
                keep = 0
            }
            if (keep < 0) {
                throw IllegalArgumentException("Requested character count $keep is less than zero.")
            }
            val length = text.length
            return text.substring(0, if (keep > length) length else keep)
        }

        @JvmStatic
        fun <T, V> withContextUndispatched(context: CoroutineContext, value: V, countOrElement: Any?,
                                           block: suspend (V) -> T, continuation: Continuation<T>): Any? {
            // The block runs in the caller's frame, seeing the given context.
            val stackFrame = Continuation<T>(context) { continuation.resumeWith(it) }
            // The block's own value, or COROUTINE_SUSPENDED, goes back to the caller; after a
            // suspension the wrapper forwards the later result to continuation unchanged.
            return block.startCoroutineUninterceptedOrReturn(value, stackFrame)
        }

        // Receives from the channel and emits every element until it is closed
        @JvmStatic
        fun <T> emitAllFromChannel(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean,
                                   continuation: Continuation<Unit>): Any? {
            // Every element is emitted until the channel is closed; a close cause is rethrown. When
            // consuming, the channel is cancelled at the end, with the failure of the receive or
            // the collector if there was one.
            val elements = if (consume) channel.consumeAsFlow() else channel.receiveAsFlow()
            // emitAll suspends on each element while the collector handles it, so a slow collector
            // holds back receiving from the channel.
            val emitAll: suspend () -> Unit = { collector.emitAll(elements) }
            return emitAll.startCoroutineUninterceptedOrReturn(continuation)
        }

        @JvmStatic
        fun ensureActive(context: CoroutineContext) {
            // A context with no Job never throws here.
            val job: a1_2? = context.get(a1_2.Key)
            if (job != null && !job.isActive) {
                // Job.ensureActive throws the job's CancellationException, so a cancelled or
                // completed job stops the caller at this point.
                job.ensureActive()
            }
        }

        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // Both case forms are tried because some characters match only in one of them; Greek
            // final sigma and sigma share an uppercase but not a lowercase. Without ignoreCase
            // only identical characters match.
            if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
                return true
            }
            return Character.toLowerCase(first) == Character.toLowerCase(second)
        }

        @JvmStatic
        fun classSimpleName(value: Any): String {
            // Uses the runtime class, so a subclass instance gives the subclass's name, and an
            // anonymous class gives an empty name.
            return value.javaClass.simpleName
        }

        @JvmStatic
        fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
            // Asks the provider only for the _data column, which holds a file system path; a
            // provider without that column makes getColumnIndexOrThrow throw
            // IllegalArgumentException.
            val projection = arrayOf("_data")
            var cursor: Cursor? = null
            try {
                // uri must not be null: a null makes the !! throw before any query.
                cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
                // Only the first row is read; a null cursor or one with no rows gives null.
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                }
            } finally {
                // finally closes the cursor on the return, on the fall-through and on any throw.
                cursor?.close()
            }
            return null
        }

        @JvmStatic
        fun getFileDetails(context: Context, uri: Uri?): FileDetails? {
            val details: FileDetails?
            if (uri != null) {
                // A non-null uri always yields a FileDetails; for a scheme other than file or
                // content its fields keep their defaults.
                details = FileDetails()
                if ("file" == uri.scheme) {
                    // For a file URI the name is the last segment of the path.
                    val file = File(uri.path!!)
                    details.name = file.name
                    file.length()
                } else if ("content" == uri.scheme) {
                    val cursor = context.contentResolver.query(uri, null, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        // getColumnIndex returns -1 for a column the provider lacks, and getString
                        // then throws; with both columns present, the first row's display name
                        // becomes the file name.
                        val nameIndex = cursor.getColumnIndex("_display_name")
                        val sizeIndex = cursor.getColumnIndex("_size")
                        details.name = cursor.getString(nameIndex)
                        cursor.getLong(sizeIndex)
                        cursor.close()
                    } else {
                        // A cursor with no rows is closed, and the name stays unset.
                        cursor?.close()
                    }
                }
            } else {
                details = null
            }
            return details
        }

        // Resolves a file system path for a document picked through the storage access framework
        @JvmStatic
        fun getPathFromIntent(context: Context, intent: Intent): String? {
            val data = intent.data
            val documentUri = DocumentsContract.isDocumentUri(context, data)
            // Starts as "", so a URI that is not a document, or any branch below that finds
            // nothing, returns "" rather than null.
            var path: String? = ""
            if (documentUri) {
                // read and write grant flags
                context.contentResolver.takePersistableUriPermission(data!!, 3)
                // Ids from this provider look like volume:relative/path; only the primary volume
                // is mapped, so primary:Download/a.pdf gives the external storage directory plus
                // /Download/a.pdf, and any other volume leaves the path "".
                if ("com.android.externalstorage.documents" == data.authority) {
                    val parts = DocumentsContract.getDocumentId(data).split(":").dropLastWhile { it.isEmpty() }
                    if ("primary".equals(parts[0], ignoreCase = true)) {
                        path = Environment.getExternalStorageDirectory().toString() + "/" + parts[1]
                    }
                } else {
                    val isDownloads = "com.android.providers.downloads.documents" == data.authority
                    var contentUri: Uri? = null
                    if (isDownloads) {
                        val documentId = DocumentsContract.getDocumentId(data)
                        // An id of the form raw:/some/path already holds a path, so the prefix is
                        // stripped and the rest returned; an msf: id likewise returns whatever
                        // follows its prefix.
                        if (documentId.startsWith("raw:")) {
                            return documentId.replaceFirst("raw:", "")
                        }
                        if (documentId.startsWith("msf:")) {
                            return documentId.replaceFirst("msf:", "")
                        }
                        // Any other id with a colon returns the text after the first colon. An id
                        // ending in the colon has no second part, so the index throws, the catch
                        // absorbs it, and the numeric lookup below runs.
                        if (documentId.contains(":")) {
                            try {
                                return documentId.split(":").dropLastWhile { it.isEmpty() }[1]
                            } catch (e: Exception) {
                            }
                        }
                        // A plain numeric id is appended to the public downloads content URI and
                        // queried for its _data column; an id that is not a number makes toLong
                        // throw NumberFormatException.
                        path = getDataColumn(context,
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                documentId.toLong()), null, null)
                    } else if ("com.android.providers.media.documents" == data.authority) {
                        // Ids look like image:42: the type picks the MediaStore table, and the
                        // number is matched against _id. A type other than image, video or audio
                        // leaves the path "".
                        val parts = DocumentsContract.getDocumentId(data).split(":").dropLastWhile { it.isEmpty() }
                        val type = parts[0]
                        if ("image" == type) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        } else if ("video" == type) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        } else if ("audio" == type) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }
                        if (contentUri != null) {
                            path = getDataColumn(context, contentUri, "_id=?", arrayOf(parts[1]))
                        }
                    } else if ("content".equals(data.scheme, ignoreCase = true)) {
                        path = getDataColumn(context, data, null, null)
                    } else if ("file".equals(data.scheme, ignoreCase = true)) {
                        path = data.path
                    }
                }
            }
            return path
        }

        @JvmStatic
        fun hexIdentity(value: Any?): String {
            // Uses the identity hash rather than hashCode(), so objects that override hashCode
            // still get a per-object value; the hex is lowercase and unpadded.
            return Integer.toHexString(System.identityHashCode(value))
        }

        // Boxed class for primitive types
        @JvmStatic
        fun <T : Any> javaObjectType(type: KClass<T>): Class<T> {
            var objectClass: Class<*> = (type as ClassBasedDeclarationContainer).jClass
            // A class that is already a reference type, such as String, is returned unchanged.
            if (!objectClass.isPrimitive) {
                return objectClass as Class<T>
            }
            // The primitive's Java name selects its wrapper: Int::class gives java.lang.Integer,
            // and the void primitive gives java.lang.Void.
            when (objectClass.name) {
                "double" -> objectClass = java.lang.Double::class.java
                "int" -> objectClass = java.lang.Integer::class.java
                "byte" -> objectClass = java.lang.Byte::class.java
                "char" -> objectClass = java.lang.Character::class.java
                "long" -> objectClass = java.lang.Long::class.java
                "void" -> objectClass = java.lang.Void::class.java
                "boolean" -> objectClass = java.lang.Boolean::class.java
                "float" -> objectClass = java.lang.Float::class.java
                "short" -> objectClass = java.lang.Short::class.java
                else -> {
                }
            }
            return objectClass as Class<T>
        }

        @JvmStatic
        fun <T> getCancellableContinuation(delegate: Continuation<T>): CancellableContinuation<T> {
            // The cancellable continuation is bound to the intercepted delegate, so resuming it
            // resumes the delegate.
            var reusable: CancellableContinuation<T>? = null
            val capture: suspend () -> T = { suspendCancellableCoroutine { reusable = it } }
            // The block never resumes, so the start returns COROUTINE_SUSPENDED, and reusable is
            // set synchronously before this line returns; the !! below depends on that.
            capture.startCoroutineUninterceptedOrReturn(delegate)
            return reusable!!
        }

        // Two-letter initials for a display name
        @JvmStatic
        fun getShortNameFromName(name: String): String {
            // Splitting on single spaces keeps empty parts, so a doubled or leading space produces
            // empty strings in the list.
            val parts = name.split(" ")
            val shortName: String
            // With an empty first part, as from a leading space, the words after it are used.
            if (parts.size > 1 && !TextUtils.isEmpty(parts[1])) {
                if (!TextUtils.isEmpty(parts[0])) {
                    // Two words give their first letters: "john smith" gives "JS".
                    val first = parts[0].substring(0, 1).toUpperCase(Locale.ROOT)
                    val second = parts[1].substring(0, 1).toUpperCase(Locale.ROOT)
                    shortName = first + second
                } else {
                    // For " john smith" the parts are "", john and smith, giving "JS"; for " john"
                    // the second letter comes from the same word, giving "JO".
                    val first = parts[1].substring(0, 1).toUpperCase(Locale.ROOT)
                    val second = (if (parts.size > 2 && !TextUtils.isEmpty(parts[2])) parts[2].substring(0, 1)
                        else parts[1].drop(1).take(1)).toUpperCase(Locale.ROOT)
                    shortName = first + second
                }
            } else if (!TextUtils.isEmpty(parts[0])) {
                // A single word gives up to two characters: "Madonna" gives "MA", and "A" gives
                // "A".
                shortName = parts[0].take(2).toUpperCase(Locale.ROOT)
            } else {
                // An empty first part with no usable second part ends here: "" gives "", and "
                // ann", whose parts are "", "" and ann, also gives "".
                shortName = parts.getOrElse(1) { "" }.take(2).toUpperCase(Locale.ROOT)
            }
            return shortName
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            var error = exception
            // The thread is captured first so both fallback paths hand the error to the same
            // thread's uncaught exception handler.
            val thread = Thread.currentThread()
            try {
                // When a handler is present, it alone receives the exception; the thread's
                // uncaught exception handler is skipped.
                val handler: CoroutineExceptionHandler? = context.get(CoroutineExceptionHandler)
                if (handler != null) {
                    handler.handleException(context, error)
                    return
                }
            } catch (e: Throwable) {
                // If the handler throws a different exception, that one is wrapped with the
                // original attached as suppressed and passed to the uncaught exception handler;
                // if it rethrows the same object, that object goes on unwrapped.
                if (error !== e) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", e)
                    addSuppressedIfDistinct(wrapped, error)
                    error = wrapped
                }
                thread.uncaughtExceptionHandler.uncaughtException(thread, error)
                return
            }
            thread.uncaughtExceptionHandler.uncaughtException(thread, error)
        }

        @JvmStatic
        fun reportRxError(error: Throwable) {
            try {
                // Only the lookup of the plugins instance is guarded; anything it throws is
                // printed to standard error with its stack trace and not rethrown.
                Objects.requireNonNull(RxJavaPlugins.getInstance())
            } catch (e: Throwable) {
                System.err.println("RxJavaErrorHandler threw an Exception. It shouldn't. => " + e.message)
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun <T> intercepted(continuation: Continuation<in T>): Continuation<T> {
            // The intercepted form is cached by the continuation, so the interceptor runs at most
            // once per continuation; without an interceptor the continuation itself comes back.
            val result: Continuation<*> = (continuation as Continuation<T>).interceptedContinuation()
            return result as Continuation<T>
        }

        @JvmStatic
        fun invokeOnCompletion(job: a1_2, onCancelling: Boolean, invokeImmediately: Boolean,
                               handler: (Throwable?) -> Unit, defaultsMask: Int, marker: Any?): k0 {
            // The handler runs once the job completes, at once when it already has; that is
            // onCancelling false and invokeImmediately true, which bits 1 and 2 force.
            return job.invokeOnCompletion(handler)
        }

        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            // Counts both Java whitespace and Unicode space separators, so a no-break space, which
            // isWhitespace rejects, still returns true.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        // Joins the jobs one after another
        @JvmStatic
        fun joinAll(jobs: Collection<a1_2>, continuation: Continuation<Unit>): Any? {
            // Jobs are awaited one at a time in iteration order.
            val join: suspend () -> Unit = { jobs.joinAllJobs() }
            // Returns COROUTINE_SUSPENDED while any job is still running; an empty collection
            // completes at once.
            return join.startCoroutineUninterceptedOrReturn(continuation)
        }

        @JvmStatic
        fun launch(scope: b0, context: CoroutineContext, start: c0, block: suspend b0.() -> Unit,
                   defaultsMask: Int, marker: Any?): a1_2 {
            var coroutineContext = context
            var startMode = start
            // Bit 1 replaces context with EmptyCoroutineContext and bit 2 forces c0.DEFAULT.
            if ((defaultsMask and 1) != 0) {
                coroutineContext = EmptyCoroutineContext
            }
            if ((defaultsMask and 2) != 0) {
                startMode = c0.DEFAULT
            }
            // A LAZY coroutine waits for start or join; every other mode starts it at once.
            return scope.launchCoroutine(coroutineContext, startMode, block)
        }

        @JvmStatic
        fun <E> createChannel(capacity: Int): g<E> {
            // Mask 6 forces SUSPEND overflow and keeps the given capacity, so createChannel(0)
            // yields a rendezvous channel.
            return createChannelWithDefaults(capacity, null, null, 6)
        }

        @JvmStatic
        fun <T> singletonList(element: T): List<T> {
            // The list is immutable and holds exactly one element, which may be null.
            return java.util.Collections.singletonList(element)
        }

        @JvmStatic
        fun <E> createChannelWithDefaults(capacity: Int, onBufferOverflow: BufferOverflow?,
                                          onUndeliveredElement: ((E) -> Unit)?, defaultsMask: Int): g<E> {
            val suspend = BufferOverflow.SUSPEND
            var bufferCapacity = capacity
            var overflow = onBufferOverflow
            // Bit 1 resets the capacity to 0 and bit 2 forces SUSPEND; no other bit is read here.
            if ((defaultsMask and 1) != 0) {
                bufferCapacity = 0
            }
            if ((defaultsMask and 2) != 0) {
                overflow = suspend
            }
            var bufferedCapacity = 1
            val channel: Any
            // The capacity picks the channel kind: -2 is the buffered case below, -1 is conflated,
            // 0 gives a rendezvous channel or a one-slot buffer, Int.MAX_VALUE is unlimited, and
            // any other value is a buffer of that size. With bit 2 clear, a null overflow throws
            // on every path except Int.MAX_VALUE.
            if (bufferCapacity != -2) {
                if (bufferCapacity != -1) {
                    channel = if (bufferCapacity != 0)
                        if (bufferCapacity != Int.MAX_VALUE)
                            // A capacity of 1 with DROP_OLDEST gets the conflated channel. A
                            // capacity of 0 with any overflow other than SUSPEND gets a one-slot
                            // buffer with that overflow; for example 0 with DROP_LATEST gives
                            // Channel(1, DROP_LATEST).
                            if (bufferCapacity == 1 && overflow == BufferOverflow.DROP_OLDEST) g<E>(g.CONFLATED)
                            else g<E>(bufferCapacity, overflow!!)
                        else g<E>(g.UNLIMITED)
                    else if (overflow == suspend) g<E>(g.RENDEZVOUS) else g<E>(1, overflow!!)
                } else {
                    if (overflow != suspend) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    channel = g<E>(g.CONFLATED)
                }
            } else {
                // BUFFERED takes the default buffer size only with SUSPEND overflow; any other
                // overflow falls back to a buffer of 1.
                if (overflow == suspend) {
                    bufferedCapacity = g.BUFFERED
                }
                channel = g<E>(bufferedCapacity, overflow!!)
            }
            return channel
        }

        @JvmStatic
        fun applyPrimaryTint(view: ImageView, enabled: Boolean) {
            val color: Int
            if (enabled) {
                // The stored string must be something Color.parseColor accepts, such as #RRGGBB or
                // #AARRGGBB; anything it rejects, including the default given here, falls back to
                // dark grey.
                val string = AppApplication.getPreferences().getString("primary_color", "")!!
                color = try {
                    Color.parseColor(string)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(view.context, R.color.color_dark_grey)
                }
            } else {
                // A disabled view always uses the border grey, whatever color is stored.
                color = ContextCompat.getColor(view.context, R.color.color_ed_border_grey)
            }
            // Sets the background tint for every state; the image itself is not tinted.
            view.backgroundTintList = ColorStateList.valueOf(color)
        }

        @JvmStatic
        fun floorMod(value: Int, divisor: Int): Int {
            // % keeps the sign of value, so a negative remainder is shifted by divisor:
            // floorMod(-7, 3) gives -1 + 3 = 2. With a positive divisor the result lies in 0 until
            // divisor, and a zero divisor throws ArithmeticException.
            val remainder = value % divisor
            return if (remainder < 0) remainder + divisor else remainder
        }

        @JvmStatic
        fun applyPrimaryTextColor(view: TextView, enabled: Boolean) {
            val color: Int
            if (enabled) {
                // Same color lookup and fallbacks as applyPrimaryTint, applied to the text color
                // instead of the background tint.
                val string = AppApplication.getPreferences().getString("primary_color", "")!!
                color = try {
                    Color.parseColor(string)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(view.context, R.color.color_dark_grey)
                }
            } else {
                color = ContextCompat.getColor(view.context, R.color.color_ed_border_grey)
            }
            view.setTextColor(color)
        }

        // Delivers an error that could not be routed to a consumer to the thread's uncaught handler
        @JvmStatic
        fun onRxError(error: Throwable?) {
            var delivered = error
            if (delivered == null) {
                delivered = NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
            } else if (!(delivered is OnErrorNotImplementedException || delivered is MissingBackpressureException
                        || delivered is IllegalStateException || delivered is NullPointerException
                        || delivered is IllegalArgumentException || delivered is CompositeException)) {
                // The listed types are delivered as they are; any other error is wrapped in
                // UndeliverableException with the original as its cause.
                delivered = UndeliverableException(delivered)
            }
            // The stack trace is printed before the handler runs, so it appears even if the
            // handler ends the process.
            delivered.printStackTrace()
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, delivered)
        }

        // Adds to the requested amount, capping at Long.MAX_VALUE; returns the previous value
        @JvmStatic
        fun addCap(requested: AtomicLong, n: Long): Long {
            var current: Long
            var updated: Long
            do {
                // Example: current 5 and n 3 store 8 and return 5. A sum that overflows turns
                // negative and stores Long.MAX_VALUE instead, and once the value is Long.MAX_VALUE
                // it never changes. If another thread changes the value in between, compareAndSet
                // fails and the loop retries with the new value.
                current = requested.get()
                updated = Long.MAX_VALUE
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                val sum = current + n
                if (sum >= 0L) {
                    updated = sum
                }
            } while (!requested.compareAndSet(current, updated))
            return current
        }

        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            // The comparison is case-sensitive, so only the exact upper-case names GET and HEAD
            // return false.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun addSuppressedIfDistinct(throwable: Throwable, exception: Throwable) {
            // Throwable.addSuppressed rejects the throwable itself with IllegalArgumentException,
            // so the identity check keeps out a self-reference.
            if (throwable !== exception) {
                throwable.addSuppressed(exception)
            }
        }

        @JvmStatic
        fun foldContext(context: CoroutineContext, other: CoroutineContext): CoroutineContext {
            // Adding EmptyCoroutineContext would change nothing, so the original object comes
            // back; otherwise elements of other replace those with the same key.
            return if (other !== EmptyCoroutineContext) context.plus(other) else context
        }

        @JvmStatic
        fun <T> asList(array: Array<T>): List<T> {
            return array.asList()
        }

        // Keeps a single element as is and turns several into a list
        @JvmStatic
        fun appendElement(current: Any?, element: Any?): Any? {
            var result = current
            // Example: null plus a gives a; adding b gives [a, b]; adding c to that list appends
            // in place and returns the same list. A first value that is itself an ArrayList is
            // appended to later rather than wrapped.
            if (result == null) {
                result = element
            } else if (result is ArrayList<*>) {
                (result as ArrayList<Any?>).add(element)
            } else {
                val list = ArrayList<Any?>(4)
                list.add(result)
                list.add(element)
                result = list
            }
            return result
        }

        @JvmStatic
        fun <T> asSequence(iterator: Iterator<T>): Sequence<T> {
            val sequence = Sequence { iterator }
            // Every iteration would share the one iterator, so constrainOnce allows a single
            // iteration; a second one throws IllegalStateException.
            return sequence.constrainOnce()
        }

        // Subtracts produced items from the requested amount; returns the new value
        @JvmStatic
        fun subtractProduced(requested: AtomicLong, n: Long): Long {
            var current: Long
            var updated: Long
            do {
                // Example: 10 requested and 3 produced stores 7. Long.MAX_VALUE is returned
                // unchanged and never decremented. Producing more than requested, such as 5
                // against 2, reports an IllegalStateException through onRxError and stores 0.
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                updated = current - n
                if (updated < 0L) {
                    onRxError(IllegalStateException("More produced than requested: $updated"))
                    updated = 0L
                }
            } while (!requested.compareAndSet(current, updated))
            return updated
        }

        @JvmStatic
        fun buffer(flow: Flow<*>, capacity: Int, onBufferOverflow: BufferOverflow?, defaultsMask: Int,
                   marker: Any?): Flow<*> {
            val suspend = BufferOverflow.SUSPEND
            var bufferCapacity = capacity
            // Bit 1 sets the capacity to -2. Bit 2 sets SUSPEND; otherwise overflow starts as
            // null, so a capacity of -1 with bit 2 clear fails the CONFLATED check below.
            if ((defaultsMask and 1) != 0) {
                bufferCapacity = -2
            }
            var overflow: BufferOverflow?
            if ((defaultsMask and 2) != 0) {
                overflow = suspend
            } else {
                overflow = null
            }
            // Every capacity below -2 fails here; -2, -1, 0 and positive values pass.
            if (bufferCapacity < 0 && bufferCapacity != -2 && bufferCapacity != -1) {
                throw IllegalArgumentException("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $bufferCapacity")
            }
            if (bufferCapacity == -1 && overflow != suspend) {
                throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
            }
            // CONFLATED is turned into a zero-size buffer that drops the oldest value, the form
            // conflate relies on.
            if (bufferCapacity == -1) {
                overflow = BufferOverflow.DROP_OLDEST
                bufferCapacity = 0
            }
            // A flow that can fuse takes the new settings itself; any other flow is wrapped.
            return flow.buffer(bufferCapacity, overflow ?: suspend)
        }

        @JvmStatic
        fun <T> recoverResult(state: Any?, continuation: Continuation<T>): Any? {
            // A failed Result is rebuilt around the same exception; any other state, a successful
            // Result included, is returned unchanged.
            return if (state is Result<*> && state.isFailure) createFailure(state.exceptionOrNull()!!) else state
        }

        @JvmStatic
        fun callScheduler(callable: Callable<Scheduler>): Scheduler {
            try {
                val result: Any? = callable.call()
                // A null scheduler is turned into an exception and passed through Exceptions.propagate
                // like any other failure.
                Objects.requireNonNull(result, "Scheduler Callable result can't be null")
                return result as Scheduler
            } catch (e: Throwable) {
                // Exceptions.propagate rethrows a RuntimeException or Error as it is and wraps a
                // checked exception in a RuntimeException.
                throw Exceptions.propagate(e)
            }
        }

        @JvmStatic
        fun requestPath(url: HttpUrl): String {
            val path = url.encodedPath()
            val query = url.encodedQuery()
            // Both parts stay percent-encoded: path /a%20b with query x=1 gives /a%20b?x=1, and
            // without a query only the path comes back.
            return if (query != null) "$path?$query" else path
        }

        @JvmStatic
        fun <E> callUndeliveredElement(onUndeliveredElement: (E) -> Unit, element: E, context: CoroutineContext) {
            // A throw from the handler comes back as a new wrapped RuntimeException and goes to
            // handleCoroutineException with this context; a handler that returns normally leads to
            // nothing further.
            val exception = callUndeliveredElementCatching(onUndeliveredElement, element, null)
            if (exception != null) {
                handleCoroutineException(context, exception)
            }
        }

        @JvmStatic
        fun <T> resumeDispatched(task: Result<T>, delegate: Continuation<in T>, undispatched: Boolean) {
            val state = task
            // The Result is rebuilt, a failure through createFailure with the same exception and a
            // success around the same value.
            val exception = state.exceptionOrNull()
            val result: Any?
            if (exception != null) {
                result = createFailure(exception)
            } else {
                result = Result.success(state.getOrNull())
            }
            // An intercepted delegate dispatches the resume itself; an unintercepted one resumes
            // in the caller's frame.
            delegate.resumeWith(result as Result<T>)
        }

        @JvmStatic
        fun <E> callUndeliveredElementCatching(onUndeliveredElement: (E) -> Unit, element: E,
                                               existing: RuntimeException?): RuntimeException? {
            try {
                onUndeliveredElement(element)
            } catch (e: Throwable) {
                // A first failure, or a failure that is already the cause of existing, starts a
                // new RuntimeException naming the element; any other failure is added to existing
                // as suppressed. When the handler does not throw, existing comes back unchanged,
                // null included.
                if (existing == null || existing.cause === e) {
                    return RuntimeException("Exception in undelivered element handler for $element", e)
                }
                addSuppressedIfDistinct(existing, e)
            }
            return existing
        }

        @JvmStatic
        fun roundUpToPowerOfTwo(value: Int): Int {
            // numberOfLeadingZeros of value - 1 gives the shift: 5 gives 1 shl 3 = 8, 8 gives 8
            // and 1 gives 1. An input of 0 also gives 1, because a shift by 32 wraps to 0, and
            // inputs above 2^30 give 1 shl 31, which is Int.MIN_VALUE.
            return 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))
        }

        @JvmStatic
        fun callUndeliveredElementWithDefaults(onUndeliveredElement: (Any?) -> Unit, element: Any?,
                                               existing: RuntimeException?,
                                               defaultsMask: Int): RuntimeException? {
            // No prior exception is passed on, so a throw from the handler always comes back as a
            // new wrapped RuntimeException.
            return callUndeliveredElementCatching(onUndeliveredElement, element, null)
        }

        @JvmStatic
        fun startCoroutineCancellableOrFail(continuation: Continuation<Unit>, fatalCompletion: Continuation<*>) {
            try {
                // intercepted routes the start through the context's dispatcher, so the body may
                // run later on another thread; only a throw from this resume call itself reaches
                // the catch.
                intercepted(continuation).resume(Unit)
            } catch (e: Throwable) {
                // A synchronous failure completes fatalCompletion with a failed Result instead of
                // propagating to the caller.
                val failure = createFailure(e)
                (fatalCompletion as Continuation<Any?>).resumeWith(failure as Result<Any?>)
            }
        }

        @JvmStatic
        fun cancelScope(scope: b0, cause: CancellationException?) {
            val job: a1_2? = scope.coroutineContext.get(a1_2.Key)
            // A scope without a Job element cannot be cancelled and throws.
            if (job == null) {
                throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
            }
            job.cancel(cause)
        }

        @JvmStatic
        fun <R, T> startCoroutineCancellable(block: suspend R.() -> T, receiver: R,
                                             completion: Continuation<T>, onCancellation: ((Throwable) -> Unit)?,
                                             defaultsMask: Int) {
            try {
                // The coroutine is created, intercepted and started with Unit; block begins only
                // when the dispatcher runs it.
                intercepted(createCoroutineUnintercepted(block, receiver, completion)).resume(Unit)
            } catch (e: Throwable) {
                // A throw while the coroutine is created or dispatched completes completion with a
                // failure instead of reaching the caller.
                completion.resumeWith(createFailure(e) as Result<T>)
            }
        }

        @JvmStatic
        fun cancelContext(context: CoroutineContext, cause: CancellationException?, defaultsMask: Int, marker: Any?) {
            val job: a1_2? = context.get(a1_2.Key)
            // A context without a Job is left as it is, and nothing is thrown, unlike cancelScope.
            if (job != null) {
                job.cancel(null)
            }
        }

        // Runs the block in the caller's frame and returns its result unless it suspended
        @JvmStatic
        fun <T, R> startUndispatched(scope: Continuation<T>, receiver: R,
                                     block: suspend R.() -> T): Any? {
            val result: Any? = try {
                block.startCoroutineUninterceptedOrReturn(receiver, scope)
            } catch (e: Throwable) {
                // A throw from the block becomes a failed Result, so it goes through the same
                // completion path as a normal result.
                createFailure(e)
            }
            // COROUTINE_SUSPENDED passes through as it is, telling the caller that scope will be
            // resumed later with the result.
            var outcome: Any? = COROUTINE_SUSPENDED
            if (result !== outcome) {
                val state = result
                // A failed Result rethrows its exception directly.
                if (state is Result<*> && state.isFailure) {
                    throw state.exceptionOrNull()!!
                }
                outcome = state
            }
            return outcome
        }

        @JvmStatic
        fun cancelJob(job: a1_2, cause: CancellationException?, defaultsMask: Int, marker: Any?) {
            job.cancel(null)
        }

        @JvmStatic
        fun systemPropInt(name: String, defaultValue: Int, minValue: Int, maxValue: Int): Int {
            // The range check uses Int bounds and the default is an Int, so the Long result always
            // fits and toInt never truncates.
            return systemPropLong(name, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()
        }

        @JvmStatic
        fun cancelConsumed(channel: ReceiveChannel<*>, cause: Throwable?) {
            var cancellation: CancellationException? = null
            if (cause != null) {
                // A null cause cancels with no cause, a CancellationException is used as it is,
                // and any other failure is wrapped in a CancellationException whose cause is that
                // failure.
                cancellation = cause as? CancellationException
                if (cancellation == null) {
                    cancellation = CancellationException("Channel was consumed, consumer had failed")
                    cancellation.initCause(cause)
                }
            }
            channel.cancel(cancellation)
        }

        @JvmStatic
        fun systemPropLong(name: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
            var value = defaultValue
            // An unset property, or one hidden by a SecurityException, keeps the default, which is
            // not range-checked.
            val property = systemPropString(name)
            if (property != null) {
                checkRadix(10)
                // Example with range 1..100: "64" gives 64, "abc" throws IllegalStateException
                // naming the property, and "200" throws the range error.
                val parsed = property.toLongOrNull()
                    ?: throw IllegalStateException("System property '$name' has unrecognized value '$property'")
                value = parsed
                if (minValue > value || maxValue < value) {
                    throw IllegalStateException("System property '$name' should be in range $minValue..$maxValue, but is '$value'")
                }
            }
            return value
        }

        @JvmStatic
        fun checkCompletion(context: CoroutineContext) {
            val job: a1_2? = context.get(a1_2.Key)
            if (job != null && !job.isActive) {
                // Behaves like ensureActive above; withContext calls it before running its block,
                // so a finished or cancelled Job stops the switch.
                job.ensureActive()
            }
        }

        @JvmStatic
        fun systemPropString(name: String): String? {
            var value: String? = null
            try {
                // A security manager may refuse access; that case counts as an unset property and
                // returns null.
                value = System.getProperty(name)
            } catch (e: SecurityException) {
            }
            return value
        }

        @JvmStatic
        fun checkRadix(radix: Int): Int {
            // 2 through 36 are the radices that the digits 0-9 and the letters a-z can express.
            if (2 > radix || 36 < radix) {
                throw IllegalArgumentException("radix $radix was not in valid range " + IntRange(2, 36))
            }
            return radix
        }

        @JvmStatic
        fun systemPropIntWithDefaults(name: String, defaultValue: Int, minValue: Int, maxValue: Int,
                                      defaultsMask: Int, marker: Any?): Int {
            // Bit 4 sets the minimum to 1 and bit 8 sets the maximum to Int.MAX_VALUE, so with
            // mask 12 any value of at least 1 passes.
            return systemPropInt(name, defaultValue, if ((defaultsMask and 4) != 0) 1 else minValue,
                if ((defaultsMask and 8) != 0) Int.MAX_VALUE else maxValue)
        }

        @JvmStatic
        fun closeChannel(channel: SendChannel<*>, cause: Throwable?, defaultsMask: Int, marker: Any?): Boolean {
            // close returns true when this call closed the channel and false when the channel was
            // already closed.
            return channel.close(null)
        }

        @JvmStatic
        fun systemPropLongWithDefaults(name: String, defaultValue: Long, minValue: Long, maxValue: Long,
                                       defaultsMask: Int, marker: Any?): Long {
            // The Long form of systemPropIntWithDefaults: bit 4 sets the minimum to 1 and bit 8
            // sets the maximum to Long.MAX_VALUE.
            return systemPropLong(name, defaultValue, if ((defaultsMask and 4) != 0) 1L else minValue,
                if ((defaultsMask and 8) != 0) Long.MAX_VALUE else maxValue)
        }

        @JvmStatic
        fun throwIfAny(exceptions: List<Throwable>?) {
            if (exceptions != null && !exceptions.isEmpty()) {
                // A null or empty list does nothing. A single exception is thrown directly when it
                // is a RuntimeException or Error and wrapped in a RuntimeException otherwise; two
                // or more become one rx CompositeException.
                if (exceptions.size != 1) {
                    throw rx.exceptions.CompositeException("Multiple exceptions", exceptions)
                }
                val exception = exceptions[0]
                if (exception is RuntimeException) {
                    throw exception
                }
                if (exception is Error) {
                    throw exception
                }
                throw RuntimeException(exception)
            }
        }

        @JvmStatic
        fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
            // The range is checked first, so a minimum above the maximum throws for any value.
            // Example: coerceIn(15, 0, 10) gives 10, and coerceIn(-3, 0, 10) gives 0.
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue
                        + " is less than minimum " + minimumValue + ".")
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        @JvmStatic
        fun throwIfFatal(error: Throwable) {
            // Only these fatal kinds are rethrown; any other error returns normally and is left to
            // the caller.
            if (error is VirtualMachineError) {
                throw error
            }
            if (error is ThreadDeath) {
                throw error
            }
            if (error is LinkageError) {
                throw error
            }
        }

        @JvmStatic
        fun <T> collectionSizeOrDefault(iterable: Iterable<T>, defaultSize: Int): Int {
            // A plain Iterable has no size without iterating it, so the given default stands in; a
            // Collection reports its real size, 0 when empty.
            return if (iterable is Collection<*>) iterable.size else defaultSize
        }

        @JvmStatic
        fun throwIfFatalRx(error: Throwable) {
            // Adds the two rx exception types and StackOverflowError to the kinds throwIfFatal
            // rethrows; every other error returns normally.
            if (error is rx.exceptions.OnErrorNotImplementedException) {
                throw error
            }
            if (error is OnErrorFailedException) {
                throw error
            }
            if (error is StackOverflowError) {
                throw error
            }
            if (error is VirtualMachineError) {
                throw error
            }
            if (error is ThreadDeath) {
                throw error
            }
            if (error is LinkageError) {
                throw error
            }
        }

        // "yyyy-MM-dd" dates sort by their text; null sorts first
        @JvmStatic
        fun compareDates(first: String?, second: String?): Int = compareValues(first, second)

        @JvmStatic
        fun <T : Comparable<*>> compareValues(first: T?, second: T?): Int {
            // The identity test returns 0 for the same object and for two nulls, and a single null
            // sorts before any value. Non-null values use the first value's compareTo, which can
            // throw ClassCastException for values of unlike types.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return (first as Comparable<Any>).compareTo(second)
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            if (result is Result<*> && result.isFailure) {
                // A successful Result or any value that is not a Result returns normally; a failed
                // Result rethrows its exception as it is.
                throw result.exceptionOrNull()!!
            }
        }

        @JvmStatic
        fun <T> conflate(flow: Flow<T>): Flow<T> {
            // Mask 2 sets SUSPEND, which lets capacity -1 pass the CONFLATED check; buffer then
            // turns it into a zero-size buffer with DROP_OLDEST, so a slow collector sees only the
            // latest value.
            return buffer(flow, -1, null, 2, null) as Flow<T>
        }

        @JvmStatic
        fun toDebugString(continuation: Continuation<*>): String {
            val text: String
            val result: Any? = try {
                // The continuation's toString may throw; the catch turns that into a failed
                // Result, and the class name plus @ and the identity hash is used instead.
                continuation.toString() + "@" + hexIdentity(continuation)
            } catch (e: Throwable) {
                createFailure(e)
            }
            text = (if (result is Result<*> && result.isFailure) continuation.javaClass.name + "@" + hexIdentity(continuation)
                    else result) as String
            return text
        }

        @JvmStatic
        fun <T> consumeAsFlow(channel: ReceiveChannel<T>): Flow<T> {
            // The flow can be collected only once: the channel is cancelled when that collection
            // ends, and a second collection throws IllegalStateException.
            return channel.consumeAsFlow()
        }

        @JvmStatic
        fun <T> toList(sequence: Sequence<T>): List<T> {
            val list = ArrayList<T>()
            val iterator = sequence.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                list.add(element)
            }
            // Elements are gathered into an ArrayList, then copied by toList into a read-only
            // list; an empty sequence gives an empty list.
            return list.toList()
        }

        @JvmStatic
        fun isCancellableMode(mode: Int): Boolean {
            return mode == 1 || mode == 2
        }

        // Initial hash map capacity for the expected number of entries
        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            var capacity = expectedSize
            // Sizes below 3 add one, so 2 gives 3. Below 1073741824 (2^30) the size is divided by
            // the 0.75 load factor plus one, so 12 gives 17 and twelve entries fit without a
            // resize. Larger sizes give Int.MAX_VALUE, and a negative size comes back unchanged.
            if (capacity >= 0) {
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }

        @JvmStatic
        fun coerceAtMost(value: Long, maximumValue: Long): Long {
            // Only an upper bound is applied; any value at or below the maximum, negatives
            // included, is returned as it is.
            return if (value > maximumValue) maximumValue else value
        }
    }
