/*
 * Binding for the reminder layout with no bound variables. The constructor maps the root and ten
 * views by id into an eleven-slot array and passes all of them to ReminderBaseBinding. It then
 * clears the root's tag, registers itself on the root and requests one rebind. executeBindings
 * only resets the dirty flag, since there is no expression to evaluate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvarix.realtyonegroup.R;
import androidx.databinding.DataBindingComponent;

public class ReminderFormBinding extends ReminderBaseBinding  {

    /**
     * Slots 1 to 10 are fixed by this table. Slot 0 is the root and needs no entry, which is why
     * 11 slots are mapped.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tvRecentPast, 1);
        viewIds.put(R.id.tvFilter, 2);
        viewIds.put(R.id.rlMail, 3);
        viewIds.put(R.id.llReminder, 4);
        viewIds.put(R.id.tvReminderText, 5);
        viewIds.put(R.id.tvReminderTextDesc, 6);
        viewIds.put(R.id.ivSelectReminder, 7);
        viewIds.put(R.id.tvEditReminder, 8);
        viewIds.put(R.id.tvEditReminderValue, 9);
        viewIds.put(R.id.tvCheckItOut, 10);
    }

    public long dirtyFlags = -1;

    public ReminderFormBinding(DataBindingComponent bindingComponent, View root) {
        // map the layout's views first, then hand them to the super constructor
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, viewIds));
    }

    private ReminderFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the alphabetical parameters: slot 7 (ivSelectReminder) goes
        // first, slot 0 becomes rootLayout in fourth place, and slot 1 (tvRecentPast) goes ninth.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (LinearLayout) bindings[4],
                (RelativeLayout) bindings[3], (RelativeLayout) bindings[0], (TextView) bindings[10],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[2],
                (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[6]);
        // rootLayout was stored by the super constructor from slot 0, so this clears the root's
        // mapping tag.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A nonzero flag makes hasPendingBindings true, so the scheduled pass is not skipped.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change is ever reported.
        return false;
    }
}
