/*
 * Runs a three-step registration screen: a pager with swiping turned off shows one form page per
 * step, while a row of step labels and a progress bar show where the user is. Pages report back
 * through the RegistrationCallbacks methods. These copy the entered values into this activity and
 * into the pager adapter, start a slide animation on the next step's labels and move the pager.
 * Label alphas encode the step: 1f marks the current step, 0.2f the next one and 0f a hidden one.
 * These values are settled in onAnimationEnd, and both back paths read them to decide whether to
 * step back a page or close the screen.
 */
package com.melnerex.zalvarix.presentation.registration_activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.registration.RegistrationCallbacks
import app.registration.RegistrationPagerAdapter
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse
import kotlinx.android.synthetic.main.activity_registration_tab.*

class RegistrationTabActivity : BaseActivity(), RegistrationCallbacks,
    Animation.AnimationListener {

    // Created once in onCreate; the callbacks later overwrite its fields instead of replacing it,
    // so pages read the newest values.
    private lateinit var viewPagerAdapter: RegistrationPagerAdapter

    // Each animation is its own instance, even where several come from the same resource, so the
    // when in onAnimationEnd can tell which one finished and set the matching alphas.
    private lateinit var reverseStep1Animation: Animation
    private lateinit var reverseStep2Animation: Animation
    private lateinit var reverseStep3Animation: Animation

    private lateinit var step1Animation: Animation
    private lateinit var step2Animation: Animation
    private lateinit var step3Animation: Animation

    private lateinit var step1DownAnimation: Animation
    private lateinit var step2DownAnimation: Animation
    private lateinit var step3DownAnimation: Animation

    // Collected step by step: email from the launching intent, phone and password from
    // showMessage, franchise and agent from onAgentSelected; all start empty.
    private var email = ""
    private var phone = ""
    private var password = ""
    private var franchiseName = ""
    private var agentName: RegistrationFormResponse.AgentList =
        RegistrationFormResponse.AgentList("", "", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration_tab)
        // The email extra is optional; without it email stays empty.
        if (intent != null && intent.hasExtra("email")) {
            email = intent.getStringExtra("email")!!
        }
        view_here!!.progressTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.navy_blue))
        // Pages change only through the setCurrentItem calls in this class, so a swipe cannot move
        // the pager away from what the labels and progress bar show.
        viewPager.isUserInputEnabled = false
        step1Animation = AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left_anim)
        step1DownAnimation =
            AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left_down_anim)
        reverseStep1Animation =
            AnimationUtils.loadAnimation(applicationContext, R.anim.left_to_right_anim)
        reverseStep2Animation =
            AnimationUtils.loadAnimation(applicationContext, R.anim.left_to_right_anim)
        reverseStep3Animation =
            AnimationUtils.loadAnimation(applicationContext, R.anim.left_to_right_anim)
        step2Animation = AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left_anim)
        step2DownAnimation = AnimationUtils.loadAnimation(
            applicationContext,
            R.anim.right_to_left_down_agent_info_anim
        )
        step3Animation = AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left_anim)
        step3DownAnimation =
            AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left_basic_anim)
        // The activity listens to all nine animations, but only onAnimationEnd does any work.
        step1Animation.setAnimationListener(this)
        step2Animation.setAnimationListener(this)
        step3Animation.setAnimationListener(this)
        step1DownAnimation.setAnimationListener(this)
        step2DownAnimation.setAnimationListener(this)
        step3DownAnimation.setAnimationListener(this)
        reverseStep1Animation.setAnimationListener(this)
        reverseStep2Animation.setAnimationListener(this)
        reverseStep3Animation.setAnimationListener(this)
        // Same logic as onBackPressed: from step 3 it returns to page 1 and progress 50, from step
        // 2 to page 0 and progress 30, otherwise it leaves as usual.
        actToolbarBackIcon.setOnClickListener {
            if (tvStep3.alpha == 1f) {
                view_here.progress = 50
                viewPager.setCurrentItem(1)
                tvStep3.startAnimation(reverseStep2Animation)
                tvBasicInfo.startAnimation(reverseStep2Animation)
            } else if (tvStep2.alpha == 1f) {
                view_here.progress = 30
                viewPager.setCurrentItem(0)
                tvStep2.startAnimation(reverseStep3Animation)
                tvAgentInfo.startAnimation(reverseStep3Animation)
            } else super.onBackPressed()
        }
        // Built at this point, so phone, password, franchise and agent are still their empty
        // defaults; only email may already be filled.
        viewPagerAdapter =
            RegistrationPagerAdapter(this, this@RegistrationTabActivity, phone, password, franchiseName,agentName, email)
        viewPager.adapter = viewPagerAdapter
    }

    // Final step: stores the values, pushes them into the adapter, sets progress to 100 and slides
    // in the step 3 labels. Steps 1 and 2 are hidden at once, while step 3 reaches alpha 1f only
    // when step3Animation ends.
    override fun onAgentSelected(
        phone: String,
        password: String,
        franchiseName: String,
        agentName: RegistrationFormResponse.AgentList
    ) {
        this.phone = phone
        this.password = password
        this.franchiseName = franchiseName
        this.agentName = agentName
        viewPagerAdapter.phone = phone
        viewPagerAdapter.password = this.password
        viewPagerAdapter.franchiseName = this.franchiseName
        viewPagerAdapter.agent = this.agentName
        view_here.progress = 100
        tvStep3.startAnimation(step3Animation)
        tvBasicInfo.startAnimation(step3DownAnimation)
        tvStep1.alpha = 0f
        tvContactInfo.alpha = 0f
        tvStep2.alpha = 0f
        tvAgentInfo.alpha = 0f
        viewPager.setCurrentItem(3)
    }

    // Moves the pager to index 2; the phone and password passed in are not stored.
    override fun showError(phone: String, password: String) {
        viewPager.setCurrentItem(2)
    }

    // Second step: keeps phone and password for the later pages, hides the step 1 labels at once,
    // sets progress to 50 and shows page 1. tvStep2 turns 1f only when step2Animation ends.
    override fun showMessage(phone: String, password: String) {
        this.phone = phone
        this.password = password
        viewPagerAdapter.phone = phone
        viewPagerAdapter.password = this.password
        tvStep2.startAnimation(step2Animation)
        tvAgentInfo.startAnimation(step2DownAnimation)
        tvStep1.alpha = 0f
        tvContactInfo.alpha = 0f
        view_here.progress = 50
        viewPager.setCurrentItem(1)
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    // Sets the settled alphas for whichever animation ended. Each branch writes only literal
    // values, which is what lets the back handlers compare with 1f exactly. For example, after
    // step2Animation the step 2 labels are 1f, the step 1 labels 0f, and the step 3 labels 0.2f as
    // a preview of the next step.
    override fun onAnimationEnd(animation: Animation?) {
        when (animation) {
            step1Animation -> {
                tvStep1.alpha = 1f
                tvContactInfo.alpha = 1f
                tvStep2.alpha = 0.2f
                tvAgentInfo.alpha = 0.2f
            }
            step2Animation -> {
                tvStep2.alpha = 1f
                tvAgentInfo.alpha = 1f
                tvStep1.alpha = 0f
                tvContactInfo.alpha = 0f
                tvStep3.alpha = 0.2f
                tvBasicInfo.alpha = 0.2f
            }
            step3Animation -> {
                tvStep3.alpha = 1f
                tvBasicInfo.alpha = 1f
                tvStep1.alpha = 0f
                tvContactInfo.alpha = 0f
                tvStep2.alpha = 0f
                tvAgentInfo.alpha = 0f
            }
            step1DownAnimation -> {
                tvStep1.alpha = 1f
                tvContactInfo.alpha = 1f
                tvStep2.alpha = 0.2f
                tvAgentInfo.alpha = 0.2f
            }
            step2DownAnimation -> {
                tvStep2.alpha = 1f
                tvAgentInfo.alpha = 1f
                tvStep1.alpha = 0f
                tvContactInfo.alpha = 0f
                tvStep3.alpha = 0.2f
                tvBasicInfo.alpha = 0.2f
            }
            step3DownAnimation -> {
                tvStep3.alpha = 1f
                tvBasicInfo.alpha = 1f
                tvStep1.alpha = 0f
                tvContactInfo.alpha = 0f
                tvStep2.alpha = 0f
                tvAgentInfo.alpha = 0f
            }
            // Leaves step 1 dimmed at 0.2f and step 2 hidden.
            reverseStep1Animation -> {
                tvStep2.alpha = 0f
                tvAgentInfo.alpha = 0f
                tvStep1.alpha = 0.2f
                tvContactInfo.alpha = 0.2f
            }
            // Back from step 3: step 2 becomes current again and step 3 drops to its 0.2f preview.
            reverseStep2Animation -> {
                tvStep3.alpha = 0.2f
                tvBasicInfo.alpha = 0.2f
                tvStep2.alpha = 1f
                tvAgentInfo.alpha = 1f
            }
            // Back from step 2: step 1 becomes current, step 2 returns to its preview and step 3
            // is hidden.
            reverseStep3Animation -> {
                tvStep3.alpha = 0f
                tvBasicInfo.alpha = 0f
                tvStep2.alpha = 0.2f
                tvAgentInfo.alpha = 0.2f
                tvStep1.alpha = 1f
                tvContactInfo.alpha = 1f
            }
        }
    }

    override fun onAnimationStart(animation: Animation?) {}

    // Reads the label alphas to find the step: tvStep3 at 1f means step 3, and tvStep2 at 1f means
    // step 2. The reverse animation runs on both labels of the step being left, and its end
    // handler restores the earlier step's alphas. From step 1 the activity closes as usual.
    override fun onBackPressed() {
        if (tvStep3.alpha == 1f) {
            view_here.progress = 50
            viewPager.setCurrentItem(1)
            tvStep3.startAnimation(reverseStep2Animation)
            tvBasicInfo.startAnimation(reverseStep2Animation)
        } else if (tvStep2.alpha == 1f) {
            view_here.progress = 30
            viewPager.setCurrentItem(0)
            tvStep2.startAnimation(reverseStep3Animation)
            tvAgentInfo.startAnimation(reverseStep3Animation)
        } else super.onBackPressed()
    }

}
