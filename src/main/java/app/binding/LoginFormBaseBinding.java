/*
 * Abstract holder for a login form layout. Its constructor receives the form's views and forwards
 * the binding component, root and local field count to ViewDataBinding. It keeps the root
 * ConstraintLayout in rootLayout as its one public view field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBaseBinding extends ViewDataBinding {

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public LoginFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSignin, TextInputEditText etEmail, ImageView ivLogo, RelativeLayout llMain,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout, TextInputLayout tilPassword,
      TextView tvCreateAccount, TextView tvForgot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
