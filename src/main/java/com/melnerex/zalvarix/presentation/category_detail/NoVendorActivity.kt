/*
 * Shows a screen for a category passed in the launching intent. The screen has a custom toolbar
 * whose back icon runs back navigation and whose title shows the category's name. The category is
 * read before the toolbar is set up, and any error during toolbar setup is logged instead of
 * stopping the screen.
 */
package com.melnerex.zalvarix.presentation.category_detail

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.CategoryList

class NoVendorActivity : AppCompatActivity() {

    lateinit var toolbar: Toolbar
    lateinit var backIcon: ImageView
    lateinit var titleText: TextView
    var category: CategoryList? = null
    lateinit var bundle: Bundle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_vendor)

        // The launching intent must carry extras with a CategoryList under "category". A missing
        // bundle or a value of another type throws here, outside the try.
        bundle = intent.extras!!
        category = bundle["category"] as CategoryList

        try {
            toolbar = findViewById(R.id.toolbar)
            setSupportActionBar(toolbar)
            // The built-in up arrow is turned off because the layout's own back icon takes its
            // place.
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            backIcon = toolbar.findViewById(R.id.actToolbarBackIcon)
            backIcon.visibility = View.VISIBLE
            backIcon.setOnClickListener { onBackPressed() }
            toolbar = findViewById(R.id.toolbar)
            titleText = toolbar.findViewById(R.id.actToolbarTitleText)
            titleText.visibility = View.VISIBLE
            // The title is set only for a non-null, non-empty name; otherwise the layout's default
            // title text stays.
            if(category != null && !TextUtils.isEmpty(category?.name)){
                titleText.text = category?.name
            }
        }catch (e: Exception){
            Log.e("ZalvaRix", e.toString())
            e.printStackTrace()
        }

    }
}
