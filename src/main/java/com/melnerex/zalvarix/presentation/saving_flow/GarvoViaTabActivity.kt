/*
 * Drives a five-step savings flow screen made of a ViewPager2 with swiping turned off, a
 * ProgressBar, and two rows of labels: tvStep1..tvStep5, plus one service label per step. This
 * class keeps all three in step by hand. onCreate reads the Intent extras, loads the slide
 * animations and subscribes to savingViewModel.fetchSavingsFlow. Once savingsFlowResponse is
 * assigned, setupGarvoVia builds the pager adapter, records which services the response names and
 * jumps to a starting step. No field stores the current step; the code reads it back from label
 * alpha, where the active step label is at 1.0f. The ProgressCallbacks methods jump to fixed
 * steps, while the back key and the toolbar back icon go back one step at a time and fall through
 * to the default back handling from step 1.
 */
package com.melnerex.zalvarix.presentation.saving_flow

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsFlowResponse
import app.base.BaseActivity
import app.data.dao.MoveAddressResponseDao
import app.registration.ProgressCallbacks
import app.garvovia.ui.LoadActivityDefaultRunnable
import app.garvovia.ui.GarvoViaErrorConsumer
import app.garvovia.ui.GarvoViaPagerAdapter
import app.garvovia.ui.GarvoViaRepository
import app.garvovia.ui.SavingsFlowConsumer

/**
 * Every navigation method below uses this step table. Step 1 is tvMortgage, page 0, progress 20.
 * Step 2 is tvHomeInsurance, page 1, progress 40. Step 3 is tvInternetCable, page 2, progress 60.
 * Step 4 is tvHomeSecurity, page 3, progress 80. Step 5 is tvUtilities, page 4, progress 100.
 * Showing step n sets tvStepN and its service label to 1.0f, the next step's pair to 0.2f as a
 * preview, and the rest to 0.0f. Some methods only touch the labels around the new step and leave
 * the others at whatever alpha they already had.
 */
class GarvoViaTabActivity : BaseActivity(),
    Animation.AnimationListener, ProgressCallbacks,
    View.OnClickListener {

    /**
     * Declare variables
     */
    lateinit var savingViewModel: GarvoViaRepository
    /**
     * Created in setupGarvoVia, which passes this activity twice along with savingsFlowResponse,
     * checklistId and the two found flags. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var savingPagerAdapter:GarvoViaPagerAdapter
    /**
     * Must be assigned before setupGarvoVia runs, because that method reads it both for the
     * adapter and for the service scan. Nothing in this class assigns it.
     */
    lateinit var savingsFlowResponse: GetSavingsFlowResponse
    var moveId: String = ""
    private val addressDao: MoveAddressResponseDao = AppApplication.getAppDatabase().addressDao()
    /**
     * Empty unless the Intent carries move_checklist_id. It is forwarded to the pager adapter and,
     * under the key checklist_id, to HoldOnSavingActivity and SavingSuccessActivity.
     */
    var checklistId: String = ""
    /**
     * Both default to true and stay true unless the launching Intent carries the matching extra.
     * The home-security branch of setupGarvoVia reads them.
     */
    var isEnergyFound=true
    /**
     * Both flags are also handed to GarvoViaPagerAdapter when setupGarvoVia builds it.
     */
    var isGasFound=true

    // Animator
    lateinit var animation: Animation
    /**
     * Forward-move animations, each field holding its own instance loaded in onCreate. The plain
     * ones come from right_to_left_anim; animation2 and animation3 are played on step labels. The
     * Down ones use per-service resources: animationDown goes on tvHomeSecurity, animation2Down on
     * tvHomeInsurance, animation3Down on tvUtilities and animation4Down on tvInternetCable. All
     * are lateinit, so any use before onCreate has loaded them throws.
     */
    lateinit var animation2: Animation
    lateinit var animation3: Animation
    lateinit var animation4: Animation
    lateinit var animation5: Animation
    lateinit var animationDown: Animation
    lateinit var animation2Down: Animation
    lateinit var animation3Down: Animation
    lateinit var animation4Down: Animation
    lateinit var animation5Down: Animation

    // Right animator
    lateinit var rAnimation: Animation
    /**
     * Backward-move animations loaded from left_to_right_anim. Back navigation plays rAnimation3,
     * or rAnimation2 when leaving step 2, on the step label and service label being dimmed to the
     * 0.2f preview.
     */
    lateinit var rAnimation2: Animation
    lateinit var rAnimation3: Animation
    lateinit var rAnimation4: Animation
    lateinit var rAnimation5: Animation

    // Boolean variables
    var hasUtilities = false
    /**
     * setupGarvoVia sets each flag to true when the response names the matching service, and
     * nothing in this class sets them back to false, so a second call keeps earlier trues.
     * hasHomeSecurity, hasInternetCable and hasHomeInsurance also decide which animations back
     * navigation plays.
     */
    var hasHomeSecurity = false
    var hasInternetCable = false
    var hasHomeInsurance = false
    var hasMortgage = false
    /**
     * Callback function
     */

    override fun showProgress() {
        // using progress animator
        findViewById<TextView>(R.id.tvStep4).startAnimation(animation3)
        // showProgress jumps straight to step 4 whatever step is showing, with forward animations
        // on tvStep4 and tvHomeSecurity. It sets all ten label alphas, so the result does not
        // depend on the previous step.
        findViewById<TextView>(R.id.tvHomeSecurity).startAnimation(animationDown)
        // Progress is 20 times the step number, so step 4 gives 80.
        findViewById<ProgressBar>(R.id.view_here).progress = 80
        // ViewPager2.setCurrentItem(int) smooth-scrolls by default, so the page slides while the
        // label alphas change at once.
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(3)
        findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
        findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
        findViewById<TextView>(R.id.tvStep3).alpha = 0.0f
        findViewById<TextView>(R.id.tvStep4).alpha = 1.0f
        findViewById<TextView>(R.id.tvStep5).alpha = 0.2f
        findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
        findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
        findViewById<TextView>(R.id.tvInternetCable).alpha = 0.0f
        findViewById<TextView>(R.id.tvUtilities).alpha = 0.2f
        findViewById<TextView>(R.id.tvHomeSecurity).alpha = 1.0f
    }

    /**
     * hideProgress moves to step 2 (page 1, progress 40). It sets only tvStep1 to tvStep3 plus
     * tvMortgage, tvHomeInsurance and tvInternetCable, so tvStep4, tvStep5, tvHomeSecurity and
     * tvUtilities keep their alpha. Back navigation tests tvStep5 and tvStep4 before tvStep2, so
     * the screen reads as step 2 only if those labels were already below 1.0f.
     */
    override fun hideProgress() {
        // using progress animator
        findViewById<TextView>(R.id.tvStep2).startAnimation(animation2)
        findViewById<TextView>(R.id.tvHomeInsurance).startAnimation(animation2Down)
        findViewById<ProgressBar>(R.id.view_here).progress = 40
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1)
        findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
        findViewById<TextView>(R.id.tvStep2).alpha = 1.0f
        findViewById<TextView>(R.id.tvStep3).alpha = 0.2f
        findViewById<TextView>(R.id.tvInternetCable).alpha = 0.2f
        findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
        findViewById<TextView>(R.id.tvHomeInsurance).alpha = 1.0f
    }

    /**
     * onRetry moves to step 5 (page 4, progress 100) and sets all ten alphas. Step 5 is the last
     * step, so no label gets the 0.2f preview.
     */
    override fun onRetry() {
        // using progress animator
        findViewById<TextView>(R.id.tvStep5).startAnimation(animation3)
        findViewById<TextView>(R.id.tvUtilities).startAnimation(animation3Down)
        findViewById<ProgressBar>(R.id.view_here).progress = 100
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(4)
        findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
        findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
        findViewById<TextView>(R.id.tvStep3).alpha = 0.0f
        findViewById<TextView>(R.id.tvStep4).alpha = 0.0f
        findViewById<TextView>(R.id.tvStep5).alpha = 1.0f
        findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
        findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
        findViewById<TextView>(R.id.tvInternetCable).alpha = 0.0f
        findViewById<TextView>(R.id.tvUtilities).alpha = 1.0f
        findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.0f
    }

    /**
     * onCancel moves to step 3 (page 2, progress 60) and previews step 4 at 0.2f. It does not
     * touch tvStep5 or tvUtilities, so a leftover 1.0f on tvStep5 is still what back navigation
     * would see first.
     */
    override fun onCancel() {
        // using progress animator
        findViewById<TextView>(R.id.tvStep3).startAnimation(animation3)
        findViewById<TextView>(R.id.tvInternetCable).startAnimation(animation4Down)
        findViewById<ProgressBar>(R.id.view_here).progress = 60
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2)
        findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
        findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
        findViewById<TextView>(R.id.tvStep3).alpha = 1.0f
        findViewById<TextView>(R.id.tvStep4).alpha = 0.2f
        findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
        findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.2f
        findViewById<TextView>(R.id.tvInternetCable).alpha = 1.0f
        findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
    }

    /**
     * Override methods
     */
    override fun onAnimationStart(animation: Animation?) {
    }

    /**
     * Every animation loaded in onCreate registers this activity as its listener, so all start,
     * end and repeat events arrive at these empty overrides.
     */
    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    /**
     * Finds the current step as the tvStep label at exactly 1.0f, testing tvStep5 down to tvStep2
     * so the highest match wins, and then shows the step before it. Exact float equality works
     * here because this class only ever assigns the literals 0.0f, 0.2f and 1.0f, and view
     * Animations do not change the alpha property.
     */
    override fun onBackPressed() {
        // Go back one step depending on which step is currently highlighted
        when {
            findViewById<TextView>(R.id.tvStep5).alpha == 1.0f -> {
                // Both branches land on step 4 with the same alphas, page and progress.
                // hasHomeSecurity only adds the forward animations on tvStep4 and tvHomeSecurity
                // to the slide-back on tvStep5 and tvUtilities.
                if (hasHomeSecurity) {
                    findViewById<ProgressBar>(R.id.view_here).progress = 80
                    findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(3)
                    findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep3).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep4).alpha = 1.0f
                    findViewById<TextView>(R.id.tvStep5).alpha = 0.2f
                    findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                    findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
                    findViewById<TextView>(R.id.tvInternetCable).alpha = 0.0f
                    findViewById<TextView>(R.id.tvUtilities).alpha = 0.2f
                    findViewById<TextView>(R.id.tvHomeSecurity).alpha = 1.0f
                    findViewById<TextView>(R.id.tvStep4).startAnimation(animation3)
                    findViewById<TextView>(R.id.tvHomeSecurity).startAnimation(animationDown)
                    findViewById<TextView>(R.id.tvStep5).startAnimation(rAnimation3)
                    findViewById<TextView>(R.id.tvUtilities).startAnimation(rAnimation3)
                } else {
                    // Without home security, the new step 4 pair gets no animation; only the
                    // labels being dimmed slide back.
                    findViewById<ProgressBar>(R.id.view_here).progress = 80
                    findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(3)
                    findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep3).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep4).alpha = 1.0f
                    findViewById<TextView>(R.id.tvStep5).alpha = 0.2f
                    findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                    findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
                    findViewById<TextView>(R.id.tvInternetCable).alpha = 0.0f
                    findViewById<TextView>(R.id.tvHomeSecurity).alpha = 1.0f
                    findViewById<TextView>(R.id.tvUtilities).alpha = 0.2f
                    findViewById<TextView>(R.id.tvStep5).startAnimation(rAnimation3)
                    findViewById<TextView>(R.id.tvUtilities).startAnimation(rAnimation3)
                }

            }
            findViewById<TextView>(R.id.tvStep4).alpha == 1.0f -> {
                // Worked example: with step 4 showing and hasInternetCable true, the bar drops
                // from 80 to 60 and the pager goes to page 2. tvStep3 and tvInternetCable replay
                // animation3 and animation4Down while tvStep4 and tvHomeSecurity slide back. With
                // the flag false, only the slide-back plays.
                if (hasInternetCable) {
                    findViewById<ProgressBar>(R.id.view_here).progress = 60
                    findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2)
                    findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep4).alpha = 0.2f
                    findViewById<TextView>(R.id.tvStep5).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep3).alpha = 1.0f
                    findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
                    findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                    findViewById<TextView>(R.id.tvInternetCable).alpha = 1.0f
                    findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.2f
                    findViewById<TextView>(R.id.tvUtilities).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep3).startAnimation(animation3)
                    findViewById<TextView>(R.id.tvInternetCable).startAnimation(animation4Down)
                    findViewById<TextView>(R.id.tvStep4).startAnimation(rAnimation3)
                    findViewById<TextView>(R.id.tvHomeSecurity).startAnimation(rAnimation3)
                } else {
                    findViewById<ProgressBar>(R.id.view_here).progress = 60
                    findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2)
                    findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep4).alpha = 0.2f
                    findViewById<TextView>(R.id.tvStep5).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep3).alpha = 1.0f
                    findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
                    findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                    findViewById<TextView>(R.id.tvInternetCable).alpha = 1.0f
                    findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.2f
                    findViewById<TextView>(R.id.tvUtilities).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep4).startAnimation(rAnimation3)
                    findViewById<TextView>(R.id.tvHomeSecurity).startAnimation(rAnimation3)
                }

            }
            findViewById<TextView>(R.id.tvStep3).alpha == 1.0f -> {
                // Same pattern one step lower: hasHomeInsurance decides whether tvStep2 and
                // tvHomeInsurance replay animation2 and animation2Down as step 3 goes back to step
                // 2.
                if (hasHomeInsurance) {
                    findViewById<ProgressBar>(R.id.view_here).progress = 40
                    findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1)
                    findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep4).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep5).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep2).alpha = 1.0f
                    findViewById<TextView>(R.id.tvStep3).alpha = 0.2f
                    findViewById<TextView>(R.id.tvHomeInsurance).alpha = 1.0f
                    findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                    findViewById<TextView>(R.id.tvInternetCable).alpha = 0.2f
                    findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.0f
                    findViewById<TextView>(R.id.tvUtilities).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep2).startAnimation(animation2)
                    findViewById<TextView>(R.id.tvHomeInsurance).startAnimation(animation2Down)
                    findViewById<TextView>(R.id.tvStep3).startAnimation(rAnimation3)
                    findViewById<TextView>(R.id.tvInternetCable).startAnimation(rAnimation3)
                } else {
                    findViewById<ProgressBar>(R.id.view_here).progress = 40
                    findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1)
                    findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep4).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep5).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep2).alpha = 1.0f
                    findViewById<TextView>(R.id.tvStep3).alpha = 0.2f
                    findViewById<TextView>(R.id.tvHomeInsurance).alpha = 1.0f
                    findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                    findViewById<TextView>(R.id.tvInternetCable).alpha = 0.2f
                    findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.0f
                    findViewById<TextView>(R.id.tvUtilities).alpha = 0.0f
                    findViewById<TextView>(R.id.tvStep3).startAnimation(rAnimation3)
                    findViewById<TextView>(R.id.tvInternetCable).startAnimation(rAnimation3)
                }
            }
            // Step 2 goes back to step 1 without checking any flag and plays rAnimation2 on
            // tvStep2 and tvHomeInsurance. Progress 20 and page 0 are the lowest values any branch
            // sets.
            findViewById<TextView>(R.id.tvStep2).alpha == 1.0f -> {
                findViewById<ProgressBar>(R.id.view_here).progress = 20
                findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0)
                findViewById<TextView>(R.id.tvStep1).alpha = 1.0f
                findViewById<TextView>(R.id.tvStep4).alpha = 0.0f
                findViewById<TextView>(R.id.tvStep5).alpha = 0.0f
                findViewById<TextView>(R.id.tvStep2).alpha = 0.2f
                findViewById<TextView>(R.id.tvStep3).alpha = 0.0f
                findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.2f
                findViewById<TextView>(R.id.tvMortgage).alpha = 1.0f
                findViewById<TextView>(R.id.tvInternetCable).alpha = 0.0f
                findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.0f
                findViewById<TextView>(R.id.tvUtilities).alpha = 0.0f
                findViewById<TextView>(R.id.tvStep2).startAnimation(rAnimation2)
                findViewById<TextView>(R.id.tvHomeInsurance).startAnimation(rAnimation2)
            }
            else -> {
                // Reached on step 1, or when no step label has alpha 1.0, such as before
                // setupGarvoVia has run.
                super.onBackPressed()
            }
        }

    }

    /**
     * Creating activity lifecycle
     * onCreate,onClick
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in place before any findViewById call below, because every later view
        // lookup in this class depends on it.
        setContentView(R.layout.activity_saving_flow_tab)
        // If move_checklist_id is present but holds null or a non-String value, getStringExtra
        // returns null and the !! throws a NullPointerException, ending onCreate.
        if (intent.hasExtra("move_checklist_id")) {
            checklistId = intent.getStringExtra("move_checklist_id")!!
        }
        // With default true, a missing or non-boolean value leaves the flag true, so only an
        // explicit false turns it off. The same holds for intent_is_gas_found below.
        if (intent.hasExtra("intent_is_energy_found")) {
            isEnergyFound= intent.getBooleanExtra("intent_is_energy_found",true)
        }

        if (intent.hasExtra("intent_is_gas_found")) {
            isGasFound= intent.getBooleanExtra("intent_is_gas_found",true)
        }
        // Built before the fetch further down, which calls it. Each onCreate makes a new instance.
        savingViewModel = GarvoViaRepository(this)
        // Swiping is turned off so the page only changes through this class's setCurrentItem
        // calls, each of which is paired with label and progress updates.
        findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false

        // Animation from left to right
        rAnimation =
            AnimationUtils.loadAnimation(applicationContext, R.anim.left_to_right_anim)
        rAnimation2 =
            AnimationUtils.loadAnimation(applicationContext, R.anim.left_to_right_anim)
        rAnimation3 =
            AnimationUtils.loadAnimation(applicationContext, R.anim.left_to_right_anim)
        rAnimation4 =
            AnimationUtils.loadAnimation(applicationContext, R.anim.left_to_right_anim)
        rAnimation5 =
            AnimationUtils.loadAnimation(applicationContext, R.anim.left_to_right_anim)
        // Using progress animation
        animation = AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left_anim)
        // Each field gets its own Animation object from loadAnimation, even though the resource is
        // the same for all five.
        animation2 = AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left_anim)
        animation3 = AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left_anim)
        animation4 = AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left_anim)
        animation5 = AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left_anim)
        // The Down variants use one resource per service label (home security, home insurance,
        // utilities, internet & cable), plus a generic one for animation5Down.
        animationDown =
            AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.right_to_left_down_home_security_anim
            )
        animation2Down =
            AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.right_to_left_down_home_insurance_anim
            )
        animation3Down =
            AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.right_to_left_down_utilities_anim
            )
        animation4Down =
            AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.right_to_left_down_internet_cable_anim
            )
        animation5Down =
            AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left_down_anim)

        // Registration routes every callback to the empty listener overrides above; the Down and
        // rAnimation fields below are registered the same way.
        animation.setAnimationListener(this)
        animation2.setAnimationListener(this)
        animation3.setAnimationListener(this)
        animation4.setAnimationListener(this)
        animation5.setAnimationListener(this)

        animationDown.setAnimationListener(this)
        animation2Down.setAnimationListener(this)
        animation3Down.setAnimationListener(this)
        animation4Down.setAnimationListener(this)
        animation5Down.setAnimationListener(this)

        // left to right animation
        rAnimation.setAnimationListener(this)
        rAnimation2.setAnimationListener(this)
        rAnimation3.setAnimationListener(this)
        rAnimation4.setAnimationListener(this)
        rAnimation5.setAnimationListener(this)

        // The toolbar back icon is the only view wired to onClick, which repeats the back-key step
        // table.
        findViewById<ImageView>(R.id.actToolbarBackIcon).setOnClickListener(this)
        try {
            // LoadActivityDefaultRunnable runs on a new thread started here, at the same time as
            // the fetch that is subscribed below on the main thread.
            Thread(LoadActivityDefaultRunnable(this)).start()
            showProgressDialog()
            // moveId is still "" here, since nothing in this class assigns it. The results are
            // passed to SavingsFlowConsumer, and errors to GarvoViaErrorConsumer.
            savingViewModel.fetchSavingsFlow(moveId).subscribe(
                SavingsFlowConsumer(this),
                GarvoViaErrorConsumer<Any>(this)
            )
        } catch (e2: Exception) {
            // Only exceptions thrown synchronously while starting the thread, showing the dialog
            // or subscribing end up here. They are printed and the screen stays up with no pager
            // adapter set.
            e2.printStackTrace()
        }
    }

    /**
     * Only R.id.actToolbarBackIcon is handled; a null view or any other id does nothing. The step
     * table below matches onBackPressed branch for branch, so a change to one has to be copied to
     * the other.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.actToolbarBackIcon -> {
                when {
                    // Worked example: from step 5 the icon lands on step 4, taking progress from
                    // 100 to 80 and the page from 4 to 3.
                    findViewById<TextView>(R.id.tvStep5).alpha == 1.0f -> {
                        if (hasHomeSecurity) {
                            findViewById<ProgressBar>(R.id.view_here).progress = 80
                            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(3)
                            findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep3).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep4).alpha = 1.0f
                            findViewById<TextView>(R.id.tvStep5).alpha = 0.2f
                            findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                            findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
                            findViewById<TextView>(R.id.tvInternetCable).alpha = 0.0f
                            findViewById<TextView>(R.id.tvUtilities).alpha = 0.2f
                            findViewById<TextView>(R.id.tvHomeSecurity).alpha = 1.0f
                            findViewById<TextView>(R.id.tvStep4).startAnimation(animation3)
                            findViewById<TextView>(R.id.tvHomeSecurity).startAnimation(animationDown)
                            findViewById<TextView>(R.id.tvStep5).startAnimation(rAnimation3)
                            findViewById<TextView>(R.id.tvUtilities).startAnimation(rAnimation3)
                        } else {
                            findViewById<ProgressBar>(R.id.view_here).progress = 80
                            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(3)
                            findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep3).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep4).alpha = 1.0f
                            findViewById<TextView>(R.id.tvStep5).alpha = 0.2f
                            findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                            findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
                            findViewById<TextView>(R.id.tvInternetCable).alpha = 0.0f
                            findViewById<TextView>(R.id.tvHomeSecurity).alpha = 1.0f
                            findViewById<TextView>(R.id.tvUtilities).alpha = 0.2f
                            findViewById<TextView>(R.id.tvStep5).startAnimation(rAnimation3)
                            findViewById<TextView>(R.id.tvUtilities).startAnimation(rAnimation3)
                        }

                    }
                    findViewById<TextView>(R.id.tvStep4).alpha == 1.0f -> {
                        if (hasInternetCable) {
                            findViewById<ProgressBar>(R.id.view_here).progress = 60
                            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2)
                            findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep4).alpha = 0.2f
                            findViewById<TextView>(R.id.tvStep5).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep3).alpha = 1.0f
                            findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
                            findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                            findViewById<TextView>(R.id.tvInternetCable).alpha = 1.0f
                            findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.2f
                            findViewById<TextView>(R.id.tvUtilities).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep3).startAnimation(animation3)
                            findViewById<TextView>(R.id.tvInternetCable).startAnimation(animation4Down)
                            findViewById<TextView>(R.id.tvStep4).startAnimation(rAnimation3)
                            findViewById<TextView>(R.id.tvHomeSecurity).startAnimation(rAnimation3)
                        } else {
                            findViewById<ProgressBar>(R.id.view_here).progress = 60
                            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2)
                            findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep4).alpha = 0.2f
                            findViewById<TextView>(R.id.tvStep5).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep3).alpha = 1.0f
                            findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
                            findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                            findViewById<TextView>(R.id.tvInternetCable).alpha = 1.0f
                            findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.2f
                            findViewById<TextView>(R.id.tvUtilities).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep4).startAnimation(rAnimation3)
                            findViewById<TextView>(R.id.tvHomeSecurity).startAnimation(rAnimation3)
                        }

                    }
                    findViewById<TextView>(R.id.tvStep3).alpha == 1.0f -> {
                        if (hasHomeInsurance) {
                            findViewById<ProgressBar>(R.id.view_here).progress = 40
                            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1)
                            findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep4).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep5).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep2).alpha = 1.0f
                            findViewById<TextView>(R.id.tvStep3).alpha = 0.2f
                            findViewById<TextView>(R.id.tvHomeInsurance).alpha = 1.0f
                            findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                            findViewById<TextView>(R.id.tvInternetCable).alpha = 0.2f
                            findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.0f
                            findViewById<TextView>(R.id.tvUtilities).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep2).startAnimation(animation2)
                            findViewById<TextView>(R.id.tvHomeInsurance).startAnimation(animation2Down)
                            findViewById<TextView>(R.id.tvStep3).startAnimation(rAnimation3)
                            findViewById<TextView>(R.id.tvInternetCable).startAnimation(rAnimation3)
                        } else {
                            findViewById<ProgressBar>(R.id.view_here).progress = 40
                            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1)
                            findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep4).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep5).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep2).alpha = 1.0f
                            findViewById<TextView>(R.id.tvStep3).alpha = 0.2f
                            findViewById<TextView>(R.id.tvHomeInsurance).alpha = 1.0f
                            findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                            findViewById<TextView>(R.id.tvInternetCable).alpha = 0.2f
                            findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.0f
                            findViewById<TextView>(R.id.tvUtilities).alpha = 0.0f
                            findViewById<TextView>(R.id.tvStep3).startAnimation(rAnimation3)
                            findViewById<TextView>(R.id.tvInternetCable).startAnimation(rAnimation3)
                        }

                    }
                    findViewById<TextView>(R.id.tvStep2).alpha == 1.0f -> {
                        findViewById<ProgressBar>(R.id.view_here).progress = 20
                        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0)
                        findViewById<TextView>(R.id.tvStep1).alpha = 1.0f
                        findViewById<TextView>(R.id.tvStep4).alpha = 0.0f
                        findViewById<TextView>(R.id.tvStep5).alpha = 0.0f
                        findViewById<TextView>(R.id.tvStep2).alpha = 0.2f
                        findViewById<TextView>(R.id.tvStep3).alpha = 0.0f
                        findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.2f
                        findViewById<TextView>(R.id.tvMortgage).alpha = 1.0f
                        findViewById<TextView>(R.id.tvInternetCable).alpha = 0.0f
                        findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.0f
                        findViewById<TextView>(R.id.tvUtilities).alpha = 0.0f
                        findViewById<TextView>(R.id.tvStep2).startAnimation(rAnimation2)
                        findViewById<TextView>(R.id.tvHomeInsurance).startAnimation(rAnimation2)
                    }
                    else -> {
                        // Calls the superclass back handling directly rather than this class's
                        // onBackPressed, so on step 1 the icon behaves like the default back key.
                        super.onBackPressed()
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Setup saving flow view
         *
         * @param mContext Context
         */
        @JvmStatic
        fun setupGarvoVia(mContext: GarvoViaTabActivity) {
            // Must run on the main thread, after savingsFlowResponse is assigned, because it reads
            // that lateinit field and changes views. Each call builds a new adapter and replaces
            // the old one.
            mContext.savingPagerAdapter = GarvoViaPagerAdapter(mContext, mContext, mContext.savingsFlowResponse, mContext.checklistId,mContext.isEnergyFound,mContext.isGasFound)
            val viewPager: ViewPager2 = mContext.findViewById(R.id.viewPager)
            viewPager.adapter = mContext.savingPagerAdapter

            //--check which services the saving flow contains...
            if (mContext.savingsFlowResponse.results.size > 0) {
                // Service names must match exactly and are case-sensitive. Any other name is
                // skipped, and a repeated name only sets the same flag again. With an empty
                // results list none of this block runs: the adapter is set, but no step is
                // highlighted or opened here.
                for (service in mContext.savingsFlowResponse.results) {
                    when (service.service) {
                        "Utilities" -> {
                            mContext.hasUtilities = true
                        }
                        "Home Security" -> {
                            mContext.hasHomeSecurity = true
                        }
                        "Internet & Cable" -> {
                            mContext.hasInternetCable = true
                        }
                        "Home Insurance" -> {
                            mContext.hasHomeInsurance = true
                        }
                        "Mortgage" -> {
                            mContext.hasMortgage = true
                        }
                    }
                }

                when {
                    // Flags are tested in the order Utilities, Home Security, Internet & Cable,
                    // Home Insurance, Mortgage, and only the first true one is applied. Worked
                    // example: results naming Mortgage and Internet & Cable set hasMortgage and
                    // hasInternetCable; the hasInternetCable branch wins, and the screen opens on
                    // step 4 with progress 80 and page 3.
                    mContext.hasUtilities -> {
                        mContext.findViewById<TextView>(R.id.tvStep5).startAnimation(mContext.animation3)
                        mContext.findViewById<TextView>(R.id.tvUtilities).startAnimation(mContext.animation3Down)
                        mContext.findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep3).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep4).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep5).alpha = 1.0f
                        mContext.findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvInternetCable).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvUtilities).alpha = 1.0f
                        mContext.findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
                        mContext.findViewById<ProgressBar>(R.id.view_here).progress = 100
                        mContext.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(4)
                    }
                    // Reached only when hasUtilities is false. Home Security shows the step 5
                    // labels and progress 100, the same as the Utilities branch.
                    mContext.hasHomeSecurity -> {

                        mContext.findViewById<TextView>(R.id.tvStep5).startAnimation(mContext.animation3)
                        mContext.findViewById<TextView>(R.id.tvUtilities).startAnimation(mContext.animation3Down)
                        mContext.findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep3).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep4).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep5).alpha = 1.0f
                        mContext.findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvInternetCable).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvUtilities).alpha = 1.0f
                        mContext.findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
                        mContext.findViewById<ProgressBar>(R.id.view_here).progress = 100

                        // When both isEnergyFound and isGasFound are false, HoldOnSavingActivity
                        // starts with checklist_id and the pager stays on its current page.
                        // Otherwise the pager moves to page 4. With both flags left at their
                        // default true, the pager moves.
                        if(!mContext.isEnergyFound && !mContext.isGasFound)
                        {
                            val intent = Intent(mContext,HoldOnSavingActivity::class.java)
                            intent.putExtra("checklist_id",mContext.checklistId)
                            mContext.startActivity(intent)
                        }
                        else
                        mContext.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(4)

                    }
                    // Each remaining branch opens one step past the service's own step: Internet &
                    // Cable opens step 4, Home Insurance step 3 and Mortgage step 2. Each previews
                    // the following step at 0.2f.
                    mContext.hasInternetCable -> {

                        mContext.findViewById<TextView>(R.id.tvStep4).startAnimation(mContext.animation3)
                        mContext.findViewById<TextView>(R.id.tvHomeSecurity).startAnimation(mContext.animationDown)
                        mContext.findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep3).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep5).alpha = 0.2f
                        mContext.findViewById<TextView>(R.id.tvStep4).alpha = 1.0f
                        mContext.findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvInternetCable).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvHomeSecurity).alpha = 1.0f
                        mContext.findViewById<TextView>(R.id.tvUtilities).alpha = 0.2f
                        mContext.findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
                        mContext.findViewById<ProgressBar>(R.id.view_here).progress = 80
                        mContext.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(3)
                    }
                    // Leaves tvStep5 and tvUtilities unset, so they keep whatever alpha the layout
                    // or an earlier call gave them.
                    mContext.hasHomeInsurance -> {

                        mContext.findViewById<TextView>(R.id.tvStep3).startAnimation(mContext.animation3)
                        mContext.findViewById<TextView>(R.id.tvInternetCable).startAnimation(mContext.animation4Down)
                        mContext.findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep2).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep4).alpha = 0.2f
                        mContext.findViewById<TextView>(R.id.tvStep3).alpha = 1.0f
                        mContext.findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvInternetCable).alpha = 1.0f
                        mContext.findViewById<TextView>(R.id.tvHomeSecurity).alpha = 0.2f
                        mContext.findViewById<TextView>(R.id.tvHomeInsurance).alpha = 0.0f
                        mContext.findViewById<ProgressBar>(R.id.view_here).progress = 60
                        mContext.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2)
                    }
                    // Also leaves tvStep4, tvStep5, tvHomeSecurity and tvUtilities unset.
                    mContext.hasMortgage -> {
                        mContext.findViewById<TextView>(R.id.tvStep2).startAnimation(mContext.animation2)
                        mContext.findViewById<TextView>(R.id.tvHomeInsurance).startAnimation(mContext.animation2Down)
                        mContext.findViewById<TextView>(R.id.tvStep1).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvStep2).alpha = 1.0f
                        mContext.findViewById<TextView>(R.id.tvStep3).alpha = 0.2f
                        mContext.findViewById<TextView>(R.id.tvMortgage).alpha = 0.0f
                        mContext.findViewById<TextView>(R.id.tvInternetCable).alpha = 0.2f
                        mContext.findViewById<TextView>(R.id.tvHomeInsurance).alpha = 1.0f
                        mContext.findViewById<ProgressBar>(R.id.view_here).progress = 40
                        mContext.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1)
                    }
                }
                // Runs after the step is shown. With Utilities present, the labels first reach
                // step 5 and then SavingSuccessActivity starts with checklist_id; this method does
                // not call finish on the activity.
                if (mContext.hasUtilities) {
                    val mIntent = Intent(mContext, SavingSuccessActivity::class.java)
                    mIntent.putExtra("checklist_id", mContext.checklistId)
                    mContext.startActivity(mIntent)
                }
            }
        }
    }


}
