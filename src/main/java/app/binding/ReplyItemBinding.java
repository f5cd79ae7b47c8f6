/*
 * Binds one reply row by showing the Reply's text and its user's full name. setReply stores the
 * object and sets bit 0x1. executeBindings then takes and clears the bits under the lock and, if
 * any bit of 0x3 is set, reads the reply and writes both texts. The icons and time view are looked
 * up and passed to the base class but not filled here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvarix.realtyonegroup.R;

public class ReplyItemBinding extends BaseReplyBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;

  static {
    // Slots 3 to 6 hold the icons and time view. Slots 1 and 2, the user name and reply text, have
    // no entry and get their tags cleared after lookup.
    sViewsWithIds.put(R.id.ivRealtorReply, 3);
    sViewsWithIds.put(R.id.tvTime, 4);
    sViewsWithIds.put(R.id.ivDelete, 5);
    sViewsWithIds.put(R.id.ivReply, 6);
  }

  public ReplyItemBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, sViewsWithIds));
  }

  private ReplyItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0, (android.widget.ImageView) _bindings[5], (android.widget.ImageView) _bindings[3], (android.widget.ImageView) _bindings[6], (android.widget.TextView) _bindings[2], (android.widget.TextView) _bindings[4], (android.widget.TextView) _bindings[1]);
    this.rootLayout = (LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.replyText.setTag(null);
    this.userNameText.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // 0x2 is the initial bit and 0x1 is the reply bit. Either one makes executeBindings() rebind.
        this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear in one locked step, so a setReply racing with this pass leaves its own
    // bit for the next pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    com.melnerex.zalvarix.model.notification.Reply reply = this.reply;
    java.lang.String replyReply = null;
    com.melnerex.zalvarix.model.get_user_post_detail.User replyUser = null;
    // These locals share names with the TextView fields, so the setText calls below must use this.
    // to reach the views.
    java.lang.String userNameText = null;
    java.lang.String replyText = null;
    java.lang.String replyUserFullName = null;
    java.lang.String _replyReply = null;

    if ((dirtyFlags & 0x3L) != 0) {



        if (reply != null) {
            // read reply.reply
            _replyReply = reply.getReply();
            // read reply.user
            replyUser = reply.getUser();
        }


        // Example: a reply whose user is null still shows its text, while the user name becomes
        // null and that view is emptied. A null reply empties both views.
        if (replyUser != null) {
            // read reply.user.fullName
            replyUserFullName = replyUser.getFullName();
        }
        replyReply = _replyReply;
        userNameText = replyUserFullName;
        replyText = replyReply;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.replyText, replyText);
        TextViewBindingAdapter.setText(this.userNameText, userNameText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setReply(com.melnerex.zalvarix.model.notification.Reply Reply) {
    this.reply = Reply;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // property id of the reply variable
    notifyPropertyChanged(15);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }
}
