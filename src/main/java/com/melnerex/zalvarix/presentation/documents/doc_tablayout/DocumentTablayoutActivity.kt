/*
 * Shows document categories as tabs in a view pager, one DocumentItemFragment per category, built
 * from the folder data passed in the launching intent. onCreate parses that data into categories
 * and fills the adapter's tabNames and fragments lists in the same order. It then links the tab
 * layout to the pager and opens the tab whose name matches the intent's selected category.
 * Selecting a tab updates selectedCategoryName and the header text. Results for request code 545
 * can reload documents or pick a category by id, and both back and the toolbar icon finish with
 * RESULT_OK.
 */
package com.melnerex.zalvarix.presentation.documents.doc_tablayout

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.document.DocumentCategoryModel
import com.melnerex.zalvarix.model.document.GetFolderResponse
import app.documents.DocumentsViewModel
import app.documents.list.DocumentItemFragment
import app.documents.list.DocumentTabAdapter
import app.documents.list.SelectCategoryRunnable
import kotlinx.android.synthetic.main.activity_document_tablayout.*

class DocumentTablayoutActivity : AppCompatActivity(), View.OnClickListener, DocumentItemFragment.OnCategoryChangeListener {
    // Holds tabNames and fragments, which are filled in onCreate; their indexes must stay aligned
    // with categories, because tab positions are used as category indexes.
    lateinit var pagerAdapter: DocumentTabAdapter
    private var folderResponse: GetFolderResponse? = null
    lateinit var documentsViewModel: DocumentsViewModel
    // Order follows the intent's folder data, so a category's index here is also its tab and pager
    // position.
    val categories = arrayListOf<DocumentCategoryModel>()
    var selectedCategoryName = ""
    private var selectedCategoryId = ""
    private var intentSelectedCategory = ""
    // Only results carrying this code are handled in onActivityResult; the field shadows that
    // method's parameter, which is why it is read there as this.requestCode.
    private val requestCode = 545
    private lateinit var handler: Handler

    @SuppressLint("StringFormatMatches", "CheckResult")
    private fun loadDocuments() {
        try {
            // Each emission posts a SelectCategoryRunnable built with this activity to the main
            // thread. Errors and completion are ignored, and the subscription is not kept, so it
            // is never disposed here.
            documentsViewModel.documentsObservable()
                .subscribe({
                    runOnUiThread(SelectCategoryRunnable(this))
                }, {
                }, {
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCategoryChanged(listItem: String) {
        // listItem is compared with each category id as a string; for a match, say id 7 at index
        // 2, the pager moves to tab 2 after a 2000 ms delay on the main handler.
        if (listItem.isNotEmpty()) {
            categories.forEachIndexed { pos, documentCategoryModel ->
                if (documentCategoryModel.id.toString() == listItem) {
                    handler.postDelayed({
                        viewPager.currentItem = pos
                        DocumentItemFragment(categories, pos - 1, false, this)
                    }, 2000)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // The two extras are checked independently, so a result that carries is_update and a
            // matching selected_category_here calls loadDocuments twice.
            if (data != null && data.hasExtra("is_update") && data.getBooleanExtra("is_update", false)) {
                loadDocuments()
            }
            if (data != null && data.hasExtra("selected_category_here")) {
                selectedCategoryId = data.getStringExtra("selected_category_here")!!
                categories.forEach {
                    if (selectedCategoryId == it.id.toString()) {
                        selectedCategoryName = it.name.toString()
                        // onActivityResult runs on the main thread, so this runnable executes
                        // right away.
                        runOnUiThread(Runnable { loadDocuments() })
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actToolbarBackIcon -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tabs' fragments are built again below from the intent and cannot be re-instantiated
        // by the fragment manager, so its saved fragments are not restored.
        super.onCreate(null)
        setContentView(R.layout.activity_document_tablayout)

        handler = Handler(Looper.getMainLooper())

        pagerAdapter = DocumentTabAdapter(supportFragmentManager)

        documentsViewModel = DocumentsViewModel(this)

        if (intent != null && intent.hasExtra("intent_document_category")) {
            folderResponse = intent.getSerializableExtra("intent_document_category") as GetFolderResponse?
            folderResponse?.let { folderResponse ->
                if (folderResponse.data.size > 0) {
                    folderResponse.data.forEach {
                        // Each data entry is indexed: element 0 becomes the integer id and element
                        // 1 the name. A non-numeric element 0 throws NumberFormatException, which
                        // onCreate does not catch.
                        categories.add(DocumentCategoryModel(it[0].toInt(), it[1]))
                    }
                }
            }
        }

        if (intent != null && intent.hasExtra("intent_selected_category")) {
            intentSelectedCategory = intent.getStringExtra("intent_selected_category")!!
        }

        Log.e("HomeShift", "AllCategories::AllDocuments::$categories")

        categories.forEachIndexed { i, item ->
            val fragment = DocumentItemFragment(categories, i, true, this)

            pagerAdapter.apply {
                // A category with a null name throws here.
                tabNames.add(item.name!!)
                fragments.add(fragment)
            }
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                categories.forEachIndexed { pos, value ->
                    if (pos == tab!!.position) {
                        selectedCategoryName = value.name!!
                        tvPhotosVideos.text = categories[pos].name
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        actToolbarBackIcon.setOnClickListener(this)

        viewPager.adapter = pagerAdapter
        // setupWithViewPager builds the tabs from the adapter, so the adapter has to be set on the
        // pager before this call.
        tabLayout.setupWithViewPager(viewPager)

        if (!TextUtils.isEmpty(intentSelectedCategory)) {
            val size = categories.size

            if (size > 0) {
                // The intent value is matched against category names, not ids. The return ends
                // onCreate at the first match; nothing follows this loop, so no setup is skipped.
                categories.forEachIndexed { pos, value ->
                    if (intentSelectedCategory == value.name) {
                        viewPager.currentItem = pos
                        return
                    }
                }
            }
        }
    }
}
