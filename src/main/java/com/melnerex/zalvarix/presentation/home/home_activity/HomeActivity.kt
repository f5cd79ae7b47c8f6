/*
 * Hosts the home screen: a bottom navigation bar whose items drive one NavController in
 * nav_host_fragment, with the graph and menu chosen in onCreate from the stored client type and
 * the app name. The activity implements three parcel interfaces and passes itself into the home
 * destination's arguments, so a fragment holding one of them can call setSelected, setToggled or
 * setEnabled with true to switch tabs through the show methods. Each show method records
 * currentLabel, moves the bar's selection and navigates. onCreate must set the graph and the three
 * redirection fields before showHome runs, and it attaches navListener only afterwards. A
 * broadcast receiver is registered in onResume and removed in onPause.
 */
package com.melnerex.zalvarix.presentation.home.home_activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationActivity
import app.base.BaseActivity
import app.checklist.EnabledParcel
import app.checklist.SelectableParcel
import app.checklist.ToggleableParcel
import app.data.dao.MoveAddressResponseDao
import app.redirect.rx.HomeResponseConsumer
import app.redirect.rx.ResponseSource
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import kotlinx.android.synthetic.main.activity_home.navigation

/**
 * The three interfaces are Parcelable, since the instance is stored with putParcelable, so the
 * class also supplies describeContents, writeToParcel, a Parcel constructor and a CREATOR.
 */
class HomeActivity() : BaseActivity(), SelectableParcel, ToggleableParcel,
    EnabledParcel, BaseActivity.ErrorListener {
    /**
     * Null while paused; onResume creates and registers it and onPause unregisters it and clears
     * it again.
     */
    var broadcastReceiver: BroadcastReceiver? = null
    /**
     * Built in onCreate and used by every registration in onResume, which the lifecycle always
     * runs after onCreate.
     */
    var intentFilter: IntentFilter? = null
    /**
     * Set to this in onCreate; reading it earlier throws UninitializedPropertyAccessException
     * because it is lateinit.
     */
    lateinit var onMyProsRedirection: SelectableParcel
    /**
     * Only true switches to My Pros; false is ignored.
     */
    override fun setSelected(b: Boolean) {
        if (b) showMyPros()
    }

    lateinit var onDocumentRedirection: ToggleableParcel
    override fun setToggled(b: Boolean) {
        if (b) showDocuments()
    }

    lateinit var onReminderRedirection: EnabledParcel

    /**
     * These values are only written to currentLabel; nothing in this class reads it back except
     * the Parcel constructor, which may overwrite it.
     */
    val homeLabel = "Home"
    val myProsLabel = "My Pros"
    val notificationLabel = "Notification"
    val realtorLabel = "Realtor"
    val broadcastLabel = "Broadcast"
    val reminderLabel = "Reminder"
    val partnerLabel = "Northgate"
    val documentsLabel = "Documents"
    /**
     * Once navListener is attached, selecting nav_document1 also runs that item's branch if the
     * menu has it, and that branch navigates to the same destination before the direct navigate
     * below.
     */
    fun showDocuments() {
        currentLabel = documentsLabel
        navigation.selectedItemId = R.id.nav_document1
        navigation.selectedItemId = R.id.nav_documents
        Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.nav_documents, null)
    }

    /**
     * Maps each menu id ending in 1 to the graph destination with the same base name. It returns
     * true for every id, so the bar marks the tapped item as selected even when no branch matches.
     */
    private val navListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {

            // Only the home branch passes arguments: the three redirections let the home fragment
            // call back into setSelected, setToggled and setEnabled.
            R.id.nav_home1 -> {
                currentLabel = homeLabel
                val bundle = Bundle()
                bundle.putParcelable("my_pros_redirection", onMyProsRedirection)
                bundle.putParcelable("documents_redirection", onDocumentRedirection)
                bundle.putParcelable("reminder_redirection", onReminderRedirection)
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.nav_home, bundle)
            }
            R.id.nav_my_pros1 -> {
                currentLabel = myProsLabel
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.nav_my_pros, null)
            }
            R.id.nav_reminder1 -> {
                currentLabel = reminderLabel
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.nav_reminder, null)
            }
            R.id.nav_document1 -> {
                currentLabel = documentsLabel
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.nav_documents, null)
            }
            R.id.nav_notification1 -> {
                currentLabel = notificationLabel
                var header = ""
                val thread = Thread {
                    if (!TextUtils.isEmpty(
                            AppApplication.getSharedPref().getString("c21_header_image", "")!!
                        )
                    ) {
                        header =
                            AppApplication.getSharedPref().getString("c21_header_image", "")!!
                    }
                }
                thread.start()

                Navigation
                    .findNavController(this, R.id.nav_host_fragment).navigate(R.id.nav_notification, null)
            }
            R.id.nav_realtor_profile1 -> {
                currentLabel = realtorLabel
                Navigation.findNavController(this, R.id.nav_host_fragment)
                    .navigate(R.id.nav_realtor_profile, null)
            }
            R.id.nav_broadcast1 -> {
                currentLabel = broadcastLabel
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.nav_broadcast, null)
            }
            R.id.nav_windermere1 -> {
                currentLabel = partnerLabel
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.nav_windermere, null)
            }
        }
        true
    }

    fun setBottomView(view: View) {
        // The given view is not kept.
    }

    /**
     * Besides the three redirections, the home arguments forward isFromSignUp from the launching
     * intent, which is false when the extra is absent.
     */
    fun showHome() {
        currentLabel = homeLabel
        navigation.selectedItemId = R.id.nav_home1
        navigation.selectedItemId = R.id.nav_home
        val bundle = Bundle()
        bundle.putParcelable("my_pros_redirection", onMyProsRedirection)
        bundle.putParcelable("documents_redirection", onDocumentRedirection)
        bundle.putParcelable("reminder_redirection", onReminderRedirection)
        bundle.putBoolean("isFromSignUp", intent.getBooleanExtra("isFromSignUp", false))
        // Without a network onCreate sets no graph and finishes; there is no home to show then.
        if (!isFinishing) {
            Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.nav_home, bundle)
        }
    }

    fun showMyPros() {
        currentLabel = myProsLabel
        navigation.selectedItemId = R.id.nav_my_pros1
        navigation.selectedItemId = R.id.nav_my_pros
        Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.nav_my_pros, null)
    }

    fun showReminder() {
        currentLabel = reminderLabel
        navigation.selectedItemId = R.id.nav_reminder1
        navigation.selectedItemId = R.id.nav_reminder
        Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.nav_reminder, null)
    }

    override fun setEnabled(b: Boolean) {
        if (b) showReminder()
    }

    /**
     * Either request code with a result of -1, the platform's RESULT_OK, returns to home; any
     * other code or result leaves the current screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == -1) {
            showHome()
        } else if (requestCode == 1002 && resultCode == -1) {
            showHome()
        }
    }

    /**
     * Two presses within 2000 ms exit: the first sets exitPending and shows the toast, and the
     * delayed post clears the flag. super is never called, so back never pops the navigation stack
     * here.
     */
    override fun onBackPressed() {
        val fm = supportFragmentManager

        fm.executePendingTransactions()
        if (exitPending) {
            finish()
        }
        exitPending = true
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
        Handler().postDelayed({ exitPending = false }, 2000)
    }

    var currentLabel = homeLabel
    /**
     * Read from shared preferences in onCreate; "1" picks the bottom_graph_navigation graph, and
     * any other value, the empty default included, picks the realtor graph.
     */
    lateinit var clientType: String
    var exitPending = false
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The navigation graph and the home destination are set again below, with this activity
        // in the home's arguments, so the saved fragments, whose arguments hold the destroyed
        // activity, are not restored.
        super.onCreate(null)
        // The layout has to be set first, because findNavController and the synthetic navigation
        // view both look up views in it.
        setContentView(R.layout.activity_home)

        val thread = Thread {
            val databaseId =
                preferences.getId("Default").toString()
        }
        thread.start()
        // These must be assigned before showHome at the end of setup puts them into the home
        // arguments.
        onMyProsRedirection = this
        onDocumentRedirection = this
        onReminderRedirection = this
        clientType = AppApplication.getSharedPref().getString("clienttype", "")!!
        // Each network is checked with its connected state ORed into a flag for its type. For
        // example, Wi-Fi present but disconnected and mobile connected gives mobileNetwork true,
        // so a graph is set. Only Wi-Fi and mobile count, so a device with neither connected gets
        // the no-internet path.
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val allNetworks = cm.allNetworks
        var wifiNetwork = false
        var mobileNetwork = false
        for (curNetwork in allNetworks) {
            val networkInfo = cm.getNetworkInfo(curNetwork)
            if (networkInfo != null) {
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI) wifiNetwork =
                    wifiNetwork or networkInfo.isConnected
                if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) mobileNetwork =
                    mobileNetwork or networkInfo.isConnected
            }
        }
        if (!wifiNetwork && !mobileNetwork) {
            val message = getString(R.string.str_no_internet)
            showNoInternet(message)
        } else {
            if (clientType == "1") {
                Navigation.findNavController(this, R.id.nav_host_fragment)
                    .setGraph(R.navigation.bottom_graph_navigation, null)
            } else {
                Navigation.findNavController(this, R.id.nav_host_fragment)
                    .setGraph(R.navigation.bottom_graph_realtor_navigation, null)
            }
        }
        // Four cases: a partner app with client type "1" gets the partner menu; a partner app with
        // another type and a non-partner app with type "1" get the standard menu; any other pair
        // gets the realtor menu.
        if (getString(R.string.app_name) == "Northgate") {
            if (clientType == "1") {
                navigation.inflateMenu(R.menu.navigation_windermere_bottom_menu_items)
            } else {
                navigation.inflateMenu(R.menu.navigation_bottom_menu_items)
            }
        } else {
            if (clientType == "1") {
                navigation.inflateMenu(R.menu.navigation_bottom_menu_items)
            } else {
                navigation.inflateMenu(R.menu.navigation_bottom_menu_realtor_items)
            }
        }
        intentFilter = IntentFilter("OPEN_NEW_ACTIVITY")
        if (android.os.Build.VERSION.SDK_INT > 9) {
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
        }
        // Both flags are rewritten every time this screen is created; apply saves them in the
        // background.
        var editor = AppApplication.getSharedPref().edit()
        editor.putBoolean("appInstalledFirstTime", false)
        editor.apply()
        val isLoggedIn = true
        editor = AppApplication.getSharedPref().edit()
        editor.putBoolean("isLoggedIn", isLoggedIn)
        editor.apply()
        // A ColorStateList uses the first row that matches, so a checked item takes the chosen
        // color and every unchecked item matches the second row and turns gray; the later
        // identical rows are never reached.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        // your color code to change your bottom navigation view color
        var colorCode = AppApplication.getSharedPref().getString("primary_color", "")!!
        var color: Int
        // parseColor throws on a value it cannot parse, so a missing or malformed preference falls
        // back to dark grey.
        color = try {
            Color.parseColor(colorCode)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(this, R.color.color_dark_grey)
        }
        val colors = intArrayOf(
            color, Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY
        )
        val navigationViewColorStateList = ColorStateList(states, colors)
        navigation.itemIconTintList = navigationViewColorStateList
        navigation.itemTextColor = navigationViewColorStateList
        showHome()
        // Only a client type other than "1" hides the realtor profile item; the type "1" branches
        // change nothing.
        if (clientType == "1") {
            if (getString(R.string.app_name) == "Northgate") {
            } else {
                val menu = navigation.menu
            }
        } else {
            val menu = navigation.menu
            val menuItem = menu.findItem(R.id.nav_realtor_profile1)
            menuItem.isVisible = false
        }
        // The listener is attached after showHome, so the selection changes made there do not run
        // navListener as well; later selections, such as in showDocuments or showMyPros below, do.
        navigation.setOnNavigationItemSelectedListener(navListener)
        try {
            // HomeResponseConsumer receives each item from ResponseSource with this activity.
            // Errors are passed to RxJava's missing-error handler rather than handled here; the
            // catch only covers exceptions thrown while subscribing.
            val observable = ObservableCreate(ResponseSource)
            observable.subscribe(
                HomeResponseConsumer(this),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Launch extras are handled in order: documents, then the notification screen, then My
        // Pros. When several are present, the last navigation ends on top, so My Pros wins over
        // the others.
        if (intent != null && intent.hasExtra("isFrom")) {
            if (intent.getStringExtra("isFrom")!!.contains("fromDocument")) {
                showDocuments()
            }
        }

        //notification call
        if (intent != null && intent.hasExtra("Notification") && intent.hasExtra("screen")) {
            // REMINDER switches to the reminder tab and REALTOR_POST opens NotificationActivity on
            // top with no extras; any other screen value is ignored.
            intent.getStringExtra("screen")!!.let {
                if (it == "REMINDER") {
                    showReminder()
                }
                if (it == "REALTOR_POST") {
                    val linkedPost =
                        Intent(this, NotificationActivity::class.java)
                    startActivity(linkedPost)
                }

            }

        }

        openMyPros = intent.getBooleanExtra("myPros", false)
        if (openMyPros) {
            showMyPros()
        }
    }

    var openMyPros = false
    /**
     * Zero says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No state is written.
    }

    class OpenActivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /**
     * Unregistering before super and clearing the field keeps registrations paired, so onResume
     * never registers a receiver that is still active.
     */
    override fun onPause() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver)
            broadcastReceiver = null
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // After onPause the field is null, so each resume creates a new receiver for
        // OPEN_NEW_ACTIVITY.
        if (broadcastReceiver == null) {
            broadcastReceiver = OpenActivityReceiver()
            registerReceiver(broadcastReceiver, intentFilter)
        } else {
            registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    /**
     * The Parcelable framework finds the creator through the CREATOR name; createFromParcel
     * delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<HomeActivity> {
        override fun createFromParcel(parcel: Parcel): HomeActivity {
            return HomeActivity(parcel)
        }

        override fun newArray(size: Int): Array<HomeActivity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The DAO is obtained when the instance is constructed, before onCreate, and is read on a
     * background thread in onCreate.
     */
    private var preferences: MoveAddressResponseDao = AppApplication.getAppDatabase().addressDao()

    /**
     * Reads in a fixed order: label strings, client type strings, two flag bytes, an IntentFilter,
     * an int, then the three redirections. The first exception is logged, and every field not yet
     * read keeps its default or stays uninitialized.
     */
    constructor(parcel: Parcel) : this() {
        try {
            val currentLabelString = parcel.readString()
            if (currentLabelString != null && currentLabelString.isNotEmpty()) {
                currentLabel = parcel.readString()!!
            }

            val clientTypeString = parcel.readString()
            if (clientTypeString != null && clientTypeString.isNotEmpty()) {
                clientType = parcel.readString()!!
            }
            // Any nonzero byte reads as true; for example, 1 or 255 gives true and 0 gives false.
            exitPending = parcel.readByte().toInt() != 0
            openMyPros = parcel.readByte().toInt() != 0
            intentFilter = parcel.readParcelable(IntentFilter::class.java.classLoader)
            // The int is read and discarded, which only advances the parcel to the redirections
            // that follow.
            parcel.readInt()
            onMyProsRedirection = parcel.readParcelable<SelectableParcel>(
                SelectableParcel::class.java.classLoader
            )!!
            onDocumentRedirection = parcel.readParcelable<ToggleableParcel>(
                ToggleableParcel::class.java.classLoader
            )!!
            onReminderRedirection = parcel.readParcelable<EnabledParcel>(
                EnabledParcel::class.java.classLoader
            )!!
        } catch (e: Exception) {
            Log.e("constructor error", "" + e)
        }
    }

}
