/*
 * Binds the account-creation form layout, which has no data expressions. The public constructor
 * collects twenty-two views through VIEW_IDS and mapBindings, and the private one casts them into
 * the order RegistrationFormBinding's constructor takes, wraps the included toolbar in its own
 * ToolbarLayoutBinding and requests a first bind. executeBindings only resets mDirtyFlags, so
 * hasPendingBindings reports true from construction until that first pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvarix.realtyonegroup.R;

public class CreateAccountBinding extends RegistrationFormBinding {

    /**
     * Slot numbers here must match the casts in the private constructor; bindings[0] is the root
     * LinearLayout, so the twenty-one ids fill slots 1 to 21 of a 22-element array.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.tvEnterDetails, 2);
        VIEW_IDS.put(R.id.tvEnterDetailsDescription, 3);
        VIEW_IDS.put(R.id.tvEmailid, 4);
        VIEW_IDS.put(R.id.edEnterEmail, 5);
        VIEW_IDS.put(R.id.tvFirstName, 6);
        VIEW_IDS.put(R.id.edEnterFirstName, 7);
        VIEW_IDS.put(R.id.tvLastName, 8);
        VIEW_IDS.put(R.id.edEnterLastName, 9);
        VIEW_IDS.put(R.id.tvPhoneNumber, 10);
        VIEW_IDS.put(R.id.llMobile, 11);
        VIEW_IDS.put(R.id.spnCountryCode, 12);
        VIEW_IDS.put(R.id.edEnterPhoneNumber, 13);
        VIEW_IDS.put(R.id.tvPassword, 14);
        VIEW_IDS.put(R.id.edEnterPassword, 15);
        VIEW_IDS.put(R.id.tvNotePassword, 16);
        VIEW_IDS.put(R.id.tvBrandName, 17);
        VIEW_IDS.put(R.id.tvEnterBrandName, 18);
        VIEW_IDS.put(R.id.tvAgentName, 19);
        VIEW_IDS.put(R.id.actvEnterAgentName, 20);
        VIEW_IDS.put(R.id.btnCreateAccount, 21);
    }

    public CreateAccountBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 22, VIEW_IDS));
    }

    private CreateAccountBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The toolbar slot holds the root view of an included layout, so it is bound separately
        // with ToolbarLayoutBinding.bind; when mapBindings found no such view the toolbar argument
        // is null.
        super(bindingComponent, view, 0, (AutoCompleteTextView) bindings[20], (TextView) bindings[21], (EditText) bindings[5], (EditText) bindings[7], (EditText) bindings[9], (EditText) bindings[15], (EditText) bindings[13], (LinearLayout) bindings[11], (Spinner) bindings[12], bindings[1] != null ? ToolbarLayoutBinding.bind((View) bindings[1]) : null, (TextView) bindings[19], (TextView) bindings[17], (TextView) bindings[4], (EditText) bindings[18], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[16], (TextView) bindings[14], (TextView) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding return this same
        // instance instead of creating another.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A value of 1 schedules one full bind through requestRebind().
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered for observation, so no change ever
        // arrives here and the result is always false.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
