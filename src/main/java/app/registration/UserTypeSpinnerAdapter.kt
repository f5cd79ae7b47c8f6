/*
 * A spinner adapter that shows each string from arrFariyaItems in a usertype_spinner_row layout,
 * for both the closed spinner and its dropdown.
 */
package app.registration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.zalvarix.realtyonegroup.R

class UserTypeSpinnerAdapter(
    private val mContext: Context,
    private val arrFariyaItems: java.util.ArrayList<String>,
) : ArrayAdapter<Any?>(mContext, R.layout.usertype_spinner_row) {

    override fun getCount(): Int {
        return arrFariyaItems.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new row is inflated on every call and convertView is ignored; position must lie within
        // the list's bounds.
        val view: View = inflater.inflate(R.layout.usertype_spinner_row, parent, false)
        val textView = view.findViewById<View>(R.id.userTypeName) as TextView
        textView.text = arrFariyaItems[position]
        return view
    }
}
