/*
 * Concrete binding that shows a CommentsItem's comment text and its user's full name. The
 * constructor maps the layout's views into a 16-slot array, passes them to CommentDetailBinding,
 * sets a dirty bit and requests a rebind. setComment stores the item, sets another bit and
 * requests a rebind again. executeBindings takes and clears the bits under the lock and, when
 * either is set, writes the two strings into tvComment and tvUser. dirtyFlags is the state these
 * calls share, and it is only touched inside synchronized blocks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CommentItemBinding extends CommentDetailBinding {

  /**
   * Maps a view id to its slot in the array mapBindings returns. Slot 0 is the root, and slots 1
   * and 2 have no entry because tvUser and tvComment are located through their binding tags rather
   * than by id.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.view_notification_detail, 4);
    sViewsWithIds.put(R.id.llMain, 5);
    sViewsWithIds.put(R.id.tvTime, 6);
    sViewsWithIds.put(R.id.cvImage, 7);
    sViewsWithIds.put(R.id.ivImage, 8);
    sViewsWithIds.put(R.id.tvRepliesTitle, 9);
    sViewsWithIds.put(R.id.viewReply, 10);
    sViewsWithIds.put(R.id.tvNoReplies, 11);
    sViewsWithIds.put(R.id.rvReplies, 12);
    sViewsWithIds.put(R.id.llReply, 13);
    sViewsWithIds.put(R.id.edReply, 14);
    sViewsWithIds.put(R.id.btnReply, 15);
  }

  // views
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * The -1 lasts only until the constructor overwrites it. Bit 0x2 is set only by the constructor
   * and bit 0x1 only by setComment; executeBindings acts on either through the 0x3 mask.
   */
  public long dirtyFlags = -1;

  public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
    // map the layout's views first, then hand them to the super constructor
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sViewsWithIds));
  }

  /**
   * Each slot must land in the super parameter of the same name. For example, slot 15 (btnReply)
   * goes first and slot 1 (tvUser) goes thirteenth.
   */
  private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is the toolbar, wrapped in its own ToolbarLayoutBinding. The null check passes null
    // instead of calling bind when that slot is empty.
    super(bindingComponent, root, 0, (TextView) bindings[15], (CardView) bindings[7],
        (EditText) bindings[14], (ImageView) bindings[8], (LinearLayout) bindings[5],
        (LinearLayout) bindings[13], (RecyclerView) bindings[12],
        bindings[3] != null ? ToolbarLayoutBinding.bind((View) bindings[3]) : null,
        (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[9],
        (TextView) bindings[6], (TextView) bindings[1], (View) bindings[4], (View) bindings[10]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tags on the root and the two bound TextViews were only needed by mapBindings to find
    // these views, so they are cleared once mapping is done.
    this.mboundView0.setTag(null);
    this.tvComment.setTag(null);
    this.tvUser.setTag(null);
    // Registers this object on the root so DataBindingUtil.getBinding(root) can return it later.
    root.setTag(R.id.dataBinding, this);
    // Setting 0x2 before requestRebind makes the first pass write both TextViews even if
    // setComment is never called. With mComment still null, both get null text.
    synchronized (this) {
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The base class skips executeBindings when this returns false. The lock pairs with the flag
    // writes in the constructor, setComment and executeBindings.
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void setComment(CommentsItem comment) {
    // The item is stored before the bit is set, so the pass this call schedules reads the new
    // value.
    this.mComment = comment;
    synchronized (this) {
      // OR keeps the constructor's 0x2 bit if no pass has run yet.
      dirtyFlags |= 0x1L;
    }
    // notify observers of the comment variable
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super call passes a local field count of 0, so no observable fields are registered and
    // there is never a field change to handle.
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared in one locked step. A setComment that lands during the pass
    // sets a fresh bit and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String commentComments = null;
    com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem comment = mComment;
    com.melnerex.zalvarix.model.get_user_post_detail.User commentUser = null;
    java.lang.String commentUserFullName = null;
    java.lang.String commentComments1 = null;

    // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so the values
    // are read. After a later setComment alone the flags are 0x1 and the pass runs again.
    if ((dirtyFlags & 0x3L) != 0) {



      // A null comment leaves all three values null, so both TextViews are cleared.
      if (comment != null) {
        // read comment.user
        commentUser = comment.getUser();
        // read comment.comments
        commentComments1 = comment.getComments();
      }


      // A comment without a user still shows its text; only the name becomes null.
      if (commentUser != null) {
        // read comment.user.fullName
        commentUserFullName = commentUser.getFullName();
      }
      // read comment.comments
      commentComments = commentComments1;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Both views are written whenever either bit was set. TextViewBindingAdapter.setText skips
      // the write when the text has not changed.
      TextViewBindingAdapter.setText(this.tvComment, commentComments);
      TextViewBindingAdapter.setText(this.tvUser, commentUserFullName);
    }
  }
}
