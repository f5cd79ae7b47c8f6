/*
 * Shows a fixed home page in a WebView inside a fragment, with a progress spinner. onCreateView
 * inflates the layout and stores the spinner. onViewCreated then configures the WebView and loads
 * the page. The inner client toggles the spinner as each page starts and finishes, and keeps
 * clicked links inside the same view.
 */
package com.melnerex.zalvarix.presentation.windermere

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.base.BaseFragment
import com.zalvarix.realtyonegroup.R
import kotlinx.android.synthetic.main.fragment_windermere.*

class WindermereFragment : BaseFragment() {

    private val homeUrl = "https://www.homes.example/"
    // Assigned in onCreateView; the client callbacks read it, so they depend on the view having
    // been created first.
    private lateinit var pbBar: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_windermere, container, false)
        pbBar = view.findViewById(R.id.progressBar1)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webview.webViewClient = WindermereProgressClient()
        webview.settings.setSupportZoom(false)
        webview.settings.builtInZoomControls = false
        webview.settings.javaScriptEnabled = true
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webview.settings.domStorageEnabled = true
        // The client is attached before this load, so the first page's start and finish also
        // toggle the spinner.
        webview.loadUrl(homeUrl)
    }

    inner class WindermereProgressClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            try {
                pbBar.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            try {
                pbBar.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Returns true after loading the URL itself, which keeps every link inside this WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view!!.loadUrl(url!!)
            return true
        }
    }
}
