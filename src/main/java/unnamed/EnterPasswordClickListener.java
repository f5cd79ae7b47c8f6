/*
 * Buttons on EnterPasswordActivity. Kind 0 checks the trimmed password field and sends a
 * ValidationResult into the view model's validationSubject: an empty password sends the view
 * model's passwordErrorCode with the empty-password message, and anything else sends code 0 with
 * the correct-credential message. Kind 1 opens EmailOTPActivity. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.login.password.ValidationStore;
import com.google.android.material.textfield.TextInputEditText;
import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity;
import com.melnerex.zalvarix.presentation.password.enter_otp.EmailOTPActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import rx.subjects.Subject;

public final class EnterPasswordClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        boolean isEmpty = true;
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            EnterPasswordActivity enterPasswordActivity = (EnterPasswordActivity) this.target;
            enterPasswordActivity.startActivity(new Intent((EnterPasswordActivity) this.target, EmailOTPActivity.class));
            return;
        }
        EnterPasswordActivity enterPasswordActivity2 = (EnterPasswordActivity) this.target;
        ValidationStore validationStore = enterPasswordActivity2.enterPasswordViewModel;
        // If the view model was never assigned, the click ends at the Kotlin
        // uninitialized-property error below.
        if (validationStore != null) {
            AppCompatEditText editText = (TextInputEditText) enterPasswordActivity2.findViewById(R.id.tePassword);
            Intrinsics.checkExpressionValueIsNotNull(editText, "tePassword");
            // Surrounding whitespace is trimmed first, so an input of "   " becomes "" and takes
            // the empty-password path.
            String password = StringsKt.trim(String.valueOf(editText.getText())).toString();
            Intrinsics.checkNotNullParameter(password, "password");
            if (password.length() != 0) {
                isEmpty = false;
            }
            if (isEmpty) {
                Subject<ValidationStore.ValidationResult, ValidationStore.ValidationResult> subject = validationStore.validationSubject;
                // The error code comes from the view model, so observers match it against that
                // same value.
                int i = validationStore.passwordErrorCode;
                String string = AppApplication.getInstance().getString(R.string.empty_password);
                Intrinsics.checkExpressionValueIsNotNull(string, "AppApplication.instance.…(R.string.empty_password)");
                // Observers of validationSubject get the error on the thread that handled the
                // click.
                subject.onNext(new ValidationStore.ValidationResult(i, string));
                return;
            }
            Subject<ValidationStore.ValidationResult, ValidationStore.ValidationResult> subject2 = validationStore.validationSubject;
            String string2 = AppApplication.getInstance().getString(R.string.correct_credential);
            Intrinsics.checkExpressionValueIsNotNull(string2, "AppApplication.instance.…tring.correct_credential)");
            // Code 0 marks success, and it is paired with the correct-credential text.
            subject2.onNext(new ValidationStore.ValidationResult(0, string2));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("enterPasswordViewModel");
        throw null;
    }

    public EnterPasswordClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
