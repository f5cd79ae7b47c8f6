/*
 * Binds the email entry screen, whose layout has no data expressions: the public constructor
 * collects eight views through VIEW_IDS, the private constructor passes them to
 * LoginFormBaseBinding and requests a first bind, and after that pass executeBindings has only to
 * clear mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvarix.realtyonegroup.R;

public class EmailEntryBinding extends LoginFormBaseBinding {

    /**
     * Slot 0 is the ConstraintLayout root and is not listed; the seven ids fill slots 1 to 7,
     * matching the array size of 8 passed to mapBindings.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.img, 1);
        VIEW_IDS.put(R.id.tvProvideEmail, 2);
        VIEW_IDS.put(R.id.rl_email, 3);
        VIEW_IDS.put(R.id.tl_email, 4);
        VIEW_IDS.put(R.id.edEmailAddress, 5);
        VIEW_IDS.put(R.id.btnSubmit, 6);
        VIEW_IDS.put(R.id.tvTermsCondition, 7);
    }

    public EmailEntryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, VIEW_IDS));
    }

    private EmailEntryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[6], (TextInputEditText) bindings[5], (ImageView) bindings[1], (RelativeLayout) bindings[3], (ConstraintLayout) bindings[0], (TextInputLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[7]);
        // Clears the layout tag the root carried for mapBindings, so the view's plain tag is free
        // once the binding is built.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x1 marks the first full bind; requestRebind() is then asked to run it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // From construction until the first executeBindings clears bit 0x1, this reports a pending
        // bind.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there is never a field change to handle.
        return false;
    }

}
