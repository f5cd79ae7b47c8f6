/*
 * Shows a profile screen: it binds views, tints them with colors stored in preferences, and fills
 * them from a profile list that DravoLorViewModel.loadProfiles returns for Global.realtorSlug.
 * onViewCreated must run first, because it builds the progress dialog and both view models that
 * onResume relies on. When the slug is empty, onResume asks splashViewModel whether a user exists;
 * otherwise it calls loadProfileDetails, which stores the list in profileDetails and posts a
 * FragmentProfileUpdater to the UI thread. updateProfileInfo later turns the first profile into
 * shareText, and showError turns a Throwable into a toast.
 */
package com.melnerex.zalvarix.presentation.realtor_profile

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zalvarix.realtyonegroup.R
import app.base.BaseFragment
import app.base.AppUtils as Global
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import app.splash.loader.SplashViewModel
import app.dialog.buildUserAgentUrl
import app.dialog.getStringPreference
import app.dravolor.CheckUserExistenceConsumer
import app.dravolor.DravoLorViewModel
import app.dravolor.FragmentProfileFailureHandler
import app.dravolor.FragmentProfileUpdater
import app.dravolor.LocalDbErrorConsumer
import unnamed.DravoLorClickListener
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Acts as its own BaseFragment.ErrorListener, and showError passes it in that role to
 * getErrorMessage.
 */
class DravoLorFragment : BaseFragment(), BaseFragment.ErrorListener {

    lateinit var ivProfileCall: ImageView
    lateinit var actAppLogo: ImageView
    lateinit var ivProfileEmail: ImageView
    lateinit var ivProfileUser: ImageView
    lateinit var viewColor: ImageView
    lateinit var actShare: ImageView
    lateinit var ivHome: ImageView
    lateinit var tvUserName: TextView
    lateinit var checkUserExistanceResponse: CheckUserExistanceResponse
    lateinit var tvCall: TextView
    lateinit var tvEmail: TextView
    lateinit var llCall: LinearLayout
    lateinit var dravoLorViewModel: DravoLorViewModel
    lateinit var llMessage: LinearLayout
    lateinit var rlContact: RelativeLayout
    lateinit var tvVersion: TextView
    lateinit var tvUserAddress: TextView
    /**
     * Built in onViewCreated as a full-screen, untitled, non-cancelable dialog holding the
     * progress layout, so the user cannot dismiss it while a load is running; it stays null if the
     * fragment had no context at that point.
     */
    private var mProgressDialog: Dialog? = null
    @JvmField
    var profileDetails = ArrayList<ProfileDetailsResponse>()
    lateinit var ivProfileMessage: ImageView
    private lateinit var splashViewModel: SplashViewModel
    /**
     * name, email and phone each end in a newline once updateProfileInfo sets them, so they can be
     * joined into shareText one per line; each keeps its previous value when the new profile's
     * field is empty.
     */
    var name = ""
    var email = ""
    var phone = ""
    @JvmField
    var shareText = ""
    var contactName = ""
    /**
     * Starts empty and is only ever read, in the shareText join.
     */
    private var extraText = ""
    /**
     * Set by updateProfileInfo only when app_name matches one of its branches; otherwise it keeps
     * its last value, which is empty at first.
     */
    private var inviteText = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the fragment manager adds the inflated view to the container
        // itself.
        val view: View = inflater.inflate(
            R.layout.fragment_realtor_profile, container, false
        )
        return view
    }

    fun onErrorAction() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        splashViewModel = SplashViewModel()
        // The dialog must exist before onResume can call loadProfileDetails, which shows it.
        mProgressDialog = context?.let { Dialog(it, R.style.MyTheme) }
        mProgressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mProgressDialog!!.setCancelable(false)
        mProgressDialog!!.setContentView(R.layout.progress)
        val progressBar: ProgressBar =
            mProgressDialog!!.findViewById(R.id.appProgressBar)
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything else, including the empty default. For example,
        // "#FF0000" gives opaque red, while a missing preference falls back to color_dark_grey.
        val color = getStringPreference("primary_color", "")
        val primaryColor = try {
            Color.parseColor(color)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(view.context, R.color.color_dark_grey)
        }
        // Tints only the spinner inside the dialog, using the primary color; the icons below use
        // the secondary color.
        progressBar.indeterminateTintList = ColorStateList.valueOf(primaryColor)
        ivProfileCall = view.findViewById(R.id.ivProfileCall)
        actShare = view.findViewById(R.id.actShare)
        ivProfileEmail = view.findViewById(R.id.ivProfileEmail)
        tvUserName = view.findViewById(R.id.tvUserName)
        tvCall = view.findViewById(R.id.tvCall)
        llCall = view.findViewById(R.id.llCall)
        llMessage = view.findViewById(R.id.llMessage)
        tvEmail = view.findViewById(R.id.tvEmail)
        rlContact = view.findViewById(R.id.rlContact)
        ivProfileMessage = view.findViewById(R.id.ivProfileMessage)
        viewColor = view.findViewById(R.id.viewColor)
        ivProfileUser = view.findViewById(R.id.ivProfileUser)
        tvVersion = view.findViewById(R.id.tvVersion)
        tvVersion.text = "Version 1.0"
        tvUserAddress = view.findViewById(R.id.tvUserAddress)
        actAppLogo = view.findViewById(R.id.actAppLogo)
        ivHome = view.findViewById(R.id.ivHome)
        // Created here, before onResume runs in the lifecycle, because loadProfileDetails uses
        // this lateinit field and would throw if it were still uninitialized.
        dravoLorViewModel = DravoLorViewModel()
        // Each of the next four blocks reads the same secondary_color preference and falls back to
        // dark grey in the same way, so the three icons and the viewColor strip always end up the
        // same color.
        val color1 = getStringPreference("secondary_color", "")
        val secondaryColor = try {
            Color.parseColor(color1)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(view.context, R.color.color_dark_grey)
        }
        ivProfileMessage.setColorFilter(secondaryColor)
        val color2 = getStringPreference("secondary_color", "")
        val secondaryColor1 = try {
            Color.parseColor(color2)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(view.context, R.color.color_dark_grey)
        }
        ivProfileCall.setColorFilter(secondaryColor1)
        val color3 = getStringPreference("secondary_color", "")
        val secondaryColor2 = try {
            Color.parseColor(color3)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(view.context, R.color.color_dark_grey)
        }
        ivProfileEmail.setColorFilter(secondaryColor2)
        val color4 = getStringPreference("secondary_color", "")
        val secondaryColor3 = try {
            Color.parseColor(color4)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(view.context, R.color.color_dark_grey)
        }
        viewColor.setBackgroundColor(secondaryColor3)
        Log.e("Brand01", "DravoLorFragment::onCreateView::Global.realtorSlug::" + Global.realtorSlug)
    }

    /**
     * Runs on every resume, so the profile is reloaded and the click listeners are set again each
     * time the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        Log.e("Brand01", "DravoLorFragment::onResume")
        // Without a slug there is nothing to load the profile by, so the user-existence check runs
        // first, and its result goes to CheckUserExistenceConsumer with this fragment.
        if (TextUtils.isEmpty(Global.realtorSlug)) {
            try {
                // Only exceptions thrown while building or subscribing to the stream are caught
                // here; errors emitted later by the stream go to LocalDbErrorConsumer.
                splashViewModel.checkUserExistance()
                    .subscribe(CheckUserExistenceConsumer(this),
                        LocalDbErrorConsumer(this))
            } catch (exp: Exception) {
                val msg = "getTripsFromLocalDB " + exp.message
                Log.e("Brand01", msg)
            }
        } else {
            loadProfileDetails(Global.realtorSlug)
        }
        // The first argument picks the action in DravoLorClickListener: 0 for the call icon, 1 for
        // email, 2 for message and 3 for share.
        ivProfileCall.setOnClickListener(DravoLorClickListener(0, this))
        ivProfileEmail.setOnClickListener(DravoLorClickListener(1, this))
        ivProfileMessage.setOnClickListener(DravoLorClickListener(2, this))
        actShare.setOnClickListener(DravoLorClickListener(3, this))

        // One build name gets a bundled logo drawable. Every other build loads the image whose URL
        // is stored under c21_profile_image.
        if (getString(R.string.app_name) == "Brand31") {
            activity?.runOnUiThread(Runnable {
                Glide.with(this@DravoLorFragment)
                    .load(R.drawable.ic_windermere_text_logo)
                    .placeholder(R.color.color_white).error(R.color.color_white).into(actAppLogo)
            })
        } else {
            var profileImage = ""
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val displayMetricsMax = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetricsMax)
            activity?.windowManager?.defaultDisplay?.getRealMetrics(displayMetricsMax)
            // The preference is read on a new background thread, and the Glide loads are posted
            // back with runOnUiThread, because Glide's into() must be called on the main thread.
            // If the fragment has lost its activity by then, nothing is posted.
            Thread(Runnable {
                val profileImageUrl = AppApplication.getSharedPref().getString("c21_profile_image", "")
                // The !! relies on the empty-string default, so getString is expected to return a
                // non-null value here.
                profileImage = profileImageUrl!!
                activity?.runOnUiThread(Runnable {
                    // An empty URL skips both loads, which leaves whatever actAppLogo and ivHome
                    // already show.
                    if (!TextUtils.isEmpty(profileImage)) {
                        // The same URL, wrapped by buildUserAgentUrl, goes into both the app logo
                        // and the home icon, and each shows white while loading or on error.
                        Glide.with(this@DravoLorFragment)
                            .load(buildUserAgentUrl(profileImage))
                            .placeholder(R.color.color_white).error(R.color.color_white).into(actAppLogo)
                        Glide.with(this@DravoLorFragment)
                            .load(buildUserAgentUrl(profileImage))
                            .placeholder(R.color.color_white).error(R.color.color_white).into(ivHome)
                    }
                })
            }).start()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Shows the progress dialog and subscribes with three callbacks: onNext stores the list and
     * posts the UI update, onError posts the failure handler, and onComplete dismisses the dialog
     * on the UI thread. The dialog is dismissed in both onNext and onComplete, and
     * dismissProgressDialog2 ignores a dialog that is already hidden.
     */
    fun loadProfileDetails(realtorSlug: String?) {
        try {
            // The isShowing check keeps a second call, such as a quick resume, from calling show
            // on a dialog that is already visible.
            mProgressDialog?.let { dialog ->
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }

            dravoLorViewModel.loadProfiles(realtorSlug)
                .subscribe(object : Consumer<Any> {
                    override fun accept(response: Any) {
                        @Suppress("UNCHECKED_CAST")
                        val profileDetailsResponse = response as ArrayList<ProfileDetailsResponse>
                        dismissProgressDialog2()
                        // Replaces the whole list rather than merging into it, so
                        // updateProfileInfo always reads the latest response.
                        profileDetails = profileDetailsResponse
                        val msg =
                            "DravoLorFragment::getProfileDetailCall::profileDetailsResponse::" + Gson().toJson(
                                profileDetailsResponse
                            )
                        Log.e("Brand01", msg)

                        // An empty response leaves Global.officeName untouched and posts no UI
                        // update, so the views keep their previous content.
                        if (profileDetails.isNotEmpty()) {
                            // Only a non-null, non-empty office name overwrites the global one; a
                            // blank value from the server never clears it.
                            if (profileDetails[0].office_name != null && !TextUtils.isEmpty(profileDetails[0].office_name)) {
                                Global.officeName = profileDetails[0].office_name!!
                            }
                            // ProfileDataHandler carries this fragment so that
                            // FragmentProfileUpdater can reach its views and profileDetails on the
                            // main thread.
                            activity?.runOnUiThread(FragmentProfileUpdater(ProfileDataHandler(this@DravoLorFragment)))
                        }
                    }

                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        // The Throwable goes to FragmentProfileFailureHandler, wrapped with an
                        // ErrorHandler for this fragment, and is run on the UI thread. Nothing
                        // here dismisses the dialog on failure.
                        activity?.runOnUiThread(
                                FragmentProfileFailureHandler(
                                    ErrorHandler(this@DravoLorFragment),
                                    e
                                )
                            )
                    }
                }, Action {
                    activity?.runOnUiThread(Runnable {
                        Log.e("Brand01", "ProfileDetailsResponse::Complete")
                        dismissProgressDialog2()
                    })
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Safe to call more than once, because it only dismisses a dialog that is showing and does
     * nothing while the dialog is null.
     */
    fun dismissProgressDialog2() {
        mProgressDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Requires a non-empty profileDetails, since every read uses index 0 and an empty list throws
     * IndexOutOfBoundsException. For example, with contact name C, email E and phone P on a build
     * with its own branch, shareText becomes the invite line for C, two newlines, then
     * "C\nE\nP\n".
     */
    fun updateProfileInfo() {
        if (!TextUtils.isEmpty(profileDetails[0].name)) {
            name = profileDetails[0].name + "\n"
        }
        // A non-empty contact_name replaces name, so the contact name wins when both fields are
        // set. It is also kept bare in contactName for the invite sentence.
        if (!TextUtils.isEmpty(profileDetails[0].contact_name)) {
            contactName = profileDetails[0].contact_name.toString()
            name = profileDetails[0].contact_name.toString() + "\n"
        }
        if (!TextUtils.isEmpty(profileDetails[0].realtor_email)) {
            // The !! holds because TextUtils.isEmpty has just returned false, which also rules out
            // null.
            email = "${profileDetails[0].realtor_email!!}\n"
        }
        if (!TextUtils.isEmpty(profileDetails[0].phone)) {
            phone = profileDetails[0].phone + "\n"
        }
            if (!TextUtils.isEmpty(profileDetails[0].website_url) && profileDetails[0].website_url == null
            ) {
                throw NullPointerException()
            }

        val url = getString(R.string.app_name) +" \n"

        // The first five branches set inviteText only when contactName is non-empty. The later
        // branches always set it, so an empty contact name produces "You've been invited to 's"
        // there.
        if (getString(R.string.app_name) == "Brand01") {
            if (!TextUtils.isEmpty(contactName)) {
                inviteText =
                    "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand01" + "\n" + "\n"
            }
        } else if (getString(R.string.app_name) == "Brand02") {
            if (!TextUtils.isEmpty(contactName)) {
                inviteText =
                    "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand02" + "\n" + "\n"
            }
        } else if (getString(R.string.app_name) == "Brand03") {
            if (!TextUtils.isEmpty(contactName)) {
                inviteText =
                    "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand03" + "\n" + "\n"
            }
        } else if (getString(R.string.app_name) == "Brand04") {
            if (!TextUtils.isEmpty(contactName)) {
                inviteText =
                    "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand04" + "\n" + "\n"
            }
        } else if (getString(R.string.app_name) == "Brand05") {
            if (!TextUtils.isEmpty(contactName)) {
                inviteText =
                    "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand05" + "\n" + "\n"
            }
        } else if (getString(R.string.app_name) == "Brand06") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand06" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand07") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand07" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand08") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand08" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand09") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand09" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand10") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand10" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand11") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand11" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand12") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand12" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand13") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand13" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand14") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand14" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand15") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand15" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand16") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand16" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand17") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand17" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand18") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand18" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand19") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand19" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand20") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand20" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand21") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand21" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand22") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand22" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand23") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand23" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand24") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand24" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand25") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand25" + "\n" + "\n"
        } else if (getString(R.string.app_name) == "Brand26") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand26" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand27") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand27" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand28") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand28" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand29") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand29" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand30") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand30" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand31") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand31" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand32") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand32" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand33") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand33" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand34") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand34" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand35") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand35" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand36") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand36" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand37") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand37" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand38") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand38" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand39") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand39" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand40") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand40" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand41") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand41" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand42") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand42" + "\n" + "\n"
        }
        else if (getString(R.string.app_name) == "Brand43") {
            inviteText =
                "You've been invited to " + contactName + "'s" + " Concierge app " + "http://onelink.to/brand43" + "\n" + "\n"
        }
        // Parts that were never set are still empty strings, so they add nothing to the joined
        // text.
        shareText = inviteText + name + extraText + email + phone
    }

    companion object {
        // unnamed/DravoLorClickListener calls this before a text or a share, so the share text is
        // built from the loaded profile.
        @JvmStatic
        fun onContactClicked(fragment: DravoLorFragment) {
            fragment.updateProfileInfo()
        }

        /**
         * Exceptions raised while building or showing the message are caught and logged, not
         * rethrown. The toast is skipped only when the message string is exactly empty.
         */
        fun showError(fragment: DravoLorFragment, e: Throwable) {
            try {
                val errorMessage =
                    fragment.activity?.let { fragment.getErrorMessage(e, it, fragment) }
                        .toString()
                if (errorMessage != "") {
                    Toast.makeText(fragment.context, errorMessage, Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: java.lang.Exception) {
                e.message?.let { Log.e("Brand01", it) }
            }
        }
    }

    // The handlers app/dravolor's FragmentProfileUpdater and FragmentProfileFailureHandler are
    // given: the screen whose profile loaded or failed to load.
    class ProfileDataHandler(val fragment: DravoLorFragment)
    class ErrorHandler(val fragment: DravoLorFragment)

}
