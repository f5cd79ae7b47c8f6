/*
 * Registration step that scans a QR code with the camera, first asking for camera permission when
 * it is missing. Each decoded text or camera error is shown as a toast. The scanner is created
 * once the view exists, started on resume or when permission is granted, and released on pause.
 * The add-manually button passes the phone and password to showError on a RegistrationCallbacks,
 * without using any scan result.
 */
package app.registration

import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.dialog.showIconDialog
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.zalvarix.realtyonegroup.R
import kotlinx.android.synthetic.main.fragment_registration_step2.*

class QrCodeScanFragment : BaseFragment(), View.OnClickListener {

    private lateinit var codeScanner: CodeScanner
    // Matched in onRequestPermissionsResult to recognise the answer to this fragment's camera
    // request.
    private var cameraPermissionRequestCode = 12

    private lateinit var backgroundGradient: GradientDrawable

    companion object {
        lateinit var switchFragment_: RegistrationCallbacks
        var phone: String = ""

        /**
         * Reading an unassigned lateinit throws, so onClick checks this before falling back to
         * switchFragment_.
         */
        private fun isCallbackSet() = ::switchFragment_.isInitialized
        var password: String = ""

        fun newInstance(
            switchFragment: RegistrationCallbacks,
            phone: String,
            password: String
        ): QrCodeScanFragment {

            switchFragment_ = switchFragment
            this.phone = phone
            this.password = password

            // The values stay in the companion, shared by all instances and overwritten by each
            // newInstance call, while the bundle stays empty.
            val args = Bundle()
            val fragment = QrCodeScanFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_registration_step2,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // scanner_view exists only after onCreateView has inflated the layout, so the scanner is
        // built here. onResume and onPause rely on it.
        codeScanner = CodeScanner(requireContext(), scanner_view)

        val getCameraPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.CAMERA
        )

        // -1 is PackageManager.PERMISSION_DENIED. Below API 23 no request is made here, and the
        // preview waits for onResume.
        if (getCameraPermission == -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestPermissions(
                arrayOf(android.Manifest.permission.CAMERA),
                cameraPermissionRequestCode
            )
        } else {
            codeScanner.startPreview()
        }

        btnAddManually.setOnClickListener(this)

        // The layout must give btnAddManually a GradientDrawable background, or this cast throws.
        backgroundGradient = btnAddManually.background as GradientDrawable

        btnAddManually.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.navy_blue
            )
        )
        backgroundGradient.setStroke(
            4,
            ContextCompat.getColor(requireContext(), R.color.navy_blue)
        )

        scanner_view.setFrameColor(ContextCompat.getColor(requireContext(), R.color.navy_blue))
        // Both callbacks show their toast on the UI thread and drop the message when the fragment
        // has no activity.
        codeScanner.decodeCallback = DecodeCallback {
            activity?.runOnUiThread {
                Toast.makeText(
                    requireContext(),
                    "Scan result: ${it.text}", Toast.LENGTH_LONG
                ).show()
            }
        }
        codeScanner.errorCallback = ErrorCallback {
            activity?.runOnUiThread {
                Toast.makeText(
                    requireContext(), "Camera initialization error: ${it.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        codeScanner.startPreview()
    }

    override fun onPause() {
        codeScanner.releaseResources()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            // Prefers the hosting activity as the callback, then the stored one if it was set.
            // With neither, the tap does nothing.
            R.id.btnAddManually -> {
                (activity as? RegistrationCallbacks ?: if (isCallbackSet()) switchFragment_ else null)?.showError(phone, password)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == cameraPermissionRequestCode) {
            // An empty result, as when the request is interrupted, counts as a denial and shows
            // the dialog below.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                codeScanner.startPreview()
            } else activity?.let {
                // Shows a red icon dialog whose button dismisses it through DismissDialogListener.
                // Nothing is shown if the fragment has no activity.
                showIconDialog(
                    it,
                    "red",
                    requireContext().getString(R.string.app_name),
                    requireContext().getString(R.string.str_add_manually_only),
                    requireContext().getString(R.string.txt_ok),
                    DismissDialogListener
                )
            }
        }
    }
}
