/*
 * Builds the client's home screen from several separate asynchronous sources and keeps each
 * section's data in fields on the fragment. onCreateView only binds views. onViewCreated then
 * creates the repositories, wires the click handlers, starts background threads and Rx
 * subscriptions, and calls refreshData. Results come back through small nested Consumer classes
 * that hold the fragment and post their UI work with runOnUiThread, so a result that arrives after
 * the fragment has left its activity is dropped. Call scheduling is a loop: openScheduler, then
 * onActivityResult, then scheduleCall, then ResponseCallback. The reminder actions read the
 * lateinit selectedReminder, so it must be assigned before those clicks happen.
 */
package com.melnerex.zalvarix.presentation.home.new_home_screen

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.AppUtils
import app.base.BaseFragment
import app.checklist.ChecklistAdapter
import app.checklist.EnabledParcel
import app.checklist.SelectableParcel
import app.network.AppConstants
import app.dialog.getStringPreference
import app.garvovia.ui.GarvoViaRepository
import app.home.MoveRepository
import app.home.screen.AppointmentUpdater
import app.home.screen.BottomSheetExpandListener
import app.home.screen.BrandLogoLoader
import app.home.screen.ChecklistOrderComparator
import app.home.screen.CompleteAction
import app.home.screen.DatePickerListener
import app.home.screen.DefaultErrorConsumer
import app.home.screen.EmptyCompletionAction
import app.home.screen.ErrorConsumer
import app.home.screen.VendorListErrorConsumer
import app.home.screen.ErrorHandlerTask
import app.home.screen.ErrorHandlingTask
import app.home.screen.HideViewsRunnable
import app.home.screen.LoadAppImageRunnable
import app.home.screen.LoadDefaultDataTask
import app.home.screen.LoadDefaultEmailRunnable
import app.home.screen.LoadDefaultStringRunnable
import app.home.screen.LogOutTask
import app.home.screen.LogoutClickListener
import unnamed.DeleteAccountClickListener
import app.home.screen.MoveListLoader
import app.home.screen.NotificationResponseConsumer
import app.home.screen.RegistrationResponseHandler
import app.home.screen.ReminderClickListener
import app.home.screen.ReminderToastTask
import app.home.screen.ReminderViewUpdater
import app.home.screen.SessionRefresher
import app.home.screen.ShowBottomSheetRunnable
import app.home.screen.UpdateUsernameRunnable
import app.home.screen.UserExistenceConsumer
import app.home.screen.UserResponseSource
import app.home.screen.VendorListConsumer
import app.notification.ui.HomeNotificationAdapter
import app.notification.ui.NotificationViewModel
import app.onboarding.OnSwitchListener
import app.reminder.ReminderRepository
import app.splash.loader.SplashViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.model.MoveAddressResponse.AssignedConcierge
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse
import com.melnerex.zalvarix.model.appointmentForm.GetAppointmentDetailsResponse
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.melnerex.zalvarix.model.home.move_list.GetCheckListResponse
import com.melnerex.zalvarix.model.notification.NotificationResponse
import com.melnerex.zalvarix.model.notification.ResultsItem
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.model.reminder_new.NewReminderResponse
import com.melnerex.zalvarix.model.reminder_new.SetReminderRequest
import com.melnerex.zalvarix.model.reminder_new.SetReminderResponse
import com.melnerex.zalvarix.presentation.realtor_profile.DravoLorActivity
import com.melnerex.zalvarix.presentation.saving_flow.StartSavingActivity
import com.melnerex.zalvarix.presentation.web_view.WebViewActivity
import com.zalvarix.realtyonegroup.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import unnamed.DateTimePickerClickListener
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The client's home: concierge call card, the first reminder, the requested services, recent
 * notifications and the move checklist. The home tab passes HomeActivity's redirection parcels
 * ("my_pros_redirection", "reminder_redirection") and "isFromSignUp" as arguments.
 */
class NewHomeFragment : BaseFragment(), BaseFragment.ErrorListener, OnSwitchListener,
    ChecklistAdapter.OnItemClickListener {

    /**
     * Bound once in onCreateView; because these are lateinit, reading any of them before
     * onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var ivAppImage: ImageView
    lateinit var ivProfile: ImageView
    lateinit var rlScheduleCall: RelativeLayout
    lateinit var llScheduled: LinearLayout
    lateinit var llNotScheduled: LinearLayout
    lateinit var tvCalendar: TextView
    lateinit var tvDuration: TextView
    lateinit var pbScheduleCall: ProgressBar
    lateinit var tvScheduleCallTitle: TextView
    lateinit var ivScheduleCallHeadshot: ImageView
    lateinit var rlReminderNew: RelativeLayout
    lateinit var tvImpReminder: TextView
    lateinit var tvViewAllReminders: TextView
    lateinit var tvReminderText: TextView
    lateinit var tvReminderTextDesc: TextView
    lateinit var tvCheckItOut: TextView
    lateinit var tvEditReminder: TextView
    lateinit var tvEditReminderValue: TextView
    lateinit var ivSelectReminder: ImageView
    lateinit var rlServices: RelativeLayout
    lateinit var rlScheduledService: RelativeLayout
    lateinit var tvHomeManagement: TextView
    lateinit var rlData: RelativeLayout
    lateinit var ivDataImage: ImageView
    lateinit var tvCategoryName: TextView
    lateinit var pbRequestedVendor: ProgressBar
    lateinit var rlCountMore: RelativeLayout
    lateinit var tvVendorSelected: TextView
    lateinit var tvVendorName: TextView
    lateinit var tvShortForm: TextView
    lateinit var tvViewAll: TextView
    lateinit var rlNotification: RelativeLayout
    lateinit var rvNotification: RecyclerView
    lateinit var rvChecklist: RecyclerView

    /**
     * A new bottomView and mBottomSheetDialog are created on every showSetReminder call.
     * timeSetListener and onSwitch always act on the most recent pair. viewPager has to be
     * assigned before any onboarding page calls onSwitch.
     */
    lateinit var bottomView: View
    lateinit var mBottomSheetDialog: BottomSheetDialog
    lateinit var viewPager: ViewPager2

    /**
     * Nullable, but onViewCreated assigns it. refreshData and loadChecklist dereference it with
     * !!, so they must only run after onViewCreated.
     */
    var viewModel: MoveRepository? = null
    lateinit var savingViewModel: GarvoViaRepository
    lateinit var reminderViewModel: ReminderRepository
    lateinit var splashViewModel: SplashViewModel
    lateinit var notificationViewModel: NotificationViewModel
    lateinit var notificationAdapter: HomeNotificationAdapter
    lateinit var notificationResponse: NotificationResponse
    /**
     * refreshData replaces this list with a new object. The notification adapter got its own copy
     * at construction, so that replacement does not change what the adapter holds.
     */
    var notificationList = ArrayList<ResultsItem>()

    /**
     * onActivityResult copies appointmentDetails into previousAppointmentDetails and resets
     * retryCount before polling, so the polling code has a baseline to compare new responses
     * against.
     */
    var appointmentDetails: GetAppointmentDetailsResponse? = null
    var previousAppointmentDetails: GetAppointmentDetailsResponse? = null
    var retryCount = 0
    val handler = Handler(Looper.getMainLooper())
    /**
     * llNotScheduled opens the scheduler with savingSuccessUrl, and scheduleCall reuses it for
     * polling. Reschedule and cancel use the primary and secondary URLs, which can only be set
     * through the two setters below.
     */
    var savingSuccessUrl = ""
    var savingSuccessUrlTertiary = ""
    private var savingSuccessUrlPrimary = ""
    private var savingSuccessUrlSecondary = ""

    var brandImage = ""
    var imageUrl = ""
    /**
     * Starts empty, which makes loadChecklist return without a request until move data has been
     * stored here.
     */
    var moveResponseList: List<MoveAddressResponse> = ArrayList()
    var assignedConcierge: AssignedConcierge? = null
    var registrationUser: InsertRegistrationFormResponse? = null
    var userExistenceResponse: CheckUserExistanceResponse? = null

    /**
     * NewHomeFragmentCallback replaces this whole list with each fetched result; the list is never
     * merged.
     */
    var remindersList = ArrayList<NewReminderResponse>()
    lateinit var selectedReminder: NewReminderResponse
    /**
     * Produces four-digit year, two-digit month and two-digit day, separated by hyphens.
     * requiredDate and requiredTime are reset to the current moment every time the reminder sheet
     * opens.
     */
    val requiredDateFormat = SimpleDateFormat("yyyy-MM-dd")
    var requiredDate = ""
    var requiredTime = ""

    var vendorList: ArrayList<MoveVendorsList>? = null
    var vendorsByCategory = HashMap<String, MoveVendorsList>()
    /**
     * loadChecklist replaces this with a sorted copy and builds a new adapter, instead of changing
     * the list in place.
     */
    var checklist = ArrayList<GetCheckListResponse>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_new_home, container, false)
        ivAppImage = rootView.findViewById(R.id.ivAppImage)
        ivProfile = rootView.findViewById(R.id.ivProfile)
        rlScheduleCall = rootView.findViewById(R.id.rlScheduleCall)
        llScheduled = rootView.findViewById(R.id.llScheduled)
        llNotScheduled = rootView.findViewById(R.id.llNotScheduled)
        tvCalendar = rootView.findViewById(R.id.tvCalendar)
        tvDuration = rootView.findViewById(R.id.tvDuration)
        pbScheduleCall = rootView.findViewById(R.id.pbScheduleCall)
        tvScheduleCallTitle = rootView.findViewById(R.id.tvScheduleCallTitle)
        ivScheduleCallHeadshot = rootView.findViewById(R.id.ivScheduleCallHeadshot)
        rlReminderNew = rootView.findViewById(R.id.rlReminderNew)
        tvImpReminder = rootView.findViewById(R.id.tvImpReminder)
        tvViewAllReminders = rootView.findViewById(R.id.tvViewAllReminders)
        tvReminderText = rootView.findViewById(R.id.tvReminderText)
        tvReminderTextDesc = rootView.findViewById(R.id.tvReminderTextDesc)
        tvCheckItOut = rootView.findViewById(R.id.tvCheckItOut)
        tvEditReminder = rootView.findViewById(R.id.tvEditReminder)
        tvEditReminderValue = rootView.findViewById(R.id.tvEditReminderValue)
        ivSelectReminder = rootView.findViewById(R.id.ivSelectReminder)
        rlServices = rootView.findViewById(R.id.rlServices)
        rlScheduledService = rootView.findViewById(R.id.rlScheduledService)
        tvHomeManagement = rootView.findViewById(R.id.tvHomeManagement)
        rlData = rootView.findViewById(R.id.rlData)
        ivDataImage = rootView.findViewById(R.id.ivDataImage)
        tvCategoryName = rootView.findViewById(R.id.tvCategoryName)
        pbRequestedVendor = rootView.findViewById(R.id.pbRequestedVendor)
        rlCountMore = rootView.findViewById(R.id.rlCountMore)
        tvVendorSelected = rootView.findViewById(R.id.tvVendorSelected)
        tvVendorName = rootView.findViewById(R.id.tvVendorName)
        tvShortForm = rootView.findViewById(R.id.tvShortForm)
        tvViewAll = rootView.findViewById(R.id.tvViewAll)
        rlNotification = rootView.findViewById(R.id.rlNotification)
        rvNotification = rootView.findViewById(R.id.rvNotification)
        rvChecklist = rootView.findViewById(R.id.rvChecklist)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every onViewCreated builds new repository instances, so a recreated view never reuses
        // the previous ones.
        viewModel = MoveRepository()
        savingViewModel = GarvoViaRepository(requireContext())
        reminderViewModel = ReminderRepository(requireContext())
        splashViewModel = SplashViewModel()
        notificationViewModel = NotificationViewModel(requireContext())
        // Falls back to an empty string when the profile image preference has never been stored.
        imageUrl = getStringPreference("c21_profile_image", "")

        // The adapter receives a copy of notificationList, which is empty at this point.
        notificationAdapter = HomeNotificationAdapter(requireContext(), ArrayList(notificationList))
        rvNotification.layoutManager = LinearLayoutManager(requireContext())
        rvNotification.adapter = notificationAdapter
        rvChecklist.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts with the current, empty checklist; loadChecklist later swaps in an
        // adapter with the sorted items.
        rvChecklist.adapter = ChecklistAdapter(requireContext(), checklist, this)

        ivProfile.setOnClickListener { showProfileOptions() }
        // These two links do not navigate by themselves. They flip the state on parcels that were
        // passed in the arguments. If an argument is missing, the safe call turns the click into a
        // no-op.
        tvViewAllReminders.setOnClickListener {
            arguments?.getParcelable<EnabledParcel>("reminder_redirection")?.setEnabled(true)
        }
        tvViewAll.setOnClickListener {
            arguments?.getParcelable<SelectableParcel>("my_pros_redirection")?.setSelected(true)
        }
        // Reads the lateinit selectedReminder, so clicking before a reminder has been assigned
        // throws.
        tvCheckItOut.setOnClickListener {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("reminder", selectedReminder.reminder.guide_url)
            startActivity(intent)
        }
        tvEditReminder.setOnClickListener { showSetReminder() }
        tvEditReminderValue.setOnClickListener { showSetReminder() }
        ivSelectReminder.setOnClickListener { toggleReminder() }
        // Each scheduler entry point passes its own URL. If that URL is still empty, openScheduler
        // does nothing.
        llNotScheduled.setOnClickListener { openScheduler(savingSuccessUrl) }
        view.findViewById<View>(R.id.tvReschedule).setOnClickListener { openScheduler(savingSuccessUrlPrimary) }
        view.findViewById<View>(R.id.tvCancelCall).setOnClickListener { openScheduler(savingSuccessUrlSecondary) }
        view.findViewById<View>(R.id.tvProjects).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.homeFragment)
        }

        // The three loaders run concurrently on raw threads, with no ordering between them or with
        // refreshData.
        Thread(BrandLogoLoader(this)).start()
        Thread(LoadDefaultStringRunnable(this)).start()
        Thread(LoadDefaultEmailRunnable(this)).start()
        splashViewModel.checkUserExistance()
            .subscribe(UserExistenceConsumer(this), DefaultErrorConsumer, EmptyCompletionAction)
        // With BackpressureStrategy.LATEST, a subscriber that falls behind keeps only the newest
        // emitted item and drops the older ones.
        Flowable.create(UserResponseSource, BackpressureStrategy.LATEST)
            .subscribe(RegistrationResponseHandler(this), DefaultErrorConsumer)
        // Runs after all listeners are wired, so results that arrive quickly already find their
        // click targets in place.
        refreshData()

        // Defaults to false when the argument is absent. The onboarding sheet is posted to the UI
        // thread only right after sign-up.
        if (arguments?.getBoolean("isFromSignUp", false) == true) {
            activity?.runOnUiThread(ShowBottomSheetRunnable(this))
        }
    }

    /**
     * Reloads every section: the move (concierge card and checklist), the appointment, reminders,
     * requested services and the first page of notifications.
     */
    fun refreshData() {
        // The loader runs synchronously on this worker thread, and only after it returns is
        // loadChecklist posted to the UI thread. This ordering lets the checklist request read
        // moveResponseList after the loader is done with it.
        Thread {
            MoveListLoader(this).run()
            activity?.runOnUiThread { loadChecklist() }
        }.start()
        // Runs synchronously on the calling thread, unlike the move loader above.
        LoadDefaultDataTask(this).run()
        refreshReminders()
        viewModel!!.moveVendors()
            .subscribe(VendorListConsumer(this), VendorListErrorConsumer(this), CompleteAction(this))
        // Cleared before the first notification page is requested. The consumer receives the same
        // page number (1) and type ("All") as the request.
        notificationList = ArrayList()
        // Runs on its own thread, with no ordering relative to the notification request that
        // follows.
        Thread(SessionRefresher).start()
        notificationViewModel.getNotificationsByType(1, "All")
            .subscribe(NotificationResponseConsumer(this, 1, "All"), ErrorHandler(this), CompleteAction(this))
    }

    fun refreshReminders() {
        // On success, NewHomeFragmentCallback fills the reminder card. On failure, ViewsHolder
        // hides it. Completion does nothing.
        splashViewModel.fetchReminders()
            .subscribe(NewHomeFragmentCallback(this), ViewsHolder(this), EmptyCompletionAction)
    }

    private fun loadChecklist() {
        // Only the first move is used. With three moves, only index 0's id is sent to the
        // checklist request.
        if (moveResponseList.isEmpty()) return
        viewModel!!.checkList(moveResponseList[0].id.toString())
            .subscribe(Consumer { list ->
                checklist = ArrayList(list.sortedWith(ChecklistOrderComparator))
                rvChecklist.adapter = ChecklistAdapter(requireContext(), checklist, this)
            }, ErrorConsumer(this), CompleteAction(this))
    }

    /**
     * A checklist item opens its "do it now" page in the web view; the utilities item opens the
     * savings questionnaire.
     */
    override fun onItemClick(item: GetCheckListResponse) {
        // The utilities item ("Check for savings") starts the savings questionnaire.
        if (item.screen == "utilities") {
            // Passes the checklist item's id under "move_checklist_id" so the savings flow knows
            // which item started it.
            startActivity(Intent(requireContext(), StartSavingActivity::class.java).putExtra("move_checklist_id", item.id))
        } else if (!TextUtils.isEmpty(item.do_it_now?.url)) {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("checklist", item.do_it_now.url)
            intent.putExtra("checklist_title", item.name)
            startActivity(intent)
        }
    }

    /**
     * Onboarding pages send "1" and "2" to move on and "3" to finish.
     */
    override fun onSwitch(value: String) {
        // Any value other than "3" is parsed with toInt. "1" shows page 1, "2" shows page 2, and a
        // non-numeric value would throw NumberFormatException.
        if (value == "3") {
            mBottomSheetDialog.dismiss()
        } else {
            viewPager.currentItem = value.toInt()
        }
    }

    fun setSavingSuccessUrlPrimary(url: String) {
        savingSuccessUrlPrimary = url
    }

    fun setSavingSuccessUrlSecondary(url: String) {
        savingSuccessUrlSecondary = url
    }

    private fun openScheduler(url: String) {
        // Does nothing when the URL is empty. The result request code lets onActivityResult
        // recognise the return from the scheduler.
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("savingsuccess", url)
            startActivityForResult(intent, SCHEDULE_CALL_REQUEST)
        }
    }

    /**
     * resultCode is not checked, so any return from the scheduler starts the poll, including a
     * cancel or back press.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the scheduler: poll the appointment until its start time changes.
        if (requestCode == SCHEDULE_CALL_REQUEST) {
            previousAppointmentDetails = appointmentDetails
            retryCount = 0
            pbScheduleCall.visibility = View.VISIBLE
            // Polls with savingSuccessUrl no matter which of the three buttons opened the
            // scheduler.
            scheduleCall(savingSuccessUrl)
        }
    }

    /**
     * Fetches the appointment for the stored phone number, the "FULL_MOVE" type and the brand id.
     * The url is handed to ResponseCallback so the follow-up work can reuse it. On error, the
     * progress bar is hidden and the message is shown on the UI thread. Completion only logs.
     */
    fun scheduleCall(url: String) {
        savingViewModel.fetchAppointmentDetails(
            AppUtils.phoneNumber, "FULL_MOVE", AppConstants.BRAND_ID
        ).subscribe(ResponseCallback(this, url), Consumer { t ->
            activity?.runOnUiThread {
                pbScheduleCall.visibility = View.GONE
                showError(this, t)
            }
        }, Action { OnCompleteRunnable.run() })
    }

    private fun showSetReminder() {
        // Each call inflates a new sheet and creates a new dialog; earlier instances are not
        // reused.
        bottomView = layoutInflater.inflate(R.layout.set_reminder_bottomsheet, null)
        mBottomSheetDialog = BottomSheetDialog(requireContext())
        mBottomSheetDialog.setOnShowListener(BottomSheetExpandListener)
        val calendar = Calendar.getInstance()
        // Defaults to now, so pressing Set without choosing anything saves the current date and
        // time.
        requiredDate = requiredDateFormat.format(calendar.time)
        requiredTime = SimpleDateFormat("HH:mm:ss").format(calendar.time)
        val datePickerDialog = DatePickerDialog(
            requireContext(), DatePickerListener(this, calendar),
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Sets the earliest selectable date to the current time, which rules out days before
        // today.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis()
        // Both rows use DateTimePickerClickListener: the first argument is 0 with the date dialog
        // and 1 with this fragment.
        bottomView.findViewById<View>(R.id.rlDate).setOnClickListener(DateTimePickerClickListener(0, datePickerDialog))
        bottomView.findViewById<View>(R.id.rlTime).setOnClickListener(DateTimePickerClickListener(1, this))
        // selectedReminder.reminder is captured when the sheet opens, so the button acts on the
        // reminder that was shown at that moment.
        bottomView.findViewById<View>(R.id.btnSetReminder)
            .setOnClickListener(ReminderClickListener(this, selectedReminder.reminder))
        mBottomSheetDialog.setContentView(bottomView)
        mBottomSheetDialog.show()
    }

    @JvmField
    val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        requiredTime = SimpleDateFormat("HH:mm:ss").format(calendar.time)
        bottomView.findViewById<TextView>(R.id.tvSelectedTime).text =
            SimpleDateFormat("hh:mm a").format(calendar.time)
    }

    /**
     * The reminder circle marks the shown reminder done or not done.
     */
    private fun toggleReminder() {
        // Sends the opposite of the current is_completed value and keeps the same time. Each
        // toggle gets a new ReminderResult for the callback to fill.
        val request = SetReminderRequest(
            selectedReminder.id, !selectedReminder.is_completed, selectedReminder.time
        )
        reminderViewModel.saveReminder(request)
            .subscribe(ReminderCallback(this, ReminderResult()), ErrorCallback(this), EmptyCompletionAction)
    }

    private fun showProfileOptions() {
        val popup = layoutInflater.inflate(R.layout.home_options_popup, null)
        val dialog = AlertDialog.Builder(requireActivity()).create()
        dialog.setView(popup)
        // Ref.ObjectRef wrappers give the runnables a holder for the popup's views. The username
        // is loaded on a new thread, while the image runnable runs synchronously on this thread.
        val name = Ref.ObjectRef<TextView>()
        name.element = popup.findViewById(R.id.tvUserName)
        val image = Ref.ObjectRef<ImageView>()
        image.element = popup.findViewById(R.id.ivUserImage)
        Thread(UpdateUsernameRunnable(this, name)).start()
        LoadAppImageRunnable(this, image).run()
        popup.findViewById<View>(R.id.tvLogout).setOnClickListener(LogoutClickListener(this))
        // Both options use DeleteAccountClickListener with the same dialog: 0 for edit profile and
        // 1 for delete account.
        popup.findViewById<View>(R.id.tvEditProfile).setOnClickListener(DeleteAccountClickListener(0, this, dialog))
        popup.findViewById<View>(R.id.tvDeleteAccount).setOnClickListener(DeleteAccountClickListener(1, this, dialog))
        popup.findViewById<View>(R.id.tvSettings).setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed before the activity starts, so it is not left open behind
            // the settings screen.
            startActivity(Intent(requireContext(), DravoLorActivity::class.java))
        }
        dialog.show()
    }

    /**
     * Posts AppointmentUpdater with this callback, which gives it access to both the fragment and
     * the url. The response may be null. If the fragment is detached, the update is dropped.
     */
    class ResponseCallback(val fragment: NewHomeFragment, val url: String) : Consumer<GetAppointmentDetailsResponse> {
        override fun accept(response: GetAppointmentDetailsResponse?) {
            fragment.activity?.runOnUiThread(AppointmentUpdater(this, response))
        }
    }

    object OnCompleteRunnable : Runnable {
        override fun run() {
            Log.e("ZalvaRix", "on Complete")
        }
    }

    /**
     * Ignores the throwable and logs a fixed message.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Log.e("ZalvaRix", "d")
        }
    }

    /** Reminder fetch result: fills the reminder card. */
    class NewHomeFragmentCallback(private val fragment: NewHomeFragment) :
        Consumer<ArrayList<NewReminderResponse>> {
        /**
         * Exposes the fragment to ReminderViewUpdater, which receives this callback rather than
         * the fragment itself.
         */
        fun getFragment() = fragment
        override fun accept(list: ArrayList<NewReminderResponse>) {
            // The list is stored before the UI update is posted, so ReminderViewUpdater reads the
            // new reminders.
            fragment.remindersList = list
            fragment.activity?.runOnUiThread(ReminderViewUpdater(this))
        }
    }

    /** Reminder fetch failure: hides the reminder card. */
    class ViewsHolder(val fragment: NewHomeFragment) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            fragment.activity?.runOnUiThread(HideViewsRunnable(this))
        }
    }

    /**
     * A mutable holder that ReminderCallback fills before ReminderToastTask runs, so the task can
     * read the save response.
     */
    class ReminderResult(var response: SetReminderResponse? = null)

    class ReminderCallback(val fragment: NewHomeFragment, val result: ReminderResult) :
        Consumer<SetReminderResponse> {
        override fun accept(response: SetReminderResponse) {
            result.response = response
            fragment.activity?.runOnUiThread(ReminderToastTask(this))
        }
    }

    /**
     * Handles failures of the reminder save. ErrorHandler below handles notification failures
     * through a different task.
     */
    class ErrorCallback(val fragment: NewHomeFragment) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            fragment.activity?.runOnUiThread(ErrorHandlerTask(this, t))
        }
    }

    class ErrorHandler(val fragment: NewHomeFragment) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            fragment.activity?.runOnUiThread(ErrorHandlingTask(this, t))
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the return from the call scheduler.
         */
        const val SCHEDULE_CALL_REQUEST = 1516

        /**
         * Returns silently when the fragment is detached. The message is always logged, but a
         * toast is shown only when the message is non-empty.
         */
        fun showError(fragment: NewHomeFragment, throwable: Throwable) {
            val activity = fragment.activity ?: return
            val message = fragment.getErrorMessage(throwable, activity, fragment)
            Log.e("ZalvaRix", message)
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }

        fun logoutAndOpenLogin(fragment: NewHomeFragment) {
            // The logout task runs on its own thread and logoutUser runs immediately, so there is
            // no ordering between the two.
            Thread(LogOutTask).start()
            fragment.activity?.let { fragment.logoutUser(it) }
        }
    }
}
