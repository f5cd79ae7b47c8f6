/*
 * Sets up a location-picking screen: it colours its views from stored primary and secondary
 * colours, reads a category from the launching intent, lists stored locations in rvLocation and
 * asks the Places API for US address predictions as the user types. Next fetches that category's
 * tasks through VendorRepository, and a child result with request code 103 is passed back to the
 * caller with the address. Work is spread over helper objects from app.vendor.request (runnables,
 * consumers, listeners) that are each handed this activity, so its public fields are the state it
 * shares with them. onCreate must finish assigning categoryDetailViewModel, categoryTasks and the
 * listeners before any of those helpers or the Next button run.
 */
package com.melnerex.zalvarix.presentation.category_detail

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.AppUtils
import app.base.BaseActivity
import app.base.BaseActivity.ErrorListener
import app.base.RecyclerItemClickListener
import app.location.LocationTable
import app.ui.destination.callback.ActivityViewFinder
import app.settings.registration.LocationAdapter
import app.vendor.request.CategoryErrorConsumer
import app.vendor.request.ClientCheckRunnable
import app.vendor.request.LocationItemClickListener
import app.vendor.request.LocationKeyListener
import app.vendor.request.LocationLoadRunnable
import app.vendor.request.PredictionErrorConsumer
import app.vendor.request.PredictionSuccessConsumer
import app.vendor.request.StepErrorConsumer
import app.vendor.request.TaskListConsumer
import app.vendor.request.VendorListConsumer
import app.vendor.request.VendorRepository
import app.dialog.getStringPreference
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.home.CategoryTask
import kotlinx.android.synthetic.main.activity_request_vendor_step1.*
import unnamed.RequestVendorLocationClickListener

class RequestVendorStep1Activity : BaseActivity(), ActivityViewFinder, ErrorListener {

    lateinit var tvStepCounter: TextView
    lateinit var textWatcher: TextWatcher
    lateinit var categoryDetailViewModel: VendorRepository
    lateinit var getMoveAddressResponse: ArrayList<MoveAddressResponse>
    var places: ArrayList<PlaceAutocompleteAdapter.PlaceAutocomplete> = ArrayList()
    var addedPlaces: ArrayList<PlaceAutocompleteAdapter.PlaceAutocomplete> = ArrayList()
    var placeAutocompleteAdapter: PlaceAutocompleteAdapter? = null

    var locations: List<LocationTable> = ArrayList()
    lateinit var locationTable: LocationTable
    var locationAdapter: LocationAdapter? = null

    lateinit var bundle: Bundle
    /**
     * Sent back under "address" in onActivityResult; it stays "" unless something assigns it
     * before that result arrives.
     */
    var address: String = ""
    var category: CategoryList? = null
    lateinit var categoryTasks: ArrayList<CategoryTask>
    var localCategory: CategoryList? = null
    private var categoryName: String = ""
    var userType: String= ""

    var sourceTitle:String = ""
    var headerTitle:String = ""

    /**
     * Hides the soft keyboard for the window that owns view; flag 0 adds no extra conditions.
     */
    fun hideKeyboard(view:View){
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
    /**
     * Recolours each compound drawable slot of view (start, top, end, bottom) with the stored
     * primary colour; empty slots are null and skipped. SRC_IN keeps each icon's alpha shape and
     * replaces its colours.
     */
    fun tintDrawables(view:TextView){
        for (drawable in view.compoundDrawables) {
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(parseColorOrGrey(AppApplication.getSharedPref().getString("primary_color","")!!), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    // Falls back to dark grey when the stored color can't be parsed.
    private fun parseColorOrGrey(strColor: String): Int {
        // Color.parseColor takes forms like "#FF8800" or "#80FF8800"; "" or a malformed value
        // throws IllegalArgumentException and lands in the catch.
        return try {
            Color.parseColor(strColor)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(this, R.color.color_dark_grey)
        }
    }

    /**
     * Only request code 103 with RESULT_OK and non-null extras is forwarded. The sub_category
     * string and this screen's address go into a new Intent that becomes this activity's result,
     * then the screen closes. If the extra is absent, getString gives null and toString() turns it
     * into the text "null".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103 && resultCode == RESULT_OK && data != null && data.extras != null) {
            val result = data.extras?.getString("sub_category").toString()
            val intent = Intent()
            intent.putExtra("sub_category",result)
            intent.putExtra("address", address)
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_vendor_step1)

        // categoryTasks is lateinit, so it is assigned here before anything can read it.
        categoryTasks = ArrayList()

        // The "" default covers a missing key, so !! throws only if a null was stored. userType is
        // later compared to exactly "Client" and "Realtor"; any other value matches neither branch
        // and keeps the layout defaults.
        userType = AppApplication.getSharedPref().getString("usertype","")!!
        tvStepCounter = findViewById(R.id.tvStepCounter)

        // Wrapped so a failure while tinting leaves the icons uncoloured instead of stopping
        // onCreate.
        try {
            tintDrawables(edEnterLocation)
        }catch (e:Exception){
            e.printStackTrace()
        }
        rlSubEnterLocation.background = getDrawable(R.drawable.orange_border_rounded)
        // The cast needs orange_border_rounded to inflate as a GradientDrawable; any other
        // drawable type throws ClassCastException here. The stroke is 4 pixels wide.
        val gradientDrawable: GradientDrawable = rlSubEnterLocation.background as GradientDrawable
        gradientDrawable.setStroke(4, AppUtils.parseColorOrDefault(getStringPreference("primary_color","")))
        edEnterLocation.setBackgroundColor(AppUtils.parseColorOrPrimary(getStringPreference(
                "primary_color", "")))
        tvStepCounter.setTextColor(
                ColorStateList.valueOf(AppUtils.parseColorOrDefault(getStringPreference("secondary_color",""))))
        tvPreviousVersion.setTextColor(
                ColorStateList.valueOf(AppUtils.parseColorOrDefault(getStringPreference("secondary_color",""))))
        location_bottom_view.setBackgroundColor(AppUtils.parseColorOrDefault(
                getStringPreference("secondary_color", "")))
                tvHeaderSourceTitle.setTextColor(ColorStateList.valueOf(AppUtils.parseColorOrDefault(getStringPreference("secondary_color",""))))
                tvHeaderText.setTextColor(ColorStateList.valueOf(AppUtils.parseColorOrDefault(getStringPreference("secondary_color",""))))
        if (userType == "Client"){
            tvLocationInfo.text = resources.getString(R.string.select_a_location_to_see_vendors_around_that_place)
        }else if (userType == "Realtor"){
            tvLocationInfo.text = resources.getString(R.string.select_a_location_to_see_vendors_around_that_place_vendor)
        }
        // Next starts grey; afterTextChanged switches it to the primary colour once the field has
        // text.
        btnNext.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_textgrey))

        try {

            // "category" wins over "category_local"; with neither, categoryName stays "". With no
            // extras at all, !! throws, the catch logs it and categoryDetailViewModel stays
            // unassigned, so later uses of it throw and are caught by the surrounding try blocks.
            bundle = intent.extras!!
            if (bundle.containsKey("category")) {
                category = bundle.get("category") as CategoryList
                categoryName = category!!.name
            } else  {
                if (bundle.containsKey("category_local")) {
                    localCategory = bundle.get("category_local") as CategoryList?
                    if (localCategory != null)
                        categoryName = localCategory!!.name
                }
            }

            categoryDetailViewModel = VendorRepository()
        }
        catch (e:Exception){
            Log.e("HomeShift", e.toString())
            e.printStackTrace()
        }

        // LocationLoadRunnable runs off the UI thread with this activity.
        val t = Thread(LocationLoadRunnable(this))
        t.start()

        if (userType == "Client"){
            Log.e("HomeShift","Client user")
        }else if (userType == "Realtor"){
            // INVISIBLE keeps the counter's space in the layout, while GONE removes Next entirely,
            // so Realtor users get no Next button.
            tvTitleLocation.text = resources.getString(R.string.str_change_location)
            tvStepCounter.visibility = View.INVISIBLE
            btnNext.visibility = View.GONE
        }

        try {
            if (userType == "Client"){
                loadClientLocations()
            }
            // Runs for every user type: move addresses go to VendorListConsumer and errors to
            // StepErrorConsumer, both bound to this activity.
            categoryDetailViewModel.getMoveAddresses().
            subscribe(VendorListConsumer(this),
                    StepErrorConsumer(this))
        }catch (e:Exception){
            e.printStackTrace()
        }
        tvPreviousVersion.text = "Previous Locations"
        ivCloseSearch.setOnClickListener(RequestVendorLocationClickListener(0,this))
        sourceLayout.setOnClickListener(RequestVendorLocationClickListener(1,this))
        rvHeaderDestinationTitle.setOnClickListener(RequestVendorLocationClickListener(2,this))
        rvLocation.setHasFixedSize(true)
        rvLocation.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        locationAdapter = LocationAdapter(this, locations as ArrayList<LocationTable>)


        // The header's visibility is decided from the size of locations at the moment this line
        // runs and is not revisited here.
        if (locations.size > 0) {
            tvPreviousVersion.visibility = View.VISIBLE
        }
        else {
            tvPreviousVersion.visibility = View.GONE
        }
        rvLocation.setAdapter(locationAdapter)
        ivClose.setOnClickListener(RequestVendorLocationClickListener(3, this))

        // Initialize Places.
        Places.initialize(applicationContext, resources.getString(R.string.google_android_map_api_key))

        // Create a new Places client instance.
        Places.createClient(this)

        // Create a new token for the autocomplete session.
        AutocompleteSessionToken.newInstance()
        // Row taps reach LocationItemClickListener through RecyclerItemClickListener; key events
        // from the field go to LocationKeyListener.
        rvLocation.addOnItemTouchListener(RecyclerItemClickListener(this, rvLocation, LocationItemClickListener(this)))
        edEnterLocation.setOnKeyListener(LocationKeyListener(this))

        // categoryName may be "" when neither category extra was passed.
        btnNext.setOnClickListener {
            try {
                fetchCategoryTasks(categoryName)
            }
            catch (e:Exception){
                e.printStackTrace()
            }

        }


        Places.initialize(applicationContext, resources.getString(R.string.google_android_map_api_key))

// Create a new Places client instance.
        val placesClient = Places.createClient(this)

// Create a new token for the autocomplete session. Pass this to FindAutocompletePredictionsRequest.
        val token = AutocompleteSessionToken.newInstance()


         textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Next is enabled from two characters on: "a" leaves it disabled, "ab" enables it.
                // The tint below tests for any non-empty text, so one character already shows the
                // primary colour while the button is still disabled.
                btnNext.isEnabled = s.toString().length > 1
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!TextUtils.isEmpty(edEnterLocation.text)) {
                        btnNext.backgroundTintList = ColorStateList.valueOf(parseColorOrGrey(AppApplication.getSharedPref().getString("primary_color", "")!!))
                        tvPreviousVersion.text = resources.getString(R.string.str_google_location)
                        // A prediction request goes out on every non-empty change, single
                        // characters included.
                        getPredictionsZipCode(s.toString(), token, placesClient)
                    } else {
                        btnNext.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@RequestVendorStep1Activity, R.color.color_textgrey))
                        tvPreviousVersion.text = resources.getString(R.string.str_previous_location)
                        rvLocation.adapter = locationAdapter
                    }
                } else {
                    // An empty field only greys the button; the label text and rvLocation adapter
                    // are left as the previous change set them.
                    btnNext.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@RequestVendorStep1Activity, R.color.color_textgrey))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        edEnterLocation.addTextChangedListener(textWatcher)
    }

    /**
     * Errors from handleError itself are logged and swallowed so a failed error display cannot
     * crash the screen.
     */
    // Client users see their stored locations again once the move addresses are requested.
    fun loadClientLocations() {
        // Each call starts another LocationLoadRunnable thread; onCreate calls this for Client
        // users after it has already started one.
        Thread(LocationLoadRunnable(this)).start()
    }

    fun handleFailure(apiError: Throwable){
        try{

            // Delegates to BaseActivity.handleError with this activity in both remaining
            // arguments.
            handleError(apiError, this, this)
        }
        catch (e:Exception){
            Log.e("HomeShift", e.toString())
        }
    }

    /**
     * runOnUiThread runs ClientCheckRunnable at once when called on the UI thread, as from the
     * Next click, and otherwise posts it. The task request is then subscribed with
     * TaskListConsumer carrying categoryName and CategoryErrorConsumer. If categoryDetailViewModel
     * was never assigned, the access throws and the catch prints it.
     */
    fun fetchCategoryTasks(categoryName:String)
    {

        try {
            this.runOnUiThread(ClientCheckRunnable(this))

            val c = categoryDetailViewModel.getCategoryTasks(categoryName)

            c.subscribe(TaskListConsumer(this,categoryName),
                    CategoryErrorConsumer(this))
        }
        catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Builds an address-only request limited to the US and tied to the shared session token.
     * findAutocompletePredictions completes asynchronously; results go to
     * PredictionSuccessConsumer for this activity and failures to PredictionErrorConsumer.
     */
    fun getPredictionsZipCode(query: String, token: AutocompleteSessionToken, placesClient: PlacesClient) {
        val request = FindAutocompletePredictionsRequest.builder()
                .setTypeFilter(TypeFilter.ADDRESS)
                .setCountry("US")
                .setSessionToken(token)
                .setQuery(query)
                .build()
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(PredictionSuccessConsumer(this))
                .addOnFailureListener(PredictionErrorConsumer)
    }

}
