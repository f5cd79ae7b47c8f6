/*
 * Lists contacted vendors passed in the intent, keeping only those whose category matches the
 * first vendor's category, and shows them in a vertical RecyclerView through
 * ContactedProsViewAllAdapter.
 */
package com.melnerex.zalvarix.presentation.my_pros

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pros.ui.ContactedProsViewAllAdapter
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.MoveVendorsList
import kotlinx.android.synthetic.main.activity_contacted_pros_view_all.*

class ContactedProsViewAllActivity : AppCompatActivity(){

    private var vendors: ArrayList<MoveVendorsList> = ArrayList()
    private var filteredVendors: ArrayList<MoveVendorsList> = ArrayList()
    private var categoryName:String=""
    private lateinit var contactedProsViewAllAdapter: ContactedProsViewAllAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacted_pros_view_all)
        if (intent != null && intent.hasExtra("intent_contacted_pros")) {
            vendors = intent.getSerializableExtra("intent_contacted_pros") as ArrayList<MoveVendorsList>
        }
        // The first vendor's category becomes the filter; let here is not a safe call, so a null
        // category gives the text "null".
        if (vendors.size>0){
            vendors[0].category.let {
                categoryName = it.toString()
            }
        }
        // An empty list or an empty category leaves filteredVendors empty, so the screen shows no
        // rows; matching uses contains, not equality.
        if (categoryName.isNotEmpty()){
            for (v in vendors){
                if (v.category?.contains(categoryName)==true){
                    filteredVendors.add(v)
                }
            }
        }
        actToolbarBackIcon.setOnClickListener { onBackPressed() }
        rvContactedProsViewAll.layoutManager= LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        // The adapter receives filteredVendors, so vendors outside the first vendor's category
        // never appear.
        contactedProsViewAllAdapter = ContactedProsViewAllAdapter(this,filteredVendors)
        rvContactedProsViewAll.adapter=contactedProsViewAllAdapter
    }
}
