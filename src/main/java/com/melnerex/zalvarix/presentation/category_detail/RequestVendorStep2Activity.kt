/*
 * Shows the task list for one vendor category and colours the screen from stored preferences.
 * onCreate reads the "category" extra and colours borders, backgrounds and text from the
 * "primary_color" and "secondary_color" preferences, with grey or colorPrimary fallbacks. It then
 * creates the VendorRepository, sets up rvTasks and the three click listeners, and calls
 * loadCategoryTasks last. That method shows the progress dialog and subscribes to the repository's
 * task stream. A result goes through TaskListConsumer into categoryTaskList and on to
 * SubCategoryLoader on the UI thread, while an error goes through RefreshListener.
 */
package com.melnerex.zalvarix.presentation.category_detail

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.RecyclerItemClickListener
import app.dialog.getStringPreference
import app.vendor.request.SubCategoryLoader
import app.vendor.request.TaskClickListener
import app.vendor.request.CategoryTaskAdapter
import app.vendor.request.TasksRefresher
import app.vendor.request.VendorRepository
import com.zalvarix.api.CollectionUtils.colorWithAlpha as withAlpha
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryTask
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import kotlinx.android.synthetic.main.activity_request_vendor_step2.*
import unnamed.RequestVendorClickListener

class RequestVendorStep2Activity : BaseActivity() {

    /**
     * Stays empty unless the launching intent has a "category" extra that is a String; an empty
     * value is still passed to loadCategoryTasks.
     */
    var category = ""
    var selectedName = ""

    /**
     * Assigned in onCreate just before loading; if loadCategoryTasks ran earlier, the lateinit
     * access would throw inside its try and be swallowed by the catch, so no tasks would load.
     */
    lateinit var categoryDetailViewModel: VendorRepository
    /**
     * Set only by TaskListConsumer once the repository emits; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryTaskList: ArrayList<CategoryTask>
    lateinit var categoryTaskListAdapter: CategoryTaskAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_vendor_step2)

        // Tinting is wrapped so that a failure here only prints a stack trace and the rest of
        // onCreate still runs.
        try {
            val edSubCategory = findViewById<EditText>(R.id.edSubCategory)
            tintCompoundDrawables(edSubCategory)
        } catch (e: Exception) {

            e.printStackTrace()
        }

        // The new background is cast to GradientDrawable in the next statement, outside any try,
        // so orange_border_rounded must inflate to a shape drawable.
        rlSubEnterLocation.background = getDrawable(R.drawable.orange_border_rounded)

        (rlSubEnterLocation.background as GradientDrawable).setStroke(
            4,
            try {
                // Color.parseColor throws for the empty default and for any unrecognised string,
                // so a missing or malformed "primary_color" reaches the catch branch.
                Color.parseColor(
                    AppApplication.getSharedPref().getString(
                        "primary_color",
                        ""
                    )
                )
            } catch (e: java.lang.Exception) {

                e.printStackTrace()
                // The fallback stroke is the resolved dark grey.
                ContextCompat.getColor(this, R.color.color_dark_grey)
            })

        // The tint base is the stored primary colour when that preference is non-empty and the
        // colorPrimary resource otherwise; a non-empty but malformed value throws inside the try.
        edSubCategory.setBackgroundColor(
            try {
                // withAlpha takes a color int and an alpha of 10; its result is parsed again, so
                // any failure leaves the background transparent.
                Color.parseColor(
                    withAlpha(
                        if (!TextUtils.isEmpty(
                                AppApplication.getSharedPref().getString("primary_color", "")
                            )
                        )
                            Color.parseColor(
                                AppApplication.getSharedPref().getString(
                                    "primary_color",
                                    ""
                                )
                            )
                        else
                            ContextCompat.getColor(this, R.color.colorPrimary), 10
                    )
                )
            } catch (e: Exception) {

                e.printStackTrace()
                Color.TRANSPARENT
            }!!
        )

        try {
            val bundle = intent.extras
            if (bundle != null && bundle.containsKey("category")) {
                // A non-String value makes this cast throw; the catch logs it, category stays
                // empty and tvCategory keeps its layout text.
                category = bundle?.get("category") as String
                tvCategory.text = String.format(getString(R.string.category_work_list), category)
            }
        } catch (e: Exception) {
            Log.e("ZalvaRix", e.toString())
            e.printStackTrace()
        }

        // The proceed button starts with a grey tint.
        btnProceed.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_textgrey))
        // This view and the next three each parse "secondary_color" on their own and fall back to
        // dark grey separately, so one bad value greys all four.
        tvStepCounter.setTextColor(
            ColorStateList.valueOf(
                try {
                    Color.parseColor(getStringPreference("secondary_color", ""))

                } catch (e: java.lang.Exception) {

                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )
        )
        tvCategory.setTextColor(
            ColorStateList.valueOf(
                try {
                    Color.parseColor(getStringPreference("secondary_color", ""))

                } catch (e: java.lang.Exception) {

                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )
        )
        location_bottom_view.setBackgroundColor(
            try {
                Color.parseColor(getStringPreference("secondary_color", ""))

            } catch (e: java.lang.Exception) {

                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            }
        )

        tvHeaderSourceTitle.setTextColor(
            ColorStateList.valueOf(
                try {
                    Color.parseColor(getStringPreference("secondary_color", ""))

                } catch (e: java.lang.Exception) {

                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )
        )
        tvHeaderText.setTextColor(
            ColorStateList.valueOf(
                try {
                    Color.parseColor(getStringPreference("secondary_color", ""))

                } catch (e: java.lang.Exception) {

                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )
        )

        categoryDetailViewModel = VendorRepository()


        rvTasks.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Row taps are detected through the RecyclerView's item touch events and handed to a
        // TaskClickListener built with this activity.
        rvTasks.addOnItemTouchListener(RecyclerItemClickListener(this, rvTasks, TaskClickListener(this)))

        // Each view gets its own RequestVendorClickListener, told apart by the number passed with
        // this activity: 0 for ivClose, 1 for ivCloseSearch and 2 for btnProceed.
        ivClose.setOnClickListener(RequestVendorClickListener(0, this))
        ivCloseSearch.setOnClickListener(RequestVendorClickListener(1, this))
        btnProceed.setOnClickListener(RequestVendorClickListener(2, this))
        try {
            // Runs after the repository and the list are ready; without a "category" extra it
            // loads with an empty string.
            loadCategoryTasks(category)
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

    /**
     * Shows the progress dialog, then subscribes to the repository's tasks for the given category
     * with four handlers: onNext goes to TaskListConsumer, onError goes to RefreshListener, and
     * completion and subscription do nothing.
     */
    fun loadCategoryTasks(category: String) {
        try {
            // runOnUiThread runs the call at once on the main thread and queues it from any other
            // thread, so this method can be called from either.
            runOnUiThread {
                showProgressDialog()
            }
            categoryDetailViewModel.getCategoryTasks(category)
                .subscribe(
                    TaskListConsumer(this),
                    RefreshListener(this),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )

        } catch (e: java.lang.Exception) {

            e.printStackTrace()
        }

    }

    /**
     * Generic over T, so the cast in accept is unchecked: it tests only that the value is an
     * ArrayList, not its element type. If the cast throws, RxJava's lambda subscriber disposes the
     * subscription and passes the error to RefreshListener.
     */
    class TaskListConsumer<T>(val activity: RequestVendorStep2Activity) : Consumer<T> {
        override fun accept(categoryTasks: T) {
            activity.categoryTaskList = categoryTasks as ArrayList<CategoryTask>
            // SubCategoryLoader is given this consumer, whose activity field leads to the activity
            // and its newly stored list.
            activity.runOnUiThread(SubCategoryLoader(this))
        }
    }


    // A failed task load only closes the progress dialog, on the UI thread.
    class RefreshListener(val activity: RequestVendorStep2Activity) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            activity.runOnUiThread(TasksRefresher(this))
        }
    }

    /**
     * Recolours each non-null compound drawable of the field (left, top, right, bottom) and skips
     * empty slots; the primary colour is parsed again for every drawable found.
     */
    fun tintCompoundDrawables(edSubCategory: TextView) {
        val drawables: Array<Drawable?> = edSubCategory.compoundDrawables
        for (i in drawables.indices) {
            val drawable: Drawable? = drawables[i]
            if (drawable != null) {
                val normal =
                    try {
                        Color.parseColor(
                            AppApplication.getSharedPref().getString(
                                "primary_color",
                                ""
                            )
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        // Same resolved dark grey fallback as above.
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
                // SRC_IN keeps the drawable's own alpha shape and replaces its colour with the
                // chosen one.
                drawable.setColorFilter(PorterDuffColorFilter(normal, PorterDuff.Mode.SRC_IN))
            }
        }
    }

}
