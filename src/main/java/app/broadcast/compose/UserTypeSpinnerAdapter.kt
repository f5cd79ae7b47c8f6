/*
 * Supplies the user-type spinner from a list of GetUserTypeResponse, showing each entry's name in
 * a row inflated from usertype_spinner_row. getCount reports the held list's size, not the
 * ArrayAdapter's own storage, which this class never fills. The drop-down reuses getView, so open
 * and closed spinner rows look the same.
 */
package app.broadcast.compose

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.broadcast.GetUserTypeResponse

class UserTypeSpinnerAdapter(mContext: Context, arrFariyaItems: ArrayList<GetUserTypeResponse>) :
    ArrayAdapter<Any?>(mContext, R.layout.usertype_spinner_row) {
    private val userTypes: ArrayList<GetUserTypeResponse> = arrFariyaItems

    override fun getCount() = userTypes.size
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }

    /**
     * A fresh row is inflated on every call and convertView is not reused; position must be below
     * userTypes.size.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater: LayoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val row = inflater.inflate(R.layout.usertype_spinner_row, parent, false)
        val userTypeName: TextView = row.findViewById(R.id.userTypeName)
        userTypeName.text = userTypes[position].name
        return row
    }
}
