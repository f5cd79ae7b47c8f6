/*
 * Abstract holder for a reminder layout. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding. It keeps ivSelectReminder, two RelativeLayouts (rlMail and
 * rootLayout) and seven TextViews as public fields. ReminderFormBinding passes the views in by
 * parameter name and then clears the tag on the rootLayout stored here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReminderBaseBinding extends ViewDataBinding {

  public final ImageView ivSelectReminder;

  public final RelativeLayout rlMail;

  public final RelativeLayout rootLayout;

  public final TextView tvCheckItOut;

  public final TextView tvEditReminder;

  public final TextView tvEditReminderValue;

  public final TextView tvFilter;

  public final TextView tvRecentPast;

  public final TextView tvReminderText;

  public final TextView tvReminderTextDesc;

  /**
   * Parameters are in alphabetical order. A new view must be inserted at the same place here and
   * in the subclass's super call, or neighbouring views of the same type shift silently.
   */
  public ReminderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelectReminder, LinearLayout llReminder, RelativeLayout rlMail,
      RelativeLayout rootLayout, TextView tvCheckItOut, TextView tvEditReminder,
      TextView tvEditReminderValue, TextView tvFilter, TextView tvRecentPast,
      TextView tvReminderText, TextView tvReminderTextDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectReminder = ivSelectReminder;
    this.rlMail = rlMail;
    this.rootLayout = rootLayout;
    this.tvCheckItOut = tvCheckItOut;
    this.tvEditReminder = tvEditReminder;
    this.tvEditReminderValue = tvEditReminderValue;
    this.tvFilter = tvFilter;
    this.tvRecentPast = tvRecentPast;
    this.tvReminderText = tvReminderText;
    this.tvReminderTextDesc = tvReminderTextDesc;
  }
}
