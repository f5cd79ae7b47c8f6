package com.melnerex.zalvarix.presentation.realtor_profile

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.dravolor.LogoutClickListener
import com.melnerex.zalvarix.presentation.settings.SettingsFragment
import com.zalvarix.realtyonegroup.R

/**
 * The profile screen HomeFragment's profile icon opens: the user's SettingsFragment (the realtor's
 * own card for a realtor, the account links for a client), hosted at the homeFragment destination
 * of settings_navigation, and the logout. app/dravolor's activity-side helpers reach that fragment
 * through it.
 */
class DravoLorActivity : BaseActivity() {

    /**
     * The fragment is looked up on every access, not cached. The access throws if the nav host is
     * missing or its first child fragment is not a SettingsFragment, for example before the host
     * is committed.
     */
    val fragment: SettingsFragment
        get() = (supportFragmentManager.findFragmentById(R.id.navHostDravoLor) as NavHostFragment)
            .childFragmentManager.fragments[0] as SettingsFragment
    val profileDetails get() = fragment.profileDetailsList
    val checkUserExistanceResponse get() = fragment.checkUserExistanceResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dravo_lor)
        // The host is added only on first creation. After recreation the fragment manager restores
        // the nav host, and replacing it would drop the restored navigation state.
        if (savedInstanceState == null) {
            val navHost = NavHostFragment.create(R.navigation.settings_navigation)
            // commitNow attaches the host before onCreate goes on, so findFragmentById can find it
            // right after this call.
            supportFragmentManager.beginTransaction().replace(R.id.navHostDravoLor, navHost)
                .setPrimaryNavigationFragment(navHost).commitNow()
        }
        findViewById<View>(R.id.tvLogout).setOnClickListener(LogoutClickListener(this))
    }

    fun loadProfile(slug: String) = fragment.loadDravoLor(slug)

    fun hideProgress() = fragment.dismissProgressDialog()

    class ProfileLoadHandler(val activity: DravoLorActivity)
    class CheckUserHandler(val activity: DravoLorActivity)
    class ActivityErrorHandler(val activity: DravoLorActivity)

    companion object {
        fun showError(activity: DravoLorActivity, e: Throwable) = activity.fragment.showError(e)
    }
}
