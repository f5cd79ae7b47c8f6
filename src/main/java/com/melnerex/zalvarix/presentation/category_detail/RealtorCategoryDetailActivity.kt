/*
 * Lists the vendors of one category and drives one of two flows, chosen by the stored "clienttype"
 * preference. For client type "1", the user ticks vendors to enable an appointment request and can
 * open a location step; for other types, a floating button opens the add-vendor screen when logged
 * in. onCreate reads the category from the launching intent's "category" or "category_local" extra
 * and tints views from stored brand colors. It fills the list from the extra, or for a local
 * category from a database query on a background thread. Adapter selection callbacks reach
 * setVendorSelectedById, which rebuilds selectedVendorList and toggles the appointment button
 * through buttonClicked; onActivityResult turns returns from other screens into this screen's own
 * result.
 */
package com.melnerex.zalvarix.presentation.category_detail

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.home.VendorList
import app.base.AppUtils
import app.base.BaseActivity
import app.ui.destination.callback.ActivityViewFinder
import app.location.LocationTable
import app.dialog.getStringPreference
import app.dialog.showIconDialogWithCancel
import app.vendor.request.BackClickListener
import app.vendor.request.PrimaryTaskLoader
import app.vendor.request.HomeNavigationConsumer
import app.vendor.request.OfficeNameConsumer
import app.vendor.request.OfficeNameErrorHandler
import app.vendor.request.OfflineModeDisableRunnable
import app.vendor.request.RealtorErrorConsumer
import app.screens.category.SelectionCallback
import app.vendor.request.TripsErrorConsumer
import app.vendor.request.UserExistenceCallback
import app.vendor.request.VendorAdapter
import app.vendor.request.VendorRepository
import app.home.MoveRepository
import app.splash.loader.SplashViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnerex.zalvarix.presentation.add_vendor.AddVendorActivity
import com.melnerex.zalvarix.presentation.category_detail.appointMent.AppointmentActivity
import kotlinx.android.synthetic.main.activity_realtor_category_detail.*
import java.net.UnknownHostException

/**
 * Acts as the adapter's SelectionCallback and as the ErrorListener passed to handleError in
 * showError, so both kinds of callback arrive here on this instance.
 */
class RealtorCategoryDetailActivity : BaseActivity(), SelectionCallback, ActivityViewFinder, BaseActivity.ErrorListener {

    /**
     * Created in onCreate; only requestConciergeAssistance uses it, to submit the concierge
     * request.
     */
    private lateinit var categoryDetailViewModel: VendorRepository
    /**
     * Set in onCreate before any handler can run; used for the office-name lookup and by
     * loadTripsFromLocalDb for the user-existence check.
     */
    lateinit var splashViewModel: SplashViewModel
    /**
     * Read from the "clienttype" preference in onCreate. "1" selects the vendor-picking flow; any
     * other value, including the empty default, selects the add-vendor flow.
     */
    lateinit var clientType : String
    /**
     * Filled from the "category" extra. Wherever both are consulted (toolbar title, appointment
     * button, concierge category name), it wins over localCategory.
     */
    @JvmField var category : CategoryList? = null
    /**
     * Filled from the "category_local" extra only when "category" is absent; its vendors are read
     * from the database rather than taken from the extra.
     */
    var localCategory : CategoryList? = null
    /**
     * Written by the background thread in onCreate and read only inside the runOnUiThread block
     * that thread posts.
     */
    private var vendors: ArrayList<VendorList>? = null

    lateinit var checkUserExistanceResponse : CheckUserExistanceResponse
    var vendorAdapter: VendorAdapter? = null
    var vendorTypes: List<LocationTable>? = null
    private lateinit var bundle: Bundle
    private lateinit var actToolbarBackIcon: ImageView


    /**
     * Created empty in onCreate. setVendorSelectedById checks it first and falls back to the
     * category lists while it is empty.
     */
    private lateinit var locationVendorList : ArrayList<VendorList>
    var selectedVendors: ArrayList<VendorList>? = null
    private lateinit var progressDialog2: BottomSheetDialog
    /**
     * The contact fields are copied from preferences in onCreate, and only when the stored value
     * is non-empty; requestConciergeAssistance sends them with the request.
     */
    var firstName = ""
    var lastName = ""
    var email = ""
    var phone = ""
    var note = ""

    private lateinit var toolbar1 : Toolbar
    private lateinit var actToolbarTitleText :TextView

    /**
     * The vendors currently ticked. It starts empty, is rebuilt on every selection callback and is
     * cleared whenever a result comes back for codes 102, 1000, 1005 or 1006.
     */
    private var selectedVendorList : List<VendorList> = ArrayList()

    override lateinit var bottomView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_realtor_category_detail)

        tvChangeLocation.setOnClickListener {
            val intent = Intent(this, RequestVendorStep1Activity::class.java)
            // The location step reads this screen's "category" or "category_local" extra.
            intent.putExtras(getIntent())
            // Request code 102 is handled in onActivityResult for any result code.
            startActivityForResult(intent, 102)
        }
        fabButton.setOnClickListener {
            // Started on its own thread without waiting, so the add screen opens at once.
            Thread(PrimaryTaskLoader(this)).start()
            val intent = Intent(this, AddVendorActivity::class.java)
            // onActivityResult has no branch for code 1, so this result does not change the
            // screen.
            startActivityForResult(intent, 1)
        }
        btnRequestAppointment.setOnClickListener {
            // Other client types hide this button in onCreate, so the check only guards against
            // stray clicks.
            if(clientType == "1"){
                category?.let {
                    // selectedVendorList starts empty and is filled in setVendorSelectedById
                    // or reset in onActivityResult, so tapping this button before any vendor is
                    // toggled does nothing.
                    if(selectedVendorList.size >0) {
                        // The offline case goes through showError, which shows the text produced
                        // by handleError as a toast.
                        if(!AppUtils.isNetworkConnected(this)){
                            showError(this, UnknownHostException())
                        }else {
                            // Clears every stored selected flag, then sets the flag to 1 for each
                            // ticked vendor id. join() blocks the UI thread until both writes
                            // finish, so the next screen starts only after the stored flags match
                            // selectedVendorList.
                            Thread { AppApplication.vendorListDao.setAllSelected(false); for (vendor in selectedVendorList) AppApplication.vendorListDao.updateSelectedById(1, vendor.id) }.apply { start(); join() }
                            val intent = Intent(this, AppointmentActivity::class.java)
                            intent.putExtra("locationId", it.id)
                            intent.putExtra("fromMyRequest", "true")
                            // Started without a request code, so the 1000 branch of
                            // onActivityResult never runs for a category passed as "category".
                            startActivity(intent)
                        }
                    }
                }?:run{

                    if(selectedVendorList.size >0) {
                        if (!AppUtils.isNetworkConnected(this)) {
                            showError(this, UnknownHostException())
                        } else {
                            Thread { AppApplication.vendorListDao.setAllSelected(false); for (vendor in selectedVendorList) AppApplication.vendorListDao.updateSelectedById(1, vendor.id) }.apply { start(); join() }
                            val intent = Intent(this, AppointmentActivity::class.java)
                            intent.putExtra("locationId", localCategory?.id)
                            intent.putExtra("fromMyRequest", "true")
                            // Request code 1000: on RESULT_OK, this screen returns
                            // "isRefresh_Appointment" true and closes itself.
                            startActivityForResult(intent, 1000)
                        }
                    }

                }

            }
        }
        btnRequestVendor.setOnClickListener {
            val intent = Intent(this, RequestVendorStep1Activity::class.java)
            // The location step reads this screen's "category" or "category_local" extra.
            intent.putExtras(getIntent())
            startActivityForResult(intent, 102)
        }

        categoryDetailViewModel = VendorRepository()
        progressDialog2 = BottomSheetDialog(this)

        // Started again on a new thread, independent of the one in the add-vendor click handler.
        Thread(PrimaryTaskLoader(this)).start()

        splashViewModel = SplashViewModel()

        clientType = getStringPreference("clienttype", "")
        locationVendorList = ArrayList()

        // Brand colors come from the "primary_color" and "secondary_color" preferences. The
        // appointment button starts grey and takes the primary color only once buttonClicked(true)
        // runs.
        rlLocation.setBackgroundColor(AppUtils.parseColorOrPrimary( getStringPreference("primary_color", "")))
        tvChangeLocation.setTextColor(AppUtils.parseColorOrDefault( getStringPreference("primary_color", "")))
        fabButton.backgroundTintList = ColorStateList.valueOf(AppUtils.parseColorOrDefault( getStringPreference("primary_color", "")))
        ivNoCurrentVendors.backgroundTintList = ColorStateList.valueOf(AppUtils.parseColorOrDefault( getStringPreference("secondary_color", "")))
        tvCategory.setTextColor(AppUtils.parseColorOrDefault( getStringPreference("secondary_color", "")))
        btnRequestVendor.backgroundTintList = ColorStateList.valueOf(AppUtils.parseColorOrDefault( getStringPreference("primary_color", "")))
        btnRequestAppointment.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this,R.color.color_textgrey))

        if(clientType == "1") {
            // The office name is fetched only when AppUtils.countryName is empty; otherwise the
            // cached name is shown at once. An exception thrown while subscribing is logged, not
            // rethrown.
            if(TextUtils.isEmpty(AppUtils.countryName)){
                try {
                    splashViewModel.getOfficeName().subscribe(OfficeNameConsumer(this), OfficeNameErrorHandler(this))
                } catch (e: Exception) {
                    Log.e("ZalvaRix", "getOfficeName " + e.message)
                }
            }else{
                tvLocationName.text = AppUtils.countryName
            }

        }



        val moveRepository: MoveRepository = ViewModelProviders.of(this).get(
            MoveRepository::class.java)


        if (clientType != "1") {
            // Converts 60 using horizontal dpi over the 160 default density, e.g. an xdpi of 320
            // gives 60 × 2 = 120 px of bottom padding.
            rvCategoryDetail.setPadding(0, 0, 0, Math.round(60 * (this.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)))
        }
        if(!TextUtils.isEmpty(getStringPreference("first_name", ""))) {
            firstName = getStringPreference("first_name", "")
        }
        if(!TextUtils.isEmpty(getStringPreference("las_name", ""))) {
            lastName = getStringPreference("las_name", "")
        }
        if(!TextUtils.isEmpty(getStringPreference("emailid", ""))) {
            email = getStringPreference("emailid", "")
        }
        if(!TextUtils.isEmpty(getStringPreference("edit_phone", ""))) {
            phone = getStringPreference("edit_phone", "")
        }
        // Bottom padding for client type "1", scaled by the density factor, e.g. 70 × 3.0 = 210
        // px.
        val fapPadding = (70 * resources.displayMetrics.density).toInt()

        val vendorsList = ArrayList<VendorList>()
        // Sets the base visibility per client type; the category and database blocks below then
        // adjust it for an empty or non-empty vendor list.
        if (clientType == "1") {
            rlLocation.visibility = View.GONE
            fabButton.visibility = View.GONE
            btnRequestAppointment.visibility = View.VISIBLE
            btnRequestVendor.visibility = View.VISIBLE
            rvCategoryDetail.setPadding(0, 0, 0, fapPadding)

        }else{
            rlLocation.visibility = View.GONE
            btnRequestAppointment.visibility = View.GONE
            tvClickHere.visibility = View.GONE
            fabButton.visibility = View.VISIBLE
            btnRequestAppointment.visibility = View.GONE
            btnRequestVendor.visibility = View.GONE
            // For non-"1" clients, the add-vendor button shows only while AppUtils.isLoggedIn is
            // true.
            if(AppUtils.isLoggedIn){
                fabButton.visibility = View.VISIBLE
            }else{
                fabButton.visibility = View.GONE
            }
        }

        try {
            val intent = intent
            // With no extras, the !! throws. The exception is caught below and logged, and
            // category and localCategory both stay null, so only the base visibility applies.
            val extras = intent.extras!!
            bundle = extras
            // "category" is checked first; if both keys are present, only category is set.
            if (extras.containsKey("category")) {
                category = extras.get("category") as CategoryList
                val id: String? = category?.id
                val name: String? = category?.name

            } else if (extras.containsKey("category_local")) {
                localCategory = extras.get("category_local") as CategoryList?
                val id: String? = localCategory!!.id
                val name: String? = localCategory?.name
            }
        }catch (exception : Exception){
            Log.e("ZalvaRix", exception.toString())
            exception.printStackTrace()
        }

        category?.let {
            // A category with at least one vendor shows the list; a null or empty vendor list
            // shows the no-vendor panel titled with the category name.
            if(it.vendors != null && category?.vendors!!.size >0) {
                rvCategoryDetail.visibility = View.VISIBLE
                rvCategoryDetail.visibility = View.VISIBLE
                if (clientType == "1") {
                    rlLocation.visibility = View.VISIBLE
                    btnRequestAppointment.visibility = View.VISIBLE
                }
                llNoVendor.visibility = View.GONE
            }else{
                rlLocation.visibility = View.GONE
                rvCategoryDetail.visibility = View.GONE
                llNoVendor.visibility = View.VISIBLE
                if (clientType == "1") {
                    btnRequestAppointment.visibility = View.GONE
                }
                tvCategory.text = it.name
            }
        }
        localCategory?.let {
            // The database query runs off the main thread, and every view change is posted back
            // through runOnUiThread.
            Thread {
                if (AppApplication.appDatabase != null) {
                    vendors = ArrayList()
                    // Replaces the empty list created on the line above with the query result for
                    // the local category's id.
                    vendors = AppApplication.appDatabase.getVendorDao().getAllVendorsFromCategory(localCategory?.id!!) as ArrayList<VendorList>?

                    runOnUiThread(Runnable {
                        // A non-empty result builds the adapter here, because the adapter set
                        // later in onCreate is built only from category. An empty result shows the
                        // no-vendor panel, and for client type "1" also the request-vendor button.
                        if(vendors?.size != null && vendors!!.size > 0) {
                            if (clientType == "1") {
                                rlLocation.visibility = View.VISIBLE
                                btnRequestAppointment.visibility = View.VISIBLE
                            }
                            rvCategoryDetail.visibility = View.VISIBLE
                            btnRequestVendor.visibility = View.GONE
                            llNoVendor.visibility = View.GONE
                            vendorAdapter = VendorAdapter(
                                this, vendors!!,
                                localCategory?.name!! , this, clientType,false
                            )
                            rvCategoryDetail.adapter = vendorAdapter
                        }else{
                            rlLocation.visibility = View.GONE
                            rvCategoryDetail.visibility = View.GONE
                            if(clientType != "1"){
                                btnRequestVendor.visibility = View.GONE
                                rlLocation.visibility = View.GONE
                            }else{
                                rlLocation.visibility = View.GONE
                                btnRequestVendor.visibility = View.VISIBLE
                            }
                            btnRequestAppointment.visibility = View.GONE
                            llNoVendor.visibility = View.VISIBLE

                            tvCategory.text = localCategory?.name
                        }
                    })
                }
            }.start()
        }

        // Hides the location bar again for non-"1" clients, whichever branch above made it
        // visible.
        if (clientType != "1") {
            rlLocation.visibility = View.GONE
        }

        try {
            toolbar1 = findViewById<View>(R.id.toolbar) as Toolbar
            setSupportActionBar(toolbar1)
            // The stock up arrow is hidden; the layout's own back icon, with a BackClickListener,
            // takes its place.
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            actToolbarBackIcon = toolbar1.findViewById<View>(R.id.actToolbarBackIcon) as ImageView
            actToolbarBackIcon.visibility = View.VISIBLE
            actToolbarBackIcon.setOnClickListener(BackClickListener(this))

            toolbar1 = findViewById<View>(R.id.toolbar) as Toolbar
            actToolbarTitleText = toolbar1.findViewById<View>(R.id.actToolbarTitleText) as TextView
            actToolbarTitleText.visibility = View.VISIBLE

            // The title uses category's name when category is set, otherwise localCategory's. An
            // empty name leaves the title unchanged.
            category?.let {
                if (!TextUtils.isEmpty(it.name)) {
                    actToolbarTitleText.text = category?.name
                }
            }?:run{
                localCategory?.let {
                    if (!TextUtils.isEmpty(it.name)) {
                        actToolbarTitleText.text = localCategory?.name
                    }
                }
            }
        }catch (exception : Exception){
            Log.e("ZalvaRix", exception.toString())
            exception.printStackTrace()
        }

        try {
            // Null when category or its vendors is null, which leaves the list empty. For a local
            // category, the adapter posted by the background thread runs after onCreate returns,
            // so it replaces this null one.
            vendorAdapter =  category?.vendors?.let {
                VendorAdapter(
                    this, it,
                    category?.name!! ,this,clientType,false)
            }

            // The layout manager is set here for both sources, including the adapter created later
            // on the background path.
            rvCategoryDetail.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            rvCategoryDetail.adapter = vendorAdapter

        }catch (exception : Exception){
            Log.e("ZalvaRix", exception.toString())
            exception.printStackTrace()
        }

        Thread(OfflineModeDisableRunnable).start()
    }

    /**
     * Each branch first clears selectedVendorList. The 1000, 1005 and 1006 branches act only on
     * RESULT_OK, while 102 acts for any result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, dataIntent)
        // A successful appointment closes this screen and tells the caller to refresh its
        // appointments.
        if(requestCode == 1000 && resultCode == RESULT_OK){
            selectedVendorList = ArrayList()

            var intent = Intent()
            intent.putExtra("isRefresh_Appointment", true)
            setResult(RESULT_OK, intent)
            finish()
        }else if(requestCode == 102){

            selectedVendorList = ArrayList()
            val btnRequest : TextView = findViewById(R.id.btnRequestAppointment)
            btnRequest.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this,R.color.color_textgrey))
            val btnRequestAppointment : TextView = findViewById(R.id.btnRequestAppointment)
            btnRequestAppointment.isEnabled= false
            var subCategory= ""
            var address: String? = ""
            if (resultCode == RESULT_OK) {
                if(dataIntent !=null && dataIntent.extras !=null) {
                    subCategory = dataIntent.extras!!.get("sub_category") as String
                    address = dataIntent.extras!!.get("address").toString()
                    if(!TextUtils.isEmpty(address)) {
                        tvLocationName.text = address
                    }
                }
                // An empty sub-category, including a RESULT_OK with no extras, hides the list, the
                // buttons and the no-vendor panel and offers the concierge dialog instead.
                if (subCategory.isEmpty()) {
                    rlLocation.visibility = View.GONE
                    rvCategoryDetail.visibility = View.GONE
                    btnRequestAppointment.visibility = View.GONE
                    llNoVendor.visibility = View.GONE
                    showIconDialogWithCancel(
                        this@RealtorCategoryDetailActivity,
                        "green",
                        "Concierge Research",
                        "Thank you for your request. Your concierge will research some top rated vendors and email you.",
                        "Notify Concierge",
                        {
                            // With a non-empty session token, the concierge request is sent;
                            // otherwise the user-existence check runs with the returned address.
                            val token = AppUtils.sessionToken
                            if (token != null && !TextUtils.isEmpty(token)) {
                                requestConciergeAssistance(this@RealtorCategoryDetailActivity,address,token)
                            } else {
                                loadTripsFromLocalDb(this@RealtorCategoryDetailActivity, address)
                            }
                        },
                        "Yes",
                        {
                            // The dialog's other button returns RESULT_OK with no extras and
                            // closes this screen.
                            setResult(RESULT_OK)
                            finish()
                        })
                }
            }
        }else if(requestCode == 1005 && resultCode == RESULT_OK){
            // Codes 1005 and 1006 are handled the same way: clear the picks, return "isRefresh"
            // true and close.
            selectedVendorList = ArrayList()
            val intent = Intent()
            intent.putExtra("isRefresh", true)
            setResult(RESULT_OK, intent)
            finish()
        }else if(requestCode == 1006 && resultCode == RESULT_OK){
            selectedVendorList = ArrayList()
            val intent = Intent()
            intent.putExtra("isRefresh", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Back always returns RESULT_OK with "isRefresh" false, so the caller decides what to do by
     * the flag and not by the result code. The screen closes through finish() without calling
     * super.
     */
    override fun onBackPressed() {

        val intent = Intent()
        intent.putExtra("isRefresh", false)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The source list is chosen in priority order: locationVendorList if non-empty, else
     * category's vendors, else localCategory's. Every vendor with a matching id gets the flag, and
     * the picks are rebuilt from all vendors whose flag is true. Example: with vendors A and B,
     * ticking A gives [A] and enables the button; unticking A gives [] and greys and disables it.
     */
    override fun setVendorSelectedById(isSelected: Boolean, id: String) {
        if(locationVendorList.size>0){
            for (i in locationVendorList) {
                if (i.id == id) {
                    i.isSelected = isSelected
                }
            }
            selectedVendorList = locationVendorList.filter {
                vendor -> vendor.isSelected == true
            }
            if(selectedVendorList.size >0){
                buttonClicked(true)
            }else{
                // Same effect as buttonClicked(false).
                val btnRequest : TextView = findViewById(R.id.btnRequestAppointment)
                btnRequest.isEnabled= false
                btnRequest.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this,R.color.color_textgrey))
            }
        }else if(category!= null && category?.vendors != null) {
            if (category?.vendors?.size!! > 0) {
                for (i in category!!.vendors!!) {
                    if (i.id == id) {
                        i.isSelected = isSelected
                    }
                }

                selectedVendorList = category!!.vendors!!.filter {
                        vendor ->
                    vendor.isSelected == true
                }

                if (selectedVendorList.size > 0) {
                    buttonClicked(true)
                } else {
                    val btnRequest: TextView = findViewById(R.id.btnRequestAppointment)
                    btnRequest.isEnabled = false
                    btnRequest.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this,R.color.color_textgrey))
                }
            }
        }else if(localCategory!= null && localCategory?.vendors !=null && localCategory?.vendors?.size!! >0) {
            for (i in localCategory!!.vendors!!) {
                if (i.id == id) {
                    i.isSelected = isSelected
                }
            }
            selectedVendorList = localCategory!!.vendors!!.filter {
                    vendor -> vendor.isSelected == true
            }
            if(selectedVendorList.size >0){
                buttonClicked(true)
            }else{
                buttonClicked(false)
            }
        }
    }

    /**
     * true tints the appointment button with the primary color and enables it; false greys and
     * disables it.
     */
    private fun buttonClicked(isSelected :Boolean){
        if(isSelected) {
            val btnRequest: TextView = findViewById(R.id.btnRequestAppointment)
            val primaryColor =  AppApplication.sharedPref.getString("primary_color","")!!
            // An empty or malformed stored color makes parseColor throw. The exception is caught,
            // and the button falls back to color_dark_grey instead of failing.
            val colorInt = try {
                Color.parseColor(primaryColor)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            }

            btnRequest.backgroundTintList = ColorStateList.valueOf(colorInt)
            val btnRequestAppointment: TextView = findViewById(R.id.btnRequestAppointment)
            btnRequestAppointment.isEnabled = true
        }else{
            val btnRequestAppointment : TextView = findViewById(R.id.btnRequestAppointment)
            btnRequestAppointment.isEnabled= false
            btnRequestAppointment.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this,R.color.color_textgrey))
        }
    }

    /**
     * The helpers take the activity explicitly so the dialog callbacks and error paths can reach
     * its fields.
     */
    companion object {
        /**
         * Subscribes to the user-existence check, passing the address to UserExistenceCallback.
         * Errors emitted by the stream go to TripsErrorConsumer, and an exception thrown while
         * subscribing is only logged.
         */
        fun loadTripsFromLocalDb(activity: RealtorCategoryDetailActivity, address: String?) {
            try {
                activity.splashViewModel.checkUserExistance().subscribe(
                    UserExistenceCallback(
                        activity,
                        address
                    ),
                    TripsErrorConsumer<Throwable>(activity)
                )
            } catch (e: Exception) {
                Log.e("ZalvaRix", "getTripsFromLocalDB ${e.message}")
            }
        }

        /**
         * Converts the throwable with handleError, using the activity as both context and
         * ErrorListener, and shows the text as a short toast unless it is empty. Any exception
         * inside is logged.
         */
        fun showError(activity: RealtorCategoryDetailActivity, throwable: Throwable) {
            try {
                val error = activity.handleError(throwable, activity, activity).toString()
                if (error != "" && error != null) {
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e("ZalvaRix", e.toString())
            }
        }

        /**
         * Shows the progress dialog, then submits the stored contact fields with the fixed note
         * "Required Concierge Assistance", the category name and the token. Success goes to
         * HomeNavigationConsumer and errors to RealtorErrorConsumer. An exception before
         * subscription is printed.
         */
        fun requestConciergeAssistance(
            activity: RealtorCategoryDetailActivity,
            sub_category: String?,
            token: String?
        ) {
            try {
            activity.showProgressDialog()
            // category's name wins. When category is null, localCategory must be set, or the !!
            // throws into the catch below.
            val categoryName = if (activity.category != null) activity.category?.name else activity.localCategory!!.name
            activity.categoryDetailViewModel.submitVendorRequest(
                activity.firstName,
                activity.lastName,
                activity.email,
                activity.phone,
                "Required Concierge Assistance",
                categoryName!!,
                token!!
            ).subscribe(
                HomeNavigationConsumer<String>(activity),
                RealtorErrorConsumer<Throwable>(activity)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
}
