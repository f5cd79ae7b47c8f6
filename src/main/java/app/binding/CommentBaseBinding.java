/*
 * Base for comment rows. It holds the comment item being shown and the row views under readable
 * names, and declares setComment for subclasses to store the item and schedule a refresh.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem;

public abstract class CommentBaseBinding extends ViewDataBinding {

    public CommentsItem mComment;
    public final ImageView replyIcon;
    public final TextView commentText;
    public final TextView userNameText;
    public final TextView timeText;
    public final ImageView realtorIcon;
    public final ImageView deleteIcon;

    public CommentBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivDelete, ImageView ivRealtorComments, ImageView ivReply, TextView tvComment, TextView tvReplyCount, TextView tvTime, TextView tvUserName) {
        super(bindingComponent, root, localFieldCount);
        // tvReplyCount is accepted but not kept in a field, so subclasses reach only the six views
        // stored here.
        deleteIcon = ivDelete;
        realtorIcon = ivRealtorComments;
        replyIcon = ivReply;
        commentText = tvComment;
        timeText = tvTime;
        userNameText = tvUserName;
    }

    public abstract void setComment(CommentsItem comment);
}
