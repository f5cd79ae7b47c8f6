/*
 * Drives a screen that shows service categories, vendors and previously contacted pros, and routes
 * taps on them to detail, selection or add screens. Both onViewCreated and onResume bind
 * listeners, build adapters, tint views from the stored primary color and start loads, branching
 * on clientType: "1" loads contacted pros and destination vendors, and any other value loads
 * categories by session token or first checks the user. Each load subscribes on a repository,
 * stores its result in a shared field such as vendors, categoryList or contactedPros, and then
 * posts a runnable from app.pros.ui to the UI thread with the fragment or a holder. Activity
 * results reload data, store a picked location in shared preferences, or set selectedCategory for
 * btnContinue.
 */
package com.melnerex.zalvarix.presentation.my_pros

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.model.ServiceListResponse
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.melnerex.zalvarix.model.vendor_category.GetVendorCategoryResponse
import com.melnerex.zalvarix.presentation.add_vendor.AddVendorActivity
import com.melnerex.zalvarix.presentation.category_detail.CategoryDetailActivity
import com.melnerex.zalvarix.presentation.category_detail.NoVendorActivity
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter
import com.melnerex.zalvarix.presentation.category_detail.SelectCategoryLocalActivity
import com.melnerex.zalvarix.presentation.location.LocationActivity
import app.base.AppUtils
import app.base.BaseFragment
import app.data.dao.MoveAddressResponseDao
import app.data.dao.CategoryDaoImpl
import app.dialog.getStringPreference
import app.home.CategoryAdapter
import app.home.CategoryGridAdapter
import app.home.MoveRepository
import app.pros.ui.CategoryAdapterRunnable
import app.pros.ui.CategoryNameComparator
import app.pros.ui.PopularCategoryComparator
import app.pros.ui.CategoryViewUpdater
import app.pros.ui.DefaultSlugRunnable
import app.pros.ui.FailureHandler
import app.pros.ui.HideListViewsRunnable
import app.pros.ui.MyProsFailRunnable
import app.pros.ui.MyProsFailureRunnable
import app.pros.ui.MyProsGridRunnable
import app.pros.ui.ProsFailHandlerRunnable
import app.pros.ui.ProsFailRunnable
import app.pros.ui.ProsGridRevealTask
import app.pros.ui.UserExistenceRunnable
import app.pros.ui.VendorCategoryAdapter
import app.pros.ui.VendorCategorySource
import app.splash.loader.SplashViewModel
import java.util.Calendar

/**
 * Implements the click and last-item callbacks of the category adapters; the two onCategoryClick
 * overloads differ only by argument type, CategoryList or GetVendorCategoryResponse.
 */
class MyProsFragment : BaseFragment(), CategoryAdapter.CategoryClickListener,
        VendorCategoryAdapter.OnCategoryClickListener, BaseFragment.ErrorListener, View.OnClickListener,
        CategoryGridAdapter.LastItemListener, CategoryGridAdapter.CategoryClickListener {


    /**
     * The views below are bound in onCreateView; because they are lateinit, reading any of them
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var rvCategory: RecyclerView
    lateinit var vendorName: TextView
    lateinit var pleaseNote: TextView
    lateinit var dataImage: ImageView
    lateinit var rvVendorByCategory: RecyclerView
    lateinit var tvNoVendorByCategory: TextView
    lateinit var btnContinue: TextView
    lateinit var rvPopularServices: RecyclerView
    lateinit var vendorSelected: TextView
    lateinit var tvPleaseNoteDesc: TextView
    lateinit var categoryName: TextView
    lateinit var rlScheduledService: RelativeLayout
    lateinit var rlServices: RelativeLayout
    lateinit var dataLayout: RelativeLayout
    lateinit var tvViewAll: TextView
    lateinit var tvShortForm: TextView
    lateinit var tl_category_selection: TextInputLayout
    lateinit var tl_location: TextInputLayout
    lateinit var edZipCode: EditText
    lateinit var edNeedHelpWith: EditText
    lateinit var rlGetHelp: RelativeLayout
    lateinit var countMoreLayout: LinearLayout
    /**
     * Assigned during view setup by casting the TextInputLayout background, which must be a
     * GradientDrawable or the cast throws; a 4 px grey stroke is then set on it.
     */
    lateinit var categoryBackground: GradientDrawable
    lateinit var locationBackground: GradientDrawable
    /**
     * Request codes matched in onActivityResult for LocationActivity and
     * SelectCategoryLocalActivity; the detail and selection screens use 1002 inline instead.
     */
    val REQUEST_LOCATION = 122
    val REQUEST_CATEGORY = 123
    /**
     * Set from the REQUEST_CATEGORY result; while it stays null, tapping btnContinue does nothing.
     */
    var selectedCategory: CategoryList? = null

    var destinationName = ""

    lateinit var pbRequestedVendor: ProgressBar
    lateinit var pbVendorByCategory: ProgressBar
    lateinit var pbPopular: ProgressBar
    val dataRepository: MoveAddressResponseDao = AppApplication.getAppDatabase().addressDao

    /**
     * Preferred subset of categoryList, rebuilt on each loadCategoriesByAddress success; view
     * setup hands its value at that moment to the CategoryAdapter.
     */
    var popularCategoryList: List<CategoryList> = ArrayList()
    var vendorByCategoryAdapter: CategoryAdapter? = null
    var serviceAdapter: CategoryGridAdapter? = null
    /**
     * Filled by the observer in observeCategories with the preferred categories, ordered by
     * PopularCategoryComparator.
     */
    var popularCategories: List<CategoryList> = ArrayList()
    var vendorViewModel: MoveRepository? = null
    /**
     * Replaced by each fetchContactedPros success and sent as the intent_contacted_pros extra when
     * rlServices is tapped.
     */
    var contactedPros: ArrayList<MoveVendorsList> = ArrayList()
    var servicesViewModel: VendorCategorySource? = null
    var categoryList: List<CategoryList> = ArrayList()
    var vendorCategories: List<GetVendorCategoryResponse> = ArrayList()
    /**
     * Replaced by loadVendorsByAddress or by the allCategories branch of loadDestinationDetail
     * just before ProsGridRevealTask or MyProsGridRunnable is posted.
     */
    var vendors: ArrayList<CategoryList> = ArrayList()
    var serviceList: ArrayList<ServiceListResponse> = ArrayList()
    lateinit var categoryAdapter: VendorCategoryAdapter
    /**
     * Gate so that one tap starts one screen: the category click handlers clear it, and only
     * onResume sets it back, which runs when the started screen closes.
     */
    var clickEnabled = true
    var vendorsByName = HashMap<String, MoveVendorsList>()
    /**
     * Read once in onCreateView from the clienttype preference, defaulting to an empty string; "1"
     * selects the contacted-pros flow and the VendorSelectionTabActivity route on clicks.
     */
    lateinit var clientType: String
    lateinit var splashViewModel: SplashViewModel
    /**
     * Assigned only in the success callback of checkUserExistence; reading it before that throws.
     */
    lateinit var checkUserExistanceResponse: CheckUserExistanceResponse
    /**
     * Collects preferred categories from the current categoryList into popularCategories. It also
     * creates vendorViewModel, which the loads later dereference with !!, so view setup calls it
     * first.
     */
    private fun observeCategories() {
        vendorViewModel = ViewModelProviders.of(this).get(MoveRepository::class.java)
        val vendorObserver = MutableLiveData<List<CategoryList>>()
        // The LiveData is local and set once with a snapshot of categoryList. The observer
        // therefore runs with that list once the view lifecycle is started and sees no later
        // changes.
        vendorObserver.value = categoryList
        vendorObserver.observe(viewLifecycleOwner, Observer { categoryViewModel ->
            popularCategories = categoryViewModel.map { it }.filter { it.is_app_preferred }
            popularCategories = popularCategories.sortedWith(PopularCategoryComparator())
        })
    }

    /**
     * Asks splashViewModel whether the user exists; this runs when clientType is not "1" and
     * AppUtils.sessionToken is empty, both at view setup and after a refresh result.
     */
    @SuppressLint("CheckResult")
    private fun checkUserExistence() {
        // The try only covers errors thrown while subscribing; failures reported by the stream go
        // to the error lambda instead.
        try {
            // The result is stored before the UI runnable is posted, so UserExistenceRunnable can
            // read checkUserExistanceResponse. The error path shows a toast through showError.
            splashViewModel.checkUserExistance().subscribe({ checkUserExistanceModel ->
                checkUserExistanceResponse = checkUserExistanceModel
                activity?.runOnUiThread(UserExistenceRunnable(UserCheckOwner(this)));
            }, {
                Log.e("ZalvaRix", "getTripsFromLocalDB : " + it.message)
                showError(this@MyProsFragment, it)
            })
        } catch (e: Exception) {
            Log.e("ZalvaRix", "getTripsFromLocalDB " + e.message)
        }
    }

    /**
     * Loads vendor categories and passes the list straight to CategoryAdapterRunnable without
     * storing it in vendorCategories. servicesViewModel is assigned just before each call during
     * view setup; calling this earlier hits the !! and throws, and the catch only prints that.
     */
    private fun fetchServices() {
        try {
            servicesViewModel!!.fetchVendorCategories().subscribe({
                Log.e("ZalvaRix", "on Success")
                activity?.runOnUiThread(CategoryAdapterRunnable(CategoryListOwner(this), it));
            }, {
                // If the fragment has no activity, activity is null and the runnable is dropped;
                // the same holds for every other load here.
                activity?.runOnUiThread(FailureHandler(this, it));
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches categories for an address into vendors. The progress bars are shown and the lists
     * hidden before subscribing, so the loading state is visible until the callbacks post their
     * updates.
     */
    private fun loadVendorsByAddress(address: String) {
        try {
            pbPopular.visibility = View.VISIBLE;
            pbVendorByCategory.visibility = View.VISIBLE;
            rvVendorByCategory.visibility = View.GONE
            tvNoVendorByCategory.visibility = View.GONE
            rvPopularServices.visibility = View.GONE
            // Three callbacks: success stores the list and posts ProsGridRevealTask, error posts
            // MyProsFailureRunnable, and completion hides pbPopular and shows rvPopularServices.
            vendorViewModel!!.categoriesForAddress(address).subscribe({
                Log.e("ZalvaRix", "on Success")
                // Stored on the fragment before posting, since ProsGridRevealTask receives only
                // the fragment.
                vendors = it;
                activity?.runOnUiThread(ProsGridRevealTask(this));
            }, {
                activity?.runOnUiThread(MyProsFailureRunnable(MyProsErrorConsumer(this), it));
            }, {
                activity?.runOnUiThread(Runnable {
                    pbPopular.visibility = View.GONE
                    rvPopularServices.visibility = View.VISIBLE
                    Log.e("ZalvaRix", "on Complete")
                })
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the pros the user has contacted and keeps them in contactedPros. It hands the map from
     * AppUtils.groupVendorsByDate to CategoryViewUpdater, or posts HideListViewsRunnable when the
     * list is empty.
     */
    private fun fetchContactedPros() {
        try {
            vendorViewModel!!.moveVendors().subscribe({
                Log.e("ZalvaRix", "MoveVendorList::on Success::" + it)
                contactedPros = it;
                val filterHashMap = AppUtils.groupVendorsByDate(it);
                // The groups are only logged here; the map itself goes to CategoryViewUpdater.
                for ((key, value) in filterHashMap) {
                    Log.e("ZalvaRix", "MyProsFragment:FilterHashmap::Key:" + key + "::Data:" + value)
                }
                // With 0 vendors the grouped map is built but not used, and HideListViewsRunnable
                // is posted instead.
                if (contactedPros.size > 0) {
                    activity?.runOnUiThread(CategoryViewUpdater(MoveVendorsCallback(this), filterHashMap));
                } else {
                    activity?.runOnUiThread(HideListViewsRunnable(MoveVendorsCallback(this)));
                }
            }, {
                // Errors here are wrapped in ErrorCallback, while loadCategoriesByAddress uses
                // ErrorCallback2 for its runnable.
                activity?.runOnUiThread(ProsFailRunnable(ErrorCallback(this), it));
            }, {
                activity?.runOnUiThread(Runnable {
                    Log.e("ZalvaRix", "on Complete")
                })
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both callers pass AppUtils.sessionToken as address. The success callback writes categoryList
     * and popularCategoryList directly and posts nothing, so only errors reach the UI thread.
     */
    fun loadCategoriesByAddress(address: String) {
        try {
            vendorViewModel!!.categoriesForSiteName(address).subscribe({
                Log.e("ZalvaRix", "on Success")
                categoryList = it;
                // Both the full list and the preferred subset are kept. The subset is sorted by
                // name, here with CategoryNameComparator, while observeCategories uses
                // PopularCategoryComparator.
                popularCategoryList = categoryList.map { it }.filter { it.is_app_preferred }
                popularCategoryList = popularCategoryList.sortedWith(CategoryNameComparator())
            }, {
                activity?.runOnUiThread(ProsFailHandlerRunnable(ErrorCallback2(this), it));
            }, {
                activity?.runOnUiThread(Runnable {
                    Log.e("ZalvaRix", "on Complete")
                })
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses the vendor source from the destination_detail preference: an empty value loads all
     * categories, and anything else is passed as an address to loadVendorsByAddress.
     */
    private fun loadDestinationDetail() {
        val destinationDetail =
                AppApplication.getSharedPref().getString("destination_detail", "")!!
        Log.e("ZalvaRix", "DestinationDetail::" + destinationDetail)
        var destinationDetail1 = destinationDetail
        var count = 0
        // Counts commas. For "Austin, TX" the count is 1, so the value becomes ",Austin, TX"; "12
        // Main St, Austin, TX" has 2 and passes unchanged.
        for (i in 0 until destinationDetail.length) {
            if (destinationDetail[i] == ',') {
                count++
            }
        }
        // a detail with exactly one comma gets a leading comma
        if (count == 1) {
            destinationDetail1 = ",$destinationDetail1"
        }
        Log.e("ZalvaRix", "DestinationDetail::" + destinationDetail1)
        // Only an absent or empty preference reaches this branch, since a one-comma value has
        // already gained a character.
        if (destinationDetail1.isEmpty()) {
            try {
                vendorViewModel!!.allCategories().subscribe({
                    Log.e("ZalvaRix", "on Success")
                    // The cast requires allCategories to emit an ArrayList; any other List type
                    // throws ClassCastException inside the success callback.
                    vendors = it as ArrayList<CategoryList>;
                    activity?.runOnUiThread(MyProsGridRunnable(this));
                }, {
                    activity?.runOnUiThread(MyProsFailRunnable(this, it));
                }, {
                    // Completion hides pbPopular but, unlike loadVendorsByAddress, does not change
                    // rvPopularServices.
                    activity?.runOnUiThread(Runnable {
                        pbPopular.visibility = View.GONE
                        Log.e("ZalvaRix", "on Complete")
                    })
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            loadVendorsByAddress(destinationDetail1)
        }
    }

    /**
     * Handles a tap on a CategoryList row. clientType "1" always goes to
     * VendorSelectionTabActivity. Otherwise, a category with at least one vendor opens
     * CategoryDetailActivity, and one without vendors opens AddVendorActivity when logged in or
     * NoVendorActivity when not.
     */
    override public fun onCategoryClick(category: CategoryList) {
        Log.e("ZalvaRix", "MyProsFragment::OnItemClick")
        if (clickEnabled) {
            clickEnabled = false
            if (clientType == "1") {
                Log.e("ZalvaRix", "MyProsFragment::OnItemClick::VendorSelectionTabActivity");
                val intent = Intent(requireContext(), VendorSelectionTabActivity::class.java)
                intent.putExtra("category", category)
                startActivityForResult(intent, 1002);
            } else {
                // A null vendors list and an empty one are treated alike.
                if (category.vendors != null && category.vendors!!.size > 0) {
                    Log.e("ZalvaRix", "MyProsFragment::OnItemClick::CategoryDetailActivity");
                    val intent = Intent(requireContext(), CategoryDetailActivity::class.java)
                    intent.putExtra("category", category)
                    startActivityForResult(intent, 1002);
                } else {
                    if (AppUtils.isLoggedIn) {
                        Log.e("ZalvaRix", "MyProsFragment::OnItemClick::AddVendorActivity");
                        val intent = Intent(requireContext(), AddVendorActivity::class.java)
                        intent.putExtra("category", category)
                        startActivityForResult(intent, 1002);
                    } else {
                        Log.e("ZalvaRix", "MyProsFragment::OnItemClick::NoVendorActivity");
                        val intent = Intent(requireContext(), NoVendorActivity::class.java)
                        intent.putExtra("category", category)
                        // Started without a result, so this route never reaches the 1002 refresh
                        // in onActivityResult; clickEnabled is still reset by onResume, as for the
                        // other routes.
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Filters the local category table by the tapped vendor category and shows the matches in
     * rvVendorByCategory. The table is read on a new thread, and views are touched only inside
     * runOnUiThread.
     */
    override fun onCategoryClick(category: GetVendorCategoryResponse) {
        Thread(Runnable {
            val categories =
                    (AppApplication.getCategoryListDao() as CategoryDaoImpl).allCategoriesList
            val categoryListFilter = ArrayList<CategoryList>()
            for (item in categories) {
                // Substring match on the category field: a tapped name " Movers " is trimmed to
                // "Movers" and matches an item whose category is "Local Movers". Items with a null
                // category fail the == true check and are skipped.
                if (item.category?.contains(category.name.trim()) == true) {
                    categoryListFilter.add(item)
                }
            }
            Log.e(
                    "ZalvaRix",
                    "CategoryListFromDataBaseFiltered::" + Gson().toJson(
                            categoryListFilter
                    )
            )
            activity?.runOnUiThread(Runnable {
                if (categoryListFilter.size > 0) {
                    tvNoVendorByCategory.visibility = View.GONE;
                    rvVendorByCategory.visibility = View.VISIBLE
                    // If the adapter was never created, the list is made visible but its rows are
                    // not replaced.
                    if (vendorByCategoryAdapter != null) {
                        vendorByCategoryAdapter?.categories = categoryListFilter
                        vendorByCategoryAdapter?.notifyDataSetChanged()
                    }
                } else {
                    // INVISIBLE keeps the list's space in the layout, unlike the GONE used
                    // elsewhere in this class.
                    tvNoVendorByCategory.visibility = View.VISIBLE;
                    rvVendorByCategory.visibility = View.INVISIBLE
                }
                // Hidden in both outcomes, ending the loading state that loadVendorsByAddress
                // starts.
                pbVendorByCategory.visibility = View.GONE;
            })
        }).start()
    }

    /**
     * Same routing as onCategoryClick(CategoryList), except that a category without vendors always
     * opens AddVendorActivity, with no login check.
     */
    override fun onItemClick(category: CategoryList) {
        Log.e("ZalvaRix", "MyProsFragment::onPopularCategoryItemClick")
        if (clickEnabled) {
            clickEnabled = false
            if (clientType == "1") {
                Log.e("ZalvaRix", "MyProsFragment::onPopularCategoryItemClick::VendorSelectionTabActivity");
                val intent = Intent(requireContext(), VendorSelectionTabActivity::class.java)
                intent.putExtra("category", category)
                startActivityForResult(intent, 1002);
            } else {
                if (category.vendors != null && category.vendors!!.size > 0) {
                    Log.e("ZalvaRix", "MyProsFragment::onPopularCategoryItemClick::CategoryDetailActivity");
                    val intent = Intent(requireContext(), CategoryDetailActivity::class.java)
                    intent.putExtra("category", category)
                    startActivityForResult(intent, 1002);
                } else {
                    Log.e("ZalvaRix", "MyProsFragment::onPopularCategoryItemClick::AddVendorActivity");
                    val intent = Intent(requireContext(), AddVendorActivity::class.java)
                    intent.putExtra("category", category)
                    startActivityForResult(intent, 1002);
                }
            }
        }
    }

    /**
     * When the grid reports its last item, simulates a tap on the first item of rvCategory.
     * findViewHolderForAdapterPosition returns null if position 0 is not laid out, and then
     * nothing happens.
     */
    override fun onLastItem(lastItem: Boolean) {
        if (lastItem) {
            val viewHolder = rvCategory.findViewHolderForAdapterPosition(0)
            if (viewHolder != null) {
                val itemView = viewHolder.itemView
                itemView?.performClick()
            }
        }
    }

    /**
     * Runs three checks in order: a refresh from the 1002 screens, a location pick, and a category
     * pick. They are not exclusive, so one result can match more than one of them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("ZalvaRix", "MyProsFragment::onActivityResult");
        // Reloads only when the screen returned RESULT_OK with isRefresh true; the reload follows
        // the same clientType split as view setup.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(
                        "isRefresh", false
                )
        ) {
            if (clientType == "1") {
                loadDestinationDetail()
            } else {
                if (!TextUtils.isEmpty(AppUtils.sessionToken)) {
                    loadCategoriesByAddress(AppUtils.sessionToken)
                } else {
                    checkUserExistence()
                }
            }
        }
        // For a place picked in LocationActivity, its name and address are saved to preferences
        // before vendors are reloaded for the address. The zip field then shows the name and the
        // category field is cleared.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOCATION) {
            Log.e("ZalvaRix", "RequestedLocation::" + data?.hasExtra("selected_location"))
            if (data != null && data.hasExtra("selected_location")) {
                val autocomplete =
                        data.getSerializableExtra("selected_location") as PlaceAutocompleteAdapter.PlaceAutocomplete?
                Log.e("ZalvaRix", "Location::" + Gson().toJson(autocomplete));

                AppApplication.getSharedPref().edit().putString("destination_full_address_location", autocomplete!!.name).apply()
                Log.e("ZalvaRix", "PREF_DESTINATION_FULL_ADDRESS_LOCATION::MyProsLocationSelected::" + AppApplication.getSharedPref().getString("destination_full_address_location", autocomplete.name)!!);
                AppApplication.getSharedPref().edit().putString("destination_full_address_name", autocomplete.address).apply()
                Log.e("ZalvaRix", "SelectedAddress::" + autocomplete.address)
                loadVendorsByAddress(autocomplete.address)
                edZipCode.setText(autocomplete.name)
                edNeedHelpWith.setText("")
            }
        } else {
            if (data != null && data.hasExtra("selected_current_location")) {
                val autocomplete =
                        data.getStringExtra("selected_current_location").toString()
                Log.e("ZalvaRix", "SelectedCurrentLocation::" + autocomplete);

                AppApplication.getSharedPref().edit().putString("destination_full_address_location", autocomplete).apply();
                Log.e("ZalvaRix", "PREF_DESTINATION_FULL_ADDRESS_LOCATION::MyProsSelectedCurrentLocation::" + AppApplication.getSharedPref().getString("destination_full_address_location", autocomplete)!!);
                AppApplication.getSharedPref().edit().putString("destination_full_address_name", autocomplete).apply();
                loadVendorsByAddress(autocomplete)
                edZipCode.setText(autocomplete)
                edNeedHelpWith.setText("")
            }
        }
        // Only records the choice; nothing loads until btnContinue is tapped.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CATEGORY) {
            if (data != null) {
                if (data.hasExtra("selected_category")) {
                    val category =
                            data.getSerializableExtra("selected_category") as CategoryList?
                    selectedCategory = category
                    edNeedHelpWith.setText(category?.name)
                }
            }
        }
    }

    /**
     * btnContinue opens VendorSelectionTabActivity for selectedCategory with request code 1002, so
     * its result can trigger the refresh; tvViewAll opens ContactedProsActivity without a result.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnContinue -> {
                if (selectedCategory != null) {
                    val intent = Intent(requireContext(), VendorSelectionTabActivity::class.java)
                    intent.putExtra("category", selectedCategory)
                    startActivityForResult(intent, 1002);
                }
            }
            R.id.tvViewAll -> {
                startActivity(Intent(requireContext(), ContactedProsActivity::class.java))
            }
        }
    }
    fun onRetry() {
    }
    /**
     * Only inflates the layout and binds views; listeners, adapters and loads are set up in
     * onViewCreated and again in onResume.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        Log.e("ZalvaRix", "MyProsFragment::onCreateView");
        val view = inflater.inflate(R.layout.fragment_my_pros, container, false)
        // Created directly rather than through ViewModelProviders, so each new view gets a new
        // instance.
        splashViewModel = SplashViewModel()
        rlServices = view.findViewById(R.id.rlServices)
        vendorSelected = view.findViewById(R.id.tvVendorSelected)
        btnContinue = view.findViewById(R.id.btnContinue)
        rlScheduledService = view.findViewById(R.id.rlScheduledService)
        rvCategory = view.findViewById(R.id.rvCategory)
        pleaseNote = view.findViewById(R.id.tvPleaseNote)
        dataImage = view.findViewById(R.id.ivDataImage)
        vendorName = view.findViewById(R.id.tvVendorName)
        pbVendorByCategory = view.findViewById(R.id.pbVendorByCategory)
        tvNoVendorByCategory = view.findViewById(R.id.tvNoVendorByCategory)
        tl_category_selection = view.findViewById(R.id.tl_category_selection)
        tl_location = view.findViewById(R.id.tl_location)
        tvPleaseNoteDesc = view.findViewById(R.id.tvPleaseNoteDesc)
        categoryName = view.findViewById(R.id.tvCategoryName)
        pbRequestedVendor = view.findViewById(R.id.pbRequestedVendor)
        rlGetHelp = view.findViewById(R.id.rlGetHelp)
        countMoreLayout = view.findViewById(R.id.rlCountMore)
        dataLayout = view.findViewById(R.id.rlData)
        tvViewAll = view.findViewById(R.id.tvViewAll)
        tvShortForm = view.findViewById(R.id.tvShortForm)
        pbPopular = view.findViewById(R.id.pbPopular)
        rvVendorByCategory = view.findViewById(R.id.rvVendorByCategory)
        edNeedHelpWith = view.findViewById(R.id.edNeedHelpWith)
        edZipCode = view.findViewById(R.id.edZipCode)
        rvPopularServices = view.findViewById(R.id.rvPopularServices)
        // Read only here, so a changed clienttype preference takes effect only when the view is
        // recreated.
        clientType = AppApplication.getSharedPref().getString(
                "clienttype", ""
        )!!;
        return view;
    }

    /**
     * Runs the same setup as onViewCreated, so each resume rebinds listeners, builds new adapters,
     * reapplies tints and starts the loads again. It differs by not setting txtCopyRight and by
     * re-enabling clickEnabled at the end.
     */
    override public fun onResume() {
        super.onResume()
        Log.e("ZalvaRix", "MyProsFragment::onResume");
        Log.e("ZalvaRix", "MyProsFragment::onViewCreated");
        Log.e("ZalvaRix", "PREF_DESTINATION_FULL_ADDRESS_LOCATION::MyPros::onViewCreated::" + getStringPreference(
                        "destination_full_address_location", ""
                )
        );
        // Shows the last stored location, including one just saved by onActivityResult, which the
        // framework delivers before onResume.
        edZipCode.setText(getStringPreference("destination_full_address_location", ""))
        btnContinue.setOnClickListener(this)
        tvViewAll.setOnClickListener(this)
        rvPopularServices.isNestedScrollingEnabled = false
        rvVendorByCategory.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        // A new adapter is built from popularCategoryList as it stands now; if context is null,
        // the RecyclerView is given a null adapter.
        vendorByCategoryAdapter =
                context?.let { CategoryAdapter(it, popularCategoryList, this, false) };
        rvVendorByCategory.adapter = vendorByCategoryAdapter;
        rvCategory.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        // The cast holds while vendorCategories is still the ArrayList it was initialised with;
        // this adapter is not assigned to rvCategory in this method.
        categoryAdapter = VendorCategoryAdapter(requireContext(), vendorCategories as ArrayList<GetVendorCategoryResponse>, this);
        // Opening the full list is blocked while pbRequestedVendor is visible; otherwise the
        // current contactedPros is sent along.
        rlServices.setOnClickListener { view ->
            if (pbRequestedVendor.visibility != View.VISIBLE) {
                val intent = Intent(context, ContactedProsViewAllActivity::class.java)
                intent.putExtra("intent_contacted_pros", contactedPros)
                startActivity(intent)
            }
        }
        // Color.parseColor throws IllegalArgumentException for an unset or malformed value, so
        // each progress bar tint then falls back to color_dark_grey; a value such as "#1E88E5"
        // parses.
        val color = try {
            Color.parseColor(getStringPreference("primary_color", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            resources.getColor(R.color.color_dark_grey)
        }
        pbRequestedVendor.indeterminateTintList =
                ColorStateList.valueOf(color);
        val color1 = try {
            Color.parseColor(getStringPreference("primary_color", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            resources.getColor(R.color.color_dark_grey)
        }
        pbVendorByCategory.indeterminateTintList =
                ColorStateList.valueOf(color1);
        val color2 = try {
            Color.parseColor(getStringPreference("primary_color", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            resources.getColor(R.color.color_dark_grey)
        }
        pbPopular.indeterminateTintList =
                ColorStateList.valueOf(color2);
        // Both field outlines get a 4 px stroke in color_ed_border_grey; setStroke changes the
        // drawable the layout already uses.
        categoryBackground = tl_category_selection.background as GradientDrawable
        categoryBackground.setStroke(
                4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey)
        )
        locationBackground = tl_location.background as GradientDrawable
        locationBackground.setStroke(
                4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey)
        )
        tl_category_selection.setHintTextAppearance(R.style.text_in_layout_hint_Style)
        edZipCode.setOnClickListener { view ->
            val intent = Intent(requireContext(), LocationActivity::class.java)
            intent.putExtra("From", "MyPros")
            startActivityForResult(intent, REQUEST_LOCATION);
        }
        edNeedHelpWith.setOnClickListener { view ->
            val intent = Intent(requireContext(), SelectCategoryLocalActivity::class.java)
            startActivityForResult(intent, REQUEST_CATEGORY);
        }
        // Must come before the loads, because it creates vendorViewModel, which they dereference
        // with !!; servicesViewModel is likewise set just before fetchServices.
        observeCategories();
        servicesViewModel = ViewModelProviders.of(this).get(VendorCategorySource::class.java)
        // fetchContactedPros and loadDestinationDetail start their requests one after the other
        // without waiting; the try only catches errors thrown while subscribing.
        if (clientType == "1") {
            try {
                fetchContactedPros();
                loadDestinationDetail();
            } catch (e: Exception) {
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(AppUtils.sessionToken)) {
                loadCategoriesByAddress(AppUtils.sessionToken)
            } else {
                checkUserExistence()
            }
        }
        // DefaultSlugRunnable runs on a thread of its own, off the UI thread.
        Thread(DefaultSlugRunnable(this)).start()
        fetchServices();
        Log.e("ZalvaRix", "RightReserved::" + Calendar.getInstance().get(Calendar.YEAR))
        rlGetHelp.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_white))
        // btnContinue and tvViewAll are tinted only when a primary color is stored, and a
        // malformed one falls back to color_dark_grey. With no stored color, btnContinue keeps its
        // layout tint and tvViewAll gets colorPrimary.
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("primary_color", "")!!)) {
            val continueColorString = AppApplication.getSharedPref().getString("primary_color", "")!!
            val continueColor = try {
                Color.parseColor(continueColorString)
            } catch (e: Exception) {
                e.printStackTrace()
                resources.getColor(R.color.color_dark_grey)
            }
            btnContinue.backgroundTintList =
                    ColorStateList.valueOf(continueColor)
            val viewAllColorString = AppApplication.getSharedPref().getString("primary_color", "")!!
            val viewAllColor = try {
                Color.parseColor(viewAllColorString)
            } catch (e: Exception) {
                e.printStackTrace()
                resources.getColor(R.color.color_dark_grey)
            }
            tvViewAll.setTextColor(viewAllColor)
        } else {
            tvViewAll.setTextColor(
                    ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                    )
            )
        }
        tvShortForm.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimaryAlpha
                )
        )
        // Re-enables category clicks after returning from a screen that a click started.
        clickEnabled = true;
    }

    override public fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("ZalvaRix", "MyProsFragment::onViewCreated");
        Log.e("ZalvaRix", "PREF_DESTINATION_FULL_ADDRESS_LOCATION::MyPros::onViewCreated::" + getStringPreference(
                        "destination_full_address_location", ""
                )
        );
        edZipCode.setText(getStringPreference("destination_full_address_location", ""))
        btnContinue.setOnClickListener(this)
        tvViewAll.setOnClickListener(this)
        rvPopularServices.isNestedScrollingEnabled = false
        rvVendorByCategory.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        vendorByCategoryAdapter =
                context?.let { CategoryAdapter(it, popularCategoryList, this, false) };
        rvVendorByCategory.adapter = vendorByCategoryAdapter;
        rvCategory.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        categoryAdapter = VendorCategoryAdapter(requireContext(), vendorCategories as ArrayList<GetVendorCategoryResponse>, this);
        rlServices.setOnClickListener { view ->
            if (pbRequestedVendor.visibility != View.VISIBLE) {
                val intent = Intent(context, ContactedProsViewAllActivity::class.java)
                intent.putExtra("intent_contacted_pros", contactedPros)
                startActivity(intent)
            }
        }
        val color = try {
            Color.parseColor(getStringPreference("primary_color", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            resources.getColor(R.color.color_dark_grey)
        }
        pbRequestedVendor.indeterminateTintList =
                ColorStateList.valueOf(color);
        val color1 = try {
            Color.parseColor(getStringPreference("primary_color", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            resources.getColor(R.color.color_dark_grey)
        }
        pbVendorByCategory.indeterminateTintList =
                ColorStateList.valueOf(color1);
        val color2 = try {
            Color.parseColor(getStringPreference("primary_color", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            resources.getColor(R.color.color_dark_grey)
        }
        pbPopular.indeterminateTintList =
                ColorStateList.valueOf(color2);
        categoryBackground = tl_category_selection.background as GradientDrawable
        categoryBackground.setStroke(
                4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey)
        )
        locationBackground = tl_location.background as GradientDrawable
        locationBackground.setStroke(
                4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey)
        )
        tl_category_selection.setHintTextAppearance(R.style.text_in_layout_hint_Style)
        edZipCode.setOnClickListener { view ->
            val intent = Intent(requireContext(), LocationActivity::class.java)
            intent.putExtra("From", "MyPros")
            startActivityForResult(intent, REQUEST_LOCATION);
        }
        edNeedHelpWith.setOnClickListener { view ->
            val intent = Intent(requireContext(), SelectCategoryLocalActivity::class.java)
            startActivityForResult(intent, REQUEST_CATEGORY);
        }
        observeCategories();
        servicesViewModel = ViewModelProviders.of(this).get(VendorCategorySource::class.java)
        if (clientType == "1") {
            try {
                fetchContactedPros();
                loadDestinationDetail();
            } catch (e: Exception) {
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(AppUtils.sessionToken)) {
                loadCategoriesByAddress(AppUtils.sessionToken)
            } else {
                checkUserExistence()
            }
        }
        Thread(DefaultSlugRunnable(this)).start()
        fetchServices();
        // Formats str_right_reserved with the current year from Calendar, converted to a string.
        var txtCopyRight = view.findViewById<TextView>(R.id.txtCopyRight)
        txtCopyRight.setText(
                resources.getString(
                        R.string.str_right_reserved,
                        Calendar.getInstance().get(Calendar.YEAR).toString()
                )
        )
        Log.e("ZalvaRix", "RightReserved::" + Calendar.getInstance().get(Calendar.YEAR))
        rlGetHelp.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_white))
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("primary_color", "")!!)) {
            val continueColorString = AppApplication.getSharedPref().getString("primary_color", "")!!
            val continueColor = try {
                Color.parseColor(continueColorString)
            } catch (e: Exception) {
                e.printStackTrace()
                resources.getColor(R.color.color_dark_grey)
            }
            btnContinue.backgroundTintList =
                    ColorStateList.valueOf(continueColor)
            val viewAllColorString = AppApplication.getSharedPref().getString("primary_color", "")!!
            val viewAllColor = try {
                Color.parseColor(viewAllColorString)
            } catch (e: Exception) {
                e.printStackTrace()
                resources.getColor(R.color.color_dark_grey)
            }
            tvViewAll.setTextColor(viewAllColor)
        } else {
            tvViewAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        }
        tvShortForm.backgroundTintList =
                ColorStateList.valueOf(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.colorPrimaryAlpha
                        )
                )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    // Each callback of a load hands the fragment to its UI runnable through one of these holders.
    class CategoryListOwner(val fragment: MyProsFragment)
    class MoveVendorsCallback(val fragment: MyProsFragment)
    class MyProsErrorConsumer(val fragment: MyProsFragment)
    class ErrorCallback(val fragment: MyProsFragment)
    class ErrorCallback2(val fragment: MyProsFragment)
    class UserCheckOwner(val fragment: MyProsFragment)

    companion object {
        /**
         * Static so that the posted runnables and holders can report a failure with only a
         * fragment reference. The message comes from getErrorMessage, which is called only when
         * the fragment has an activity; any exception while building or showing the toast is
         * logged rather than thrown.
         */
        fun showError(fragmentTest: MyProsFragment, throwable: Throwable) {
            try {
                val errorMessage = fragmentTest.activity?.let {
                    fragmentTest.getErrorMessage(
                            throwable,
                            it,
                            fragmentTest
                    )
                }
                val error: String = errorMessage.toString()
                // An empty message shows no toast.
                if (error.isNotEmpty()) {
                    Toast.makeText(fragmentTest.context, error, Toast.LENGTH_SHORT).show()
                }
            } catch (exception: java.lang.Exception) {
                Log.e("ZalvaRix", exception.message.toString())
            }
        }
    }
}
