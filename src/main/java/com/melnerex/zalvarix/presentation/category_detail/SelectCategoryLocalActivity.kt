/*
 * Lets the user pick a category by typing into edCategory and returns the pick to the caller. A
 * CategoryLocalLoader thread starts with this activity on creation and again whenever the field is
 * emptied. Each non-empty edit shows rvSearchCategory and starts a CategorySearchLoader thread
 * with the typed text. A click on a category arrives through onCategoryClick, which stores it in
 * selectedCategory and writes its name into the field. Continue returns selectedCategory as the
 * "selected_category" extra with RESULT_OK. Focus changes recolour the field's border and hint
 * from the "primary_color" preference or from colorPrimary.
 */
package com.melnerex.zalvarix.presentation.category_detail

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.vendor.request.CategoryAdapter
import app.vendor.request.CategoryLocalLoader
import app.vendor.request.CategorySearchLoader
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryList
import kotlinx.android.synthetic.main.activity_select_category_local.*

class SelectCategoryLocalActivity : BaseActivity(),
    CategoryAdapter.OnCategoryClickListener, View.OnClickListener {

    // The tl_category background, cast to GradientDrawable in onCreate; its 4-pixel stroke
    // switches between grey and the primary colour as focus changes.
    lateinit var backgroundGradient: GradientDrawable
    // Null until a category is clicked; Continue returns whatever is held here, null included.
    var selectedCategory: CategoryList? = null
    // Replaced with a new empty list, not cleared in place, when the field is emptied.
    var searchResults = ArrayList<CategoryList>()
    var categoryAdapter: CategoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_category_local)

        // The border starts in the resting grey before the field gains focus.
        backgroundGradient = tl_category.background as GradientDrawable
        backgroundGradient.setStroke(
            4,
            ContextCompat.getColor(this, R.color.color_ed_border_grey)
        )
        tl_category.setHintTextAppearance(R.style.text_in_layout_hint_Style)
        // On focus gain, the hint and border take the stored primary colour, or colorPrimary when
        // the preference is empty. On focus loss only the border goes back to grey, and the hint
        // keeps its focused colour.
        edCategory.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(
                            AppApplication.getSharedPref().getString(
                                "primary_color",
                                ""
                            )
                        )
                    ) {

                        tl_category.setHintTextColor(
                            ColorStateList.valueOf(
                                try {
                                    Color.parseColor(
                                        AppApplication.getSharedPref().getString(
                                            "primary_color",
                                            ""
                                        )
                                    )

                                } catch (e: java.lang.Exception) {

                                    e.printStackTrace()
                                    // Reached only when a non-empty "primary_color" fails to
                                    // parse; dark grey is used instead.
                                    ContextCompat.getColor(this@SelectCategoryLocalActivity, R.color.color_dark_grey)
                                }
                            )
                        )
                        backgroundGradient.setStroke(
                            4, try {
                                Color.parseColor(
                                    AppApplication.getSharedPref().getString(
                                        "primary_color",
                                        ""
                                    )
                                )

                            } catch (e: java.lang.Exception) {

                                e.printStackTrace()
                                ContextCompat.getColor(this@SelectCategoryLocalActivity, R.color.color_dark_grey)
                            }
                        )
                    } else {
                        tl_category.setHintTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this@SelectCategoryLocalActivity,
                                    R.color.colorPrimary
                                )
                            )
                        )
                        backgroundGradient.setStroke(
                            4,
                            ContextCompat.getColor(
                                this@SelectCategoryLocalActivity,
                                R.color.colorPrimary
                            )
                        )
                    }
                } else {
                    backgroundGradient.setStroke(
                        4,
                        ContextCompat.getColor(this@SelectCategoryLocalActivity, R.color.color_ed_border_grey)
                    )
                }
            }
        }
        // Continue starts grey and turns colorPrimary only while the field holds text.
        btnContinue.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_textgrey))


        // The first CategoryLocalLoader runs on its own thread and is given this activity.
        Thread(CategoryLocalLoader(this)).start()
        rvSearchCategory.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        edCategory.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Each non-empty change starts a new CategorySearchLoader thread with the text as
                // it stands at that moment, and earlier threads are not stopped. Typing "ab"
                // therefore starts one search for "a" and one for "ab".
                if (editable != null && !TextUtils.isEmpty(editable)) {
                    btnContinue.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                this@SelectCategoryLocalActivity,
                                R.color.colorPrimary
                            )
                        )
                    rvSearchCategory.visibility = View.VISIBLE
                    Thread(CategorySearchLoader(this@SelectCategoryLocalActivity, editable.toString())).start()
                } else {
                    btnContinue.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                this@SelectCategoryLocalActivity,
                                R.color.color_textgrey
                            )
                        )
                    searchResults = ArrayList()
                    // In this branch rvSearchCategory keeps its current visibility; only the
                    // search list and the button tint are reset before the loader runs.
                    Thread(CategoryLocalLoader(this@SelectCategoryLocalActivity)).start()
                }
            }

        })

        actToolbarBackIcon.setOnClickListener(this)
        btnContinue.setOnClickListener(this)

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.actToolbarBackIcon -> {
                onBackPressed()
            }

            R.id.btnContinue -> {
                // The extra is put on the intent that started this activity, and that same intent
                // is returned as the result.
                intent.putExtra("selected_category", selectedCategory)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    // setText calls the TextWatcher at once, so the name turns the button colorPrimary, makes the
    // list visible and starts a search thread. Hiding the list at the end of this method overrides
    // that visibility. The cursor is placed after the last character of the name.
    override fun onCategoryClick(getVendorType: CategoryList) {
        selectedCategory = getVendorType
        edCategory.setText(getVendorType.name)
        edCategory.setSelection(getVendorType.name!!.length)
        // This must stay after setText, whose text-change callback has just set the list visible.
        rvSearchCategory.visibility = View.GONE
    }
}
