/*
 * Abstract base for the intro screen binding. IntroBinding maps the layout's views and passes them
 * to this constructor, which hands the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class IntroBaseBinding extends ViewDataBinding {

  public IntroBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnGetStarted, ImageView img, ImageView ivBrokerage, TextView tvMoving,
      TextView tvMovingTitle, TextView tvTermsCondition) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
