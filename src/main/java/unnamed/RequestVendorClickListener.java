/*
 * Buttons on RequestVendorStep2Activity: kind 0 closes the screen, kind 1 clears the sub-category
 * field, and kind 2 returns the selected name under "sub_category" and closes. Any other kind
 * throws NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep2Activity;

public final class RequestVendorClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ((EditText) ((RequestVendorStep2Activity) this.target).findViewById(R.id.edSubCategory)).setText("");
                return;
            }
            if (i == 2) {
                // Returns the chosen sub category to the calling screen
                Intent intent = new Intent();
                intent.putExtra("sub_category", ((RequestVendorStep2Activity) this.target).getSelectedName());
                ((RequestVendorStep2Activity) this.target).setResult(-1, intent);
                ((RequestVendorStep2Activity) this.target).finish();
                return;
            }
            throw null;
        }
        ((RequestVendorStep2Activity) this.target).finish();
    }

    public RequestVendorClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
