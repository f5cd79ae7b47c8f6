/*
 * Shows one comment row. setComment stores the item, marks a dirty bit and asks for a rebind, and
 * executeBindings later copies the comment text and the author's full name into two TextViews. The
 * constructor marks the first pass dirty, so both texts are written once even if no comment is
 * ever set. dirtyFlags is read and written only under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem;
import com.melnerex.zalvarix.model.get_user_post_detail.User;

public class CommentRowBinding extends CommentBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        // Slots 1 and 2, the user name and comment texts, are absent here; mapBindings finds them
        // by their layout tags, which the constructor then clears.
        viewIdMap.put(R.id.ivRealtorComments, 3);
        viewIdMap.put(R.id.tvTime, 4);
        viewIdMap.put(R.id.ivDelete, 5);
        viewIdMap.put(R.id.ivReply, 6);
        viewIdMap.put(R.id.tvReplyCount, 7);
    }

    public CommentRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, viewIdMap));
    }

    private CommentRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[3],
                (ImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[4],
                (TextView) bindings[1]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        this.commentText.setTag((Object) null);
        this.userNameText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 marks the initial pass, and bit 1 marks a comment change. The mask 0x3 in executeBindings()
            // covers both.
            dirtyFlags = 2;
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
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public void setComment(CommentsItem Comment) {
        this.mComment = Comment;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // requestRebind schedules the pass rather than running it, so several setComment calls
        // before it merge into one update showing the last comment.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, and the views are written outside
            // it; a setComment during the pass sets bit 1 again and requests another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentsItem Comment = mComment;
        String commentValue = null;
        String userFullName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            User user = null;

            // With no comment, both texts are set to null. Example: a comment whose user is null
            // puts its own text in commentText and null in userNameText.
            if (Comment != null) {
                // read Comment.user
                user = Comment.getUser();
                // read Comment.comments
                commentValue = Comment.getComments();
            }
            // read Comment.user.fullName
            if (user != null) {
                userFullName = user.getFullName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.commentText, commentValue);
            TextViewBindingAdapter.setText(this.userNameText, userFullName);
        }
    }

}
