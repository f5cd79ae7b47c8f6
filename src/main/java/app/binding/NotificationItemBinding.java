/*
 * Abstract holder for a notification row. The constructor keeps the row's cards, texts, images and
 * plain views as public fields, and mItem carries the ResultsItem the row shows. setItem is left
 * to a subclass, while getItem returns mItem, which is null until something assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melnerex.zalvarix.model.notification.ResultsItem;

/**
 * Holds a notification row; rlMain is accepted but not stored.
 */
public abstract class NotificationItemBinding extends ViewDataBinding {

  public final CardView cvImage;

  public final CardView cvSmallImage;

  public final CardView cvImageProfile;

  public final LinearLayout llHorizontal;

  public final TextView tvFilter;

  public final TextView tvRecentPast;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final TextView tvBody;

  public final TextView ivCommentCounts;

  public final TextView tvUsername;

  public final ImageView ivImage;

  public final ImageView ivSmallImage;

  public final ImageView ivRealtor;

  public final View viewLayout;

  public final View viewTitle;

  /**
   * Public and non-final, so a subclass's setItem or any caller may replace it. getItem reads it
   * without a lock.
   */
  public ResultsItem mItem;

  /**
   * The order here is cvImage, cvImageProfile, cvSmallImage, which differs from the field order; callers
   * must follow the parameter list.
   */
  public NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvImage, CardView cvImageProfile, CardView cvSmallImage, TextView ivCommentCounts, ImageView ivImage,
      ImageView ivRealtor, ImageView ivSmallImage, LinearLayout llHorizontal,
      RelativeLayout rlMain, TextView tvBody, TextView tvFilter, TextView tvRecentPast,
      TextView tvTime, TextView tvTitle, TextView tvUsername, View viewLayout,
      View viewTitle) {
    // Each argument is stored in the field of the same name. Swapping two arguments of the same
    // type, such as two of the three CardViews or any of the TextViews, still compiles but wires
    // the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImage = cvImage;
    this.cvImageProfile = cvImageProfile;
    this.cvSmallImage = cvSmallImage;
    this.ivCommentCounts = ivCommentCounts;
    this.ivImage = ivImage;
    this.ivRealtor = ivRealtor;
    this.ivSmallImage = ivSmallImage;
    this.llHorizontal = llHorizontal;
    this.tvBody = tvBody;
    this.tvFilter = tvFilter;
    this.tvRecentPast = tvRecentPast;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.viewLayout = viewLayout;
    this.viewTitle = viewTitle;
  }

  public abstract void setItem(ResultsItem item);

  /**
   * Returns mItem as is, with no copy or null check.
   */
  public ResultsItem getItem() {
    return mItem;
  }
}
