/*
 * Abstract view holder for a comment detail layout. Its constructor receives the layout's views
 * and keeps cvImage, ivImage, tvComment and tvUser as public fields. mComment holds the
 * CommentsItem being shown. CommentItemBinding supplies the views and implements setComment.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem;

public abstract class CommentDetailBinding extends ViewDataBinding {
  public final CardView cvImage;

  public final ImageView ivImage;

  public final TextView tvComment;

  public final TextView tvUser;

  /**
   * Null until setComment runs. CommentItemBinding reads it at the start of each binding pass.
   */
  public CommentsItem mComment;

  /**
   * Arguments are positional and several share a type, so a subclass that swaps two TextViews
   * still compiles but wires the wrong views.
   */
  public CommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnReply, CardView cvImage, EditText edReply, ImageView ivImage, LinearLayout llMain,
      LinearLayout llReply, RecyclerView rvReplies, ToolbarLayoutBinding toolbar, TextView tvComment,
      TextView tvNoReplies, TextView tvRepliesTitle, TextView tvTime, TextView tvUser,
      View viewNotificationDetail, View viewReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImage = cvImage;
    this.ivImage = ivImage;
    this.tvComment = tvComment;
    this.tvUser = tvUser;
  }

  public abstract void setComment(CommentsItem comment);
}
