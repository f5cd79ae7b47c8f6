/*
 * Lets the user choose a location in one of three ways: by typing into a field that queries Places
 * autocomplete for US addresses, by tapping an entry in the list, or by reverse-geocoding the
 * device's last known position. The text watcher, the list click listener and fetchCurrentLocation
 * all write to the same edit field and to the selectedPlace and currentLocation fields. Continue
 * reads those fields, with selectedPlace taking priority, and saves a LocationTable row on a
 * background thread. When the caller passed "Registration" as From, it finishes with RESULT_OK.
 * Otherwise it calls selectLocation, which goes through the view model.
 */
package com.melnerex.zalvarix.presentation.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.zalvarix.realtyonegroup.R
import app.location.LocationTable
import app.base.BaseActivity
import app.base.RecyclerItemClickListener
import com.melnerex.zalvarix.common.AppApplication
import app.dialog.dialog
import app.dialog.showIconDialog
import app.address.update.UpdateAddressViewModel
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter.PlaceAutocomplete
import app.settings.registration.LocationAdapter
import app.location.tasks.LoadLocationsTask
import app.location.tasks.PredictionsFailureListener
import app.location.tasks.PredictionsSuccessListener
import app.location.tasks.ReturnToCallerTask
import app.location.tasks.ShowErrorTask
import app.vendor.request.VendorRepository
import app.ui.destination.callback.ActivityViewFinder
import java.io.IOException
import java.util.Locale

class LocationActivity : BaseActivity(), View.OnClickListener, ActivityViewFinder {

    var allPlacePredictions: ArrayList<PlaceAutocomplete> = arrayListOf()
    /**
     * Read by the item click listener; when it is non-empty and the clicked entry has a name, it
     * takes priority over pastPlacePredictions.
     */
    var placePredictions: ArrayList<PlaceAutocomplete> = arrayListOf()
    /**
     * Fallback list for item clicks, indexed by the same adapter position as placePredictions.
     */
    var pastPlacePredictions: ArrayList<PlaceAutocomplete> = arrayListOf()
    /**
     * The rl_location background cast to GradientDrawable; its 4-pixel stroke is recoloured on
     * every focus change of edLocation.
     */
    lateinit var backgroundGradient: GradientDrawable
    lateinit var textWatcher: TextWatcher
    /**
     * Holds the "From" extra. "Registration" selects navy colours and makes Continue return a
     * result; any other non-empty value routes Continue through selectLocation; an empty value
     * makes list taps do nothing.
     */
    var fromValue: String = ""
    var placeAdapter: PlaceAutocompleteAdapter? = null
    var locationTables: ArrayList<LocationTable> = ArrayList()
    var locationAdapter: LocationAdapter? = null
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Set only by list taps in this class; on Continue it wins over currentLocation both for the
     * result extra and for the saved history row.
     */
    var selectedPlace: PlaceAutocomplete? = null
    /**
     * Filled only by fetchCurrentLocation with the reverse-geocoded address string, and used by
     * Continue when no place was tapped.
     */
    var currentLocation: String = ""
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult, so both places must
     * use this same value.
     */
    var locationPermissionRequestCode: Int = 123
    /**
     * Starts as an empty ArrayList, which is why the cast to ArrayList when building
     * LocationAdapter succeeds.
     */
    var pastLocations: List<LocationTable> = arrayListOf()
    /**
     * Assigned on a background thread in onCreate from the Default lookup. A null result becomes
     * the text "null" through toString. selectLocation passes whatever value is present at that
     * moment, which is still an empty string until the thread has run.
     */
    var defaultValueText: String = ""

    /**
     * Activity-scoped view model obtained through the viewModels delegate, so it is kept across
     * configuration changes of this activity.
     */
    val viewModel by viewModels<UpdateAddressViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        // The database lookup runs on its own thread so that it stays off the main thread; nothing
        // waits for it to finish.
        Thread {
            defaultValueText = AppApplication.appDatabase.getMoveResponseDao().getId("Default").toString()
        }.start()
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        if (intent != null && intent.hasExtra("From")) {
            // hasExtra only shows that the key exists; the !! throws if the stored value is not a
            // non-null String.
            fromValue = intent.getStringExtra("From")!!
        }
        // Color.parseColor accepts values such as "#1E88E5" or "#801E88E5"; an empty or malformed
        // string throws and is caught below.
        val textPrimaryColor = AppApplication.sharedPref.getString("primary_color", "")!!
        findViewById<TextView>(R.id.tvCurrentLocation).setTextColor(
            ColorStateList.valueOf(
                try {
                    Color.parseColor(textPrimaryColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On a bad or empty color string this falls back to the resolved dark grey.
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )
        )
        // The preference is read again for the icon tint, with the same dark grey fallback on an
        // unparseable value.
        val iconPrimaryColor = AppApplication.sharedPref.getString("primary_color", "")!!
        findViewById<ImageView>(R.id.ivCurrentLocation).backgroundTintList = ColorStateList.valueOf(
            try {
                Color.parseColor(iconPrimaryColor)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            }
        )
        val vendorRepository = VendorRepository()
        var placeList: ArrayList<PlaceAutocomplete> = arrayListOf()
        val locationRelativeLayout = findViewById<View>(R.id.rl_location) as RelativeLayout
        // The stroke is set to border grey here as the unfocused state; the focus listener
        // recolours it and later restores this grey.
        backgroundGradient = locationRelativeLayout.background as GradientDrawable
        backgroundGradient.setStroke(4, ContextCompat.getColor(this, R.color.color_ed_border_grey))
        val auth = AppApplication.sharedPref.getString("usertype", "")!!
        findViewById<TextInputLayout>(R.id.tl_location).setHintTextAppearance(R.style.text_in_layout_hint_Style)
        // On focus, Registration forces navy. Otherwise the stored primary colour is used, or
        // colorPrimary when none is stored. Losing focus always returns the stroke to border grey,
        // but the hint colour is left as set.
        findViewById<TextInputEditText>(R.id.edLocation).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (fromValue == "Registration") {
                        findViewById<TextInputLayout>(R.id.tl_location).hintTextColor =
                            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.navy_blue))
                        backgroundGradient.setStroke(4, ContextCompat.getColor(this, R.color.navy_blue))
                    } else {
                        val primaryColor = AppApplication.sharedPref.getString("primary_color", "")!!
                        // An empty preference goes to colorPrimary, while a non-empty but
                        // malformed one reaches parseColor and falls back to dark grey, so those
                        // two cases look different.
                        if (!TextUtils.isEmpty(primaryColor)) {
                            val hintPrimaryColor = AppApplication.sharedPref.getString("primary_color", "")!!
                            findViewById<TextInputLayout>(R.id.tl_location).hintTextColor =
                                ColorStateList.valueOf(
                                    try {
                                        Color.parseColor(hintPrimaryColor)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ContextCompat.getColor(this, R.color.color_dark_grey)
                                    }
                                )
                            val strokePrimaryColor = AppApplication.sharedPref.getString("primary_color", "")!!
                            backgroundGradient.setStroke(
                                4,
                                try {
                                    Color.parseColor(strokePrimaryColor)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ContextCompat.getColor(this, R.color.color_dark_grey)
                                }
                            )
                        } else {
                            findViewById<TextInputLayout>(R.id.tl_location).hintTextColor =
                                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
                            backgroundGradient.setStroke(4, ContextCompat.getColor(this, R.color.colorPrimary))
                        }
                    }
                } else {
                    backgroundGradient.setStroke(4, ContextCompat.getColor(this, R.color.color_ed_border_grey))
                }

            }
        // Places must be initialized before Places.createClient below, so this call has to stay
        // ahead of it.
        Places.initialize(getApplicationContext(), resources.getString(R.string.google_android_map_api_key))
        // Continue starts grey and is tinted again by the text watcher as the field fills or
        // empties.
        findViewById<TextView>(R.id.btnContinue).backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.color_textgrey
            )
        )
        val placesClient: PlacesClient =
            Places.createClient(this)
        // A single session token is created per onCreate and shared by every autocomplete request
        // issued from this screen.
        val token: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit, including the setText calls made by list taps and by
            // fetchCurrentLocation, so those also send a query or reload the list.
            override fun afterTextChanged(editable: Editable?) {
                findViewById<RecyclerView>(R.id.rvLocation).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvGoogleLocation).visibility = View.VISIBLE
                findViewById<View>(R.id.view_).visibility = View.VISIBLE
                // With text present, the list heading shows the Google search label and a
                // prediction request is sent; with empty text, the code falls through to the
                // past-locations branch below.
                if (!TextUtils.isEmpty(editable.toString())) {
                    findViewById<TextView>(R.id.tvGoogleLocation).text =
                        getString(R.string.str_google_search_location)
                    if (!TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.edLocation).text)) {
                        if (fromValue == "Registration") {
                            findViewById<TextView>(R.id.btnContinue).backgroundTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(this@LocationActivity, R.color.navy_blue)
                                )
                        } else {

                            findViewById<TextView>(R.id.btnContinue).backgroundTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(this@LocationActivity, R.color.colorPrimary)
                                )
                        }
                        // Each change sends one request limited to address results in the US, with
                        // the whole current field text as the query.
                        val autocompleteRequestForLocation =
                            FindAutocompletePredictionsRequest.builder()
                                .setTypeFilter(TypeFilter.ADDRESS)
                                .setCountry("US")
                                .setSessionToken(token)
                                .setQuery(editable.toString())
                                .build()

                        // Results go to PredictionsSuccessListener, which is given this activity;
                        // failures go to the shared PredictionsFailureListener.
                        placesClient.findAutocompletePredictions(autocompleteRequestForLocation)
                            .addOnSuccessListener(
                                PredictionsSuccessListener(this@LocationActivity)
                            ).addOnFailureListener(
                                PredictionsFailureListener
                            )
                    } else {
                        findViewById<TextView>(R.id.btnContinue).backgroundTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this@LocationActivity,
                                    R.color.color_textgrey
                                )
                            )
                        findViewById<RecyclerView>(R.id.rvLocation).adapter = locationAdapter
                    }
                } else {
                    // Clearing the field switches the heading to past locations, runs
                    // LoadLocationsTask on a new thread and greys Continue again.
                    findViewById<TextView>(R.id.tvGoogleLocation).text =
                        getString(R.string.str_past_locations)
                    val loadLocationsTask = LoadLocationsTask(this@LocationActivity)
                    Thread(loadLocationsTask).start()
                    findViewById<TextView>(R.id.btnContinue).backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this@LocationActivity,
                            R.color.color_textgrey
                        )
                    )
                }
            }
        }
        findViewById<RecyclerView>(R.id.rvLocation).layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL, false
        )
        // The adapter is built once around pastLocations and is set on the list again only in the
        // watcher's else branch above.
        locationAdapter = LocationAdapter(
            this,
            pastLocations as ArrayList<LocationTable>
        )
        findViewById<RecyclerView>(R.id.rvLocation).addOnItemTouchListener(
            RecyclerItemClickListener(this,
                findViewById<RecyclerView>(R.id.rvLocation),
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        Log.e("ZalvaRix", "LocationItemClickListener::Position::$position::fromValue::$fromValue")
                        // Both branches below act the same and differ only in their log tags. An
                        // empty fromValue ignores taps entirely.
                        if (!TextUtils.isEmpty(fromValue)) {
                            if (fromValue == "Registration") {
                                Log.e("ZalvaRix", "LocationItemClickListener::FromValueRegistration")
                                // Example: placePredictions holds three entries and the user taps
                                // position 1 with the name "Main St". The field gets "Main St" and
                                // that entry becomes selectedPlace. If the list were empty, the
                                // past entry at position 1 would be used instead.
                                if (placePredictions.isNotEmpty() && placePredictions[position].name.length > 0) {
                                    Log.e("ZalvaRix", "Place List is not empty::${placePredictions[position].name}")
                                    // setText fires the text watcher first, which shows the list
                                    // and sends a query; the lines after this one then hide the
                                    // list again.
                                    findViewById<TextInputEditText>(R.id.edLocation).setText(placePredictions[position].name)
                                    selectedPlace = placePredictions[position]
                                    findViewById<RecyclerView>(R.id.rvLocation).visibility = View.GONE
                                    findViewById<TextView>(R.id.tvGoogleLocation).visibility = View.GONE
                                    findViewById<View>(R.id.view_).visibility = View.GONE
                                } else if (pastPlacePredictions.isNotEmpty()) {
                                    Log.e(
                                        "ZalvaRix",
                                        "LocationItemClickListener::FromValueRegistration::PastLocationsAutocompleteIsNotEmpty"
                                    )
                                    findViewById<TextInputEditText>(R.id.edLocation).setText(pastPlacePredictions[position].name)
                                    selectedPlace = pastPlacePredictions[position]
                                    findViewById<RecyclerView>(R.id.rvLocation).visibility = View.GONE
                                    findViewById<TextView>(R.id.tvGoogleLocation).visibility = View.GONE
                                    findViewById<View>(R.id.view_).visibility = View.GONE
                                }

                            } else {
                                Log.e("ZalvaRix", "LocationItemClickListener::FromValueNotRegistration")

                                if (placePredictions.isNotEmpty() && placePredictions[position].name.length > 0) {
                                    Log.e(
                                        "ZalvaRix",
                                        "LocationItemClickListener::FromValueNotRegistration::PlaceListIsNotEmpty"
                                    )
                                    findViewById<TextInputEditText>(R.id.edLocation).setText(placePredictions[position].name)
                                    selectedPlace = placePredictions[position]
                                    findViewById<RecyclerView>(R.id.rvLocation).visibility = View.GONE
                                    findViewById<TextView>(R.id.tvGoogleLocation).visibility = View.GONE
                                    findViewById<View>(R.id.view_).visibility = View.GONE
                                } else if (pastPlacePredictions.isNotEmpty()) {
                                    Log.e(
                                        "ZalvaRix",
                                        "LocationItemClickListener::FromValueNotRegistration::PastLocationsAutocompleteIsNotEmpty"
                                    )
                                    findViewById<TextInputEditText>(R.id.edLocation).setText(pastPlacePredictions[position].name)
                                    selectedPlace = pastPlacePredictions[position]
                                    findViewById<RecyclerView>(R.id.rvLocation).visibility = View.GONE
                                    findViewById<TextView>(R.id.tvGoogleLocation).visibility = View.GONE
                                    findViewById<View>(R.id.view_).visibility = View.GONE
                                }
                            }
                        }
                    }

                    // Long presses are accepted by the listener but do nothing.
                    override fun onItemLongClick(view: View?, position: Int) {


                    }
                })
        )
        // Runs LoadLocationsTask once on a new thread at start, separately from the loads
        // triggered by clearing the field.
        val loadLocationsTask = LoadLocationsTask(this)
        Thread(loadLocationsTask).start()
        // The watcher is attached only after the list and adapter are set up, so the setup above
        // does not trigger it.
        findViewById<TextInputEditText>(R.id.edLocation).addTextChangedListener(textWatcher)
        findViewById<ImageView>(R.id.actToolbarBackIcon).setOnClickListener(this)
        findViewById<TextView>(R.id.btnContinue).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlCurrentLocation).setOnClickListener(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == locationPermissionRequestCode) {
            // The indexes follow the request order, coarse then fine, and both must be granted.
            // Example: [GRANTED, DENIED] shows the dialog instead of fetching.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                fetchCurrentLocation()
            } else {
                // On refusal, a red icon dialog explains that the location must be added manually.
                // Its OK action opens this app's details page in system settings.
                showIconDialog(
                    this@LocationActivity,
                    "red",
                    getString(R.string.app_name),
                    getString(R.string.str_add_manually_only_location),
                    getString(R.string.txt_ok),
                    {
                        dialog.dismiss()
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    })
            }
        }
    }

    /**
     * Reads the cached last fix rather than requesting a new one, reverse-geocodes it to one
     * address and writes the result into both currentLocation and the field.
     */
    @SuppressLint("MissingPermission", "SetTextI18n")
    fun fetchCurrentLocation() {
        Log.e("ZalvaRix", "LocationActivity::getLocation::isLocationEnabled::${isLocationEnabled()}")
        if (isLocationEnabled()) {
            // Passing the activity ties the listener to its lifecycle, so the callback is dropped
            // once the activity stops.
            mFusedLocationClient.lastLocation.addOnCompleteListener(
                this
            ) { task ->
                if (!task.isSuccessful) return@addOnCompleteListener
                Log.e("ZalvaRix", "LocationActivity::task.result::${task.result}")
                // A failed task, for example on a SecurityException, is ignored. The result is
                // null when the device has no cached fix, and then nothing happens.
                val location: Location? = task.result
                if (location != null) {
                    // A geocoder IOException is caught and turned into null, which leaves the
                    // field and currentLocation unchanged.
                    val data: List<Address>? = try {
                        Geocoder(this, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                    if (data != null) {
                        Log.e("ZalvaRix", "LocationActivity::Geocoder::List::$data")
                        val address = data.firstOrNull()
                        if (address != null) {
                            Log.e(
                                "ZalvaRix",
                                "LocationActivity::Geocoder::address::$address::sublocatity::${address.subLocality}" +
                                        "::locality::${address.locality}::adminArea::${address.adminArea}" +
                                        "::${address.countryName}"
                            )
                            // Example: sub-locality Brooklyn, locality New York, admin area New
                            // York and country United States give "Brooklyn, New York, New York,
                            // United States". An empty sub-locality is left out, and any other
                            // null part appears as the text null.
                            var finalLocation = ""
                            val subLocality = address.subLocality
                            if (!subLocality.isNullOrEmpty()) {
                                finalLocation += "${address.subLocality}, "
                            }
                            finalLocation += "${address.locality}, ${address.adminArea}, ${address.countryName}"
                            currentLocation = finalLocation
                            // Setting the text runs the watcher, which sends an autocomplete query
                            // for this address string.
                            findViewById<TextInputEditText>(R.id.edLocation).setText(currentLocation)
                        }
                    }
                }
            }
        } else {
            // With both providers off, a toast is shown and the app's details settings page is
            // opened; no location is read.
            Toast.makeText(this, "Please turn on location", Toast.LENGTH_LONG).show()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }

    /**
     * Returns true when either the GPS or the network provider is enabled, which is enough for
     * fetchCurrentLocation to proceed.
     */
    fun isLocationEnabled(): Boolean {

        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Hands defaultValueText and the chosen text to updateAddress. Both callbacks post to the UI
     * thread: success runs ReturnToCallerTask, and failure runs ShowErrorTask with the value the
     * view model supplies.
     */
    fun selectLocation(location: String) {
        viewModel.updateAddress(defaultValueText, location, { runOnUiThread(ReturnToCallerTask(this)) }, {
            runOnUiThread(ShowErrorTask(this, it))
        })

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.actToolbarBackIcon -> {
                onBackPressed()
            }
            R.id.btnContinue -> {
                // The progress bar is shown for every Continue press; the shown code hides it
                // again only on the Registration path.
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                // The choice is stored as an extra on this activity's own launch intent, and that
                // same intent is handed back through setResult on the Registration path.
                if (selectedPlace != null) {
                    Log.e("ZalvaRix", "LocationActivitySelectedLocation::${Gson().toJson(selectedPlace!!)}")
                    intent.putExtra("selected_location", selectedPlace)
                } else if (!TextUtils.isEmpty(currentLocation)) {
                    Log.e("ZalvaRix", "LocationActivityCurrentLocation::${Gson().toJson(currentLocation)}")
                    intent.putExtra("selected_current_location", currentLocation)
                }

                // A history row is inserted on a background thread using the same priority as
                // above; if neither value is set, no row is written.
                Thread {
                    if (selectedPlace != null) {
                        AppApplication.appDatabase.getLocationDao()
                            .insert(LocationTable(selectedPlace!!.name))
                    } else if (!TextUtils.isEmpty(currentLocation)) {
                        AppApplication.appDatabase.getLocationDao()
                            .insert(LocationTable(currentLocation))
                    }
                }.start()
                Log.e("ZalvaRix", "fromValue::$fromValue")
                // Outside registration, the selected place name or else currentLocation goes to
                // selectLocation. currentLocation may be empty when nothing was chosen.
                if (fromValue != "Registration") {
                    Log.e(
                        "ZalvaRix",
                        "LocationActivity::onClick::btnContinue::SelectedLocation::${selectedPlace?.name}::currentLocation::$currentLocation"
                    )
                    if (selectedPlace != null) {
                        this.selectLocation(selectedPlace!!.name.toString())
                    } else {
                        this.selectLocation(currentLocation)
                    }
                } else {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    // Registration returns immediately without waiting for the history insert
                    // thread to finish.
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
            // Permissions are requested when coarse is denied, or when coarse is granted but fine
            // is denied; both are always asked for together. Only when both are held does it fetch
            // directly. Below API 23 no request is made, because these permissions are granted at
            // install.
            R.id.rlCurrentLocation -> {
                //Move Current Location
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ), locationPermissionRequestCode
                        )
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_DENIED
                    ) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(
                                arrayOf(
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ), locationPermissionRequestCode
                            )
                        }
                    } else {
                        fetchCurrentLocation()
                    }
                }
            }
        }
    }
}
