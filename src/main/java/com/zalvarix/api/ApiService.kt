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

import c1.a.e
import c1.a.k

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

import f1.d0
import f1.v

import i1.u.f_2
import i1.u.i
import i1.u.l
import i1.u.n
import i1.u.o
import i1.u.p
import i1.u.q
import i1.u.s
import i1.u.t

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

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.UndeliveredElementException

import rx.exceptions.OnErrorFailedException

import z0.a.a0
import z0.a.a1_2
import z0.a.b0
import z0.a.c0
import z0.a.f1_2
import z0.a.g1_2
import z0.a.h0
import z0.a.i0
import z0.a.k0
import z0.a.p1
import z0.a.u
import z0.a.u1
import z0.a.x
import z0.a.x1.g

/**
 * Each authenticated call takes the Authorization header value as a parameter, so every caller
 * must pass it. Signup, login, the brokerage OTP calls, setPassword, the realtor search and the
 * terms call take none.
 */
interface ApiService {

    //User Signup
    @i1.u.e
    @o("api/accounts/users/mobile_user_signup/")
    fun registerMobileUser(@i1.u.c("email_id") email: String,
                           @i1.u.c("brokerage_slug") brokerage_slug: String,
                           @i1.u.c("password") password: String,
                           @i1.u.c("agent_id") agent_id: String,
                           @i1.u.c("first_name") first_name: String,
                           @i1.u.c("last_name") last_name: String,
                           @i1.u.c("phone_no") phone_no: String,
                           @i1.u.c("agent_name") agent_name: String,
                           @i1.u.c("destination_address") destination_address: String,): e<InsertRegistrationFormResponse>

    //User login
    @i1.u.e
    @o("api/accounts/users/mobile_user_login/")
    fun loginMobileUser(
        @i1.u.c("email_id") email: String,
        @i1.u.c("brokerage_slug") brokerage_slug: String,
        @i1.u.c("realtor_slug") realtor_slug: String,
        @i1.u.c("password") password: String
    ): e<InsertRegistrationFormResponse>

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

    @i1.u.e
    @o("api/accounts/users/verify_email_otp/")
    fun verifyEmailOtp(
        @i1.u.c("email_id") emailAddress: String,
        @i1.u.c("brokerage_slug") brokerage_slug: String,
        @i1.u.c("verification_code") verificationCode: String
    ):
            e<RequestEmailOTPResponse>


    @f_2("api/accounts/users/generate_and_send_email_otp_for_customer")
    fun sendEmailOtpForCustomer(
        @t("email_id") emailAddress: String,
        @i("Authorization") authorization: String
    ): e<StringModelResponse>

    @i1.u.e
    @o("api/accounts/users/verify_email_otp_for_customer/")
    fun verifyEmailOtpForCustomer(
        @i("Authorization") authorization: String,
        @i1.u.c("verification_code") verificationCode: String
    ):
            e<StringModelResponse>

    //Get Move Address
    @f_2("api/move/move-api/")
    fun getMoveAddress(
        @i("Authorization") authorization: String,
    ): e<ArrayList<MoveAddressResponse>>

    @i1.u.e
    @o("fcm-devices/devices/")
    fun registerDevice(
        @i("Authorization") Authorization: String,
        @i1.u.c("name") name: String,
        @i1.u.c("registration_id") registration_id: String,
        @i1.u.c("device_id") device_id: String,
        @i1.u.c("type") type: String,
    ): e<GetDeviceRegisteredResponse>

    @i1.u.e
    @o("api/accounts/users/change_password/")
    fun changePassword(
        @i("Authorization") authorization: String,
        @i1.u.c("old_password") old_password: String,
        @i1.u.c("new_password") new_password: String,
    ):
            e<RequestEmailOTPResponse>

    @i1.u.e
    @o("/api/accounts/users/v2/set-password/")
    fun setPassword(
        @i1.u.c("hash_code") hashCode: String,
        @i1.u.c("password") password: String,
    ):
            e<RequestEmailOTPResponse>

    @i1.u.b("api/accounts/users/")
    fun deleteUser(
        @i("Authorization") authorization: String,
    ): e<DeleteUserResponse>

    @n("api/move/move-api/{moveId}/")
    fun updateMoveAddress(
        @s("moveId", encoded = true) moveId: String,
        @i("Authorization") authorization: String,
        @i1.u.a updateAddressRequest: UpdateAddressRequest
    ): e<MoveAddressResponse>

    //Get Realtor List
    @f_2("/api/realtors/realtor-list/")
    fun getRealtorList(
        @t("slug") slug: String,
    ): e<ArrayList<ProfileDetailsResponse>>

    @i1.u.e
    @o("api/realtors/mrealtors-api/realtor_login/")
    fun realtorLogin(
        @i1.u.c("email_id") email: String,
        @i1.u.c("brokerage_slug") brokerage_slug: String,
        @i1.u.c("password") password: String
    ): e<ProfileDetailsResponse>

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


    @i1.u.e
    @n("api/accounts/users/{user_id}/update_email_address/")
    fun updateEmailAddress(
        @s("user_id", encoded = true) userId: String,
        @i("Authorization") authorization: String,
        @i1.u.c("email") emailAddress: String,
        @i1.u.c("realtor_slug") realtorSlug: String
    ):
            e<InsertRegistrationFormResponse>


    //Update Communication Preference
    @n("api/accounts/users/{user_id}/update_communication_preference/")
    fun updateCommunicationPreference(
        @s("user_id", encoded = true) userId: String,
        @i("Authorization") authorization: String,
        @i1.u.a content: CommunicationRequest
    ):
            e<InsertRegistrationFormResponse>

    //Get Current Projects
    @f_2("/api/move/current-project-api/")
    fun getCurrentProjects(
        @i("Authorization") authorization: String,
    ):
            e<ArrayList<CurrentProject>>

    @i1.u.e
    @n("api/accounts/users/{user_id}/update_user_phone/")
    fun updateUserPhone(
        @s("user_id", encoded = true) userId: String,
        @i("Authorization") authorization: String,
        @i1.u.c("phone") phone: String
    ):
            e<InsertRegistrationFormResponse>

    /**
     * Same path as updateUserEmailDetails; the two differ only in body type.
     */
    @o("api/accounts/users/update_user_details/")
    fun updateUserDetails(
        @i("Authorization") authorization: String,
        @i1.u.a content: GetUserProfileRequest
    ): e<String>

    @o("api/accounts/users/update_user_details/")
    fun updateUserEmailDetails(
        @i("Authorization") authorization: String,
        @i1.u.a content: GetUserProfileEmailRequest
    ): e<String>

    /**
     * Sends the same request as searchRealtorAgentsByBrokerage.
     */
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

    @f_2("/api/realtors/realtor-term-condition/")
    fun getTermsConditions(
        @t("brand_slug") brandSlug: String,
        @t("brokerage_slug") brokerageSlug: String,
    ): e<List<GetTermsConditionResponse>>

    @l
    @n("api/realtors/realtor-profile/{realtor_id}/")
    fun updateDravoLor(
        @s("realtor_id", encoded = true) realtorId: String,
        @i("Authorization") authorization: String,
        @q body: v.b,
    ): e<ProfileDetailsResponse>

    @l
    @n("api/realtors/realtor-profile/{realtor_id}/")
    fun updateDravoLorDetails(
        @s("realtor_id", encoded = true) realtorId: String,
        @i("Authorization") authorization: String,
        @q body: v.b,
        @q("address") address: d0,
        @q("contact_name") contactName: d0,
    ): e<ProfileDetailsResponse>

    @f_2("api/realtors/realtor-user-notification/")
    fun getRealtorNotifications(
        @i("Authorization") authorization: String,
        @t("page") page: Int,
        @t("type") type: String,
    ): e<NotificationResponse>

    /**
     * Same path as getRealtorNotifications, with commented_posts added.
     */
    @f_2("api/realtors/realtor-user-notification/")
    fun getCommentedPostNotifications(
        @i("Authorization") authorization: String,
        @t("page") page: Int,
        @t("commented_posts") commented_posts: String,
        @t("type") type: String,
    ): e<NotificationResponse>

    @f_2("api/realtors/broadcast-post/")
    fun getBroadcastActivity(
        @i("Authorization") authorization: String,
        @t("page") page: Int,
    ): k<GetBroadcastActivityResponse>

    /**
     * The whole relative path is passed as post; getPost hits the same path but parses the
     * response as Post.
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

    @o("api/realtors/new-vendor-api/")
    fun addVendor(
        @i("Authorization") authorization: String,
        @i1.u.a request: AddVendorRequest,
    ): e<AddVendorResponse>

    @p("api/realtors/new-vendor-api/{id}/")
    fun editVendor(
        @s("id", encoded = true) id: String,
        @i("Authorization") authorization: String,
        @i1.u.a request: EditVendorRequest,
    ): e<AddVendorResponse>

    @l
    @o("api/realtors/broadcast-post/")
    fun addBroadcastPostWithType(
        @i("Authorization") authorization: String,
        @q("title") title: d0,
        @q("body") body: d0,
        @q part: v.b,
        @q("user_type_id") userTypeId: d0,
    ): e<AddBroadcastResponse>

    /**
     * Same path as addBroadcastPostWithType, with custom_manual_emails added.
     */
    @l
    @o("api/realtors/broadcast-post/")
    fun addBroadcastPost(
        @i("Authorization") authorization: String,
        @q("title") title: d0,
        @q("body") body: d0,
        @q part: v.b,
        @q("user_type_id") userTypeId: d0,
        @q("custom_manual_emails") emails: d0,
    ): e<AddBroadcastResponse>

    @f_2("api/realtors/broadcast-user/")
    fun getBroadcastUserTypes(
        @i("Authorization") authorization: String,
    ): e<ArrayList<GetUserTypeResponse>>


    @i1.u.b("api/realtors/broadcast-post/{id}/")
    fun deleteBroadcastPost(
        @s("id", encoded = true) id: String,
        @i("Authorization") authorization: String,
    ): e<StringModelResponse>

    @f_2("api/checklist/checklist-api/get-checklist-by-move/")
    fun getChecklistByMove(
        @t("move_id") moveId: String,
        @t("is_mobile_app") is_mobile_app: String,
        @t("must_do") must_do: Boolean,
        @i("Authorization") authorization: String,
    ): e<ArrayList<GetCheckListResponse>>

    @n("api/checklist/checklist-api/{move_checklist_id}/update-checklist-percentage/")
    fun updateChecklistPercentage(
        @s("move_checklist_id", encoded = true) moveChecklistId: String,
        @i("Authorization") authorization: String,
        @i1.u.a updateChecklistPercentage: PostPercentageRequest
    ): e<GetPercentageResponse>

    /**
     * The post id goes in the "post" field as an Int.
     */
    @i1.u.e
    @o("api/realtors/broadcast-post-comments/")
    fun postBroadcastComment(
        @i("Authorization") authorization: String,
        @i1.u.c("post") post: Int,
        @i1.u.c("comments") comments: String
    ): e<PostCommentsResponse>

    @i1.u.b("api/realtors/broadcast-post-comments/{id}/")
    fun deleteBroadcastComment(
        @s("id", encoded = true) id: String,
        @i("Authorization") authorization: String
    ): e<StringModelResponse>

    /**
     * The comment id is sent under the field name "comments".
     */
    @i1.u.e
    @o("api/realtors/broadcast-post-comments-reply/")
    fun replyToComment(
        @i("Authorization") authorization: String,
        @i1.u.c("comments") commentId: Int,
        @i1.u.c("reply") reply: String
    ): e<Reply>

    @i1.u.b("api/realtors/broadcast-post-comments-reply/{id}/")
    fun deleteBroadcastReply(
        @s("id", encoded = true) id: String,
        @i("Authorization") authorization: String
    ): e<StringModelResponse>


    @o("api/move/move-homeownership-reminder")
    fun setHomeownershipReminder(
        @i("Authorization") authorization: String,
        @i1.u.a setReminderRequest: SetReminderRequest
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

    @o("/api/move/move-vendors/")
    fun postMoveVendors(
        @i("Authorization") authorization: String,
        @i1.u.a request: ArrayList<AppointmentRequest>,
    ): e<ArrayList<AppointmentRequest>>

    @f_2("/api/move/move-vendors/")
    fun getMoveVendors(
        @i("Authorization") authorization: String,
    ): e<ArrayList<MoveVendorsList>>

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

    @i1.u.e
    @o("api/concierge/notify/missing_trusted_pros/")
    fun notifyMissingTrustedPros(
        @i("Authorization") authorization: String,
        @i1.u.c("first_name") first_name: String,
        @i1.u.c("last_name") last_name: String,
        @i1.u.c("email_address") email_address: String,
        @i1.u.c("phone_number") phone_number: String,
        @i1.u.c("description") description: String,
        @i1.u.c("category_name") category_name: String,
        @i1.u.c("site_name") site_name: String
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
     * Every savings post shares this path; the body type alone selects the kind of saving.
     */
    @o("api/move/move-savings-data/")
    fun postInternetCableSaving(
        @i("Authorization") authorization: String,
        @i1.u.a internetCableRequest: GetInternetCableRequest
    ): e<GetMortgageResponse>

    /**
     * The saving id goes in the path and move_id in the query string, while the body has the same
     * type as the post.
     */
    @n("api/move/move-savings-data/{saving_type_id}/")
    fun updateInternetCableSaving(
        @s("saving_type_id", encoded = true) savingTypeId: String,
        @i("Authorization") authorization: String,
        @i1.u.a internetCableRequest: GetInternetCableRequest,
        @t("move_id") moveId: String
    ): e<GetMortgageResponse>

    @f_2("api/services/insurance-provider-list/")
    fun getInsuranceProviders(
        @i("Authorization") authorization: String,
    ): e<ArrayList<GetServiceProviderResponse>>

    @o("api/move/move-savings-data/")
    fun postHomeInsuranceSaving(
        @i("Authorization") authorization: String,
        @i1.u.a homeInsuranceRequest: GetHomeInsuranceRequest
    ): e<GetMortgageResponse>

    @n("api/move/move-savings-data/{saving_type_id}/")
    fun updateHomeInsuranceSaving(
        @s("saving_type_id", encoded = true) savingTypeId: String,
        @i("Authorization") authorization: String,
        @i1.u.a homeInsuranceRequest: GetHomeInsuranceRequest,
        @t("move_id") moveId: String
    ): e<GetMortgageResponse>

    @f_2("api/services/security-provider-list/")
    fun getSecurityProviders(
        @i("Authorization") authorization: String,
    ): e<ArrayList<GetHomeSecurityResponse>>

    @o("api/move/move-savings-data/")
    fun postHomeSecuritySaving(
        @i("Authorization") authorization: String,
        @i1.u.a homeSecurityRequest: GetHomeSecurityRequest
    ): e<GetMortgageResponse>

    @n("api/move/move-savings-data/{saving_type_id}/")
    fun updateHomeSecuritySaving(
        @s("saving_type_id", encoded = true) savingTypeId: String,
        @i("Authorization") authorization: String,
        @i1.u.a homeSecurityRequest: GetHomeSecurityRequest,
        @t("move_id") moveId: String
    ): e<GetMortgageResponse>

    @o("api/move/move-savings-data/")
    fun postMortgageSaving(
        @i("Authorization") authorization: String,
        @i1.u.a mortgageRequest: GetMortgageRequest
    ): e<GetMortgageResponse>

    @n("api/move/move-savings-data/{saving_type_id}/")
    fun updateMortgageSaving(
        @s("saving_type_id", encoded = true) savingTypeId: String,
        @i("Authorization") authorization: String,
        @i1.u.a mortgageRequest: GetMortgageRequest,
        @t("move_id") moveId: String
    ): e<GetMortgageResponse>

    @f_2("api/move/move-savings-data/")
    fun getSavingsFlow(
        @t("move_id") moveId: String,
        @i("Authorization") authorization: String
    ): e<GetSavingsFlowResponse>

    @o("api/move/move-savings-data/")
    fun postMoveUtilitiesSaving(
        @i("Authorization") authorization: String,
        @i1.u.a utilitiesRequest: PostUtilitiesRequest,
    ): e<PostUtilitiesResponse>

    @n("api/move/move-savings-data/{saving_type_id}/")
    fun updateUtilitiesSaving(
        @s("saving_type_id", encoded = true) savingTypeId: String,
        @i("Authorization") authorization: String,
        @i1.u.a utilitiesRequest: PostUtilitiesRequest,
        @t("move_id") moveId: String
    ): e<GetMortgageResponse>


    /**
     * Same path as updateMoveDocument, but without the body part.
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

    @i1.u.b("api/move/move-uploads/{id}/")
    fun deleteMoveUpload(
        @s("id", encoded = true) id: String,
        @i("Authorization") authorization: String,
    ): e<i1.o<Void>>

    @o("api/move/move-uploads/create-folders/")
    fun createFolder(
        @i("Authorization") authorization: String,
        @i1.u.a folderRequest: CreateFolderRequest,
    ): e<CreateFolderResponse>

    @l
    @n("api/move/move-uploads/{id}/")
    fun updateMoveDocument(
        @s("id", encoded = true) id: String,
        @q("move_id") moveId: d0,
        @q("folders_id") folderId: d0,
        @q("name") name: d0,
        @q("description") description: d0,
        @q body: v.b,
        @i("Authorization") authorization: String,
    ): e<DocumentResultModel>

    @l
    @o("api/move/move-uploads/")
    fun createMoveUpload(
        @i("Authorization") authorization: String,
        @q("move_id") moveId: d0,
        @q("folders_id") folderId: d0,
        @q("name") name: d0,
        @q("description") description: d0,
        @q body: v.b,
    ): e<DocumentResultModel>

    @Suppress("UNCHECKED_CAST")
    object Utils {

        // Two-digit hex alpha for a percentage (0..100)
        @JvmStatic
        fun alphaToHex(percent: Int): String {
            // The integer division runs before the rounding, so the value is truncated: 50 gives
            // 12750 / 100 = 127, which is "7f".
            val hex = Integer.toHexString(Math.round((percent * 255 / 100).toFloat()))
            // Single-digit results get a leading zero: 5 gives 12, which is "c", padded to "0c".
            // Digits stay lowercase.
            return (if (hex.length < 2) "0" else "") + hex
        }

        @JvmStatic
        fun <T> toCompletionState(result: Any?, onCancellation: e1.k.a.l<Throwable, e1.f_2>?): Any? {
            var state = result
            val exception = e1.e.a(result)
            // A result with no exception is wrapped together with onCancellation only when one is
            // given; an exception becomes a u state.
            if (exception == null) {
                if (onCancellation != null) {
                    state = z0.a.v(result, onCancellation)
                }
            } else {
                state = u(exception, false, 2)
            }
            return state
        }

        @JvmStatic
        fun copyArrayInto(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int,
                          endIndex: Int, defaultsMask: Int): Array<Any?> {
            var offset = destinationOffset
            var start = startIndex
            // Bit 2 resets the destination offset to 0, bit 4 resets the start to 0, and bit 8
            // copies through the end of source. Mask 14 copies the whole source to index 0.
            if ((defaultsMask and 2) != 0) {
                offset = 0
            }
            if ((defaultsMask and 4) != 0) {
                start = 0
            }
            val end = if ((defaultsMask and 8) != 0) source.size else endIndex
            // System.arraycopy throws when end is below start or either array is too short.
            System.arraycopy(source, start, destination, offset, end - start)
            return destination
        }

        @JvmStatic
        fun toUserType(value: String?): UserType {
            // Only the exact string "1" is Client; null and every other value give Realtor.
            return if (value == "1") UserType.Client else UserType.Realtor
        }

        @JvmStatic
        fun <R> runInScope(block: e1.k.a.p<b0, e1.i.d<R>, Any?>, continuation: e1.i.d<R>): Any? {
            val scope = z0.a.a.p(continuation.c(), continuation)
            return startUndispatched(scope, scope, block)
        }

        @JvmStatic
        fun <T, R> transformFlow(flow: z0.a.y1.c<T>,
                                 transform: e1.k.a.q<z0.a.y1.d<R>, T, e1.i.d<e1.f_2>, Any?>): z0.a.y1.c<R> {
            return z0.a.y1.m.f_2(transform, flow, null, 0, null, 28)
        }

        @JvmStatic
        fun <R, T> createCoroutineUnintercepted(block: e1.k.a.p<R, e1.i.d<T>, Any?>, receiver: R,
                                                completion: e1.i.d<T>): e1.i.d<e1.f_2> {
            val coroutine: e1.i.d<*>
            if (block is e1.i.j.a.a) {
                coroutine = (block as e1.i.j.a.a).e(receiver, completion)
            } else {
                val context = completion.c()
                coroutine = if (context === e1.i.h.f) e1.i.i.d(completion, completion, block, receiver)
                else e1.i.i.e(completion, context, completion, context, block, receiver)
            }
            return coroutine as e1.i.d<e1.f_2>
        }

        // "#AARRGGBB" style string from a color and an alpha percentage
        @JvmStatic
        fun colorWithAlpha(color: Int, alphaPercent: Int): String {
            var hex: String
            try {
                // An ARGB int with a full alpha prints eight digits, and substring(2) drops the
                // alpha: 0xFF3366CC becomes "3366CC". An alpha below 0x10 prints fewer digits, and
                // a result shorter than two characters makes substring throw and fall back to
                // "000000".
                hex = Integer.toHexString(color).toUpperCase().substring(2)
            } catch (e: Exception) {
                e.message
                hex = "000000"
            }
            // An alphaPercent of 100 or more ignores color and uses the hex of
            // R.color.colorPrimary with its first two digits dropped.
            return if (!hex.isEmpty() && alphaPercent < 100)
                // colorWithAlpha(0xFF3366CC, 50) gives "#7f3366CC". A remainder that is not six
                // digits gets no "#".
                if (hex.trim().length == 6) "#" + alphaToHex(alphaPercent) + hex else alphaToHex(alphaPercent) + hex
            else "#" + Integer.toHexString(R.color.colorPrimary).toUpperCase().substring(2)
        }

        @JvmStatic
        fun createFailure(exception: Throwable): Any {
            return e1.e.a(exception)
        }

        @JvmStatic
        fun until(from: Int, to: Int): e1.m.e {
            // Guards to - 1: Int.MIN_VALUE - 1 would wrap to Int.MAX_VALUE and give a huge range
            // instead of an empty one.
            if (to <= Int.MIN_VALUE) {
                return e1.m.e.i
            }
            // The end is exclusive: until(0, 3) covers 0..2.
            return e1.m.e(from, to - 1)
        }

        @JvmStatic
        fun <T> dropFlow(flow: z0.a.y1.c<T>, count: Int): z0.a.y1.c<T> {
            if (count < 0) {
                throw IllegalArgumentException("Drop count should be non-negative, but had $count")
            }
            return z0.a.y1.h(flow, count)
        }

        @JvmStatic
        fun <T> withContext(context: e1.i.f_2, block: e1.k.a.p<b0, e1.i.d<T>, Any?>, continuation: e1.i.d<T>): Any? {
            val oldContext = continuation.c()
            val newContext = oldContext.plus(context)
            // This throws before anything runs when the merged context holds an a1_2 whose a() is
            // false.
            checkCompletion(newContext)
            val result: Any?
            if (newContext === oldContext) {
                // When adding context changes nothing, the block runs straight in the caller's
                // frame with no dispatch.
                val scope = z0.a.a.p(newContext, continuation)
                result = startUndispatched(scope, scope, block)
            } else {
                val key = e1.i.e.a.a
                // When the element under e1.i.e.a.a matches, the block still runs undispatched,
                // but with the new context's thread state applied.
                if (newContext.get(key) == oldContext.get(key)) {
                    val coroutine = u1(newContext, continuation)
                    val oldValue = z0.a.a.a.c(newContext, null)
                    result = try {
                        startUndispatched(coroutine, coroutine, block)
                    } finally {
                        // The old thread state is restored in finally, so it is put back even when
                        // the block throws.
                        z0.a.a.a.a(newContext, oldValue)
                    }
                } else {
                    // When that element differs, the block is started through
                    // startCoroutineCancellable and n0 supplies the result.
                    val coroutine = h0(newContext, continuation)
                    coroutine.i0()
                    startCoroutineCancellable(block, coroutine, coroutine, null, 4)
                    result = coroutine.n0()
                }
            }
            return result
        }

        @JvmStatic
        fun dropLast(text: String, count: Int): String {
            if (count < 0) {
                throw IllegalArgumentException("Requested character count $count is less than zero.")
            }
            // A count longer than the text is clamped and yields "": dropLast("abc", 5) is "", and
            // dropLast("abcde", 2) is "abc".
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
        fun <T, V> withContextUndispatched(context: e1.i.f_2, value: V, countOrElement: Any?,
                                           block: e1.k.a.p<V, e1.i.d<T>, Any?>, continuation: e1.i.d<T>): Any? {
            // The previous thread state is restored in finally, whether the block returns,
            // suspends or throws.
            val oldValue = z0.a.a.a.c(context, countOrElement)
            return try {
                val stackFrame = z0.a.y1.m.p(continuation, context)
                (block as e1.k.a.p<V, Any?, Any?>).j(value, stackFrame)
            } finally {
                z0.a.a.a.a(context, oldValue)
            }
        }

        // Receives from the channel and emits every element until it is closed
        @JvmStatic
        fun <T> emitAllFromChannel(collector: z0.a.y1.d<in T>, channel: z0.a.x1.o<out T>, consume: Boolean,
                                   continuation: e1.i.d<in e1.f_2>): Any? {
            val frame: z0.a.y1.f_2
            // A set high bit in j marks a frame this function handed out before and is now
            // resuming; clearing it restores the plain label, while any other continuation gets a
            // fresh frame.
            if (continuation is z0.a.y1.f_2 && (continuation.j and Int.MIN_VALUE) != 0) {
                continuation.j = continuation.j - Int.MIN_VALUE
                frame = continuation
            } else {
                frame = z0.a.y1.f_2(continuation)
            }
            var result: Any? = frame.i
            val suspended = e1.i.i.a.COROUTINE_SUSPENDED
            val label = frame.j
            var currentCollector: z0.a.y1.d<in T> = collector
            var currentChannel: z0.a.x1.o<out T> = channel
            var shouldConsume = consume
            var cause: Throwable? = null
            var awaitingReceive = true
            // Label 0 is the first entry, 1 means it suspended inside the receive, and 2 means it
            // suspended inside the collector's emit.
            when (label) {
                0 -> throwOnFailure(result)
                1, 2 -> {
                    // Locals are restored from the frame because a resumed call starts over at the
                    // top of this function.
                    cause = frame.m as Throwable?
                    shouldConsume = frame.o
                    currentChannel = frame.l as z0.a.x1.o<out T>
                    currentCollector = frame.k as z0.a.y1.d<in T>
                    // After a resume at label 1, result already holds the received element, so the
                    // receive is skipped once; after label 2 the loop must receive the next
                    // element.
                    awaitingReceive = label == 2
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                if (label != 0) {
                    throwOnFailure(result)
                }
                while (true) {
                    if (awaitingReceive) {
                        // Every local is stored in the frame before each suspending call, so the
                        // next resume can rebuild the state.
                        frame.k = currentCollector
                        frame.l = currentChannel
                        frame.o = shouldConsume
                        frame.m = cause
                        frame.n = currentCollector
                        frame.j = 1
                        result = currentChannel.k(frame)
                        if (result === suspended) {
                            return suspended
                        }
                    }
                    awaitingReceive = true
                    // A closed marker with no cause ends the loop normally; a marker carrying a
                    // cause rethrows it to the caller.
                    if (result is z0.a.x1.v.a) {
                        val closeCause = result.a_4
                        if (closeCause != null) {
                            throw closeCause
                        }
                        break
                    }
                    frame.k = currentCollector
                    frame.l = currentChannel
                    frame.o = shouldConsume
                    frame.m = cause
                    frame.n = result
                    frame.j = 2
                    if (currentCollector.a(result as T, frame) === suspended) {
                        return suspended
                    }
                }
            } catch (e: Throwable) {
                // When consuming, a failure from either the receive or the collector cancels the
                // channel with that error before rethrowing.
                if (shouldConsume) {
                    cancelConsumed(currentChannel, e)
                }
                throw e
            }
            // On normal completion the channel is cancelled with a null cause, but only when
            // consume is true.
            if (shouldConsume) {
                cancelConsumed(currentChannel, cause)
            }
            return e1.f_2.a
        }

        @JvmStatic
        fun ensureActive(context: e1.i.f_2) {
            val job: a1_2? = context.get(a1_2.d_4)
            if (job != null && !job.a()) {
                throw job.y()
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
            // Characters whose uppercase forms differ can still match in lowercase, so both
            // comparisons are needed.
            if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
                return true
            }
            return Character.toLowerCase(first) == Character.toLowerCase(second)
        }

        @JvmStatic
        fun classSimpleName(value: Any): String {
            return value.javaClass.simpleName
        }

        @JvmStatic
        fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
            val projection = arrayOf("_data")
            var cursor: Cursor? = null
            try {
                // A null uri throws here. A missing "_data" column throws from
                // getColumnIndexOrThrow.
                cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                }
            } finally {
                // The cursor is closed in finally, so it is released on every path, including
                // exceptions.
                cursor?.close()
            }
            return null
        }

        @JvmStatic
        fun getFileDetails(context: Context, uri: Uri?): FileDetails? {
            val details: FileDetails?
            if (uri != null) {
                details = FileDetails()
                if ("file" == uri.scheme) {
                    val file = File(uri.path!!)
                    details.name = file.name
                    file.length()
                } else if ("content" == uri.scheme) {
                    val cursor = context.contentResolver.query(uri, null, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex("_display_name")
                        val sizeIndex = cursor.getColumnIndex("_size")
                        details.name = cursor.getString(nameIndex)
                        cursor.getLong(sizeIndex)
                        cursor.close()
                    } else {
                        // The cursor is closed even when it has no rows.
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
            // Non-document URIs and unmatched providers return the empty string, not null.
            var path: String? = ""
            if (documentUri) {
                // read and write grant flags
                context.contentResolver.takePersistableUriPermission(data!!, 3)
                if ("com.android.externalstorage.documents" == data.authority) {
                    // "primary:Download/a.pdf" splits into ["primary", "Download/a.pdf"] and maps
                    // under the external storage directory. Any other volume leaves the path
                    // empty.
                    val parts = DocumentsContract.getDocumentId(data).split(":").dropLastWhile { it.isEmpty() }
                    if ("primary".equals(parts[0], ignoreCase = true)) {
                        path = Environment.getExternalStorageDirectory().toString() + "/" + parts[1]
                    }
                } else {
                    val isDownloads = "com.android.providers.downloads.documents" == data.authority
                    var contentUri: Uri? = null
                    if (isDownloads) {
                        val documentId = DocumentsContract.getDocumentId(data)
                        // A "raw:" id already holds a full path, as in
                        // "raw:/storage/emulated/0/Download/a.pdf".
                        if (documentId.startsWith("raw:")) {
                            return documentId.replaceFirst("raw:", "")
                        }
                        // For "msf:" the text after the prefix is returned as it stands.
                        if (documentId.startsWith("msf:")) {
                            return documentId.replaceFirst("msf:", "")
                        }
                        // Any other id containing ':' returns the text after the first ':'; a
                        // split failure falls through to the lookup below.
                        if (documentId.contains(":")) {
                            try {
                                return documentId.split(":").dropLastWhile { it.isEmpty() }[1]
                            } catch (e: Exception) {
                            }
                        }
                        // The id must parse as a Long here, or toLong throws
                        // NumberFormatException.
                        path = getDataColumn(context,
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                documentId.toLong()), null, null)
                    } else if ("com.android.providers.media.documents" == data.authority) {
                        // "image:42" queries the images table with _id = 42.
                        val parts = DocumentsContract.getDocumentId(data).split(":").dropLastWhile { it.isEmpty() }
                        val type = parts[0]
                        if ("image" == type) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        } else if ("video" == type) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        } else if ("audio" == type) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }
                        path = getDataColumn(context, contentUri, "_id=?", arrayOf(parts[1]))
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
            // Uses the identity hash, so an overridden hashCode has no effect.
            return Integer.toHexString(System.identityHashCode(value))
        }

        // Boxed class for primitive types
        @JvmStatic
        fun <T> javaObjectType(type: e1.n.b<T>): Class<T> {
            var objectClass: Class<*> = (type as e1.k.b.b).a()
            // Non-primitive classes return unchanged; a primitive maps to its boxed class, so int
            // gives java.lang.Integer.
            if (!objectClass.isPrimitive) {
                return objectClass as Class<T>
            }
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
        fun <T> getCancellableContinuation(delegate: e1.i.d<T>): z0.a.j<T> {
            if (delegate !is z0.a.a.e<*>) {
                return z0.a.j(delegate, 2)
            }
            var reusable = (delegate as z0.a.a.e<*>).l()
            if (reusable != null) {
                if (!reusable.y()) {
                    reusable = null
                }
                if (reusable != null) {
                    return reusable as z0.a.j<T>
                }
            }
            return z0.a.j(delegate, 2)
        }

        // Two-letter initials for a display name
        @JvmStatic
        fun getShortNameFromName(name: String): String {
            // "John Smith" gives "JS".
            val parts = name.split(" ")
            val shortName: String
            // With an empty first part, as from a leading space, at least three parts are needed,
            // because parts[2] is read.
            if (parts.size > 1 && !TextUtils.isEmpty(parts[1])) {
                if (!TextUtils.isEmpty(parts[0])) {
                    val first = parts[0].substring(0, 1).toUpperCase(Locale.ROOT)
                    val second = parts[1].substring(0, 1).toUpperCase(Locale.ROOT)
                    shortName = first + second
                } else {
                    val first = parts[1].substring(1, 2).toUpperCase(Locale.ROOT)
                    val second = parts[2].substring(0, 1).toUpperCase(Locale.ROOT)
                    shortName = first + second
                }
            } else if (!TextUtils.isEmpty(parts[0])) {
                // A single word must have at least two characters: "Madonna" gives "MA", while "A"
                // throws.
                shortName = parts[0].substring(0, 2).toUpperCase(Locale.ROOT)
            } else {
                shortName = parts[1].substring(0, 2).toUpperCase(Locale.ROOT)
            }
            return shortName
        }

        @JvmStatic
        fun handleCoroutineException(context: e1.i.f_2, exception: Throwable) {
            var error = exception
            try {
                // When a handler is present, it alone receives the exception; a0.a is skipped.
                val handler: CoroutineExceptionHandler? = context.get(CoroutineExceptionHandler.a.a)
                if (handler != null) {
                    handler.handleException(context, error)
                    return
                }
            } catch (e: Throwable) {
                // If the handler throws a different exception, that one is wrapped with the
                // original attached as suppressed and passed to a0.a; if it rethrows the same
                // object, that object goes on unwrapped.
                if (error !== e) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", e)
                    addSuppressedIfDistinct(wrapped, error)
                    error = wrapped
                }
                a0.a(context, error)
                return
            }
            a0.a(context, error)
        }

        @JvmStatic
        fun reportRxError(error: Throwable) {
            // A failure here is printed to stderr and never rethrown.
            try {
                Objects.requireNonNull(j1.m.d.d.a())
            } catch (e: Throwable) {
                System.err.println("RxJavaErrorHandler threw an Exception. It shouldn't. => " + e.message)
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun <T> intercepted(continuation: e1.i.d<in T>): e1.i.d<T> {
            var result: e1.i.d<*> = continuation
            val impl = continuation as? e1.i.j.a.c
            if (impl != null) {
                var interceptedContinuation: e1.i.d<*>? = impl.g_2
                // The intercepted form is cached in g_2, so the interceptor's o runs at most once
                // per continuation; without an interceptor the continuation caches itself.
                if (interceptedContinuation == null) {
                    val interceptor: e1.i.e? = impl.c().get(e1.i.e.a.a)
                    interceptedContinuation = interceptor?.o(impl) ?: impl
                    impl.g_2 = interceptedContinuation as e1.i.d<Any?>
                }
                result = interceptedContinuation
            }
            return result as e1.i.d<T>
        }

        @JvmStatic
        fun invokeOnCompletion(job: a1_2, onCancelling: Boolean, invokeImmediately: Boolean,
                               handler: e1.k.a.l<Throwable?, e1.f_2>, defaultsMask: Int, marker: Any?): k0 {
            // Bit 1 forces onCancelling to false and bit 2 forces invokeImmediately to true.
            return job.v(if ((defaultsMask and 1) != 0) false else onCancelling,
                if ((defaultsMask and 2) != 0) true else invokeImmediately, handler)
        }

        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            // isSpaceChar adds the no-break space U+00A0, which isWhitespace rejects.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        // Joins the jobs one after another
        @JvmStatic
        fun joinAll(jobs: Collection<a1_2>, continuation: e1.i.d<in e1.f_2>): Any? {
            val frame: z0.a.d
            // This uses the same frame-reuse scheme as emitAllFromChannel; label 1 resumes with
            // the iterator saved in frame.m.
            if (continuation is z0.a.d && (continuation.j and Int.MIN_VALUE) != 0) {
                continuation.j = continuation.j - Int.MIN_VALUE
                frame = continuation
            } else {
                frame = z0.a.d(continuation)
            }
            val result = frame.i
            val suspended = e1.i.i.a.COROUTINE_SUSPENDED
            val iterator: Iterator<*>
            val iterable: Iterable<*>
            val collection: Iterable<*>
            when (frame.j) {
                0 -> {
                    throwOnFailure(result)
                    iterator = jobs.iterator()
                    iterable = jobs
                    collection = iterable
                }
                1 -> {
                    iterator = frame.m as Iterator<*>
                    iterable = frame.l as Iterable<*>
                    collection = frame.k as Collection<*>
                    throwOnFailure(result)
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Jobs are awaited one at a time in iteration order, and iteration continues from the
            // saved iterator after each resume.
            while (iterator.hasNext()) {
                val element = iterator.next()
                val job = element as a1_2
                frame.k = collection
                frame.l = iterable
                frame.m = iterator
                frame.n = element
                frame.o = job
                frame.j = 1
                if (job.t(frame) === suspended) {
                    return suspended
                }
            }
            return e1.f_2.a
        }

        @JvmStatic
        fun launch(scope: b0, context: e1.i.f_2, start: c0, block: e1.k.a.p<b0, e1.i.d<e1.f_2>, Any?>,
                   defaultsMask: Int, marker: Any?): a1_2 {
            var coroutineContext = context
            var startMode = start
            // Bit 1 replaces context with e1.i.h.f and bit 2 forces c0.DEFAULT.
            if ((defaultsMask and 1) != 0) {
                coroutineContext = e1.i.h.f
            }
            if ((defaultsMask and 2) != 0) {
                startMode = c0.DEFAULT
            }
            val newContext = x.a(scope, coroutineContext)
            val coroutine: z0.a.b<e1.f_2>
            // Only LAZY receives the block up front, through g1_2; every other mode uses p1.
            if (startMode == c0.LAZY) {
                coroutine = g1_2(newContext, block)
            } else {
                coroutine = p1(newContext, true)
            }
            coroutine.m0(startMode, coroutine, block)
            return coroutine
        }

        @JvmStatic
        fun <E> createChannel(capacity: Int): g<E> {
            // Mask 6 forces SUSPEND overflow and keeps the given capacity, so createChannel(0)
            // yields z0.a.x1.q.
            return createChannelWithDefaults(capacity, null, null, 6)
        }

        @JvmStatic
        fun <T> singletonList(element: T): List<T> {
            return java.util.Collections.singletonList(element)
        }

        @JvmStatic
        fun <E> createChannelWithDefaults(capacity: Int, onBufferOverflow: z0.a.x1.f_2?,
                                          onUndeliveredElement: e1.k.a.l<E, e1.f_2>?, defaultsMask: Int): g<E> {
            val suspend = z0.a.x1.f_2.SUSPEND
            var bufferCapacity = capacity
            var overflow = onBufferOverflow
            // Bit 1 forces capacity 0 and bit 2 forces SUSPEND; bit 4 is unused here.
            if ((defaultsMask and 1) != 0) {
                bufferCapacity = 0
            }
            if ((defaultsMask and 2) != 0) {
                overflow = suspend
            }
            var bufferedCapacity = 1
            val channel: Any
            // -2 is BUFFERED, -1 is CONFLATED, 0 is rendezvous and Int.MAX_VALUE is unlimited; any
            // other value is a fixed capacity.
            if (bufferCapacity != -2) {
                if (bufferCapacity != -1) {
                    channel = if (bufferCapacity != 0)
                        if (bufferCapacity != Int.MAX_VALUE)
                            // Capacity 1 with DROP_OLDEST builds the same channel type as
                            // CONFLATED.
                            if (bufferCapacity == 1 && overflow == z0.a.x1.f_2.DROP_OLDEST) z0.a.x1.j<E>(null)
                            else z0.a.x1.d<E>(bufferCapacity, overflow, null)
                        else z0.a.x1.k<E>(null)
                    else if (overflow == suspend) z0.a.x1.q<E>(null) else z0.a.x1.d<E>(1, overflow, null)
                } else {
                    // CONFLATED accepts only SUSPEND overflow; a null overflow also throws here.
                    if (overflow != suspend) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    channel = z0.a.x1.j<E>(null)
                }
            } else {
                // BUFFERED takes its size from g.a.a_4 only with SUSPEND overflow; any other
                // overflow falls back to a buffer of 1.
                if (overflow == suspend) {
                    bufferedCapacity = g.a.a_4
                }
                channel = z0.a.x1.d<E>(bufferedCapacity, overflow, null)
            }
            return channel as g<E>
        }

        @JvmStatic
        fun applyPrimaryTint(view: ImageView, enabled: Boolean) {
            val color: Int
            if (enabled) {
                val string = AppApplication.getPreferences().getString("primary_color", "")!!
                // An empty or malformed preference makes parseColor throw
                // IllegalArgumentException, and dark grey is used instead.
                color = try {
                    Color.parseColor(string)
                } catch (e: Exception) {
                    e.printStackTrace()
                    b1.h.c.a.b(view.context, R.color.color_dark_grey)
                }
            } else {
                color = b1.h.c.a.b(view.context, R.color.color_ed_border_grey)
            }
            view.backgroundTintList = ColorStateList.valueOf(color)
        }

        @JvmStatic
        fun floorMod(value: Int, divisor: Int): Int {
            // Gives a non-negative result for a positive divisor: -7 with 3 gives -1 + 3 = 2. A
            // divisor of 0 throws ArithmeticException.
            val remainder = value % divisor
            return if (remainder < 0) remainder + divisor else remainder
        }

        @JvmStatic
        fun applyPrimaryTextColor(view: TextView, enabled: Boolean) {
            val color: Int
            if (enabled) {
                val string = AppApplication.getPreferences().getString("primary_color", "")!!
                color = try {
                    Color.parseColor(string)
                } catch (e: Exception) {
                    e.printStackTrace()
                    b1.h.c.a.b(view.context, R.color.color_dark_grey)
                }
            } else {
                color = b1.h.c.a.b(view.context, R.color.color_ed_border_grey)
            }
            view.setTextColor(color)
        }

        // Delivers an error that could not be routed to a consumer to the thread's uncaught handler
        @JvmStatic
        fun onRxError(error: Throwable?) {
            var delivered = error
            // A null error is replaced, so the handler never receives null.
            if (delivered == null) {
                delivered = NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
            } else if (!(delivered is OnErrorNotImplementedException || delivered is MissingBackpressureException
                        || delivered is IllegalStateException || delivered is NullPointerException
                        || delivered is IllegalArgumentException || delivered is CompositeException)) {
                // Only the listed types pass through as they are; anything else reaches the
                // uncaught handler wrapped in UndeliverableException.
                delivered = UndeliverableException(delivered)
            }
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
                current = requested.get()
                updated = Long.MAX_VALUE
                // Long.MAX_VALUE stays fixed once reached and is returned without a compareAndSet.
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                // A sum that overflows turns negative and is stored as Long.MAX_VALUE instead:
                // (MAX_VALUE - 1) + 5 caps at MAX_VALUE.
                val sum = current + n
                if (sum >= 0L) {
                    updated = sum
                }
            } while (!requested.compareAndSet(current, updated))
            // The loop retries when another thread changed the value between get and
            // compareAndSet; the value from before the add is returned.
            return current
        }

        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            // The match is case-sensitive, so "get" counts as allowing a body.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun addSuppressedIfDistinct(throwable: Throwable, exception: Throwable) {
            if (throwable !== exception) {
                e1.j.b.a.a(throwable, exception)
            }
        }

        @JvmStatic
        fun foldContext(context: e1.i.f_2, other: e1.i.f_2): e1.i.f_2 {
            return if (other !== e1.i.h.f) other.fold(context, e1.i.g.g) as e1.i.f_2 else context
        }

        @JvmStatic
        fun <T> asList(array: Array<T>): List<T> {
            return array.asList()
        }

        // Keeps a single element as is and turns several into a list
        @JvmStatic
        fun appendElement(current: Any?, element: Any?): Any? {
            var result = current
            // null becomes the element itself, a second element turns the pair into a list, and
            // later ones are appended in place. A first element that is itself an ArrayList is
            // appended to as well.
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
        fun <T> asSequence(iterator: Iterator<T>): e1.o.b<T> {
            val sequence = e1.o.c(iterator)
            return if ((sequence as Any) is e1.o.a<*>) (sequence as Any) as e1.o.b<T> else e1.o.a(sequence)
        }

        // Subtracts produced items from the requested amount; returns the new value
        @JvmStatic
        fun subtractProduced(requested: AtomicLong, n: Long): Long {
            var current: Long
            var updated: Long
            do {
                current = requested.get()
                // Long.MAX_VALUE is never reduced by produced items.
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                updated = current - n
                // Going below zero is reported through onRxError and the value is clamped: 3
                // requested minus 5 produced reports -2 and stores 0.
                if (updated < 0L) {
                    onRxError(IllegalStateException("More produced than requested: $updated"))
                    updated = 0L
                }
            } while (!requested.compareAndSet(current, updated))
            return updated
        }

        @JvmStatic
        fun buffer(flow: z0.a.y1.c<*>, capacity: Int, onBufferOverflow: z0.a.x1.f_2?, defaultsMask: Int,
                   marker: Any?): z0.a.y1.c<*> {
            val suspend = z0.a.x1.f_2.SUSPEND
            var bufferCapacity = capacity
            // Bit 1 sets capacity to BUFFERED (-2); bit 2 sets SUSPEND overflow, and without it
            // overflow stays null.
            if ((defaultsMask and 1) != 0) {
                bufferCapacity = -2
            }
            var overflow: z0.a.x1.f_2?
            if ((defaultsMask and 2) != 0) {
                overflow = suspend
            } else {
                overflow = null
            }
            // -2 and -1 are the only negative values allowed; -3 throws.
            if (bufferCapacity < 0 && bufferCapacity != -2 && bufferCapacity != -1) {
                throw IllegalArgumentException("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $bufferCapacity")
            }
            // With null overflow CONFLATED throws, since null is not SUSPEND; conflate passes mask
            // 2 for that reason.
            if (bufferCapacity == -1 && overflow != suspend) {
                throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
            }
            // CONFLATED is rewritten as capacity 0 with DROP_OLDEST, so conflate(flow) ends up as
            // (0, DROP_OLDEST).
            if (bufferCapacity == -1) {
                overflow = z0.a.x1.f_2.DROP_OLDEST
                bufferCapacity = 0
            }
            // A z0.a.y1.m.i flow takes the new settings through its own b call; any other flow is
            // wrapped in z0.a.y1.m.e.
            return if (flow is z0.a.y1.m.i<*>) (flow as z0.a.y1.m.i<*>).b(e1.i.h.f, bufferCapacity, overflow)
            else z0.a.y1.m.e(flow, null, bufferCapacity, overflow, 2)
        }

        @JvmStatic
        fun <T> recoverResult(state: Any?, continuation: e1.i.d<T>): Any? {
            return if (state is u) createFailure(state.a) else state
        }

        @JvmStatic
        fun callScheduler(callable: Callable<c1.a.j>): c1.a.j {
            try {
                val result: Any? = callable.call()
                // A null scheduler is turned into an exception and passed through c1.a.q.j.b.a
                // like any other failure.
                Objects.requireNonNull(result, "Scheduler Callable result can't be null")
                return result as c1.a.j
            } catch (e: Throwable) {
                throw c1.a.q.j.b.a(e)
            }
        }

        @JvmStatic
        fun requestPath(url: f1.s): String {
            val path = url.f()
            val query = url.h()
            // "/api/x" with "page=2" gives "/api/x?page=2". An empty, non-null query still adds a
            // trailing '?'.
            return if (query != null) "$path?$query" else path
        }

        @JvmStatic
        fun <E> callUndeliveredElement(onUndeliveredElement: e1.k.a.l<E, e1.f_2>, element: E, context: e1.i.f_2) {
            val exception = callUndeliveredElementCatching(onUndeliveredElement, element, null)
            if (exception != null) {
                handleCoroutineException(context, exception)
            }
        }

        @JvmStatic
        fun <T> resumeDispatched(task: i0<in T>, delegate: e1.i.d<in T>, undispatched: Boolean) {
            val state = task.j()
            val exception = task.e(state)
            val result: Any?
            if (exception != null) {
                result = createFailure(exception)
            } else {
                result = task.f(state)
            }
            // The undispatched path applies the continuation's thread state around the resume and
            // restores it afterwards.
            if (undispatched) {
                val continuation = delegate as z0.a.a.e<T>
                val context = continuation.c()
                val oldValue = z0.a.a.a.c(context, continuation.k)
                try {
                    continuation.m.i(result)
                } finally {
                    z0.a.a.a.a(context, oldValue)
                }
            } else {
                delegate.i(result)
            }
        }

        @JvmStatic
        fun <E> callUndeliveredElementCatching(onUndeliveredElement: e1.k.a.l<E, e1.f_2>, element: E,
                                               existing: UndeliveredElementException?): UndeliveredElementException? {
            try {
                onUndeliveredElement.k(element)
            } catch (e: Throwable) {
                // The first failure, or a rethrow of the existing cause, builds a new exception;
                // later distinct failures are added as suppressed to the existing one.
                if (existing == null || existing.cause === e) {
                    return UndeliveredElementException("Exception in undelivered element handler for $element", e)
                }
                addSuppressedIfDistinct(existing, e)
            }
            return existing
        }

        @JvmStatic
        fun roundUpToPowerOfTwo(value: Int): Int {
            // 5 gives 8, and 8 stays 8. Both 0 and 1 give 1, since shl uses only the low five bits
            // of the shift. Values above 2^30 overflow: 2^30 + 1 gives Int.MIN_VALUE.
            return 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))
        }

        @JvmStatic
        fun callUndeliveredElementWithDefaults(onUndeliveredElement: e1.k.a.l<Any?, e1.f_2>, element: Any?,
                                               existing: UndeliveredElementException?,
                                               defaultsMask: Int): UndeliveredElementException? {
            return callUndeliveredElementCatching(onUndeliveredElement, element, null)
        }

        @JvmStatic
        fun startCoroutineCancellableOrFail(continuation: e1.i.d<e1.f_2>, fatalCompletion: e1.i.d<*>) {
            try {
                z0.a.a.f_2.b(intercepted(continuation), e1.f_2.a, null, 2)
            } catch (e: Throwable) {
                val failure = createFailure(e)
                (fatalCompletion as z0.a.b<Any?>).i(failure)
            }
        }

        @JvmStatic
        fun cancelScope(scope: b0, cause: CancellationException?) {
            val job: a1_2? = scope.p().get(a1_2.d_4)
            // A scope without an a1_2 element cannot be cancelled and throws.
            if (job == null) {
                throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
            }
            job.e(cause)
        }

        @JvmStatic
        fun <R, T> startCoroutineCancellable(block: e1.k.a.p<R, e1.i.d<T>, Any?>, receiver: R,
                                             completion: e1.i.d<T>, onCancellation: e1.k.a.l<Throwable, e1.f_2>?,
                                             defaultsMask: Int) {
            try {
                z0.a.a.f_2.a(intercepted(createCoroutineUnintercepted(block, receiver, completion)), e1.f_2.a, null)
            } catch (e: Throwable) {
                // A failure while starting is delivered to completion instead of thrown to the
                // caller.
                completion.i(createFailure(e))
            }
        }

        @JvmStatic
        fun cancelContext(context: e1.i.f_2, cause: CancellationException?, defaultsMask: Int, marker: Any?) {
            val job: a1_2? = context.get(a1_2.d_4)
            if (job != null) {
                job.e(null)
            }
        }

        // Runs the block in the caller's frame and returns its result unless it suspended
        @JvmStatic
        fun <T, R> startUndispatched(scope: z0.a.a.p<in T>, receiver: R,
                                     block: e1.k.a.p<R, e1.i.d<T>, Any?>): Any? {
            scope.i0()
            val result: Any? = try {
                (block as e1.k.a.p<R, Any?, Any?>).j(receiver, scope)
            } catch (e: Throwable) {
                // A throw from the block becomes a u state, so it goes through the same completion
                // path as a normal result.
                u(e, false, 2)
            }
            var outcome: Any? = e1.i.i.a.COROUTINE_SUSPENDED
            // A suspended block returns the suspension marker as is, for the caller to propagate.
            if (result !== outcome) {
                val state = scope.T(result)
                // A u state from T rethrows its exception directly; f1_2.b also yields the
                // suspension marker.
                if (state !== f1_2.b) {
                    if (state is u) {
                        throw state.a
                    }
                    outcome = f1_2.a(state)
                }
            }
            return outcome
        }

        @JvmStatic
        fun cancelJob(job: a1_2, cause: CancellationException?, defaultsMask: Int, marker: Any?) {
            job.e(null)
        }

        @JvmStatic
        fun systemPropInt(name: String, defaultValue: Int, minValue: Int, maxValue: Int): Int {
            return systemPropLong(name, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()
        }

        @JvmStatic
        fun cancelConsumed(channel: z0.a.x1.o<*>, cause: Throwable?) {
            var cancellation: CancellationException? = null
            if (cause != null) {
                cancellation = cause as? CancellationException
                if (cancellation == null) {
                    cancellation = CancellationException("Channel was consumed, consumer had failed")
                    cancellation.initCause(cause)
                }
            }
            channel.e(cancellation)
        }

        @JvmStatic
        fun systemPropLong(name: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
            var value = defaultValue
            val property = systemPropString(name)
            // An unset or unreadable property returns defaultValue without checking it against the
            // range.
            if (property != null) {
                checkRadix(10)
                val parsed = property.toLongOrNull()
                    ?: throw IllegalStateException("System property '$name' has unrecognized value '$property'")
                value = parsed
                // A set value must parse as a base-10 Long and lie within min..max, or this throws
                // IllegalStateException: "abc" or "-1" with minimum 1 both throw.
                if (minValue > value || maxValue < value) {
                    throw IllegalStateException("System property '$name' should be in range $minValue..$maxValue, but is '$value'")
                }
            }
            return value
        }

        @JvmStatic
        fun checkCompletion(context: e1.i.f_2) {
            val job: a1_2? = context.get(a1_2.d_4)
            if (job != null && !job.a()) {
                throw job.y()
            }
        }

        @JvmStatic
        fun systemPropString(name: String): String? {
            var value: String? = null
            // A SecurityException is treated the same as an unset property.
            try {
                value = System.getProperty(name)
            } catch (e: SecurityException) {
            }
            return value
        }

        @JvmStatic
        fun checkRadix(radix: Int): Int {
            if (2 > radix || 36 < radix) {
                throw IllegalArgumentException("radix $radix was not in valid range " + e1.m.e(2, 36))
            }
            return radix
        }

        @JvmStatic
        fun systemPropIntWithDefaults(name: String, defaultValue: Int, minValue: Int, maxValue: Int,
                                      defaultsMask: Int, marker: Any?): Int {
            // Bit 4 lowers the minimum to 1 and bit 8 raises the maximum to Int.MAX_VALUE.
            return systemPropInt(name, defaultValue, if ((defaultsMask and 4) != 0) 1 else minValue,
                if ((defaultsMask and 8) != 0) Int.MAX_VALUE else maxValue)
        }

        @JvmStatic
        fun closeChannel(channel: z0.a.x1.s<*>, cause: Throwable?, defaultsMask: Int, marker: Any?): Boolean {
            return channel.h(null)
        }

        @JvmStatic
        fun systemPropLongWithDefaults(name: String, defaultValue: Long, minValue: Long, maxValue: Long,
                                       defaultsMask: Int, marker: Any?): Long {
            return systemPropLong(name, defaultValue, if ((defaultsMask and 4) != 0) 1L else minValue,
                if ((defaultsMask and 8) != 0) Long.MAX_VALUE else maxValue)
        }

        @JvmStatic
        fun throwIfAny(exceptions: List<Throwable>?) {
            if (exceptions != null && !exceptions.isEmpty()) {
                // A null or empty list does nothing. Two or more exceptions are thrown together as
                // one CompositeException.
                if (exceptions.size != 1) {
                    throw rx.exceptions.CompositeException("Multiple exceptions", exceptions)
                }
                val exception = exceptions[0]
                // A single unchecked exception or Error is rethrown as is; a checked one is
                // wrapped in RuntimeException.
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
            // An inverted range throws even when value could satisfy both bounds.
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
            // Only these are rethrown; any other throwable returns normally for the caller to
            // handle.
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
            // Non-collections are not iterated; they get defaultSize.
            return if (iterable is Collection<*>) iterable.size else defaultSize
        }

        @JvmStatic
        fun throwIfFatalRx(error: Throwable) {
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

        @JvmStatic
        fun <T : Comparable<*>> compareValues(first: T?, second: T?): Int {
            if (first === second) {
                return 0
            }
            // Identical references, including two nulls, compare as 0; otherwise null sorts before
            // any value.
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
            if (result is e1.e.a) {
                throw result.f_4
            }
        }

        @JvmStatic
        fun <T> conflate(flow: z0.a.y1.c<T>): z0.a.y1.c<T> {
            return buffer(flow, -1, null, 2, null) as z0.a.y1.c<T>
        }

        @JvmStatic
        fun toDebugString(continuation: e1.i.d<*>): String {
            val text: String
            if (continuation is z0.a.a.e<*>) {
                text = continuation.toString()
            } else {
                // A toString that throws falls back to the class name with the identity hash.
                val result: Any? = try {
                    continuation.toString() + "@" + hexIdentity(continuation)
                } catch (e: Throwable) {
                    createFailure(e)
                }
                text = (if (e1.e.a(result) != null) continuation.javaClass.name + "@" + hexIdentity(continuation)
                        else result) as String
            }
            return text
        }

        @JvmStatic
        fun <T> consumeAsFlow(channel: z0.a.x1.o<T>): z0.a.y1.c<T> {
            return z0.a.y1.a(channel, true, null, 0, null, 28)
        }

        @JvmStatic
        fun <T> toList(sequence: e1.o.b<T>): List<T> {
            val list = ArrayList<T>()
            val iterator = sequence.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                list.add(element)
            }
            return e1.g.b.n(list) as List<T>
        }

        @JvmStatic
        fun isCancellableMode(mode: Int): Boolean {
            return mode == 1 || mode == 2
        }

        // Initial hash map capacity for the expected number of entries
        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            var capacity = expectedSize
            if (capacity >= 0) {
                // 0..2 just add one; 2 gives 3.
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    // Sized so the count fits under HashMap's default 0.75 load factor: 12 gives
                    // 12 / 0.75 + 1 = 17.
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    // At 2^30 and above, the division could pass the largest int, so the cap is
                    // used. Negative sizes come back unchanged.
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }

        @JvmStatic
        fun coerceAtMost(value: Long, maximumValue: Long): Long {
            return if (value > maximumValue) maximumValue else value
        }
    }
}
