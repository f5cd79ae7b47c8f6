/*
 * Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, not served on Maven
 * Central): base of the app's binding classes (app/binding). It maps a layout's tagged and id'd
 * views into the bindings array, schedules and runs executeBindings, and observes LiveData
 * fields for the lifecycle owner. Only the members the app calls or overrides.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zalvarix.realtyonegroup.R;

public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    private final LiveDataListener[] mLocalFieldObservers;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;
    private LifecycleOwner mLifecycleOwner;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new LiveDataListener[localFieldCount];
    }

    /** Writes the bound values into the views; generated per layout. */
    protected abstract void executeBindings();

    /** Whether a variable or observed field changed since the last executeBindings. */
    public abstract boolean hasPendingBindings();

    /** An observed field (local field id) changed; returns whether the views must be rebound. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public View getRoot() {
        return mRoot;
    }

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules executePendingBindings on the main thread, once for any number of changes. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUIThreadHandler.post(mRebindRunnable);
    }

    /** LiveData fields are observed only while this owner is started; null stops observing. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        mLifecycleOwner = lifecycleOwner;
        for (LiveDataListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.observe(lifecycleOwner);
            }
        }
    }

    /**
     * Observes observable in the local field slot, dropping the one observed there before.
     * Returns whether the registration changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        mInLiveDataRegisterObserver = true;
        try {
            LiveDataListener listener = mLocalFieldObservers[localFieldId];
            if (listener != null) {
                if (listener.target == observable) {
                    return false;
                }
                listener.observe(null);
                mLocalFieldObservers[localFieldId] = null;
            }
            if (observable == null) {
                return listener != null;
            }
            listener = new LiveDataListener(localFieldId, observable);
            mLocalFieldObservers[localFieldId] = listener;
            listener.observe(mLifecycleOwner);
            return true;
        } finally {
            mInLiveDataRegisterObserver = false;
        }
    }

    /**
     * Collects the layout's views: the root (tag "layout/name_N") and views tagged "binding_N" go
     * to index N, other views to the index viewsWithIds gives their id. Views under another
     * binding's root are left to that binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                int index = Integer.parseInt(tag.substring(underscoreIndex + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)
                && isNumeric(tag, BINDING_TAG_PREFIX.length())) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            isBound = true;
        }
        if (!isBound && viewsWithIds != null) {
            int id = view.getId();
            if (id > 0) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                mapBindings(viewGroup.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumeric(String tag, int start) {
        if (start >= tag.length()) {
            return false;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // the binding whose root this view is (binding classes tag their root with R.id.dataBinding)
    static ViewDataBinding getBinding(View view) {
        return view != null ? (ViewDataBinding) view.getTag(R.id.dataBinding) : null;
    }

    // observes one LiveData for a local field slot and reports its changes to onFieldChange
    private class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> target;
        private LifecycleOwner owner;

        LiveDataListener(int localFieldId, LiveData<?> target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @SuppressWarnings("unchecked")
        void observe(LifecycleOwner newOwner) {
            if (owner != null) {
                target.removeObserver(this);
            }
            owner = newOwner;
            if (newOwner != null) {
                ((LiveData<Object>) target).observe(newOwner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            if (mInLiveDataRegisterObserver) {
                return;
            }
            if (onFieldChange(localFieldId, target, 0)) {
                requestRebind();
            }
        }
    }
}
