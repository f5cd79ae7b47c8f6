/*
 * Shows the categories passed in the intent as a vertical list and returns the one the user taps.
 * When a category is picked, the chosen model is put into this activity's own launching intent
 * under "selected_category_string". That intent goes back as a RESULT_OK result and the screen
 * finishes.
 */
package com.melnerex.zalvarix.presentation.documents

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.document.DocumentCategoryModel

import app.base.BaseActivity
import app.documents.LocalCategoryAdapter

import kotlinx.android.synthetic.main.activity_document_category_list.*

class DocumentCategoryListActivity : BaseActivity(),
    LocalCategoryAdapter.OnLocalCategoryClickListener {

    private lateinit var documentCategoryLocalAdapter: LocalCategoryAdapter
    private var categories: ArrayList<DocumentCategoryModel> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_category_list)

        // Without this extra the list stays empty.
        if (intent != null && intent.hasExtra("category_list_model")) {
            categories =
                intent.getSerializableExtra("category_list_model") as ArrayList<DocumentCategoryModel>
        }
        actToolbarBackIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        rvDate.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        documentCategoryLocalAdapter = LocalCategoryAdapter(this, categories, this)
        rvDate.adapter = documentCategoryLocalAdapter
    }

    override fun onCategorySelected(getVendorType: DocumentCategoryModel) {
        // Reusing the launching intent means the result also carries every extra the caller sent,
        // including the category list.
        intent.putExtra("selected_category_string", getVendorType)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
