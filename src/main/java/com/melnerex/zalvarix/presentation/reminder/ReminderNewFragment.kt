/*
 * Shows the user's reminders in a list, with a loading GIF until the server answers.
 * SplashViewModel.fetchReminders supplies the data, and ReminderNewAdapter displays it. Taps in
 * the adapter call back into this fragment, which opens one of several things: a scheduling bottom
 * sheet whose date and time pickers fill selectedDate and selectedTime, a filter sheet, or
 * WebViewActivity for a guide link. A tap can also flip a reminder's active flag through
 * ReminderRepository.saveReminder. Results from the streams come back off the UI thread, so they
 * are posted to it as runnables, and only while an activity is attached. onCreateView binds the
 * lateinit views, so it must run before onViewCreated and loadReminders.
 */
package com.melnerex.zalvarix.presentation.reminder

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.reminder_new.NewReminderModel
import com.melnerex.zalvarix.model.reminder_new.NewReminderResponse
import com.melnerex.zalvarix.model.reminder_new.SetReminderRequest
import com.melnerex.zalvarix.model.reminder_new.SetReminderResponse
import com.melnerex.zalvarix.presentation.web_view.WebViewActivity
import app.base.BaseFragment
import app.reminder.BottomSheetExpander
import app.reminder.BottomSheetHeightExpander
import app.reminder.ReminderDateSetListener
import app.reminder.ReminderFilterListener
import app.reminder.ReminderNewAdapter
import app.reminder.ReminderRepository
import app.reminder.SetReminderClickListener
import app.reminder.ShowFailureRunnable
import app.reminder.HideLoadingRunnable
import app.reminder.ReminderLoader
import app.reminder.ShowSuccessToastRunnable
import app.data.dao.ReminderDao
import app.dialog.getStringPreference
import app.notification.ui.NotificationViewModel
import app.splash.loader.SplashViewModel
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Calendar

class ReminderNewFragment : BaseFragment(), BaseFragment.ErrorListener, ReminderNewAdapter.SetReminderListener,
    ReminderNewAdapter.CheckItOutListener, ReminderNewAdapter.FilterListener,
    ReminderNewAdapter.ReminderCircleListener {
    /**
     * Used only by onReminderCircle to send the toggled active state.
     */
    lateinit var reminderViewModel: ReminderRepository
    lateinit var splashViewModel: SplashViewModel
    lateinit var newReminderAdapter: ReminderNewAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Replaced by ResponseListConsumer with each fetched list and reset to empty in onViewCreated.
     */
    var responseList = ArrayList<NewReminderResponse>()
    var reminderModels = ArrayList<NewReminderModel>()
    lateinit var ivGif: ImageView
    lateinit var tvReloadPage: TextView
    lateinit var rvNotification: RecyclerView
    lateinit var rlTitle: RelativeLayout
    lateinit var noReminderLayout: RelativeLayout
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var bottomView: View
    /**
     * Used both to parse the date part of item.outer_time and to format selectedDate.
     */
    val required_date_sdf = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Holds the hour, minute, second, milliseconds and the RFC 822 zone offset of the default time
     * zone, for example "14:30:00.000+0530".
     */
    val required_time_sdf = SimpleDateFormat("HH:mm:ss.SSSZ")
    /**
     * These two are fields rather than locals because listeners built in onSetReminder, such as
     * timeSetListener, update them after that method returns.
     */
    var selectedDate = ""
    var selectedTime = ""

    var allReminders = ArrayList<NewReminderModel>()
    var filteredReminders = ArrayList<NewReminderModel>()
    var scheduledReminders = ArrayList<NewReminderModel>()
    var completedReminders = ArrayList<NewReminderModel>()
    var pendingReminders = ArrayList<NewReminderModel>()
    var mostRecentReminders = ArrayList<NewReminderModel>()

    // Store combined list for adapter
    var displayItems = ArrayList<Any>()
    /**
     * Like the other working collections, it is recreated empty at the start of each loadReminders
     * call.
     */
    var remindersByDate = HashMap<String, ArrayList<NewReminderModel>>()
    /**
     * Resolved when the fragment object is constructed, so the app database must already be
     * reachable at that point.
     */
    val userSession: ReminderDao = AppApplication.getAppDatabase().moveDao()

    companion object {
        const val DEFAULT_POSITION = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_reminder_new, container, false)

        // These objects are created again with each new view, so a recreated view does not reuse
        // the earlier instances.
        reminderViewModel = ReminderRepository(requireContext())
        splashViewModel = SplashViewModel()
        ivGif = root.findViewById<ImageView>(R.id.ivGif)
        tvReloadPage = root.findViewById(R.id.tvReloadPage)

        // Load the animated loading GIF into ivGif
        Glide.with(this)
            .asGif()
            .load(R.drawable.ic_gif)
            .into(ivGif)

        rvNotification = root.findViewById(R.id.rvNotification)
        rlTitle = root.findViewById(R.id.rlTitle)
        noReminderLayout = root.findViewById(R.id.noReminder)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        NotificationViewModel(requireContext())

        linearLayoutManager = LinearLayoutManager(requireContext())

        // The fragment itself serves as all four adapter listeners: set reminder, check it out,
        // filter and reminder circle.
        newReminderAdapter = ReminderNewAdapter(requireContext(), displayItems,this,this,this,this)
        rvNotification.layoutManager = linearLayoutManager
        rvNotification.adapter = newReminderAdapter

        // Clears any data from an earlier view before the first load below.
        responseList = ArrayList()
        reminderModels = ArrayList()

        view.findViewById<ImageView>(R.id.actToolbarBackIcon)
            .setOnClickListener {
                parentFragmentManager.popBackStack()
            }

        // Reload runs the same path as the first load, with an empty query.
        tvReloadPage.setOnClickListener {
            loadReminders("")
        }

        loadReminders("")
    }

    /**
     * Shows the GIF, hides the list and empties the working collections before subscribing. On
     * success, ResponseListConsumer stores the list and posts ReminderLoader with the query. On
     * error, HideLoadingRunnable is posted. The catch covers only exceptions thrown while the
     * subscription is being set up; those switch the screen to the no-reminder layout.
     */
    fun loadReminders(query: String) {
        try {
            this.ivGif.visibility = View.VISIBLE
            rvNotification.visibility = View.GONE

            displayItems = ArrayList()
            remindersByDate = HashMap()
            filteredReminders = ArrayList()
            allReminders = ArrayList()
            mostRecentReminders = ArrayList()

            // Three callbacks are passed: next, error, and a completion that does nothing.
            splashViewModel.fetchReminders().subscribe(
                ResponseListConsumer<ArrayList<NewReminderResponse>>(this, query),
                Consumer<Throwable> {
                    // Skips the UI work if the fragment has been detached, because requireActivity
                    // would throw there.
                    if (activity != null) {
                        requireActivity().runOnUiThread(HideLoadingRunnable(this))
                    }
                },
                NoOpAction
            )

        } catch (e: Exception) {
            // Shows the empty state instead of the list and hides both the title bar and the
            // spinner.
            this.ivGif.visibility = View.GONE
            noReminderLayout.visibility = View.VISIBLE
            rlTitle.visibility = View.GONE
            rvNotification.visibility = View.GONE
            e.printStackTrace()
        }

    }

    /**
     * Builds the text with getErrorMessage from the base class. Any exception while building or
     * showing the toast is logged and not rethrown.
     */
    fun showErrorToast(throwable: Throwable) {
        try {
            val message = activity?.let { getErrorMessage(throwable, it, this) }.toString()
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e("ZalvaRix", e.toString())
        }
    }

    /**
     * Builds a new bottom sheet on each call and keeps it in bottomView and bottomSheetDialog, so
     * the time listener always writes to the most recent sheet.
     */
    override fun onSetReminder(item: NewReminderModel) {
        bottomView = layoutInflater.inflate(R.layout.set_reminder_bottomsheet, null)

        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setOnShowListener(BottomSheetExpander)

        // DateFormat.parse reads only as much of outer_time as matches "yyyy-MM-dd", so trailing
        // text is ignored. Text that does not start with a date throws ParseException, which
        // nothing in this method catches.
        if (item.outer_time != null && !TextUtils.isEmpty(item.outer_time)) {
            val date = required_date_sdf.parse(item.outer_time)!!
            val dateFormat = SimpleDateFormat("dd MMM yyyy")
            selectedDate = required_date_sdf.format(date)
            val sDate = dateFormat.format(date)
            bottomView.findViewById<TextView>(R.id.tvSelectedDate).text = sDate

        } else {
            // With no outer_time, the sheet starts at today's date.
            val date = System.currentTimeMillis()
            val dateFormat = SimpleDateFormat("dd MMM yyyy")
            selectedDate = required_date_sdf.format(date)
            val sDate = dateFormat.format(date)
            bottomView.findViewById<TextView>(R.id.tvSelectedDate).text = sDate
        }

        // The time always starts at the current moment, whatever time the item holds.
        val time = System.currentTimeMillis()
        val timeFormat = SimpleDateFormat("hh:mm a")
        val lTime = timeFormat.format(time)
        selectedTime = required_time_sdf.format(time)
        bottomView.findViewById<TextView>(R.id.tvSelectedTime).text = lTime

        // This Calendar starts at today and is handed to ReminderDateSetListener together with the
        // fragment.
        val c = Calendar.getInstance()

        val year: Int = c.get(Calendar.YEAR)
        val month: Int = c.get(Calendar.MONTH)
        val day: Int = c.get(Calendar.DAY_OF_MONTH)


        val datePickerDialog = DatePickerDialog(
            requireContext(),
            ReminderDateSetListener(this, c), year, month, day
        )

        // Dates before now cannot be picked.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis()

        bottomView.findViewById<TextView>(R.id.btnSetReminder).backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.navy_blue
                )
            )

        bottomView.findViewById<RelativeLayout>(R.id.rlDate).setOnClickListener {
            datePickerDialog.show()
        }

        bottomView.findViewById<RelativeLayout>(R.id.rlTime).setOnClickListener {
            // The picker opens at 12:00 in 12-hour mode, not at the time shown on the sheet.
            val timePickerDialog =
                TimePickerDialog(requireContext(), timeSetListener, 12, 0, false)
            timePickerDialog.show()
        }

        // SetReminderClickListener receives the fragment and the tapped item, so the click uses
        // the selectedDate and selectedTime current at the moment of the tap.
        bottomView.findViewById<TextView>(R.id.btnSetReminder).setOnClickListener(
            SetReminderClickListener(
                this,
                item
            )
        )

        // The content view must be set before show, or the sheet opens empty.
        bottomSheetDialog.setContentView(bottomView)
        bottomSheetDialog.show()
    }

    /**
     * Converts the picker's 24-hour values to the sheet's label and pads minutes below 10 with a
     * zero. For example, 0:05 becomes "12:05 am", 12:00 becomes "12:00 pm" and 13:30 becomes "1:30
     * pm". selectedTime takes the picked hour and minute in the required_time_sdf form.
     */
    val timeSetListener =
        TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            var newTime = ""
            newTime = if (hourOfDay == 0) {
                if (minute < 10) (hourOfDay + 12).toString() + ":" + "0" + minute + " am" else (hourOfDay + 12).toString() + ":" + minute + " am"
            } else if (hourOfDay > 12) {
                if (minute < 10) (hourOfDay - 12).toString() + ":" + "0" + minute + " pm" else (hourOfDay - 12).toString() + ":" + minute + " pm"
            } else if (hourOfDay == 12) {
                if (minute < 10) hourOfDay.toString() + ":" + "0" + minute + " pm" else hourOfDay.toString() + ":" + minute + " pm"
            } else {
                if (minute < 10) hourOfDay.toString() + ":" + "0" + minute + " am" else hourOfDay.toString() + ":" + minute + " am"
            }

            bottomView.findViewById<TextView>(R.id.tvSelectedTime).text = newTime
            // Builds the time on today's Calendar with seconds and milliseconds zeroed. For
            // example, a pick of 14:30 yields "14:30:00.000" followed by the device's zone offset.
            selectedTime = required_time_sdf.format(Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hourOfDay); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.time)
        }

    /**
     * The element type handled is fixed to ArrayList<NewReminderResponse>. ReminderLoader is given
     * this consumer, which carries both the fragment and the query.
     */
    class ResponseListConsumer<T>(
        val fragment: ReminderNewFragment,
        val query: String
    ) :
        Consumer<ArrayList<NewReminderResponse>> {
        /**
         * Stores the list before posting, so the runnable can read the fresh data from the
         * fragment.
         */
        override fun accept(list: ArrayList<NewReminderResponse>) {
            fragment.responseList = list
            if (fragment.activity != null) {
                fragment.requireActivity().runOnUiThread(ReminderLoader(this))
            }
        }
    }
    /**
     * Used as the completion callback of fetchReminders, where nothing needs to happen.
     */
    object NoOpAction : Action {
        override fun run() {}
    }
    /**
     * Opens the guide only when guide_url is non-null and non-empty, and passes it under the extra
     * key "reminder".
     */
    override fun onCheckItOut(item: NewReminderModel) {
        if (item.guide_url != null && !TextUtils.isEmpty(item.guide_url)) {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("reminder", item.guide_url)
            startActivity(intent)
        }

    }

    /**
     * Shows a progress dialog and sends a request carrying the item's id and outer_time, with
     * is_active inverted. Both branches build the same request, so an active item is sent as false
     * and an inactive one as true. Success dismisses the dialog and posts
     * ShowSuccessToastRunnable, and errors post ShowFailureRunnable. Completion posts a second
     * dismissal on the UI thread.
     */
    override fun onReminderCircle(item: NewReminderModel) {
        try {
            Log.e("ZalvaRix","on Success")
            showProgressDialog()
            var setReminderRequest: SetReminderRequest
            if (!item.is_active) {
                setReminderRequest = SetReminderRequest(
                    item.id,
                    if (item.is_active) false else true,
                    item.outer_time
                )
            } else {
                setReminderRequest = SetReminderRequest(
                    item.id,
                    if (item.is_active) false else true,
                    item.outer_time
                )
            }

            var setReminderResponse: SetReminderResponse? = null

            // The lambdas run on whatever thread the stream delivers on, so each UI step goes
            // through activity?.runOnUiThread. That call is skipped once the fragment is detached.
            reminderViewModel.saveReminder(setReminderRequest).subscribe({ response ->
                dismissProgressDialog()
                setReminderResponse = response
                activity?.runOnUiThread(
                    ShowSuccessToastRunnable(
                        this, response
                    )
                )
            }, {
                activity?.runOnUiThread(
                    ShowFailureRunnable(
                        this, it
                    )
                )
            }) {
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        Log.e("ZalvaRix","on Complete")
                        dismissProgressDialog()
                    }
                })
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh filter sheet each time. Its five radio buttons are tinted with the
     * "primary_color" preference, and the button matching the current filter label is preselected.
     * The isFilterEnabled argument is not read here.
     */
    override fun onFilter(isFilterEnabled: Boolean, toString: String) {
        bottomView = layoutInflater.inflate(R.layout.set_filter_bottomsheet, null)

        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setOnShowListener(BottomSheetHeightExpander)

        val radioButton: RadioButton = bottomView.findViewById<RadioButton>(R.id.rbMostRecent)
        val primaryColor = getStringPreference("primary_color", "")
        // Color.parseColor throws on text it cannot parse, and that case falls back to dark grey.
        // The same pattern repeats for each of the five buttons below.
        val theColor = try {
            Color.parseColor(primaryColor)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        }
        radioButton.buttonTintList = ColorStateList.valueOf(theColor)

        val radioButton1: RadioButton = bottomView.findViewById<RadioButton>(R.id.rbCompleted)
        val primaryColor1 = getStringPreference("primary_color", "")
        val theColor1 = try {
            Color.parseColor(primaryColor1)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        }
        radioButton1.buttonTintList = ColorStateList.valueOf(theColor1)

        val radioButton2: RadioButton = bottomView.findViewById<RadioButton>(R.id.rbPending)
        val primaryColor2 = getStringPreference("primary_color", "")
        val theColor2 = try {
            Color.parseColor(primaryColor2)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        }
        radioButton2.buttonTintList = ColorStateList.valueOf(theColor2)

        val radioButton3: RadioButton = bottomView.findViewById<RadioButton>(R.id.rbScheduledOnly)
        val primaryColor3 = getStringPreference("primary_color", "")
        val theColor3 = try {
            Color.parseColor(primaryColor3)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        }
        radioButton3.buttonTintList = ColorStateList.valueOf(theColor3)

        val radioButton4: RadioButton = bottomView.findViewById<RadioButton>(R.id.rbClearSort)
        val primaryColor4 = getStringPreference("primary_color", "")
        val theColor4 = try {
            Color.parseColor(primaryColor4)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        }
        radioButton4.buttonTintList = ColorStateList.valueOf(theColor4)

        // Only the five exact labels preselect a button. Any other text leaves the group
        // unchecked.
        if (!TextUtils.isEmpty(toString)) {
            when (toString) {
                "Most Recent" -> {
                    bottomView.findViewById<RadioButton>(R.id.rbMostRecent).isChecked = true
                }

                "Scheduled only" -> {
                    bottomView.findViewById<RadioButton>(R.id.rbScheduledOnly).isChecked = true
                }

                "Completed" -> {
                    bottomView.findViewById<RadioButton>(R.id.rbCompleted).isChecked = true
                }

                "Pending" -> {
                    bottomView.findViewById<RadioButton>(R.id.rbPending).isChecked = true
                }

                "Clear Sort" -> {
                    bottomView.findViewById<RadioButton>(R.id.rbClearSort).isChecked = true
                }
            }
        }
        // The listener is attached after the preselection above, so setting isChecked there does
        // not fire ReminderFilterListener.
        bottomView.findViewById<RadioGroup>(R.id.rgFilter)
            .setOnCheckedChangeListener(ReminderFilterListener(this))

        // The content view must be set before show, as in onSetReminder.
        bottomSheetDialog.setContentView(bottomView)
        bottomSheetDialog.show()
    }
}
