/*
 * Collects a phone number and password on the first registration page and, once both are
 * non-empty, passes them to a RegistrationCallbacks receiver's showMessage. The receiver is the
 * hosting activity if it implements RegistrationCallbacks, and otherwise the callback that
 * newInstance stored in the companion. For a host that does not implement the interface,
 * newInstance must run before Continue is clicked.
 */
package app.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.zalvarix.realtyonegroup.R

/**
 * First page of the sign-up wizard: the contact phone number and the account password. Continue
 * refuses an empty field and otherwise hands both on through showMessage, which moves the wizard to
 * the agent page.
 */
class RegistrationStep1Fragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Held in the companion, so every instance shares one value and the last newInstance call
         * replaces it.
         */
        lateinit var switchFragment_: RegistrationCallbacks

        /**
         * Lets onClick test the lateinit property without reading it, since reading it unset
         * throws.
         */
        private fun isCallbackSet() = ::switchFragment_.isInitialized

        fun newInstance(switchFragment: RegistrationCallbacks): RegistrationStep1Fragment {
            switchFragment_ = switchFragment
            val fragment = RegistrationStep1Fragment()
            fragment.setArguments(Bundle())
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_registration_step1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.btnContinue).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        val phoneField = requireView().findViewById<TextInputEditText>(R.id.edPhoneNumber)
        val passwordField = requireView().findViewById<TextInputEditText>(R.id.edEnterPassword)
        val phone = phoneField.text.toString().trim()
        val password = passwordField.text.toString()
        // The phone is checked first, so with both fields empty only the phone field shows an
        // error and takes focus. The phone is trimmed but the password is kept as typed, so a
        // password of only spaces passes.
        when {
            phone.isEmpty() -> {
                phoneField.error = getString(R.string.empty_phone_number)
                phoneField.requestFocus()
            }
            password.isEmpty() -> {
                passwordField.error = getString(R.string.empty_password)
                passwordField.requestFocus()
            }
            else -> (activity as? RegistrationCallbacks ?: if (isCallbackSet()) switchFragment_ else null)?.showMessage(phone, password)
        }
    }
}
