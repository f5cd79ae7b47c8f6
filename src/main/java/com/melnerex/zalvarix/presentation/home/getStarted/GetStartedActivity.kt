/*
 * Sets up the get-started screen once, in onCreate. It shows the status bar, sends taps on
 * btnGetStarted to GetStartedSetFirstTimeAction, and feeds TermsConditionSource into a terms
 * consumer and an error consumer. It then shows or hides two title views based on the app_name
 * string. It tints the button and the terms links from the "primary_color" preference, with
 * fallback colours. Finally it builds the terms text with two clickable spans.
 */
package com.melnerex.zalvarix.presentation.home.getStarted

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.dialog.getStringPreference
import app.getstarted.ui.GetStartedErrorConsumer
import app.getstarted.ui.GetStartedSetFirstTimeAction
import app.getstarted.ui.GetStartedTermsConsumer
import app.getstarted.ui.GetStartedViewModel
import app.getstarted.ui.PrivacyClickableSpan
import app.getstarted.ui.TermsClickableSpan
import app.getstarted.ui.TermsConditionSource
import com.jakewharton.rxbinding.view.RxView
import com.zalvarix.realtyonegroup.R
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import kotlinx.android.synthetic.main.activity_get_started.*

class GetStartedActivity : BaseActivity(), BaseActivity.ErrorListener {

    // Assigned in onCreate before any subscription is made, so reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var getStartedViewModel: GetStartedViewModel
    var strColorValue: String = ""
    var pendingText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_started)

        // Adding FLAG_FORCE_NOT_FULLSCREEN and clearing FLAG_FULLSCREEN keeps the status bar
        // visible on this screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        getStartedViewModel = GetStartedViewModel(this)

        // Each tap of btnGetStarted is emitted to GetStartedSetFirstTimeAction, which gets this
        // activity as context.
        val clicks = RxView.clicks(btnGetStarted)
        clicks.subscribe(
            GetStartedSetFirstTimeAction(this)
        )

        try {
            // Items go to GetStartedTermsConsumer and errors go to GetStartedErrorConsumer. The
            // catch only handles exceptions thrown synchronously while subscribing, and it just
            // prints them.
            Observable.create(TermsConditionSource)
                .subscribe(
                    GetStartedTermsConsumer(this),
                    GetStartedErrorConsumer(this),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The twelve app_name comparisons are exact and case-sensitive. In Kotlin, equals and ==
        // behave the same for these strings. Any match hides tvMovingTitle.
        if(resources.getString(R.string.app_name).equals("Sample App One") || resources.getString(R.string.app_name).equals("Sample App Two")
            || resources.getString(R.string.app_name).equals("Sample App Three") || resources.getString(R.string.app_name).equals("Sample App Four")
        || resources.getString(R.string.app_name).equals("Sample App Five") || resources.getString(R.string.app_name).equals("Sample App Six")
        || resources.getString(R.string.app_name).equals("Sample App Seven") || resources.getString(R.string.app_name).equals("Sample App Eight")
            || resources.getString(R.string.app_name).equals("Sample App Nine") || resources.getString(R.string.app_name) == ("Sample App Ten")
            || resources.getString(R.string.app_name).equals("Sample App Eleven") || resources.getString(R.string.app_name).equals("Sample App Twelve")){
            tvMovingTitle.visibility = View.GONE
        }else{
            tvMovingTitle.visibility = View.VISIBLE
        }

        // This four-name list is checked separately from the one above, so tvMovingTitle and
        // tvMoving are shown or hidden independently.
        if(resources.getString(R.string.app_name).equals("Sample App Thirteen") || resources.getString(R.string.app_name).equals("Sample App Fourteen")
            || resources.getString(R.string.app_name).equals("Sample App Fifteen") || resources.getString(R.string.app_name).equals("Sample App Sixteen")){
            tvMoving.visibility = View.GONE
        }else{
            tvMoving.visibility = View.VISIBLE
        }


        /**
         * set dynamic color to get started button
         */
        if(!TextUtils.isEmpty(getStringPreference("primary_color", ""))){
            // An unparseable value, such as "FF5722" without a leading #, makes parseColor throw,
            // so the button falls back to dark grey. An empty preference uses colorPrimary
            // instead.
            val strColor = getStringPreference("primary_color", "")
            val primaryColor: Int = try {
                Color.parseColor(strColor)
            } catch (e:Exception){
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            }

            btnGetStarted.backgroundTintList = ColorStateList.valueOf(primaryColor)
        } else{
            btnGetStarted.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        val className = TermsClickableSpan(this, this)
        val className1 = PrivacyClickableSpan(this, this)

        // ssb and s1 hold the same term_and_condition text, so s1.length is the length of the full
        // sentence.
        val ssb = SpannableStringBuilder(getString(R.string.term_and_condition))
        val s1 = SpannableString(resources.getString(R.string.term_and_condition))
        val prefix = SpannableString(resources.getString(R.string.prefix_terms_condition))
        val s2 = SpannableString(resources.getString(R.string.sub_term_condition_first))
        val s3 = SpannableString(resources.getString(R.string.sub_terms_condition_second))
        // The terms span runs from s1.length minus the prefix length up to the length of the first
        // sub string. With lengths 40, 20 and 30, it covers 20 to 30. The privacy span covers the
        // last s3.length characters; if s3 has 12, that is 28 to 40. The string resources must
        // keep these offsets ordered and within the text, or setSpan throws.
        ssb.setSpan(className, s1.length-prefix.length, s2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(className1, s1.length-s3.length, s1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvTermsCondition.text = ssb

        /**
         * set dynamic color to terms & condition text
         */
        if(!TextUtils.isEmpty(getStringPreference("primary_color", ""))){
            // The same parse-and-fallback rule as for the button applies here, but it sets the
            // colour of the link spans instead.
            val strColor = getStringPreference("primary_color", "")
            val primaryColor: Int = try {
                Color.parseColor(strColor)
            } catch (e:Exception){
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            }

            tvTermsCondition.setLinkTextColor(primaryColor)
        } else{
            tvTermsCondition.setLinkTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        tvTermsCondition.movementMethod = LinkMovementMethod.getInstance() // without LinkMovementMethod, link can not click

        // A transparent highlight stops a coloured background from flashing over a span while it
        // is pressed.
        tvTermsCondition.highlightColor = Color.TRANSPARENT
    }
}
