/*
 * Binds a list of vendors to cards in a RecyclerView. Each card is styled from the primary and
 * secondary colors stored in preferences, and rows are shown or hidden depending on which vendor
 * fields are present. onCreateViewHolder inflates a data-bound card layout. onBindViewHolder
 * re-applies colors, visibility, text and click listeners on each bind, so a recycled view carries
 * no state from its previous item, except where a branch leaves a view untouched. Contact taps go
 * to VendorActionClickListener and the action button goes to VendorClickListener, which reads
 * clientType, context, activity, vendors and selectionCallback back from this adapter.
 */
package app.vendor.request

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.AppUtils
import app.binding.AbstractVendorListItemBinding
import app.dialog.getStringPreference
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.VendorList
import app.screens.category.SelectionCallback
import unnamed.VendorActionClickListener

class VendorAdapter(
    context: Context, vendors: ArrayList<VendorList>, categoryName: String,
    isSelectedCallBack: SelectionCallback, clientType: String, isBranded: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Used for resources and drawables during binding; init also casts this same object to the
     * activity field.
     */
    @JvmField var context: Context
    lateinit var vendorItems: ArrayList<VendorList>
    lateinit var selectionCallback: SelectionCallback
    /**
     * This is the same object as context, cast in init, so the adapter must be built with an
     * Activity context or init throws ClassCastException. VendorClickListener starts the edit
     * screen from it.
     */
    @JvmField var activity: Activity
    /**
     * Set from isBranded in init. When true, every bind shows mailIcon and hides phoneText,
     * overriding the preferred and representation rules.
     */
    var showPoweredBy: Boolean
    @JvmField val categoryName: String
    /**
     * Backing list read by position in bind and in getItemCount. VendorClickListener writes
     * isSelected into its items through adapter.vendors.
     */
    var vendors: ArrayList<VendorList>
    /**
     * "1" puts the action button in select mode; any other value makes it an edit button that is
     * shown only to logged-in users.
     */
    var clientType: String
    var isBranded: Boolean

    init {
        this.context = context
        this.categoryName = categoryName
        selectionCallback = isSelectedCallBack
        this.clientType = clientType
        this.isBranded = isBranded
        this.vendors = vendors
        activity = context as Activity
        showPoweredBy = isBranded
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding: AbstractVendorListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.category_detail_realtor_recycle_design,
            parent,
            false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val vendor = vendors[position]
        viewHolder.binding.addressText.text = categoryName

        if (!TextUtils.isEmpty(getStringPreference("realtorId", ""))) {
            getStringPreference("realtorId", "")
        }


        // Colors are looked up from preferences on every bind, so a changed theme color appears on
        // the next bind without recreating the adapter.
        viewHolder.binding.selectedCheck.setBackgroundColor(
            AppUtils.parseColorOrPrimary(
                getStringPreference(
                    "primary_color",
                    ""
                )
            )
        )
        viewHolder.binding.nameText.setTextColor(
            AppUtils.parseColorOrDefault(
                getStringPreference(
                    "secondary_color",
                    ""
                )
            )
        )
        viewHolder.binding.ratingValue.setTextColor(
            AppUtils.parseColorOrDefault(
                getStringPreference(
                    "secondary_color",
                    ""
                )
            )
        )
        viewHolder.binding.phoneIcon.backgroundTintList =
            ColorStateList.valueOf(
                AppUtils.parseColorOrDefault(
                    getStringPreference(
                        "primary_color",
                        ""
                    )
                )
            )

        // A fresh bordered drawable replaces the background on each bind, undoing any stroke a
        // click on a previous item set on this recycled view. The cast below needs that drawable
        // to be a GradientDrawable or it throws ClassCastException.
        viewHolder.binding.containerLayout.background =
            context.getDrawable(R.drawable.orange_border_rounded)
        val drawable =
            viewHolder.binding.containerLayout.background as GradientDrawable
        drawable.setStroke(
            4,
            AppUtils.parseColorOrDefault(
                getStringPreference(
                    "primary_color",
                    ""
                )
            )
        )

        viewHolder.binding.logoImage.backgroundTintList =
            ColorStateList.valueOf(
                AppUtils.parseColorOrDefault(
                    getStringPreference(
                        "primary_color",
                        ""
                    )
                )
            )

        viewHolder.binding.webIcon.backgroundTintList =
            ColorStateList.valueOf(
                AppUtils.parseColorOrDefault(
                    getStringPreference(
                        "primary_color",
                        ""
                    )
                )
            )

        // The logo and the phone icon both depend only on a non-empty phone number;
        // TextUtils.isEmpty already treats null as empty.
        if (vendor.phone_no != null && !TextUtils.isEmpty(vendor.phone_no)) {
            viewHolder.binding.logoImage.visibility = View.VISIBLE
            viewHolder.binding.phoneIcon.visibility = View.VISIBLE
        } else {
            viewHolder.binding.logoImage.visibility = View.GONE
            viewHolder.binding.phoneIcon.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(vendor.yelp_rating)) {
            // For example, a rating of "4.5" is shown as "4.5/5".
            viewHolder.binding.ratingValue.text = vendor.yelp_rating + "/5"
            viewHolder.binding.webRow.visibility = View.VISIBLE
        } else {
            // The rating row is hidden when there is no rating.
            viewHolder.binding.webRow.visibility = View.GONE
        }
        // When `is_zalvarix_preferred` is null the label keeps whatever state the recycled view
        // had.
        if (vendor.is_zalvarix_preferred != null) {
            // Non-preferred vendors show their representation text when it exists; preferred
            // vendors hide it.
            if (!vendor.is_zalvarix_preferred!!) {
                if (vendor.representation != null) {
                    viewHolder.binding.phoneText.visibility = View.VISIBLE
                    viewHolder.binding.phoneText.text = vendor.representation
                } else {
                    viewHolder.binding.phoneText.visibility = View.GONE
                }
            } else {
                viewHolder.binding.phoneText.visibility = View.GONE
            }
        }

        // This block decides phoneText's final visibility. Branded lists always hide it and show
        // mailIcon, while unbranded lists apply the same preferred and representation rule as the
        // block above.
        if (showPoweredBy) {
            viewHolder.binding.mailIcon.visibility = View.VISIBLE
            viewHolder.binding.phoneText.visibility = View.GONE
        } else {
            viewHolder.binding.mailIcon.visibility = View.GONE
            if (vendor.is_zalvarix_preferred != null) {
                if (!vendor.is_zalvarix_preferred!!) {
                    if (vendor.representation != null) {
                        viewHolder.binding.phoneText.text = vendor.representation
                        viewHolder.binding.phoneText.visibility = View.VISIBLE
                    } else {
                        viewHolder.binding.phoneText.visibility = View.GONE
                    }
                } else {
                    viewHolder.binding.phoneText.visibility = View.GONE
                }
            }
        }

        // Like the rating, the phone row is hidden when there is no phone number.
        if (!TextUtils.isEmpty(vendor.phone_no)) {
            // The phone number is shown with one leading space, so "123" becomes " 123".
            viewHolder.binding.emailText.text =
                StringBuilder(" ").append(vendor.phone_no).toString()
            viewHolder.binding.mailRow.visibility = View.VISIBLE
        } else {
            viewHolder.binding.mailRow.visibility = View.GONE
        }


        // The first argument selects which contact action the listener performs
        viewHolder.binding.phoneRow.setOnClickListener(
            VendorActionClickListener(
                0x00000000,
                this,
                viewHolder
            )
        )
        // New listeners are created on every bind so a recycled view acts on its current item. The
        // listeners with codes 0 and 3 receive the holder, while the icon listeners receive the
        // vendor itself.
        viewHolder.binding.logoImage.setOnClickListener(
            VendorActionClickListener(
                0x00000001,
                this,
                vendor
            )
        )
        viewHolder.binding.phoneIcon.setOnClickListener(
            VendorActionClickListener(
                0x00000002,
                this,
                vendor
            )
        )
        viewHolder.binding.extraRow.setOnClickListener(
            VendorActionClickListener(
                0x00000003,
                this,
                viewHolder
            )
        )
        viewHolder.binding.webIcon.setOnClickListener(
            VendorActionClickListener(
                0x00000004,
                this,
                vendor
            )
        )

        // VendorClickListener reads this label to decide whether a tap selects or deselects, so
        // the text written here is the starting state for the next tap. In select mode the
        // button's visibility is not changed.
        if (clientType == "1") {
            viewHolder.binding.selectedCheck.text = context.resources.getString(R.string.txt_select_vendor)
        } else {
            viewHolder.binding.selectedCheck.text = context.resources.getString(R.string.txt_edit_vendor)
            if (AppUtils.isLoggedIn) {
                viewHolder.binding.selectedCheck.visibility = View.VISIBLE
            } else {
                viewHolder.binding.selectedCheck.visibility = View.GONE
            }
        }


        // The bind-time position and vendor are captured; VendorClickListener indexes vendors with
        // that position.
        viewHolder.binding.selectedCheck.setOnClickListener(
            VendorClickListener(
                this,
                viewHolder,
                position,
                vendor
            )
        )

        val emailData = vendors[position].email
        if (!TextUtils.isEmpty(emailData)) {
            val content = SpannableString(emailData)
            // The underline spans the whole string, for example 0 to 7 for a 7-character email.
            // The !! is reached only after the non-empty check.
            content.setSpan(UnderlineSpan(), 0, emailData!!.length, 0)
            viewHolder.binding.ratingText.text = content
            // phoneRow, the target of the code 0 listener, is shown only when there is an email.
            viewHolder.binding.phoneRow.visibility = View.VISIBLE
        } else {
            viewHolder.binding.phoneRow.visibility = View.GONE
        }

        val websiteData = vendors[position].website
        if (!TextUtils.isEmpty(websiteData)) {
            val content = SpannableString(websiteData)
            content.setSpan(UnderlineSpan(), 0, websiteData!!.length, 0)
            viewHolder.binding.websiteText.text = content
            viewHolder.binding.extraRow.visibility = View.VISIBLE
        } else {
            viewHolder.binding.extraRow.visibility = View.GONE
        }
        viewHolder.binding.setVendor(vendor)


        // Forces the binding set just above to apply now rather than on the next frame, so the row
        // is complete before RecyclerView measures and draws it.
        viewHolder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return vendors.size
    }

    /**
     * Holds the generated binding, so bind code and VendorClickListener reach views through its
     * fields instead of findViewById.
     */
    class ViewHolder(@JvmField val binding: AbstractVendorListItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
