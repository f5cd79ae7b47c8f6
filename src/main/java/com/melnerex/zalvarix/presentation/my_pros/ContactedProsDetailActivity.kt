/*
 * Shows one contacted vendor, passed in the intent as a serialized MoveVendorsList, filling in its
 * name, initials, phone, address, email, website and brokerage label. Each optional field is
 * checked for null or empty. When a value is missing, the phone, address and website rows are
 * hidden, while call, chat and email are only restyled through CollectionUtils. Click listeners on
 * the call, chat and email rows take the vendor and this activity.
 */
package com.melnerex.zalvarix.presentation.my_pros

import android.os.Bundle
import android.util.Log
import android.view.View
import app.base.BaseActivity
import app.pros.ui.VendorEmailClickListener
import com.zalvarix.api.CollectionUtils
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.MoveVendorsList
import kotlinx.android.synthetic.main.activity_contacted_pros_detail.*
import unnamed.ContactProsClickListener

class ContactedProsDetailActivity : BaseActivity(){
    private lateinit var moveVendor: MoveVendorsList
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacted_pros_detail)
        if (intent != null && intent.hasExtra("intent_contacted_pros")) {
            moveVendor = intent.getSerializableExtra("intent_contacted_pros") as MoveVendorsList
            moveVendor.vendor?.let {
                tvVendorName.text = it.name
                Log.e("ZalvaRix","ContactedProsDetailActivity::setData::VendorName::"+it.name)
                tvVendorShortName.text = CollectionUtils.getShortNameFromName(it.name)

                // One flag drives call and chat together: a null or "" phone_no styles both
                // through CollectionUtils, hides the phone row, and attaches no click listener to
                // rlCall or rlChat.
                val showContact = !it.phone_no.isNullOrEmpty()
                CollectionUtils.applyPrimaryTint(ivCall,showContact)
                CollectionUtils.applyPrimaryTextColor(tvCall,showContact)
                CollectionUtils.applyPrimaryTint(ivChat,showContact)
                CollectionUtils.applyPrimaryTextColor(tvChat,showContact)
                if (showContact){
                    tvVendorPhone.text = it.phone_no
                    // let yields a non-null String for the listeners, which both get the same
                    // number and vendor and differ only in their first argument.
                    it.phone_no?.let { phoneNo ->
                        rlCall.setOnClickListener(ContactProsClickListener(0,phoneNo,it,this))
                        rlChat.setOnClickListener(ContactProsClickListener(1,phoneNo,it,this))
                    }
                }
                rlPhone.visibility=if (showContact) View.VISIBLE else View.GONE
                // When the address is missing its row is hidden and tvVendorLocation keeps its
                // layout text; the website row below works the same way.
                val showAddress = !it.address.isNullOrEmpty()
                if (showAddress)
                    tvVendorLocation.text = it.address
                rlLocation.visibility=if (showAddress) View.VISIBLE else View.GONE
                val showEmail = !it.email.isNullOrEmpty()
                CollectionUtils.applyPrimaryTint(ivEmail,showEmail)
                CollectionUtils.applyPrimaryTextColor(tvEmail,showEmail)
                // Unlike the phone row, the email row stays visible and gets its listener whatever
                // showEmail is; only its icon and label styling follow the flag.
                rlEmail.setOnClickListener(VendorEmailClickListener(it,this))
                val showWebsite = !it.website.isNullOrEmpty()
                if (showWebsite)
                    tvVendorWebsite.text = it.website
                rlWebsite.visibility=if (showWebsite) View.VISIBLE else View.GONE
                // Keeps only the text before the first space, e.g. "Preferred Brokerage" becomes
                // "Preferred"; with no space the whole text is kept.
                it.representation?.let { rep->
                    val text = rep.substringBefore(" ")
                    tvBrokeragePreferred.text = text
                }
            }
        }
        Log.e("ZalvaRix","ContactedProsDetailActivity::moveVendor::"+moveVendor)
        actToolbarBackIcon.setOnClickListener { onBackPressed() }
    }
}
