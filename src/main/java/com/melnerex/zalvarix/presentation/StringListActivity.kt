/*
 * Shows a list of strings passed in as extras and returns the one the user picks. The title comes
 * from "intent_list_title" and is shown in tvDate, and the strings come from "intent_string_list"
 * and fill rvDate through DocumentCategoryAdapter. A pick arrives through onCategorySelected,
 * which puts the chosen string and that same title on the result.
 */
package com.melnerex.zalvarix.presentation

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.ui.category.DocumentCategoryAdapter
import com.zalvarix.realtyonegroup.R
import kotlinx.android.synthetic.main.activity_string_list.*

class StringListActivity : BaseActivity(),
    DocumentCategoryAdapter.OnCategoryClickListener {

    lateinit var stringListLocalAdapter: DocumentCategoryAdapter
    var listTitle: String = ""
    var stringList: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_string_list)

        // Without a title extra, listTitle stays empty, and that empty value is what the result
        // reports as selected_field.
        if (intent != null && intent.hasExtra("intent_list_title")) {
            listTitle = intent.getStringExtra("intent_list_title")!!
            tvDate.text = intent.getStringExtra("intent_list_title")
        }

        if (intent != null && intent.hasExtra("intent_string_list")) {
            // Without the list extra, the empty default list is shown.
            stringList = intent.getStringArrayListExtra("intent_string_list")!!
        }

        actToolbarBackIcon.setOnClickListener {
            onBackPressed()
        }

        rvDate.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        stringListLocalAdapter = DocumentCategoryAdapter(
            this,
            stringList,
            this
        )
        rvDate.adapter = stringListLocalAdapter
    }

    // Sends back the launching intent itself, so its original extras return alongside
    // selected_field and selected_category_string.
    override fun onCategorySelected(getVendorType: String) {
        intent.putExtra("selected_field", listTitle)
        intent.putExtra("selected_category_string", getVendorType)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
