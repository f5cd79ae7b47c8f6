package app.binding;

import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.address.update.UpdateAddressViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvarix.realtyonegroup.R;

/**
 * Bits: 0x1 means the status LiveData changed, 0x2 means location was set, 0x4 requests the
 * initial bind, which also attaches the text watcher.
 */
public class LocationFormBinding extends LocationFormBaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // listener handed to the text watcher of the address input
    public b1.k.f_2 addressinputattrChanged;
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

    public LocationFormBinding(b1.k.d context, View root) {
        Object[] bindings = ViewDataBinding.g(context, root, 8, VIEW_IDS);
        // The 1 reserves one observed-field slot, index 0, for the status LiveData.
        super(context, root, 1, (TextView) bindings[5], (TextInputEditText) bindings[1], (ProgressBar) bindings[7], (RecyclerView) bindings[6], (TextInputLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);

        // The listener is created before the first bind because the 0x4 pass wraps it in a
        // watcher.
        addressinputattrChanged = new b1.k.f_2() {};
        addressInput.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding,this);
        synchronized(this)
        {
            // Only the initial bind installs the text watcher, so it is attached once.
            mDirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean h(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:{
                // Slot 0 is the status LiveData; other slots never rebind.
                return onChangeLocationStatus((b1.p.r)object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeLocationStatus(b1.p.r value, int fieldId) {
        // Only a whole-value change (field 0) marks the view dirty.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void b() {
        long dirtyFlag = 0;
        synchronized(this) {
            dirtyFlag = mDirtyFlags;
            // Flags are taken and cleared together so that changes arriving during execution queue
            // a fresh bind.
            mDirtyFlags = 0x0;
        }
        java.lang.String locationAddress = null;
        UpdateAddressViewModel location = this.location;
        // The mask 0x7 covers all three bits, so any change, including the first bind, refreshes
        // the address.
        long dirtyFlagsNone = dirtyFlag & 0x7L;
        LiveData locationStatus = null;
        if (dirtyFlagsNone != 0) {
            if (location != null) {
                // read location.status
                locationStatus = location.statusLiveData;
            }

            // observe the status LiveData so that its changes trigger a rebind
            n = true;
            // The flag is reset in finally so that a failed registration does not leave the
            // binding stuck in that state.
            try {
                ViewDataBinding.e listenerCreator = ViewDataBinding.q;
                // If there is no LiveData, the old listener is detached so a previous model cannot
                // keep updating this view.
                if (locationStatus == null) {
                    ViewDataBinding.h listener = e[0];
                    if (listener != null) {
                        listener.a();
                    }
                } else {
                    ViewDataBinding.h[] listeners = e;
                    ViewDataBinding.h listener = listeners[0];
                    if (listener == null) {
                        j(0, locationStatus, listenerCreator);
                    } else if (listener.c != locationStatus) {
                        ViewDataBinding.h previousListener = listeners[0];
                        if (previousListener != null) {
                            previousListener.a();
                        }
                        j(0, locationStatus, listenerCreator);
                    }
                }
            } finally {
                n = false;
            }

            if (locationStatus != null) {
                // read location.status.getValue()
                Object value = locationStatus.e;
                // The LiveData's unset marker is shown as null rather than being cast to String.
                locationAddress = (String) (value == LiveData.j ? null : value);
            }
        }
        if (dirtyFlagsNone != 0) {
            b1.h.b.c.P(this.addressInput, locationAddress);
        }
        if ((dirtyFlag & 0x4L) != 0) {
            TextInputEditText addressInput = this.addressInput;
            b1.k.f_2 newValue = this.addressinputattrChanged;
            b1.k.i.b newWatcher = null;
            if (newValue != null) {
                newWatcher = new b1.k.i.b(null, null, newValue, null);
            }
            SparseArray sparseArray = b1.k.i.a.a;
            // The previous watcher is stored in a view tag, so it can be swapped without keeping a
            // second reference.
            Object previousTag = addressInput.getTag(R.id.textWatcher);
            addressInput.setTag(R.id.textWatcher, newWatcher);
            TextWatcher previousWatcher = (TextWatcher) previousTag;
            // The old watcher is removed before the new one is added so text changes are not
            // reported twice.
            if (previousWatcher != null) {
                addressInput.removeTextChangedListener(previousWatcher);
            }
            if (newWatcher != null) {
                addressInput.addTextChangedListener(newWatcher);
            }
        }
    }

    @Override
    public void setLocation(UpdateAddressViewModel location) {
        this.location = location;
        synchronized(this) {
            // Bit 0x2 makes the next execution re-resolve and re-observe the status LiveData.
            this.mDirtyFlags |= 0x2L;
        }
        a(21);
        k();
    }
}
