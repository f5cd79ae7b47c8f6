/*
 * Shows one web page or document inside a WebView, with a toolbar title and a progress spinner.
 * onCreate tints the spinner from a stored color preference, picks the URL and title from the
 * first non-empty intent extra, configures the WebView and loads the page. Addresses ending in
 * .pdf go through an embedded document viewer. The inner client shows the spinner when each page
 * starts, hides it when it finishes, and keeps every clicked link inside the same WebView.
 * Pressing back reports RESULT_OK to the caller.
 */
package com.melnerex.zalvarix.presentation.web_view

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseActivity() {
    // Prepended to addresses ending in .pdf so the WebView shows the file through a hosted viewer;
    // the document URL is appended unchanged.
    private val docsViewerPrefix = "https://docs.google.com/gview?embedded=true&url="
    // Stays empty when none of the recognized extras is set, and that empty value is what gets
    // loaded.
    private var documentUrl = ""

    // Sets the result before delegating, so the caller receives RESULT_OK whenever the user leaves
    // with back.
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        setupToolbar()
        setupBackIcon()

        // An empty preference means no custom color was saved, so the spinner falls back to
        // colorPrimary.
        val primaryColor = AppApplication.getPreferences().getString("primary_color", "")!!
        if (!TextUtils.isEmpty(primaryColor)) {
            val strColor = AppApplication.getPreferences().getString("primary_color", "")!!
            // Falls back to dark grey when the stored color can't be parsed
            val parsedColor = try {
                Color.parseColor(strColor)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            }
            progressBar.indeterminateTintList = ColorStateList.valueOf(parsedColor)
        } else {
            progressBar.indeterminateTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        // Extras are checked in a fixed order: termsandcondition, privacyurl, savingsuccess,
        // reminder, checklist. The first non-empty one wins, so an intent carrying both privacyurl
        // and reminder shows the privacy page.
        if (!TextUtils.isEmpty(intent.getStringExtra("termsandcondition"))) {
            documentUrl = intent.getStringExtra("termsandcondition")!!
            setTitleText(resources.getString(R.string.str_termscondition))
        } else if (!TextUtils.isEmpty(intent.getStringExtra("privacyurl"))) {
            documentUrl = intent.getStringExtra("privacyurl")!!
            setTitleText(resources.getString(R.string.str_privacypolicy))
        } else if (!TextUtils.isEmpty(intent.getStringExtra("savingsuccess"))) {
            documentUrl = intent.getStringExtra("savingsuccess")!!
            setTitleText("Schedule a call")
        } else if (!TextUtils.isEmpty(intent.getStringExtra("reminder"))) {
            documentUrl = intent.getStringExtra("reminder")!!
            setTitleText("Your reminders")
        } else if (!TextUtils.isEmpty(intent.getStringExtra("checklist"))) {
            documentUrl = intent.getStringExtra("checklist")!!
            // The checklist case takes its title from a separate checklist_title extra, which must
            // be present.
            setTitleText(intent.getStringExtra("checklist_title")!!)
        }
        webview.webViewClient = WebViewActivityProgressClient()
        webview.settings.setSupportZoom(false)
        webview.settings.builtInZoomControls = false
        webview.settings.javaScriptEnabled = true
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webview.settings.domStorageEnabled = true
        // The match is case-sensitive: an address ending in guide.pdf loads as prefix plus
        // address, while one ending in .PDF loads directly.
        if (documentUrl.endsWith(".pdf")) {
            webview.loadUrl(docsViewerPrefix+documentUrl)
        } else {
            webview.loadUrl(documentUrl)
        }
    }

    inner class WebViewActivityProgressClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            try {
                progressBar.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            try {
                progressBar.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Returning true after loading the URL in this view keeps every navigation inside this
         * WebView instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view!!.loadUrl(url!!)
            return true
        }
    }
}
