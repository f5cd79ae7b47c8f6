/*
 * Drives a vendor category screen where the user picks a date and time of day and can submit a
 * request or move on to a disclaimer screen. onCreate sets default date and time labels and starts
 * a home-advisor request for the stored destination address. It then colours the buttons from the
 * stored primary colour, loads the contact fields from preferences, reads vendor and category
 * extras, and wires the buttons and toolbar icons. onActivityResult maps returned choice codes 1
 * to 4 to labels, saves them to shared preferences and shows them. ClickListener reads the public
 * fields set here, so onCreate must run before any click.
 */
package com.melnerex.zalvarix.presentation.category_detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import androidx.lifecycle.ViewModelProviders
import app.dialog.getStringPreference
import app.home.MoveRepository
import app.vendor.request.ErrorProgressConsumer
import app.vendor.request.HomeAdvisorConsumer
import app.vendor.request.OfflineModeDisableTaskRunnable
import app.vendor.request.VendorRepository
import app.splash.loader.SplashViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R
import io.reactivex.internal.functions.Functions
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import unnamed.CategoryDetailClickListener

class CategoryDetailActivity : BaseActivity()
{
	private lateinit var toolbar1: Toolbar
	private lateinit var actToolbarBackIcon: ImageView
	private lateinit var actToolbarFilter: ImageView
	private lateinit var actToolbarTitleText: TextView

	lateinit var bundle: Bundle
	var category: CategoryList? = null
	var categoryLocal: CategoryList? = null
	/**
	 * Results are handled only when they return with this request code and RESULT_OK.
	 */
	@JvmField val requestCode = 119
	/**
	 * Last date choice code (1 to 4) received in a result. It stays ZERO until one arrives, and
	 * ClickListener forwards it unchanged.
	 */
	var selectedDate: Int = ZERO
	var selectedTime: Int = ZERO

	/**
	 * Assigned in onCreate. Because it is lateinit, ClickListener kind 0 fails if onCreate has not
	 * run first.
	 */
	lateinit var categoryDetailViewModel: VendorRepository


	private var clientType: String? = ""
	private var settings: ArrayList<Any>? = null
	private var userData: ArrayList<Any>? = null
	private var isCompleted = false
	/**
	 * Passed as it stands to the disclaimer screen by ClickListener kind 1.
	 */
	var homeAdvisorList: ArrayList<HomeAdvisorResponse?> = ArrayList<HomeAdvisorResponse?>()


	/**
	 * The contact fields stay empty strings unless the matching preference is non-empty.
	 * ClickListener sends them with the submit request.
	 */
	var firstName = ""
	var lastName = ""
	var email = ""
	var phone = ""
	var vendorName = ""

	companion object
	{
		const val ZERO: Int = 0
	}

	@SuppressLint("SetTextI18n")
	override fun onActivityResult(reqCode: Int, resCode: Int, intent: Intent?)
	{
		super.onActivityResult(reqCode, resCode, intent)
		Log.e("Relocator", "CategoryDetailActivity::data::" + intent?.extras)

		// Cancelled results, other request codes and null intents leave both selections untouched.
		if (resCode == Activity.RESULT_OK && reqCode == requestCode && intent != null)
		{
			if (intent.hasExtra("selected_date"))
			{
				selectedDate = intent.getIntExtra("selected_date", ZERO)
				Log.e("Relocator", "CategoryDetailActivity::onActivityResult::SelectedDate::" + selectedDate)
				// Only codes 1 to 4 have branches. Any other value is still stored in selectedDate
				// but changes neither the preference nor the text.
				when (selectedDate)
				{
					1 ->
					{
						val today = getString(R.string.str_tomorrow)
						val cal = Calendar.getInstance()
						cal.add(Calendar.DAY_OF_YEAR, 1)
						val tomorrow = cal.time
						// The pattern gives a two-digit day and a short month name. The saved
						// value is the tomorrow label, a space, then that text, while the view
						// below shows the same text in parentheses.
						val dateFormatTomorrow = SimpleDateFormat("dd MMM").format(tomorrow)
						val finalDate = "$today $dateFormatTomorrow"

						val settings = AppApplication.sharedPref
						val editor = settings.edit()
						// apply updates the in-memory preferences at once and writes to disk in
						// the background.
						editor.putString("pref_selected_date", finalDate)
						editor.apply()

						val tvSelectedDate = this.findViewById(R.id.tvSelectedDate) as TextView
						val tomorrowText = getString(R.string.str_tomorrow)
						val calendar = Calendar.getInstance()
						calendar.add(Calendar.DAY_OF_YEAR, 1)
						val tomorrowDate = calendar.time
						val formattedTomorrow = SimpleDateFormat("dd MMM").format(tomorrowDate)
						val displayDate = "$tomorrowText ($formattedTomorrow)"

						tvSelectedDate.text = displayDate
					}

					2 ->
					{
						val finalDate = getString(R.string.str_within_3_days)
						val settings = AppApplication.sharedPref
						val editor = settings.edit()
						editor.putString("pref_selected_date", finalDate)
						editor.apply()

						val tvSelectedDate = this.findViewById(R.id.tvSelectedDate) as TextView
						tvSelectedDate.text = getString(R.string.str_within_3_days)
					}

					3 ->
					{
						val finalDate = getString(R.string.str_within_week)
						val settings = AppApplication.sharedPref
						val editor = settings.edit()
						editor.putString("pref_selected_date", finalDate)
						editor.apply()

						val tvSelectedDate = this.findViewById(R.id.tvSelectedDate) as TextView
						tvSelectedDate.text = getString(R.string.str_within_week)
					}

					4 ->
					{
						val finalDate = getString(R.string.str_within_30_days)
						val settings = AppApplication.sharedPref
						val editor = settings.edit()
						editor.putString("pref_selected_date", finalDate)
						editor.apply()

						val tvSelectedDate = this.findViewById(R.id.tvSelectedDate) as TextView
						tvSelectedDate.text = getString(R.string.str_within_30_days)
					}
				}
			}

			// Time is checked separately from date, so one result may update the date, the time or
			// both.
			if (intent.hasExtra("selected_time"))
			{
				selectedTime = intent.getIntExtra("selected_time", ZERO)
				Log.e("Relocator", "CategoryDetailActivity::onActivityResult::SelectedTime::" + selectedTime)

				when (selectedTime)
				{
					1 ->
					{
						val finalDate = getString(R.string.str_morning)
						val settings = AppApplication.sharedPref
						val editor = settings.edit()
						// Time labels are saved under their own key, pref_selected_time.
						editor.putString("pref_selected_time", finalDate)
						editor.apply()

						val tvSelectedTimeOfDay = this.findViewById(R.id.tvSelectedTimeOfDay) as TextView
						tvSelectedTimeOfDay.text = getString(R.string.str_morning)
					}

					2 ->
					{
						val finalDate = getString(R.string.str_afternoon)
						val settings = AppApplication.sharedPref
						val editor = settings.edit()
						editor.putString("pref_selected_time", finalDate)
						editor.apply()

						val tvSelectedTimeOfDay = this.findViewById(R.id.tvSelectedTimeOfDay) as TextView
						tvSelectedTimeOfDay.text = getString(R.string.str_afternoon)
					}

					3 ->
					{
						val finalDate = getString(R.string.str_evening)
						val settings = AppApplication.sharedPref
						val editor = settings.edit()
						editor.putString("pref_selected_time", finalDate)
						editor.apply()

						val tvSelectedTimeOfDay = this.findViewById(R.id.tvSelectedTimeOfDay) as TextView
						tvSelectedTimeOfDay.text = getString(R.string.str_evening)
					}

					4 ->
					{
						val finalDate = getString(R.string.str_flexible)
						val settings = AppApplication.sharedPref
						val editor = settings.edit()
						editor.putString("pref_selected_time", finalDate)
						editor.apply()

						val tvSelectedTimeOfDay = this.findViewById(R.id.tvSelectedTimeOfDay) as TextView
						tvSelectedTimeOfDay.text = getString(R.string.str_flexible)
					}
				}
			}
		}
	}

	override fun onBackPressed()
	{
		// Back always reports RESULT_OK with isRefresh false instead of the default cancelled
		// result.
		val returnIntent = Intent()
		returnIntent.putExtra("isRefresh", false)
		setResult(Activity.RESULT_OK, returnIntent)
		finish()
	}


	@SuppressLint("SetTextI18n")
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_category_detail)

		//region RX BINDING
		categoryDetailViewModel = VendorRepository()
		BottomSheetDialog(this)
		val splashViewModel = SplashViewModel()
		//endregion

		// region INITIALIZATION
		val tvSelectedDate = this.findViewById(R.id.tvSelectedDate) as TextView
		// Opening defaults show tomorrow's label and date without parentheses, and the morning
		// label for time. selectedDate and selectedTime stay ZERO until a result arrives.
		val today = getString(R.string.str_tomorrow)
		val cal = Calendar.getInstance()
		cal.add(Calendar.DAY_OF_YEAR, 1)
		val tomorrow = cal.time
		val dateFormatTomorrow = SimpleDateFormat("dd MMM").format(tomorrow)
		val finalDate = "$today $dateFormatTomorrow"
		tvSelectedDate.text = finalDate

		val tvSelectedTimeOfDay = this.findViewById(R.id.tvSelectedTimeOfDay) as TextView
		tvSelectedTimeOfDay.text = getString(R.string.str_morning)

		// With a non-null default this yields the stored value or an empty string.
		clientType = AppApplication.sharedPref.getString("clienttype", "")!!

		settings = ArrayList()
		userData = ArrayList()
		if (intent != null)
		{
			if (intent.hasExtra("is_completed"))
			{
				isCompleted = intent.getBooleanExtra("is_completed", false)

				// The submitted-request layout is shown only when the is_completed extra is true,
				// and hidden when it is false.
				if (isCompleted)
				{
					val rlSubmitedRequest = findViewById<RelativeLayout>(R.id.rlSubmitedRequest)
					rlSubmitedRequest.visibility = View.VISIBLE
				}
				else
				{
					val rlSubmitedRequest = findViewById<RelativeLayout>(R.id.rlSubmitedRequest)
					rlSubmitedRequest.visibility = View.GONE
				}
			}
		}

		// The vendor name is read here so the advisor request below can use it. It is read again
		// from the bundle further down.
		if (intent.hasExtra("vendor_name_"))
		{
			vendorName = intent.getStringExtra("vendor_name_") as String
		}
		try
		{
			// Errors thrown while building or subscribing are caught and printed. Errors delivered
			// by the stream go to ErrorProgressConsumer.
			val destination = AppApplication.sharedPref.getString("destination_full_address_name", "")!!
			categoryDetailViewModel.getHomeAdvisors(destination, "destination", vendorName)

				.subscribe(HomeAdvisorConsumer<Any>(this), ErrorProgressConsumer<Any>(this), Functions.EMPTY_ACTION, Functions.emptyConsumer())

		}
		catch (error: Exception)
		{
			error.printStackTrace()
		}
		// endregion

		// region COLOR SELECTORS
		val btnSearchVendors = this.findViewById(R.id.btnSearchVendors) as TextView
		// Color.parseColor throws on an empty or malformed string. For example, the default ""
		// falls back to dark grey.
		val conversionTemp = getStringPreference("primary_color", "")
		var searchVendorsColor: Int
		try
		{
			searchVendorsColor = Color.parseColor(conversionTemp)
		}
		catch (e: Exception)
		{
			e.printStackTrace()
			searchVendorsColor = ContextCompat.getColor(this, R.color.color_dark_grey)
		}
		btnSearchVendors.setTextColor(searchVendorsColor)

		val btnSubmitRequest = findViewById<TextView>(R.id.btnSubmitRequest)
		val conversionTempBtnSubmitRequest = getStringPreference("primary_color", "")
		var submitRequestColor: Int

		try
		{
			submitRequestColor = Color.parseColor(conversionTempBtnSubmitRequest)
		}
		catch (e: Exception)
		{
			e.printStackTrace()
			submitRequestColor = ContextCompat.getColor(this, R.color.color_dark_grey)
		}
		btnSubmitRequest.backgroundTintList = ColorStateList.valueOf(submitRequestColor)

		// This cast sits outside any try, so the button background must be a GradientDrawable.
		val searchVendorsBackground = btnSearchVendors.background as GradientDrawable
		// The stroke is 3 pixels wide. An empty preference gives colorPrimary, and a non-empty one
		// that fails to parse gives dark grey.
		if (!TextUtils.isEmpty(getStringPreference("primary_color", "")))
		{
			val primaryColor = getStringPreference("primary_color", "")
			var strokeColor: Int

			try
			{
				strokeColor = Color.parseColor(primaryColor)
			}
			catch (e: Exception)
			{
				e.printStackTrace()
				strokeColor = ContextCompat.getColor(this, R.color.color_dark_grey)
			}
			searchVendorsBackground.setStroke(3, strokeColor)

		}
		else
		{
			searchVendorsBackground.setStroke(3, ContextCompat.getColor(this, R.color.colorPrimary))
		}
		// endregion

		// region SHARED PREFERENCE DATA
		val moveViewModel = ViewModelProviders.of(this).get(MoveRepository::class.java)

		if (!TextUtils.isEmpty(getStringPreference("first_name", "")))
		{
			firstName = getStringPreference("first_name", "")
		}
		// The key is spelled "las_name", so it must match whatever was stored under that key.
		if (!TextUtils.isEmpty(getStringPreference("las_name", "")))
		{
			lastName = getStringPreference("las_name", "")
		}
		if (!TextUtils.isEmpty(getStringPreference("emailid", "")))
		{
			email = getStringPreference("emailid", "")
		}
		if (!TextUtils.isEmpty(getStringPreference("edit_phone", "")))
		{
			phone = getStringPreference("edit_phone", "")
		}
		//endregion

		//region GET VENDOR DETAILS
		val list = ArrayList<Any>()
		try
		{
			val intent = getIntent()
			// This throws when there are no extras. The catch below then leaves category and
			// categoryLocal null.
			bundle = intent.getExtras()!!

			if (bundle.containsKey("vendor_name_"))
			{
				vendorName = bundle.get("vendor_name_") as String
			}

			// "category" takes precedence; "category_local" is read only when it is absent.
			if (bundle.containsKey("category"))
			{
				category = bundle.get("category") as CategoryList
				category?.id
				category?.name
			}
			else if (bundle.containsKey("category_local"))
			{
				categoryLocal = bundle.get("category_local") as CategoryList?
				categoryLocal!!.id
				categoryLocal?.name
			}
		}
		catch (e: Exception)
		{
			Log.e("Relocator", "" + e.toString())
			e.printStackTrace()
		}
		// endregion

		// region CLICK LISTENERS
		val btnSubmitRequestConfirm = findViewById<TextView>(R.id.btnSubmitRequest)
		// Kind ZERO submits the request and kind 1 opens the disclaimer screen, as handled in
		// ClickListener.
		btnSubmitRequestConfirm.setOnClickListener(ClickListener(ZERO, this))

		val btnSearchVendorsConfirm = findViewById<TextView>(R.id.btnSearchVendors)
		btnSearchVendorsConfirm.setOnClickListener(ClickListener(1, this))
		// endregion

		// region ACTION BAR
		try
		{
			toolbar1 = findViewById(R.id.toolbar)
			setSupportActionBar(toolbar1)
			val actionBar = supportActionBar
			actionBar!!.setDisplayHomeAsUpEnabled(false)
			actToolbarBackIcon = toolbar1.findViewById(R.id.actToolbarBackIcon)
			actToolbarFilter = toolbar1.findViewById(R.id.actToolbarFilter)

			actToolbarBackIcon.visibility = View.VISIBLE
			actToolbarFilter.visibility = View.VISIBLE
			// The back and filter icons pass codes ZERO and 1 to CategoryDetailClickListener.
			actToolbarBackIcon.setOnClickListener(CategoryDetailClickListener(ZERO, this))
			actToolbarFilter.setOnClickListener(CategoryDetailClickListener(1, this))

			toolbar1 = findViewById(R.id.toolbar)
			actToolbarTitleText = toolbar1.findViewById(R.id.actToolbarTitleText)
			actToolbarTitleText.visibility = View.VISIBLE

			// The toolbar title is replaced only when a vendor name was found in the extras.
			if (!TextUtils.isEmpty(vendorName))
			{
				actToolbarTitleText.text = vendorName
			}
		}
		catch (e: Exception)
		{
			Log.e("Relocator", "" + e.toString())
			e.printStackTrace()
		}
		// endregion

		val thread = Thread(OfflineModeDisableTaskRunnable)
		thread.start()

	}

}
