/*
 * Shows a reply screen for one notification item and sends the typed text as a reply to that
 * item's comment. onCreate reads a ResultsItem from the intent's "data" extra and fills the title,
 * comment text, post image, date, replying user and author views from it. The reply button starts
 * grey and is enabled and tinted with the stored "primary_color" once the text field has content.
 * A click sends the text through PostDetailRepository, whose result and error go to
 * ReplyResultConsumer and ReplyErrorConsumer. showError turns a throwable into a short toast
 * through handleError.
 */
package com.melnerex.zalvarix.presentation.notification

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.notification.ResultsItem

import app.base.AppUtils
import app.base.BaseActivity
import app.dialog.buildUserAgentUrl
import app.notification.ui.ReplyErrorConsumer
import app.notification.ui.ReplyResultConsumer
import app.notification.ui.ResponseConsumer
import app.notification.ui.UserInfoObservable
import app.notification.detail.PostDetailRepository

import com.bumptech.glide.request.RequestOptions
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions

import kotlinx.android.synthetic.main.activity_reply.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ReplyActivity : BaseActivity(), BaseActivity.ErrorListener {

    /**
     * Only assigned when the "data" extra is present, yet the rendering at the end of onCreate
     * reads it unconditionally, so starting the screen without that extra throws on first access.
     */
    lateinit var resultsItem: ResultsItem
    lateinit var notificationDetailViewModel: PostDetailRepository
    lateinit var clientType: String
    /**
     * Holds the "edit_profile_pic" preference once it is loaded for display; it stays empty when
     * that preference is empty or the client type is "1".
     */
    var profilePicUrl: String = ""

    companion object {

        const val DEFAULT_ID = 0

        /**
         * handleError gets the activity as both context and listener; a null or empty message
         * shows no toast, and any exception raised while building or showing it is only logged
         * under "ZalvaRix".
         */
        fun showError(activity: ReplyActivity, throwable: Throwable) {
            try {
                val msg = activity.handleError(throwable, activity, activity)
                if (msg != null && !TextUtils.isEmpty(msg)) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e("ZalvaRix", e.message.toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reply)

        notificationDetailViewModel = PostDetailRepository(this)

        // The empty default means a missing key yields "", which counts as a client type other
        // than "1" further down.
        clientType = AppApplication.sharedPref.getString("clienttype", "")!!


        setupToolbar()
        setupBackIcon()

        val title = resources.getString(R.string.reply)
        setTitleText(title)

        try {
            // ON_ERROR_MISSING installs no real error handler, so an error from UserInfoObservable
            // goes to RxJava's global error hook rather than to this screen.
            Observable.create(UserInfoObservable)
                .subscribe(
                    ResponseConsumer<Any>(this),
                    Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Grey marks the button as inactive until the text watcher below sees input.
        btnReply.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.color_textgrey
                )
            )

        if (intent.getSerializableExtra("data") != null) {
            resultsItem = intent.getSerializableExtra("data") as ResultsItem
        }

        btnReply.setOnClickListener {
            try {
                // The progress dialog is shown before the request is built, so it also appears
                // when no request follows.
                showProgressDialog()


                // postReply is null when the item has no commentId, and then the safe call below
                // subscribes nothing.
                val postReply = resultsItem.commentId?.let { id ->

                    notificationDetailViewModel?.postReply(
                        id,
                        edReply?.text.toString()
                    )
                }

                // The four arguments are the onNext, onError, onComplete and onSubscribe handlers,
                // in that order.
                postReply
                    ?.subscribe(
                        ReplyResultConsumer<Any>(this), ReplyErrorConsumer(this),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        edReply.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Typing "a" enables the button and applies the primary colour; deleting back to
                // an empty field disables it and restores the grey tint.
                if (s != null && !TextUtils.isEmpty(s)) {
                    btnReply.isEnabled = true
                    val strColor = AppApplication.sharedPref.getString(
                        "primary_color",
                        ""
                    )!!
                    // Falls back to dark grey when the stored colour can't be parsed
                    val parseColor = try {
                        // Accepts strings such as "#RRGGBB"; the empty default for a missing
                        // preference throws IllegalArgumentException and so takes the grey
                        // fallback.
                        Color.parseColor(strColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(
                            this@ReplyActivity,
                            R.color.color_dark_grey
                        )
                    }
                    btnReply.backgroundTintList = ColorStateList.valueOf(parseColor)

                } else {
                    btnReply.isEnabled = false
                    btnReply.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this@ReplyActivity,
                            R.color.color_textgrey
                        )
                    )
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Everything up to the author block depends on body being non-null, including the image,
        // date, replying user and profile picture; with a null body those views keep their layout
        // defaults.
        resultsItem.body?.let {

            if (!TextUtils.isEmpty(it.body)) {
                tvComment.text = resultsItem.body!!.body
            } else {
                tvComment.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(it.title)) {
                tvTitle.text = resultsItem.body!!.title
            } else {
                tvTitle.visibility = View.GONE
            }
            // Plain let keeps `it` nullable, so isNullOrEmpty covers both a null post and a null
            // or empty image, and either case hides the whole image card.
            resultsItem.post?.image1.let {
                if (!it.isNullOrEmpty()) {

                    Glide.with(this)
                        .load(
                            buildUserAgentUrl(
                                resultsItem.post?.image1!!
                            )
                        )
                        .placeholder(R.color.color_lightgrey)
                        .error(R.color.color_lightgrey)
                        .into(ivImage)
                } else {
                    cvImage.visibility = View.GONE
                }
            }

            // The creation text is read as a zone-less timestamp in UTC and shown in the device's
            // default zone as day, full month name and year; text that cannot be parsed leaves the
            // field empty.
            if (!TextUtils.isEmpty(resultsItem.created)) {
                tvTime.text = resultsItem.created.let {
                    if (it != null) {
                        // Server time is UTC; shown as a day-month-year date
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                        val displayFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                        format.timeZone = TimeZone.getTimeZone("UTC")
                        var date: Date? = null
                        try {
                            // DateFormat.parse reads from the start of the string and ignores
                            // trailing characters, so a value with fractional seconds or a zone
                            // suffix still parses from its first part.
                            date = format.parse(it)
                            format.timeZone = TimeZone.getDefault()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (date == null) "" else displayFormat.format(date).toString()
                    } else {
                        null
                    }
                }
            }

            tvReplyingUserName.text = AppUtils.emailAddress
            // Client type "1" always hides the picture; other types show it only when a stored
            // picture URL exists, otherwise the view keeps its layout visibility.
            if (!clientType.equals("1")) {
                if (!TextUtils.isEmpty(
                        AppApplication.sharedPref.getString(
                            "edit_profile_pic",
                            ""
                        )!!
                    )
                ) {
                    profilePicUrl = AppApplication.sharedPref.getString(
                        "edit_profile_pic",
                        ""
                    )!!
                    ivProfilePic.visibility = View.VISIBLE

                    Glide.with(this)
                        .load(
                            buildUserAgentUrl(
                                profilePicUrl
                            )
                        )
                        .placeholder(R.color.color_lightgrey)
                        .error(R.color.color_lightgrey)
                        .into(ivProfilePic)

                }
            } else {
                ivProfilePic.visibility = View.GONE
            }

        }

        // Author details are optional: an empty fullName leaves tvUserName unchanged, and without
        // an image URL the avatar view is hidden.
        resultsItem.createdBy?.let {

            if (!TextUtils.isEmpty(it.fullName)) {
                tvUserName.text = resultsItem.createdBy!!.fullName
            }
            if ((resultsItem.createdBy!!.image_url != null) && !TextUtils.isEmpty(it.image_url)) {

                ivRealtorDetail.visibility = View.VISIBLE
                // The author's avatar is cropped to a circle, with light grey used both while
                // loading and on failure.
                Glide.with(this)
                    .load(
                        buildUserAgentUrl(
                            resultsItem.createdBy!!.image_url.orEmpty()
                        )
                    )
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.color.color_lightgrey)
                    .error(R.color.color_lightgrey)
                    .into(ivRealtorDetail)
            } else {
                ivRealtorDetail.visibility = View.GONE
            }
        }
    }
}
