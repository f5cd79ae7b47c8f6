/*
 * Builds NavDirections for the two actions that leave homeFragment. Edit-profile takes no
 * arguments, so ActionOnlyNavDirections is enough. Communication-preferences carries its
 * isFromSignUp flag, false by default, in a Bundle.
 */
package com.melnerex.zalvarix.presentation.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalvarix.realtyonegroup.R

/**
 * The actions of the homeFragment destination (res/navigation/settings_navigation.xml), written
 * as the safe-args plugin would generate them.
 */
class HomeFragmentDirections private constructor() {
    /**
     * Private, so callers get it only through the companion factory; being a data class gives
     * equality by action argument.
     */
    private data class ActionHomeFragmentToCommunicationPreFragment(val isFromSignUp: Boolean = false) : NavDirections {
        override fun getActionId(): Int = R.id.action_homeFragment_to_communicationPreFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key must match the argument's name in the navigation graph, or the destination
            // does not find it.
            result.putBoolean("isFromSignUp", this.isFromSignUp)
            return result
        }
    }

    companion object {
        fun actionHomeFragmentToEditProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_editProfileFragment)

        fun actionHomeFragmentToCommunicationPreFragment(isFromSignUp: Boolean = false): NavDirections =
            ActionHomeFragmentToCommunicationPreFragment(isFromSignUp)
    }
}
