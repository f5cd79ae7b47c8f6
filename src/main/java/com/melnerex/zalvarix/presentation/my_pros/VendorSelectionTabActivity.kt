/*
 * Runs a two-step flow for one category: the category's tasks are fetched and put into a
 * non-swipeable ViewPager2 through setupPager, and the already-submitted status is fetched
 * alongside. The header texts and progress bar take their colour from the stored primary_color
 * preference. onDone, from CompletionCallback, moves to page 1, sets progress to 100 and starts
 * the slide animations, and onAnimationEnd then settles the step labels' alpha. Back navigation
 * reads currentStep and tvStep2's alpha, which the animation callback sets, to decide between
 * returning to page 0 and leaving.
 */
package com.melnerex.zalvarix.presentation.my_pros

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.dialog.getStringPreference
import app.pros.ui.ErrorConsumer
import app.pros.ui.VendorErrorConsumer
import app.registration.CategoryPagerAdapter
import app.registration.CompletionCallback
import app.vendor.request.VendorRepository
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.home.CategoryTask
import com.melnerex.zalvarix.model.vendor_category.IsAlreadySubmittedResponse
import kotlinx.android.synthetic.main.activity_vendor_selection_tab.*

class VendorSelectionTabActivity : BaseActivity(),
        CompletionCallback,
        Animation.AnimationListener
{
    // -1 means no step yet; onBackPressed only treats 2 as the second step, which onDone
    // assigns.
    var currentStep: Int = -1
    // Created empty here and not read in this class; the pager receives the list from the task
    // response instead.
    lateinit var categoryTaskList: ArrayList<CategoryTask>

    private lateinit var animation: Animation
    private lateinit var animation_some_more: Animation
    private lateinit var r_animation: Animation
    private lateinit var categoryDetailViewModel: VendorRepository
    lateinit var category: CategoryList
    // Assigned only when the submitted-status response arrives, so it is uninitialized until then.
    lateinit var submittedStatus: IsAlreadySubmittedResponse
    override fun onCreate(savedInstanceState: Bundle?) {
        // The steps are built again below from the intent, through newInstance and the companion
        // setters, so neither the saved fragments nor the pager's saved pages are restored.
        super.onCreate(null)
        setContentView(R.layout.activity_vendor_selection_tab)
        viewPager.isSaveFromParentEnabled = false
        categoryTaskList = ArrayList<CategoryTask>()
        categoryDetailViewModel = VendorRepository()
        if (intent != null && intent.hasExtra("category")) {
            category = intent.getSerializableExtra("category") as CategoryList
            category.name?.let { name ->
                if (!name.isNullOrEmpty()) {
                    try {
                        // The pager is built only once tasks arrive, with category type 2;
                        // failures of the request go to VendorErrorConsumer, while this try only
                        // catches what is thrown while starting it.
                        categoryDetailViewModel.getCategoryTasks(name)
                                .subscribe({ vendors ->
                                    VendorSelectionTabActivity.setupPager(this, 2, vendors, category)
                                }, VendorErrorConsumer(this))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        try {

            // Runs even without the category extra; category.name then throws
            // UninitializedPropertyAccessException, which the catch below prints.
            categoryDetailViewModel.getIsAlreadySubmitted(category.name)
                    .subscribe({ res ->
                      submittedStatus =res
                    }, ErrorConsumer(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Pages change only through setCurrentItem in onDone and onBackPressed.
        viewPager.isUserInputEnabled=false
        animation = AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left_anim)
        animation_some_more = AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left_some_more_anim)
        r_animation = AnimationUtils.loadAnimation(applicationContext, R.anim.left_to_right_anim)
        animation.setAnimationListener(this)
        r_animation.setAnimationListener(this)

        // An absent or empty preference uses colorPrimary; a set but unparseable value, such as
        // "abc", makes each parse throw and falls back to color_dark_grey view by view.
        if (!TextUtils.isEmpty(getStringPreference("primary_color", ""))) {
            tvServiceType.setTextColor( try {
                Color.parseColor(getStringPreference("primary_color", ""))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            })
            tvStep1.setTextColor(try {
                Color.parseColor(getStringPreference("primary_color", ""))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            })
            tvStep2.setTextColor(try {
                Color.parseColor(getStringPreference("primary_color", ""))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            })
            tvSomeMoreDetails.setTextColor(try {
                Color.parseColor(getStringPreference("primary_color", ""))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            })
            view_here.progressTintList = ColorStateList.valueOf(try {
                Color.parseColor(getStringPreference("primary_color", ""))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            })
        } else {
            tvServiceType.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            tvStep1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            tvStep2.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            tvSomeMoreDetails.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            view_here.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        actToolbarBackIcon.setOnClickListener { onBackPressed() }
    }

    // While step 2 is shown, going back returns to step 1 instead of leaving the screen
    override fun onBackPressed() {
        // Trace: onDone sets currentStep to 2, and when its animation ends tvStep2.alpha is 1, so
        // back shows page 0, sets progress to 50 and dims tvStep2 to 0.2; a second back then finds
        // 0.2 and leaves. currentStep is never set back, so alpha alone separates the two presses.
        if (currentStep == 2) {
            if (tvStep2.alpha == 1f) {
                view_here.progress = 50
                viewPager.setCurrentItem(0)
                tvStep2.startAnimation(r_animation)
                tvStep2.alpha = 0.2f
                tvSomeMoreDetails.startAnimation(r_animation)
            } else super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    // Only animation and r_animation have this listener, so animation_some_more ends without a
    // callback; the r_animation branch leaves tvStep2 and tvSomeMoreDetails as they are.
    override fun onAnimationEnd(animation: Animation?) {
        if (animation == this.animation) {
            tvStep2.alpha=1f
            tvStep1.alpha=0f
            tvServiceType.alpha=0f
            tvSomeMoreDetails.alpha=1f
        } else if (animation == r_animation) {
                tvStep1.alpha=1f
                tvServiceType.alpha=1f
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onDone() {
        currentStep = 2
            // The first-step labels are hidden at once, and onAnimationEnd hides them again when
            // the slide ends.
            tvStep1.alpha=0f
        tvServiceType.alpha=0f
            viewPager.setCurrentItem(1)
        view_here.progress = 100
        tvStep2.startAnimation(animation)
        tvSomeMoreDetails.startAnimation(animation_some_more)
    }

    // setupPager looks the pager up by id and replaces its adapter on each call, passing the
    // activity twice to CategoryPagerAdapter.
    companion object {
        fun setupPager(
                activity: VendorSelectionTabActivity,
                categoryType: Int,
                tasks: ArrayList<CategoryTask>,
                category: CategoryList
        ) {
            val adapter = CategoryPagerAdapter(activity, activity, categoryType, category, tasks)
            val viewPager2 = activity.findViewById<ViewPager2>(R.id.viewPager)
            viewPager2.adapter = adapter

        }
    }
}
