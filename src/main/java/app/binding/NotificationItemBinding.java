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
 * Holds a notification row; relativeLayout13 is accepted but not stored.
 */
public abstract class NotificationItemBinding extends ViewDataBinding {

  public final CardView cardOne;

  public final CardView cardThree;

  public final CardView cardTwo;

  public final LinearLayout llMain;

  public final TextView tvDate;

  public final TextView tvMessage;

  public final TextView tvSubject;

  public final TextView tvSuccess;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final TextView tvTitle22;

  public final ImageView viewOne;

  public final ImageView viewThree;

  public final ImageView viewTwo;

  public final View viewLower;

  public final View viewUpper;

  public ResultsItem mItem;

  /**
   * The order here is cardOne, cardTwo, cardThree, which differs from the field order; callers
   * must follow the parameter list.
   */
  public NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardOne, CardView cardTwo, CardView cardThree, TextView tvTitle, ImageView viewOne,
      ImageView viewTwo, ImageView viewThree, LinearLayout llMain,
      RelativeLayout relativeLayout13, TextView tvTime, TextView tvDate, TextView tvMessage,
      TextView tvSubject, TextView tvSuccess, TextView tvTitle22, View viewLower,
      View viewUpper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.tvTitle = tvTitle;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.viewThree = viewThree;
    this.llMain = llMain;
    this.tvTime = tvTime;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvSubject = tvSubject;
    this.tvSuccess = tvSuccess;
    this.tvTitle22 = tvTitle22;
    this.viewLower = viewLower;
    this.viewUpper = viewUpper;
  }

  /**
   * Subclasses store the item in mItem and schedule a rebind.
   */
  public abstract void setItem(ResultsItem item);
}
