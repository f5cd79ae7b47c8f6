/*
 * Shows a realtor's list of service categories with a search field, and routes a tapped category
 * to a detail, add-vendor or no-vendor screen. The value of the "clienttype" preference picks the
 * loading path: "1" loads account and global categories, and any other value loads by session
 * token, running a user-existence check first when no token is stored. Each repository
 * subscription writes the fragment's list fields in its success callback, then posts a UI runnable
 * that receives the fragment through one of the small holder classes. onCreateView must bind every
 * view and create the repository before any loader runs, because every loader toggles those views.
 * isClickEnabled blocks a second launch until onResume turns it back on.
 */
package com.melnerex.zalvarix.presentation.my_pros

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Bitmap
import android.view.Menu
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.presentation.add_vendor.AddVendorActivity
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.AddVendorDetailsActivity
import com.melnerex.zalvarix.presentation.category_detail.NoVendorActivity
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.home.CategoryAdapter
import app.home.MoveRepository
import app.base.BaseFragment
import app.base.AppUtils
import app.base.NavIconTarget
import app.dialog.getStringPreference
import app.dialog.buildUserAgentUrl
import app.pros.ui.HeaderImageLoader
import app.pros.ui.ProsAdapter
import app.pros.ui.RealtorCategoryObserver
import app.pros.ui.SearchCategoriesRunnable
import app.pros.ui.RealtorLoadRunnable
import app.pros.ui.RealtorFailRunnable
import app.pros.ui.RealtorSuccessRunnable
import app.pros.ui.RealtorErrorRunnable
import app.pros.ui.RealtorCategoryRunnable
import app.pros.ui.RealtorErrorHandlerRunnable
import app.pros.ui.CategoryNameSorter
import app.pros.ui.RealtorAdapterRunnable
import app.pros.ui.RealtorThrowableRunnable
import app.pros.ui.VendorCategorySource
import app.splash.loader.SplashViewModel
import app.pros.ui.SlugLoadRunnable
import app.pros.ui.KeyboardVisibilityListener
import app.pros.ui.PreferredCategorySorter
import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.fragment_my_pros_realtor.rvProsCategoryList

/**
 * Acts as the click listener for both CategoryAdapter and ProsAdapter, and as the ErrorListener
 * that BaseFragment uses when it turns a Throwable into a message.
 */
class MyProsRealtorFragment : BaseFragment(), CategoryAdapter.CategoryClickListener, ProsAdapter.CategoryClickListener,
    BaseFragment.ErrorListener {
    /**
     * Created directly in onCreateView rather than through ViewModelProvider, and used only by
     * loadUserExistence.
     */
    private lateinit var splashViewModel: SplashViewModel
    /**
     * Assigned in onCreateView before the first load. Every loader dereferences it with !!, so no
     * loader may run before that assignment.
     */
    private var myProsViewModel: MoveRepository? = null
    lateinit var rvCategoryList: RecyclerView
    var categoryAdapter: CategoryAdapter? = null
    lateinit var pbLocalList : ProgressBar
    private var categories: List<CategoryList>? = null
    private lateinit var myProsTitleText: TextView
    lateinit var swipaa: SwipeRefreshLayout
    /**
     * Filled only by loadProsForSite: the preferred subset of allCategories, sorted with
     * CategoryNameSorter.
     */
    var sortedPreferredCategories: List<CategoryList> = arrayListOf()
    /**
     * The full category list from the latest loadProsForSite or loadAllCategories. The search
     * reset, onCategorySelected and getCategoriesLiveData all read it.
     */
    var allCategories: List<CategoryList> = arrayListOf()
    /**
     * Cleared by the first category tap and set back in onResume, so only one detail screen is
     * launched per visit.
     */
    var isClickEnabled: Boolean = true
    /**
     * Written by both categoriesForSite and categoriesForAccount, so the request that succeeds
     * last decides its contents.
     */
    var categoryCache: ArrayList<CategoryList> = arrayListOf()
    private lateinit var edSearchForPros : EditText
    /**
     * The client-type-"1" counterpart of sortedPreferredCategories, ordered with
     * PreferredCategorySorter instead.
     */
    var preferredCategories: List<CategoryList> = arrayListOf()
    var searchQuery = ""
    var searchDataList: List<CategoryList> = arrayListOf()

    /**
     * Every view field is lateinit and bound in onCreateView, so touching one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var upCategoryLayout : ConstraintLayout
    lateinit var pullDown : androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    lateinit var pbCategoryList: ProgressBar
    var prosAdapter: ProsAdapter? = null
    /**
     * Set by the success callback of loadUserExistence just before SlugLoadRunnable is posted.
     */
    lateinit var checkUserExistanceResponse: CheckUserExistanceResponse
    /**
     * Read with an empty default. A missing preference therefore takes the non-"1" (session token)
     * path everywhere in this class.
     */
    lateinit var clientType: String
    lateinit var fabButton : TextView
    private lateinit var tvCategoryList : TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_my_pros_realtor, container, false)
        // Every view is bound before the colour and visibility setup below and before the loaders,
        // because all of them touch these views.
        edSearchForPros = view.findViewById(R.id.edSearchForPros)
        upCategoryLayout = view.findViewById(R.id.clUpCategoryList)
        rvCategoryList = view.findViewById(R.id.rvCategoryList)
        myProsTitleText = view.findViewById(R.id.myProsTitleText)
        swipaa = view.findViewById(R.id.swipaa)
        splashViewModel = SplashViewModel()
        pullDown = view.findViewById(R.id.pullDownRefresh)
        pbCategoryList = view.findViewById(R.id.pbCategoryList)
        pbLocalList = view.findViewById(R.id.pbLocalList)
        fabButton = view.findViewById(R.id.fabButton)
        tvCategoryList = view.findViewById(R.id.tvCategoryList)

        // The value "1" selects the account path. Any other value, including "", selects the site
        // path.
        clientType = getStringPreference("clienttype", "")
        // Color.parseColor throws IllegalArgumentException on an empty or malformed string. A
        // missing "secondary_color" preference therefore falls back to dark grey, while a value
        // like "#1E88E5" is applied as given.
        myProsTitleText.setTextColor(
            ColorStateList.valueOf(try {
                Color.parseColor(getStringPreference("secondary_color", ""))
            } catch (ex: Exception) {
                ex.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }))

        tvCategoryList.setTextColor(
            ColorStateList.valueOf(try {
                Color.parseColor(getStringPreference("secondary_color", ""))
            } catch (ex: Exception) {
                ex.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }))
        // Both progress bars and the add button are tinted with "primary_color", using the same
        // fallback rule as the titles.
        pbCategoryList.indeterminateTintList =
            ColorStateList.valueOf(try {
                Color.parseColor(getStringPreference("primary_color", ""))
            } catch (ex: Exception) {
                ex.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            })
        pbLocalList.indeterminateTintList =
            ColorStateList.valueOf(try {
                Color.parseColor(getStringPreference("primary_color", ""))
            } catch (ex: Exception) {
                ex.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            })
        fabButton.backgroundTintList = ColorStateList.valueOf(try {
            Color.parseColor(getStringPreference("primary_color", ""))
        } catch (ex: Exception) {
            ex.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        })
        // For a non-"1" client the button first becomes visible, then the login check decides. The
        // end result is visible only when the user is logged in.
        if (clientType == "1"){
            fabButton.visibility = View.GONE
        }else{
            fabButton.visibility = View.VISIBLE
            if (AppUtils.isLoggedIn) {
                fabButton.visibility = View.VISIBLE
            } else {
                fabButton.visibility = View.GONE
            }
        }

        // Clearing the search text fires the text watcher with empty text. That either rebuilds
        // the list from allCategories or, when nothing is loaded, starts its own reload, before
        // the reload below runs. For client "1" only the local pros are reloaded, with the local
        // spinner but without the category spinner.
        pullDown.setOnRefreshListener {
            edSearchForPros.setText("")
            if (clientType == "1") {
                loadLocalPros(false, true)
                fabButton.visibility = View.GONE
            } else {
                if (AppUtils.sessionToken != null && !TextUtils.isEmpty(AppUtils.sessionToken))
                    loadProsForSite(AppUtils.sessionToken!!, false, true)
                else loadUserExistence(false, true)
                if (AppUtils.isLoggedIn) fabButton.visibility = View.VISIBLE
                else fabButton.visibility = View.GONE
            }
            // The swipe spinner stops at once. The loaders' own progress bars show the load state
            // instead.
            pullDown.isRefreshing = false
        }

        // reset the tint of the profile item in the bottom navigation and load its icon
        val bottomNavigationView: BottomNavigationView = requireActivity().findViewById(R.id.navigation) as BottomNavigationView
        val menu = bottomNavigationView.menu
        // MenuItem.setIconTintList and setIconTintMode exist only from API 26. On older devices
        // the profile icon keeps its default tint.
        if (Build.VERSION.SDK_INT >= 26) {
            menu.findItem(R.id.nav_realtor_profile1)?.iconTintList = null
            menu.findItem(R.id.nav_realtor_profile1)?.iconTintMode = null
        }
        // Only when a postal code is known, a circle-cropped bitmap is loaded and handed to
        // NavIconTarget with a 24 by 24 size. The menu is passed inside a Ref.ObjectRef holder.
        if (AppUtils.postalCode.isNotEmpty()) {
            var requestBuilder: RequestBuilder<Bitmap>? = null
            requestBuilder = Glide.with(this).asBitmap()
                .load(buildUserAgentUrl(AppUtils.postalCode))
                .apply(RequestOptions.circleCropTransform())
            requestBuilder.into(
                NavIconTarget(
                    this,
                    Ref.ObjectRef<Menu>().apply { element = menu },
                    24,
                    24
                )
            )
        }

        // The second refresh layout starts idle, and any progress dialog left from an earlier
        // screen is closed.
        swipaa.isRefreshing = false
        dismissProgressDialog()
        // Must come before the first loader call below, since every loader dereferences this field
        // with !!.
        myProsViewModel = ViewModelProvider(this).get(MoveRepository::class.java)
        // Each call to getCategoriesLiveData returns a new holder, so this observer receives only
        // the snapshot of allCategories taken at this moment.
        getCategoriesLiveData().observe(this, RealtorCategoryObserver(this))

        // On this refresh layout, client "1" reloads only the category list and not the local
        // pros. Other clients repeat the site load with no indicators.
        swipaa.setOnRefreshListener {
            if (clientType == "1") {
                loadAllCategories(false, false)
            } else {
                if (AppUtils.sessionToken != null && !TextUtils.isEmpty(AppUtils.sessionToken))
                    loadProsForSite(AppUtils.sessionToken!!, false, false)
                else loadUserExistence(false, false)
            }
        }
        // Uses request code 1002, the same code as the category launches, so onActivityResult
        // handles a return from any of these screens the same way.
        fabButton.setOnClickListener {
            val intent = Intent(activity!!, AddVendorDetailsActivity::class.java)
            startActivityForResult(intent, 1002)
        }

        val sharedViewModel1 = ViewModelProvider(this).get(VendorCategorySource::class.java)
        // Builds a ProsAdapter from the snapshot at registration time. When the fragment has no
        // context, context?.let yields null and the list is given no adapter.
        getCategoriesLiveData().observe(this, Observer {
                prosAdapter = context?.let { it1 -> ProsAdapter(it1, it!!, this) }
            rvProsCategoryList!!.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvProsCategoryList!!.adapter = prosAdapter

        })

        // First load with both indicators. Client "1" starts two independent requests. Others load
        // by session token, or run the user-existence check first when the token is null or empty.
        when (clientType) {
            "1" -> {
                loadAllCategories(true, true)
                loadLocalPros(true, true)
            }
            else -> {
                if (AppUtils.sessionToken != null && !TextUtils.isEmpty(AppUtils.sessionToken))
                    loadProsForSite(AppUtils.sessionToken!!, true, true)
                else loadUserExistence(true, true)
            }
        }

        // Non-empty text filters on a background thread. Empty text restores the full list, or
        // reloads it when nothing has been loaded yet.
        edSearchForPros.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && !TextUtils.isEmpty(s)) {
                        // Each keystroke starts a new thread, so several searches can be running
                        // at once while the user types.
                        Thread(SearchCategoriesRunnable(this@MyProsRealtorFragment,s)).start()
                } else {
                    // For example, clearing the field while 12 categories are loaded puts all 12
                    // back through a new ProsAdapter, with no request made.
                    if (allCategories.size > 0) {
                        prosAdapter = context?.let { it1 -> ProsAdapter(it1,allCategories, this@MyProsRealtorFragment) }
                        rvProsCategoryList!!.layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        rvProsCategoryList!!.adapter = prosAdapter
                    } else {
                        // Nothing has been loaded yet, so the text reset triggers a quiet reload
                        // with no progress indicators, split by client type as elsewhere.
                        if (clientType == "1")  {
                            loadAllCategories(false, false)
                            loadLocalPros(false, false)
                        } else {
                            if (AppUtils.sessionToken != null && !TextUtils.isEmpty(AppUtils.sessionToken))
                                loadProsForSite(AppUtils.sessionToken!!, false, false)
                            else loadUserExistence(false, false)
                        }
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // The listener is attached to the root layout's global layout events, so it is called on
        // every layout pass of that tree, including keyboard show and hide.
        val rootLayout: View = view.findViewById(R.id.rootLayout1)
        val listener = KeyboardVisibilityListener(this, rootLayout)
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // The header image is loaded on its own thread, apart from the category loads.
        Thread(HeaderImageLoader(this)).start()

        return view
    }

    /**
     * Wraps the current allCategories in a new MutableLiveData on each call. Later assignments to
     * allCategories do not reach observers of earlier holders.
     */
    fun getCategoriesLiveData(): MutableLiveData<List<CategoryList>> {
        val categoriesLiveData = MutableLiveData<List<CategoryList>>()
        categoriesLiveData.value = allCategories
        return categoriesLiveData
    }

    /**
     * Used only when no session token is stored. On success it stores the response and posts
     * SlugLoadRunnable, passing loadAll as isRefresh and shouldShowProgressBar as showLoading
     * through FragmentHolder. Errors are routed to showError.
     */
    @SuppressLint("CheckResult")
    private fun loadUserExistence(
        loadAll: Boolean,
        shouldShowProgressBar: Boolean
    ) {
            try {
                splashViewModel.checkUserExistance()
                    .subscribe(
                                { checkUserExistanceModel ->
                                        checkUserExistanceResponse = checkUserExistanceModel
                                        // Callbacks may arrive off the main thread, so view work
                                        // is posted to the UI thread; nothing is posted if the
                                        // fragment has been detached before the result arrives.
                                        activity?.runOnUiThread(
                                                SlugLoadRunnable(
                                                   FragmentHolder(this, loadAll, shouldShowProgressBar))
                                        )
                                },
                                { e ->
                                        Log.e("ZalvaRix","getTripsFromLocalDB : $e")
                                        // The error is shown as a short toast through the
                                        // companion's showError.
                                        showError(this,e)
                                }
                    )
            }
            catch (e: Exception)
            {
                // Catches only exceptions thrown while subscribing. Errors delivered later arrive
                // in the error callback above.
                Log.e("ZalvaRix","getTripsFromLocalDB $e")
            }
    }

    /**
     * Starts two independent subscriptions with the same token. One fills allCategories and
     * sortedPreferredCategories, the other fills categoryCache. Each has its own success, error
     * and completion callbacks, and each completion hides every indicator, whichever request
     * finishes first.
     */
    fun loadProsForSite(token: String, loadAll: Boolean, shouldShowProgressBar: Boolean) {
        try {
            // loadAll swaps the category list for its spinner. shouldShowProgressBar hides the
            // pull-down area and shows the local spinner.
            if (loadAll) {
                pbCategoryList.visibility = View.VISIBLE
                rvCategoryList.visibility = View.GONE
            }
            if (shouldShowProgressBar) {
                pbLocalList.visibility = View.VISIBLE
                pullDown.visibility = View.GONE
            }
            myProsViewModel!!.categoriesForSiteName(token).subscribe(
                {
                    Log.e("ZalvaRix", "on Success")
                    dismissProgressDialog()
                    allCategories = it as ArrayList<CategoryList>
                    // For example, if 3 of 5 loaded categories have is_app_preferred set, those 3
                    // are kept and then ordered by CategoryNameSorter. map { it } builds a new
                    // list before the filter.
                    sortedPreferredCategories = allCategories.map { it }.filter { it.is_app_preferred }
                    sortedPreferredCategories = sortedPreferredCategories.sortedWith(CategoryNameSorter())
                    // The fields are assigned before posting, so the UI runnable reads the new
                    // lists when it runs on the main thread.
                    activity?.runOnUiThread(RealtorLoadRunnable(CategoriesSuccessCallback(this))
                    )
                },
                {
                    activity?.runOnUiThread(RealtorFailRunnable(
                                RealtorFailOwner(this),
                                it
                            )
                        )
                },
                {
                    //FIRE IN LAST
                    activity?.runOnUiThread {
                        // Runs on the UI thread after the stream completes. It restores the list
                        // and pull-down area and hides both spinners, whatever the two flags were.
                        pbCategoryList.visibility = View.GONE
                        rvCategoryList.visibility = View.VISIBLE
                        pbLocalList.visibility = View.GONE
                        pullDown.visibility = View.VISIBLE
                        Log.e("ZalvaRix", "on Complete")
                        dismissProgressDialog()
                    }
                }
            )

            // The second request for the same token. Its result replaces categoryCache, which
            // loadLocalPros also writes.
            myProsViewModel!!.categoriesForSite(token).subscribe(
                    {
                        Log.e("ZalvaRix", "on Success")
                        dismissProgressDialog()
                        categoryCache = it as ArrayList<CategoryList>
                        activity?.runOnUiThread(RealtorSuccessRunnable(
                               VendorsSuccessCallback(this)
                            ))
                    },
                    {
                        activity?.runOnUiThread(RealtorErrorRunnable(
                               RealtorErrorOwner(this),it)
                        )
                    },
                    {
                        //FIRE IN LAST
                        activity?.runOnUiThread {
                            pbCategoryList.visibility = View.GONE
                            rvCategoryList.visibility = View.VISIBLE
                            pbLocalList.visibility = View.GONE
                            pullDown.visibility = View.VISIBLE
                            Log.e("ZalvaRix", "on Complete")
                            dismissProgressDialog()
                        }
                    }
            )

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The client-"1" load of account categories into categoryCache, posted through
     * RealtorCategoryRunnable. It uses the same indicator flags and completion reset as
     * loadProsForSite.
     */
    private fun loadLocalPros(loadAll: Boolean, shouldShowProgressBar: Boolean) {
        try {
            if (loadAll) {
                pbCategoryList.visibility = View.VISIBLE
                rvCategoryList.visibility = View.GONE
            }
            if (shouldShowProgressBar) {
                pbLocalList.visibility = View.VISIBLE
                pullDown.visibility = View.GONE
            }
            myProsViewModel!!.categoriesForAccount().subscribe(
                    {
                        Log.e("ZalvaRix", "on Success")
                        dismissProgressDialog()
                        categoryCache = it as ArrayList<CategoryList>
                        activity?.runOnUiThread(RealtorCategoryRunnable(
                                LocalListSuccessCallback(this)
                            )
                        )
                    },
                    { it1 ->
                        activity?.runOnUiThread(RealtorErrorHandlerRunnable(
                                RealtorErrorHandlerOwner(this),it1
                            )
                        )
                    },
                    {
                        //FIRE IN LAST
                        activity?.runOnUiThread {
                            pbCategoryList.visibility = View.GONE
                            pbLocalList.visibility = View.GONE
                            rvCategoryList.visibility = View.VISIBLE
                            pullDown.visibility = View.VISIBLE
                            Log.e("ZalvaRix", "on Complete")
                            dismissProgressDialog()
                        }
                    }
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The client-"1" load of every category. It fills allCategories and the preferred subset
     * sorted with PreferredCategorySorter, then posts RealtorAdapterRunnable.
     */
    private fun loadAllCategories(loadAll: Boolean, shouldShowProgressBar: Boolean) {
        try {
            if (loadAll) {
                pbCategoryList.visibility = View.VISIBLE
                rvCategoryList.visibility = View.GONE
            }
            if (shouldShowProgressBar) {
                pbLocalList.visibility = View.VISIBLE
                pullDown.visibility = View.GONE
            }
            myProsViewModel!!.allCategories().subscribe(
                    {
                        Log.e("ZalvaRix", "on Success")
                        dismissProgressDialog()
                        allCategories = it as ArrayList<CategoryList>
                        preferredCategories = allCategories.map { it }.filter { it.is_app_preferred }
                        preferredCategories = preferredCategories.sortedWith(PreferredCategorySorter())
                        activity?.runOnUiThread(RealtorAdapterRunnable(
                                PreferredSuccessCallback(this)
                            )
                        )
                    },
                    { t: Throwable ->
                        activity?.runOnUiThread(RealtorThrowableRunnable(
                               RealtorThrowableOwner(this),t)
                        )
                    },
                    {
                        //FIRE IN LAST
                        activity?.runOnUiThread {
                            pbCategoryList.visibility = View.GONE
                            pbLocalList.visibility = View.GONE
                            rvCategoryList.visibility = View.VISIBLE
                            pullDown.visibility = View.VISIBLE
                            Log.e("ZalvaRix", "on Complete")
                            dismissProgressDialog()
                        }
                    }
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by CategoryAdapter. The tapped item is looked up in allCategories by id, so the
     * launched screen receives the instance held in the loaded list, then it is routed as in
     * onCategoryClick.
     */
    override fun onCategorySelected(category: CategoryList) {
        if (isClickEnabled) {
            isClickEnabled = false
            // the last category with the same id wins
            lateinit var categoryNew: CategoryList
            allCategories.map { if (it.id == category.id) categoryNew = it }
            // For non-"1" clients, a category with at least one vendor opens the detail screen.
            // With null or empty vendors, a logged-in user goes to AddVendorActivity, and anyone
            // else to NoVendorActivity.
            if (clientType != "1") {
                if (categoryNew.vendors != null && categoryNew.vendors!!.size > 0) {
                    val intent =
                            Intent(activity!!, RealtorCategoryDetailActivity::class.java)
                    intent.putExtra("category", categoryNew)
                    startActivityForResult(intent, 1002)
                } else {
                    val intent: Intent
                    if (AppUtils.isLoggedIn) {
                        intent = Intent(activity!!, AddVendorActivity::class.java)
                        intent.putExtra("category", categoryNew)
                        startActivityForResult(intent, 1002)
                    } else {
                        // Started without a result code, so returning from NoVendorActivity never
                        // triggers a reload.
                        intent = Intent(activity!!, NoVendorActivity::class.java)
                        intent.putExtra("category", categoryNew)
                        startActivity(intent)
                    }
                }
            } else {
                val intent =
                        Intent(activity!!, RealtorCategoryDetailActivity::class.java)
                intent.putExtra("category", categoryNew)
                startActivityForResult(intent, 1002)
            }
        }
    }

    /**
     * Called by ProsAdapter. It uses the same routing as onCategorySelected, but passes the tapped
     * instance unchanged without an id lookup.
     */
    override fun onCategoryClick(category: CategoryList) {
        if (isClickEnabled) {
            isClickEnabled = false
            if (clientType != "1") {
                if (category.vendors != null && category.vendors!!.size > 0) {
                    val intent =
                            Intent(activity!!, RealtorCategoryDetailActivity::class.java)
                    intent.putExtra("category", category)
                    startActivityForResult(intent, 1002)
                } else {
                    val intent: Intent
                    if (AppUtils.isLoggedIn) {
                        intent = Intent(activity!!, AddVendorActivity::class.java)
                        intent.putExtra("category", category)
                        startActivityForResult(intent, 1002)
                    } else {
                        intent = Intent(activity!!, NoVendorActivity::class.java)
                        intent.putExtra("category", category)
                        startActivity(intent)
                    }
                }
            } else {
                // Client "1" always opens the detail screen, whatever the vendor list holds.
                val intent =
                        Intent(activity!!, RealtorCategoryDetailActivity::class.java)
                intent.putExtra("category", category)
                startActivityForResult(intent, 1002)
            }
        }
    }

    /**
     * Reloads only for request 1002 with RESULT_OK and an "isRefresh" extra of true. It then
     * clears the search and reloads with both indicators, as on first load.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("isRefresh", false)) {
                edSearchForPros.setText("")
                if (clientType == "1") {
                    loadAllCategories(true, true)
                    loadLocalPros(true, true)
                    fabButton.visibility = View.GONE
                } else {
                    if (AppUtils.sessionToken != null && !TextUtils.isEmpty(AppUtils.sessionToken))
                        loadProsForSite(AppUtils.sessionToken!!, true, true)
                    else loadUserExistence(true, true)
                  if (AppUtils.isLoggedIn) fabButton.visibility = View.VISIBLE
                    else fabButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Re-enables category taps after a launched screen returns, undoing the guard set in the click
     * handlers.
     */
    override fun onResume() {
        super.onResume()
        isClickEnabled = true
    }

    // Each callback of a load hands the fragment to its UI runnable through one of these holders.
    class PreferredSuccessCallback(val fragment: MyProsRealtorFragment)
    /**
     * Each holder carries only the fragment reference to one UI runnable. These runnables are the
     * ones that update views after a load.
     */
    class LocalListSuccessCallback(val fragment: MyProsRealtorFragment)
    class RealtorErrorHandlerOwner(val fragment: MyProsRealtorFragment)
    class RealtorErrorOwner(val fragment: MyProsRealtorFragment)
    class RealtorFailOwner(val fragment: MyProsRealtorFragment)
    class CategoriesSuccessCallback(val fragment: MyProsRealtorFragment)
    class VendorsSuccessCallback(val fragment: MyProsRealtorFragment)
    class RealtorThrowableOwner(val fragment: MyProsRealtorFragment)

    /** What SlugLoadRunnable needs to load the realtor's pros once the user check has answered. */
    class FragmentHolder(val fragment: MyProsRealtorFragment, val isRefresh: Boolean, val showLoading: Boolean)

    companion object  {
        const val EMPTY_FLAG = 0

        /**
         * Asks the fragment's getErrorMessage for a message while the fragment has an activity,
         * and shows a short toast when the text is not empty. Any exception raised while building
         * or showing the toast is logged instead of thrown.
         */
        fun showError(fragment: MyProsRealtorFragment, e: Throwable) {
            try {
                val msg: String? = fragment.activity?.let { fragment.getErrorMessage(e, it, fragment) }
                if (!TextUtils.isEmpty(msg.toString())) Toast.makeText(fragment.requireContext(), msg.toString(),Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Log.e("ZalvaRix", e.message!!)
            }
        }
    }
}
