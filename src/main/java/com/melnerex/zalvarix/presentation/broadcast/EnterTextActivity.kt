/*
 * Hosts a two-page ViewPager2 for entering broadcast text after an image was chosen, with swiping
 * turned off. Pages change only from code: onResult moves to page 1, and back press returns to
 * page 0. PageChangeListener keeps the dot indicator and the heading in step with the current
 * page. Leaving from page 0, or destroying the activity, resets temp_title, temp_title_main and
 * temp_image to "".
 */
package com.melnerex.zalvarix.presentation.broadcast

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.zalvarix.realtyonegroup.R
import com.rd.PageIndicatorView
import app.base.BaseActivity
import com.melnerex.zalvarix.common.AppApplication
import app.broadcast.reply.BroadcastPagerAdapter
import app.settings.registration.ResultListener
import kotlinx.android.synthetic.main.activity_enter_text.*

class EnterTextActivity : BaseActivity(), ResultListener {

    // Looked up in onCreate and null before that.
    var pageIndicator: PageIndicatorView? = null

    // Kept in a field so the same instance can be unregistered in onDestroy.
    val pageChangeListener = PageChangeListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_text)

        broadcastViewpager.adapter = BroadcastPagerAdapter(supportFragmentManager, lifecycle, this)
        // With user input off, only the setCurrentItem calls in onResult and onBackPressed move
        // between pages.
        broadcastViewpager.isUserInputEnabled = false
        broadcastViewpager.registerOnPageChangeCallback(pageChangeListener)
        pageIndicator =
            findViewById<View>(R.id.pageIndicatorView) as PageIndicatorView?

        pageIndicator?.setCount(2)

        ivBroadcastBack.setOnClickListener {
            // Calls the base back handling directly, which skips this class's page-0 step and
            // preference reset; onDestroy still resets them.
            super.onBackPressed()
        }
        // Throws if the layout has no pageIndicatorView.
        val indicator = pageIndicator!!
        val colorString = AppApplication.getPreferences().getString("secondary_color", "")!!
        val selectedColor = try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(this, R.color.color_dark_grey)
        }
        indicator.setSelectedColor(selectedColor)
    }

    override fun onBackPressed() {
        Log.e("ZalvaRix", "EnterTextACtivity::onBackPressed::" + broadcastViewpager.currentItem)
        // For example, a press on page 1 only moves to page 0, and a second press at 0 clears the
        // drafts and leaves.
        if(broadcastViewpager.currentItem == 1){
            broadcastViewpager.setCurrentItem(0, true)
        }else {
            val titleEditor = AppApplication.getPreferences().edit()
            titleEditor.putString("temp_title", "")
            titleEditor.apply()
            val mainTitleEditor = AppApplication.getPreferences().edit()
            mainTitleEditor.putString("temp_title_main", "")
            mainTitleEditor.apply()
            val imageEditor = AppApplication.getPreferences().edit()
            imageEditor.putString("temp_image", "")
            imageEditor.apply()
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        val titleEditor = AppApplication.getPreferences().edit()
        titleEditor.putString("temp_title", "")
        titleEditor.apply()
        val mainTitleEditor = AppApplication.getPreferences().edit()
        mainTitleEditor.putString("temp_title_main", "")
        mainTitleEditor.apply()
        val imageEditor = AppApplication.getPreferences().edit()
        imageEditor.putString("temp_image", "")
        imageEditor.apply()
        // Pairs with the registration in onCreate.
        broadcastViewpager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroy()
    }

    override fun onResult(isBack: Boolean, title: String) {
        // A false isBack leaves the current page unchanged.
        if (isBack) {
            broadcastViewpager.setCurrentItem(1, true)
        }
    }

    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            pageIndicator?.setSelection(position)
            // Position 0 shows str_enter_msg, and any other position shows str_user_type.
            if(position == 0){
                pageName.text = resources.getText(R.string.str_enter_msg)
            } else {
                pageName.text = resources.getText(R.string.str_user_type)
            }
        }
    }

}
