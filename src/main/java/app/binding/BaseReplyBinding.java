/*
 * Base for a reply row binding. It keeps the delete and realtor reply icons, the reply, time and
 * user name text views, and the Reply being shown. ReplyItemBinding reads that Reply when it fills
 * the texts.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melnerex.zalvarix.model.notification.Reply;

public abstract class BaseReplyBinding extends ViewDataBinding {
  public final ImageView deleteIcon;

  public final ImageView realtorReplyIcon;

  public final TextView replyText;

  public final TextView timeText;

  public final TextView userNameText;

  public Reply reply;

  public BaseReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteIcon, ImageView realtorReplyIcon, ImageView replyIcon, TextView replyText,
      TextView timeText, TextView userNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIcon = deleteIcon;
    this.realtorReplyIcon = realtorReplyIcon;
    this.replyText = replyText;
    this.timeText = timeText;
    this.userNameText = userNameText;
  }

  /**
   * ReplyItemBinding implements this by storing the object, setting its dirty bit and requesting a
   * rebind.
   */
  public abstract void setReply(Reply object);
}
