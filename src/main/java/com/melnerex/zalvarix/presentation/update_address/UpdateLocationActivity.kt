package com.melnerex.zalvarix.presentation.update_address

import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter
import app.base.BaseActivity
import app.base.RecyclerItemClickListener
import app.binding.LocationFormBaseBinding
import app.address.update.AutocompleteItemClickListener
import app.address.update.AutocompleteSuccessListener
import app.address.update.LocationSearchClickListener
import app.address.update.PlaceNotFoundListener
import app.address.update.UpdateAddressViewModel
import app.ui.destination.callback.ActivityViewFinder

/**
 * Screen where the user types a location and picks an address from Places autocomplete predictions
 * shown in rvLocation.
 */
class UpdateLocationActivity : BaseActivity(), ActivityViewFinder {

    lateinit var binding: LocationFormBaseBinding
    var adapter: PlaceAutocompleteAdapter? = null
    var selectedPlace: PlaceAutocompleteAdapter.PlaceAutocomplete? = null
    /**
     * Backing list handed to the adapter below; the adapter and listeners work on this same list
     * object, so replace its contents rather than reassigning it.
     */
    var predictions = ArrayList<PlaceAutocompleteAdapter.PlaceAutocomplete>()
    var recentPredictions = ArrayList<PlaceAutocompleteAdapter.PlaceAutocomplete>()
    val viewModel by viewModels<UpdateAddressViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_update_location)
        // Needed so the layout's LiveData bindings to viewModel update while this activity is
        // started.
        binding.lifecycleOwner = this
        binding.location = viewModel

        adapter = PlaceAutocompleteAdapter(
                this,
                predictions,
                false,
                this,
        )
        binding.rvLocation.adapter = adapter
        binding.rvLocation.addOnItemTouchListener(
                RecyclerItemClickListener(this, binding.rvLocation, AutocompleteItemClickListener(binding, this))
        )
        binding.rvLocation.itemAnimator = DefaultItemAnimator()

        binding.title.setOnClickListener(
                LocationSearchClickListener(
                        binding,
                        this,
                )
        )

        val mLocationManager = this.getSystemService(LOCATION_SERVICE) as LocationManager

        val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Places must be initialized before createClient is called on the next lines, or client
        // creation fails.
        Places.initialize(applicationContext, getResources().getString(R.string.google_android_map_api_key))

        val placesClient = Places.createClient(this)
        // One session token is created per screen and reused for every query typed here, so all
        // keystrokes are grouped into one autocomplete session.
        val token = AutocompleteSessionToken.newInstance()
        // Search address predictions whenever the typed location changes
        viewModel.statusLiveData.observe(this, Observer { locationName ->
            val query = locationName
            // Blank input (empty or only spaces) sends no request and hides the list; isBlank
            // already covers the length check.
            if (!query.isBlank() && query.length > 0) {


                // Predictions are limited to addresses within the US.
                val request = FindAutocompletePredictionsRequest.builder()
                        .setTypeFilter(TypeFilter.ADDRESS)
                        .setCountry("US")
                        .setSessionToken(token)
                        .setQuery(query)
                        .build()
                // Results arrive asynchronously; the list is shown right away, before they come
                // back, and may still hold the previous query's predictions.
                placesClient.findAutocompletePredictions(request)
                        .addOnSuccessListener(AutocompleteSuccessListener(this))
                        .addOnFailureListener(PlaceNotFoundListener)
                    binding.rvLocation.visibility = View.VISIBLE

            } else {
                binding.rvLocation.visibility = View.GONE

            }
        })


    }

    companion object {
        val defaultPosition = 0

    }
}
