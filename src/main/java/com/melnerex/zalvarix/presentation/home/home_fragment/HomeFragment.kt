/*
 * A home screen fragment that branches on the stored "clienttype" preference. When it is "1", it
 * loads account categories and current projects. Otherwise it loads site categories (or runs a
 * user-existence check when there is no session token) and a paged notification list in the same
 * lower RecyclerView. Each load is an RxJava subscription: its success consumer is a nested
 * handler class that stores the result on the fragment and posts a runnable to the UI thread, and
 * its error consumer wraps the throwable with a small holder class in a failure runnable.
 * onCreateView must bind every view before onViewCreated wires listeners, applies preference
 * colors and starts the loads.
 */
package com.melnerex.zalvarix.presentation.home.home_fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.home.CurrentProject
import com.melnerex.zalvarix.model.notification.NotificationResponse
import com.melnerex.zalvarix.model.notification.ResultsItem
import com.melnerex.zalvarix.presentation.add_vendor.AddVendorActivity
import com.melnerex.zalvarix.presentation.category_detail.NoVendorActivity
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity
import com.melnerex.zalvarix.presentation.past_current_project.PastCurrentProjectTabActivity
import com.melnerex.zalvarix.presentation.realtor_profile.DravoLorActivity
import app.notification.ui.HomeNotificationAdapter
import app.notification.ui.NotificationViewModel
import app.home.CategoryAdapter
import app.home.CategoryNameComparator
import app.home.SiteCategoryComparator
import app.home.EmptyStateUpdater
import app.home.FailureHandler
import app.home.FragmentFailureHandler
import app.home.FragmentSetupTask
import app.home.HeaderImageLoader
import app.home.HomeCategoryRunnable
import app.home.HomeDataLoadRunnable
import app.home.HomeFailureHandler
import app.home.HomeFailureRunnable
import app.home.HomeLoadingStateRunnable
import app.home.HomeScrollListener
import app.home.HomeUserInfoRunnable
import app.home.MoveRepository
import app.home.NotificationItemClickListener
import app.home.NotificationListUpdater
import app.home.RefreshListener
import app.currentproject.CurrentProjectAdapter
import app.splash.loader.SplashViewModel
import app.base.AppUtils
import app.base.BaseFragment
import app.base.RecyclerItemClickListener
import app.data.dao.NotificationDaoImpl
import app.dialog.getBooleanPreference
import app.dialog.getStringPreference
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Acts as the category adapter's click target, the click listener for the profile image and
 * past-projects link, and an error listener for BaseFragment.
 */
class HomeFragment : BaseFragment(), CategoryAdapter.CategoryClickListener, View.OnClickListener,
    BaseFragment.ErrorListener {
    lateinit var clCurrentProjects: RelativeLayout
    lateinit var clNoCurrentProjects: LinearLayout
    lateinit var tvFindPros: TextView
    lateinit var homeTitleText: TextView
    /**
     * Assigned in onViewCreated and dereferenced with !! by every load method, so no load may
     * start before onViewCreated has run.
     */
    var homeViewModel: MoveRepository? = null
    lateinit var ivAppImage: ImageView
    lateinit var ivNoCurrentProjectHome: ImageView
    lateinit var pbCategoryList: ProgressBar
    lateinit var pbCurrentProject: ProgressBar
    lateinit var pbNotification: ProgressBar
    lateinit var ivProfile: ImageView
    lateinit var rvCurrentProject: RecyclerView
    lateinit var tvCheckPastProjects: TextView
    lateinit var tvCurrentProject: TextView
    lateinit var tvCurrentProjects: TextView
    lateinit var tvNoCurrentProjects: TextView
    lateinit var swipaa: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    lateinit var swipeCurrentProj: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    /**
     * These lists, the adapter and the notification view model are set only when the client type
     * is not "1"; reading them otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var getDataFromLocal: ArrayList<ResultsItem>
    lateinit var arraylist: ArrayList<ResultsItem>
    lateinit var notificationResponse: NotificationResponse
    lateinit var notificationViewModel: NotificationViewModel
    lateinit var splashViewModel: SplashViewModel
    lateinit var checkUserExistanceResponse: CheckUserExistanceResponse
    lateinit var notificationAdapter: HomeNotificationAdapter
    /**
     * Notification paging starts at page 1. Page size is 10, and pageCount is filled in by
     * NotificationSuccessHandler from the server's total count.
     */
    var pageNumber = 1
    var pageSize = 10
    var pageCount = 0
    lateinit var linearLayoutManager: LinearLayoutManager
    var listType = ""
    lateinit var clientType: String
    var listTitle = ""
    var sortedPreferredCategories: List<CategoryList> = ArrayList()
    var preferredCategories: List<CategoryList> = ArrayList()
    /**
     * Cleared on the first category click and set again in onResume, so repeated taps before the
     * next screen opens start only one activity.
     */
    var isClickAllowed = true
    var categoryAdapter: CategoryAdapter? = null
    var projectAdapter: CurrentProjectAdapter? = null
    var categories: List<CategoryList> = ArrayList()
    var currentProjects: ArrayList<CurrentProject> = ArrayList()
    val notifications = MutableLiveData<ArrayList<*>>(ArrayList<ResultsItem>())
    var localNotifications: ArrayList<ResultsItem>? = null
    var headerImageUrl = ""
    /**
     * Read-only alias for the category swipe layout.
     */
    val categorySwipeLayout get() = swipaa

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every lateinit view below is bound here; any later method that touches one relies on
        // this having run.
        val rootView = inflater.inflate(R.layout.fragment_home, container, false)
        pbNotification = rootView.findViewById(R.id.pbNotification)
        rvCurrentProject = rootView.findViewById(R.id.rvCurrentProject)
        ivNoCurrentProjectHome = rootView.findViewById(R.id.ivNoCurrentProjectHome)
        tvCurrentProject = rootView.findViewById(R.id.tvCurrentProject)
        tvNoCurrentProjects = rootView.findViewById(R.id.tvNoCurrentProjects)
        pbCurrentProject = rootView.findViewById(R.id.pbCurrentProject)
        tvFindPros = rootView.findViewById(R.id.tvFindPros)
        homeTitleText = rootView.findViewById(R.id.homeTitleText)
        tvCheckPastProjects = rootView.findViewById(R.id.tvCheckPastProjects)
        tvCurrentProjects = rootView.findViewById(R.id.tvCurrentProjects)
        ivAppImage = rootView.findViewById(R.id.ivAppImage)
        pbCategoryList = rootView.findViewById(R.id.pbCategoryList)
        ivProfile = rootView.findViewById(R.id.ivProfile)
        clNoCurrentProjects = rootView.findViewById(R.id.clNoCurrentProjects)
        clCurrentProjects = rootView.findViewById(R.id.clCurrentProjects)
        swipaa = rootView.findViewById(R.id.swipaa)
        swipeCurrentProj = rootView.findViewById(R.id.swipeCurrentProj)
        // Returns the inflated root, which holds all the views found above.
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Re-enables category clicks once the user returns from the screen a click opened.
        isClickAllowed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // AppUtils.isLoggedIn is refreshed from the "is_allowed_add_vendor" preference;
        // onCategoryClick reads it to choose between the add-vendor and no-vendor screens.
        AppUtils.isLoggedIn = getBooleanPreference("is_allowed_add_vendor", false)
        clientType = getStringPreference("clienttype", "")

        splashViewModel = SplashViewModel()

        ivProfile.setOnClickListener(this)
        tvCheckPastProjects.setOnClickListener(this)
        // Text and the empty-state icon take the stored secondary color, while the three progress
        // bars take the primary color; each preference string goes through
        // AppUtils.parseColorOrDefault.
        homeTitleText.setTextColor(
            ColorStateList.valueOf(
                AppUtils.parseColorOrDefault(
                    getStringPreference("secondary_color", "")
                )
            )
        )
        tvCurrentProject.setTextColor(
            ColorStateList.valueOf(
                AppUtils.parseColorOrDefault(
                    getStringPreference("secondary_color", "")
                )
            )
        )
        tvCurrentProjects.setTextColor(
            ColorStateList.valueOf(
                AppUtils.parseColorOrDefault(
                    getStringPreference("secondary_color", "")
                )
            )
        )
        tvCheckPastProjects.setTextColor(
            ColorStateList.valueOf(
                AppUtils.parseColorOrDefault(
                    getStringPreference("secondary_color", "")
                )
            )
        )

        ivNoCurrentProjectHome.imageTintList = ColorStateList.valueOf(
            AppUtils.parseColorOrDefault(getStringPreference("secondary_color", ""))
        )
        pbCategoryList.indeterminateTintList = ColorStateList.valueOf(
            AppUtils.parseColorOrDefault(getStringPreference("primary_color", ""))
        )
        pbNotification.indeterminateTintList = ColorStateList.valueOf(
            AppUtils.parseColorOrDefault(getStringPreference("primary_color", ""))
        )
        pbCurrentProject.indeterminateTintList = ColorStateList.valueOf(
            AppUtils.parseColorOrDefault(getStringPreference("primary_color", ""))
        )
        homeViewModel = ViewModelProviders.of(this).get(MoveRepository::class.java)
        // categoriesLiveData builds a new LiveData holding the current categories on each read.
        // This observer therefore receives only the list present at this moment; later category
        // results reach the screen through the handler runnables instead.
        categoriesLiveData.observe(viewLifecycleOwner) { categories ->
            categoryAdapter = context?.let { CategoryAdapter(it, categories!!, this, true) }
            requireView().findViewById<RecyclerView>(R.id.rvCategoryList).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.rvCategoryList).adapter = categoryAdapter
        }
        // Pull-to-refresh on the category area repeats the startup choice: account categories for
        // client type "1", site categories when a session token exists, and the user-existence
        // check otherwise.
        swipaa.setOnRefreshListener(object :
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (clientType == "1") {
                    loadProjects()
                } else {
                    val sessionToken = AppUtils.sessionToken
                    if (sessionToken != null && !TextUtils.isEmpty(sessionToken)) {
                        loadCategories(sessionToken)
                    } else {
                        loadTripsFromLocalDb()
                    }
                }
            }
        })
        // For client type "1" this reloads current projects. For other types, setOnRefreshListener
        // is called again further down with RefreshListener, which replaces this listener.
        swipeCurrentProj.setOnRefreshListener {
            if (clientType == "1") {
                loadCurrentProjects()
            }
        }

        homeViewModel = ViewModelProviders.of(this).get(MoveRepository::class.java)
        // While a category load runs, the spinner is shown and the swipe layout hidden; the load's
        // completion action reverses both.
        if (clientType == "1") {
            loadProjects()
            pbCategoryList.visibility = View.VISIBLE
            swipaa.visibility = View.GONE

            // A local LiveData seeded with the current project list. Its single delivery builds
            // the project adapter and switches off its loading state.
            val currentProjectsLiveData = MutableLiveData<ArrayList<CurrentProject>>()
            currentProjectsLiveData.value = currentProjects

            currentProjectsLiveData.observe(viewLifecycleOwner) { projects ->
                projectAdapter = context?.let { CurrentProjectAdapter(it, projects!!) }
                rvCurrentProject.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                rvCurrentProject.adapter = projectAdapter
                projectAdapter?.setLoading(false)
            }
        } else {
            // Same token check as the refresh paths; without a token the user-existence check runs.
            val sessionToken = AppUtils.sessionToken
            if (sessionToken != null && !TextUtils.isEmpty(sessionToken)) {
                loadCategories(sessionToken)
                pbCategoryList.visibility = View.VISIBLE
                swipaa.visibility = View.GONE
            } else {
                loadTripsFromLocalDb()
            }
        }
        // For client types other than "1", the current-project RecyclerView is reused for
        // notifications, and its header text becomes the latest-notifications string.
        if (clientType != "1") {
            swipeCurrentProj.visibility = View.INVISIBLE
            pbCurrentProject.visibility = View.VISIBLE
            tvCheckPastProjects.visibility = View.GONE
            tvCurrentProjects.text = getString(R.string.latest_notifications)

            arraylist = ArrayList<ResultsItem>()
            getDataFromLocal = ArrayList<ResultsItem>()
            linearLayoutManager = LinearLayoutManager(activity)
            notificationViewModel = NotificationViewModel(requireContext())
            listType = "Notification"
            // Starting at page 1 makes loadNotifications clear the cached notifications before
            // fetching.
            pageNumber = 1

            rvCurrentProject.layoutManager = linearLayoutManager
            notificationAdapter = HomeNotificationAdapter(requireContext(), arraylist)
            rvCurrentProject.adapter = notificationAdapter
            rvCurrentProject.addOnScrollListener(HomeScrollListener(this))

            swipeCurrentProj.setOnRefreshListener(RefreshListener(this))
            // An exception while starting the first page or attaching the item-touch listener is
            // only printed, so the screen stays up without notifications.
            try {
                loadNotifications(pageNumber, listType)
                val listener =
                    NotificationItemClickListener(this)
                rvCurrentProject.addOnItemTouchListener(
                    RecyclerItemClickListener(requireContext(), rvCurrentProject, listener)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            swipeCurrentProj.visibility = View.VISIBLE
            tvCheckPastProjects.visibility = View.GONE
            loadCurrentProjects()
        }
        if (clientType == "1") {
            tvFindPros.visibility = View.VISIBLE
        } else {
            tvFindPros.visibility = View.GONE
        }

        // The header image loader runs on a new background thread that holds a reference to this
        // fragment.
        Thread(HeaderImageLoader(this)).start()
    }

    /**
     * Shows only one loading indicator: a pull-to-refresh already in progress is ended at once,
     * and otherwise the project progress bar is shown. Success goes to CurrentProjectsHandler, and
     * errors are posted through HomeFailureRunnable. Completion hides the progress bar and any
     * progress dialog.
     */
    fun loadCurrentProjects() {
        try {
            if (swipeCurrentProj.isRefreshing) {
                swipeCurrentProj.isRefreshing = false
            } else {
                pbCurrentProject.visibility = View.VISIBLE
            }
            homeViewModel!!.currentProjects()
                .subscribe(CurrentProjectsHandler(this),
                    Consumer<Throwable> { throwable ->
                        activity?.runOnUiThread(
                            HomeFailureRunnable(
                                CurrentProjectsErrorHandler(this),
                                throwable
                            )
                        )
                    }, Action {
                        activity?.runOnUiThread {
                            Log.e("ZalvaRix", "on Complete")
                            pbCurrentProject.visibility = View.GONE
                            dismissProgressDialog()
                        }
                    })
        } catch (e: Exception) {
            // Exceptions thrown while building the subscription, such as a null homeViewModel, are
            // printed and the load is skipped.
            e.printStackTrace()
        }
    }

    /**
     * The token is forced non-null with !!; a null token throws inside the try and is only
     * printed. Callers in this class check the token first. Success goes to CategoryListHandler.
     */
    fun loadCategories(cognitoId: String?) {
        try {
            homeViewModel!!.categoriesForSiteName(cognitoId!!)
                .subscribe(CategoryListHandler(this),
                    Consumer<Throwable> { throwable ->
                        activity?.runOnUiThread(
                            HomeFailureHandler(
                                FailureCallback(this),
                                throwable
                            )
                        )
                    }, Action {
                        // Completion hides the category spinner, shows the swipe layout again and
                        // stops its refresh indicator.
                        activity?.runOnUiThread {
                            Log.e("ZalvaRix", "on Complete")
                            pbCategoryList.visibility = View.GONE
                            swipaa.visibility = View.VISIBLE
                            swipaa.isRefreshing = false
                            dismissProgressDialog()
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads categories for the account (client type "1"). Success goes to
     * PreferredCategoryHandler, and errors are posted through FragmentFailureHandler with a
     * RefreshCallback.
     */
    fun loadProjects() {
        try {
            homeViewModel!!.categoriesForAccount()
                .subscribe(PreferredCategoryHandler(this),
                    Consumer<Throwable> { throwable ->
                        activity?.runOnUiThread(
                            FragmentFailureHandler(
                                RefreshCallback(this),
                                throwable
                            )
                        )
                    }, Action {
                        activity?.runOnUiThread {
                            Log.e("ZalvaRix", "on Complete")
                            pbCategoryList.visibility = View.GONE
                            swipaa.isRefreshing = false
                            dismissProgressDialog()
                            swipaa.visibility = View.VISIBLE
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For client types other than "1", a category with a null or empty vendor list opens
     * AddVendorActivity for result when AppUtils.isLoggedIn is set, and NoVendorActivity without a
     * result otherwise. A category with vendors, or any category for client type "1", opens
     * RealtorCategoryDetailActivity for result. Result-based screens use request code 1001, which
     * onActivityResult checks.
     */
    override fun onCategoryClick(category: CategoryList) {
        if (isClickAllowed) {
            isClickAllowed = false

            if (clientType != "1") {
                val vendors = category.vendors
                if (vendors == null || vendors.size <= 0) {
                    if (AppUtils.isLoggedIn) {
                        val intent = Intent(
                            requireContext(),
                            AddVendorActivity::class.java
                        )
                        intent.putExtra("category", category)
                        // Request code 1001 links this launch to the reload logic in
                        // onActivityResult.
                        startActivityForResult(intent, 1001)
                    } else {
                        val intent = Intent(
                            requireContext(),
                            NoVendorActivity::class.java
                        )
                        intent.putExtra("category", category)
                        startActivity(intent)
                    }
                } else {
                    val intent = Intent(
                        requireContext(),
                        RealtorCategoryDetailActivity::class.java
                    )
                    intent.putExtra("category", category)
                    startActivityForResult(intent, 1001)
                }
            } else {
                val intent = Intent(
                    requireContext(),
                    RealtorCategoryDetailActivity::class.java
                )
                intent.putExtra("category", category)
                startActivityForResult(intent, 1001)
            }
        }
    }

    /**
     * Handles only request 1001 with RESULT_OK and non-null data. "isRefresh" takes precedence and
     * reloads categories through the same token branch as startup. "isRefresh_Appointment" is read
     * only when "isRefresh" is false, and reloads current projects only for client type "1".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val isRefresh = data.getBooleanExtra("isRefresh", false)
                val isRefreshAppointment = data.getBooleanExtra("isRefresh_Appointment", false)

                if (isRefresh) {
                    if (clientType == "1") {
                        loadProjects()
                        pbCategoryList.visibility = View.VISIBLE
                        swipaa.visibility = View.GONE
                    } else {
                        val sessionToken = AppUtils.sessionToken

                        if (sessionToken != null && !TextUtils.isEmpty(sessionToken)) {
                            pbCategoryList.visibility = View.VISIBLE
                            swipaa.visibility = View.GONE
                            loadCategories(sessionToken)
                        } else {
                            loadTripsFromLocalDb()
                        }
                    }
                } else if (isRefreshAppointment && clientType == "1") {
                    // The project list is hidden and the progress bar shown before the reload;
                    // loadCurrentProjects hides the bar again when the reload completes.
                    swipeCurrentProj.visibility = View.INVISIBLE
                    tvCheckPastProjects.visibility = View.GONE
                    pbCurrentProject.visibility = View.VISIBLE
                    loadCurrentProjects()
                }
            }
        }
    }

    /**
     * The profile image opens DravoLorActivity and the past-projects link opens
     * PastCurrentProjectTabActivity; any other view is ignored.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.ivProfile) {
            startActivity(
                Intent(
                    requireContext(),
                    DravoLorActivity::class.java
                )
            )
        } else if (v?.id == R.id.tvCheckPastProjects) {
            startActivity(Intent(requireContext(), PastCurrentProjectTabActivity::class.java))
        }
    }

    /**
     * Returns a new LiveData holding the current categories on every read. setValue requires the
     * main thread, so this getter must not be read from a background thread.
     */
    val categoriesLiveData: MutableLiveData<List<CategoryList>>
        get() {
            val data: MutableLiveData<List<CategoryList>> =
                MutableLiveData<List<CategoryList>>()
            data.setValue(categories)
            return data
        }

    /**
     * Runs SplashViewModel.checkUserExistance. On success it stores the response and posts
     * HomeUserInfoRunnable with a UserExistenceHandler. Errors are logged and passed to logError,
     * and completion does nothing.
     */
    @SuppressLint("CheckResult")
    fun loadTripsFromLocalDb() {
        try {
            splashViewModel.checkUserExistance().subscribe(
                Consumer<CheckUserExistanceResponse> { resp ->
                    checkUserExistanceResponse = resp
                    activity?.runOnUiThread(HomeUserInfoRunnable(UserExistenceHandler(this)))
                },
                Consumer { err: Throwable ->
                    Log.e(
                        "ZalvaRix",
                        "getTripsFromLocalDB : " + err.message
                    )
                    logError(this, err)
                },
                Action { })
        } catch (e: Exception) {
            // Only exceptions thrown while subscribing reach this catch; errors from the stream go
            // to the error consumer above.
            Log.e("ZalvaRix", "getTripsFromLocalDB " + e.message)
        }
    }

    /**
     * Fetches one page of notifications of the given type. Success goes to
     * NotificationSuccessHandler, and errors are posted through FailureHandler with a
     * NotificationErrorHandler. Completion hides the notification progress bar and any progress
     * dialog.
     */
    fun loadNotifications(pageNumber: Int, type: String) {
        try {
            // The cache delete runs on its own thread, and the fetch below starts without waiting
            // for it.
            if (pageNumber == 1) {
                // Clear cached notifications before loading the first page
                Thread(CacheClearer).start()
            }
            notificationViewModel.getNotificationsByType(pageNumber, type)
                .subscribe(NotificationSuccessHandler(this),
                    Consumer<Throwable> { throwable ->
                        activity?.runOnUiThread(
                            FailureHandler(
                                NotificationErrorHandler(this),
                                throwable
                            )
                        )
                    }, Action {
                        activity?.runOnUiThread {
                            Log.e("ZalvaRix", "on Complete")
                            pbNotification.visibility = View.GONE
                            dismissProgressDialog()
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each holder class below only carries a fragment reference into the failure runnables.
     */
    class CurrentProjectsErrorHandler(val fragment: HomeFragment)
    class FailureCallback(val owner: HomeFragment)
    class RefreshCallback(val owner: HomeFragment)
    class NotificationErrorHandler(val fragment: HomeFragment)
    class UserExistenceHandler(val fragment: HomeFragment)

    /**
     * Instance shortcut for the companion logError.
     */
    fun logError(throwable: Throwable) = logError(this, throwable)

    /**
     * Hides the category list while there are no categories to show.
     */
    fun updateEmptyState() {
        /**
         * Does nothing when the fragment has no view; otherwise the category row is gone while
         * categories is empty and visible once it has items.
         */
        view?.findViewById<RecyclerView>(R.id.rvCategoryList)?.visibility =
            if (categories.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * The message comes from BaseFragment.getErrorMessage only when the fragment has both a
         * context and an activity. Otherwise message stays null and the literal "null" is logged.
         * Exceptions raised here are caught and logged, never rethrown.
         */
        fun logError(fragment: HomeFragment, throwable: Throwable) {
            try {
                var message: String? = null
                if (fragment.context != null) {
                    val activity = fragment.activity
                    if (activity != null) {
                        message = fragment.getErrorMessage(throwable, activity, fragment)
                    }
                }
                Log.e("ZalvaRix", message.toString())
            } catch (e: Exception) {
                Log.e("ZalvaRix", e.message.toString())
            }
        }

        /**
         * Deletes every stored notification through the application's notification DAO. The cast
         * requires that DAO to be a NotificationDaoImpl.
         */
        object CacheClearer : Runnable {
            override fun run() {
                val notificationDao = AppApplication.getNotificationDao()
                (notificationDao as NotificationDaoImpl).deleteAll()
            }
        }
    }

        /**
         * Success consumer for a notification page. It stores the response, stops the swipe
         * refresh and either posts EmptyStateUpdater (when results are empty, leaving pageCount
         * unchanged) or computes pageCount and posts NotificationListUpdater. A null results or
         * count throws here, and RxJava's lambda subscriber passes that error to the error
         * consumer.
         */
        class NotificationSuccessHandler(val homeFragment: HomeFragment) :
            Consumer<Any> {
            val fragment get() = homeFragment
            @Throws(Exception::class)
            override fun accept(resp: Any) {
                Log.e("ZalvaRix", "on Success")
                homeFragment.notificationResponse = resp as NotificationResponse
                homeFragment.swipeCurrentProj.isRefreshing = false
                if (homeFragment.notificationResponse.results!!.isEmpty()) {
                    homeFragment.activity?.runOnUiThread(EmptyStateUpdater(this))
                    return
                }
                // Ten notifications per page; a partial last page counts as one more
                val pageC = homeFragment.notificationResponse.count!! / 10
                homeFragment.pageCount =
                    if (homeFragment.notificationResponse.count!! % 10 in 1..9) {
                        pageC + 1
                    } else {
                        pageC
                    }
                homeFragment.activity?.runOnUiThread(NotificationListUpdater(this))
            }
        }

        /**
         * Success consumer for current projects. It stores the list, then posts
         * HomeDataLoadRunnable when the list is non-empty and HomeLoadingStateRunnable when it is
         * empty. Nothing is posted once the fragment has no activity.
         */
        class CurrentProjectsHandler(val homeFragment: HomeFragment) :
            Consumer<Any> {
            val fragment get() = homeFragment
            @Throws(Exception::class)
            override fun accept(currentProjects: Any) {
                Log.e("ZalvaRix", "on Success")
                homeFragment.currentProjects = currentProjects as ArrayList<CurrentProject>
                if (homeFragment.currentProjects.size > 0) {
                    if (homeFragment.activity != null) {
                        homeFragment.activity?.runOnUiThread(
                            HomeDataLoadRunnable(
                                this
                            )
                        )
                    }
                } else if (homeFragment.activity != null) {
                    homeFragment.activity?.runOnUiThread(
                        HomeLoadingStateRunnable(
                            this
                        )
                    )
                }
            }
        }

        /**
         * Success consumer for site categories. The full list goes into categories, while the
         * app-preferred ones are copied, sorted with SiteCategoryComparator into
         * sortedPreferredCategories and shown by HomeCategoryRunnable. For example, A (preferred),
         * B (not) and C (preferred) yield A and C in comparator order.
         */
        class CategoryListHandler(val homeFragment: HomeFragment) :
            Consumer<Any> {
            val fragment get() = homeFragment
            @Throws(Exception::class)
            override fun accept(JobCategories: Any) {
                Log.e("ZalvaRix", "on Success")
                homeFragment.categories = JobCategories as ArrayList<CategoryList>
                val allCategories =
                    homeFragment.categories.map { it }
                        .filter { it.is_app_preferred }
                homeFragment.sortedPreferredCategories =
                    allCategories.sortedWith(
                        SiteCategoryComparator()
                    )
                homeFragment.activity?.runOnUiThread(
                    HomeCategoryRunnable(
                        this
                    )
                )
            }
        }

        /**
         * Success consumer for account categories (client type "1"). It keeps the full list in
         * categories, and sorts the app-preferred entries with CategoryNameComparator into
         * preferredCategories. FragmentSetupTask is posted only while an activity is attached.
         */
        class PreferredCategoryHandler(val homeFragment: HomeFragment) :
            Consumer<Any> {
            val owner get() = homeFragment
            @Throws(Exception::class)
            override fun accept(JobCategories: Any) {
                Log.e("ZalvaRix", "on Success")
                homeFragment.categories = JobCategories as ArrayList<CategoryList>
                val allCategories =
                    homeFragment.categories.map { it }
                        .filter { it.is_app_preferred }
                homeFragment.preferredCategories = allCategories.sortedWith(
                    CategoryNameComparator()
                )
                if (homeFragment.activity != null) {
                    homeFragment.activity?.runOnUiThread(
                        FragmentSetupTask(
                            this
                        )
                    )
                }
            }
        }
}
