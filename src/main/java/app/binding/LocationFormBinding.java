/*
 * Binds the address update form in both directions. setLocation stores the view model, and
 * executeBindings reads its status LiveData, observes it and puts the value into addressInput. The
 * text watcher installed on the first bind calls addressinputattrChanged, which writes typed text
 * back into that LiveData. mDirtyFlags uses 0x1 for a status change, 0x2 for a new location and
 * 0x4 for the first bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.address.update.UpdateAddressViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvarix.realtyonegroup.R;

public class LocationFormBinding extends LocationFormBaseBinding {

    /**
     * Slot 1, the address input, is not listed because mapBindings finds it by its binding tag;
     * the constructor then clears that tag.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // listener handed to the text watcher of the address input
    public InverseBindingListener addressinputattrChanged;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    static {
        VIEW_IDS.put(R.id.tvUpdateAddress, 2);
        VIEW_IDS.put(R.id.tvForm1Desc, 3);
        VIEW_IDS.put(R.id.tl_location, 4);
        VIEW_IDS.put(R.id.btnUpdateYourAddress, 5);
        VIEW_IDS.put(R.id.rvLocation, 6);
        VIEW_IDS.put(R.id.progressBar, 7);
    }

    public LocationFormBinding(DataBindingComponent context, View root) {
        this(context, root, mapBindings(context, root, 8, VIEW_IDS));
    }

    private LocationFormBinding(DataBindingComponent context, View root, Object[] bindings) {
        super(context, root, 1, (TextView) bindings[5], (TextInputEditText) bindings[1], (ProgressBar) bindings[7], (RecyclerView) bindings[6], (TextInputLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);

        addressinputattrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // two-way: the typed address goes back into location.status
                UpdateAddressViewModel location = LocationFormBinding.this.location;
                if (location != null) {
                    // setValue needs the main thread, where the text watcher fires; the resulting
                    // rebind writes the same text back, which TextViewBindingAdapter.setText skips
                    // when unchanged.
                    location.getStatusLiveData().setValue(String.valueOf(addressInput.getText()));
                }
            }
        };
        addressInput.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding,this);
        synchronized(this)
        {
            // The first-bind bit makes the first executeBindings both fill the text and install
            // the watcher.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:{
                return onChangeLocationStatus((LiveData)object, fieldId);
            }
        }
        return false;
    }

    /**
     * fieldId 0 means the whole LiveData changed; setting 0x1 and returning true lets the library
     * schedule a rebind, and any other id is ignored.
     */
    private boolean onChangeLocationStatus(LiveData value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlag = 0;
        synchronized(this) {
            dirtyFlag = mDirtyFlags;
            mDirtyFlags = 0x0;
        }
        java.lang.String locationAddress = null;
        UpdateAddressViewModel location = this.location;
        // After setLocation alone dirtyFlag is 0x2 and 0x2 & 0x7 is 2, so the text is refreshed
        // but the watcher, gated on 0x4, is not reinstalled.
        long dirtyFlagsNone = dirtyFlag & 0x7L;
        LiveData locationStatus = null;
        // A null location registers null, dropping observation of any earlier model's LiveData;
        // LiveData is only observed once the binding has a lifecycle owner.
        if (dirtyFlagsNone != 0) {
            if (location != null) {
                // read location.status
                locationStatus = location.getStatusLiveData();
            }

            // observe the status LiveData so that its changes trigger a rebind
            updateLiveDataRegistration(0, locationStatus);

            if (locationStatus != null) {
                // read location.status.getValue()
                // getValue() gives null while the LiveData is unset
                Object value = locationStatus.getValue();
                // The cast assumes the LiveData holds a String; a null value leaves the input
                // empty.
                locationAddress = (String) value;
            }
        }
        if (dirtyFlagsNone != 0) {
            TextViewBindingAdapter.setText(this.addressInput, locationAddress);
        }
        if ((dirtyFlag & 0x4L) != 0) {
            // the watcher is kept in the R.id.textWatcher tag, so a rebind swaps it rather than
            // adding a second one
            TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, this.addressinputattrChanged);
        }
    }

    @Override
    public void setLocation(UpdateAddressViewModel location) {
        this.location = location;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the status LiveData from the new model and
            // register observation on it.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }
}
