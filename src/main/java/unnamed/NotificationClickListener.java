/*
 * Buttons on NotificationDetailActivity. Kind 0 goes back, kind 1 shares the notification body's
 * title and icon as plain text, and kind 2 posts the typed comment for the current post. Kind 2
 * shows a progress dialog, and the subscribed PostCommentsConsumer and CommentErrorConsumer handle
 * the result and the error. Any other kind throws NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.notification.detail.CommentErrorConsumer;
import app.notification.detail.PostCommentsConsumer;
import app.notification.detail.PostDetailRepository;
import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.model.notification.Body;
import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class NotificationClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                EditText edAddComment = (EditText) ((NotificationDetailActivity) this.target).findViewById(R.id.edAddComment);
                Intrinsics.checkExpressionValueIsNotNull(edAddComment, "edAddComment");
                // An empty comment box makes the click do nothing: no progress dialog and no
                // request.
                if (!TextUtils.isEmpty(edAddComment.getText().toString())) {
                    NotificationDetailActivity notificationDetailActivity = (NotificationDetailActivity) this.target;
                    try {
                        // The progress dialog is shown before the request is built.
                        notificationDetailActivity.showProgressDialog();
                        PostDetailRepository viewModel = notificationDetailActivity.notificationDetailViewModel;
                        if (viewModel != null) {
                            EditText edAddComment2 = (EditText) notificationDetailActivity.findViewById(R.id.edAddComment);
                            Intrinsics.checkExpressionValueIsNotNull(edAddComment2, "edAddComment");
                            // The post id text must parse as an int; for example "abc" throws
                            // NumberFormatException, which the catch below logs.
                            viewModel.postComment(Integer.parseInt(((NotificationDetailActivity) this.target).getPostId()), edAddComment2.getText().toString()).subscribe(new PostCommentsConsumer((NotificationDetailActivity) this.target), new CommentErrorConsumer((NotificationDetailActivity) this.target), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                            return;
                        }
                        // This throw sits inside the try, so the catch below also logs it.
                        Intrinsics.throwUninitializedPropertyAccessException("notificationDetailViewModel");
                        throw null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Body body = ((NotificationDetailActivity) this.target).getResultsItem().getBody();
                // A missing body throws NullPointerException before the share text is built.
                Objects.requireNonNull(body);
                String str = "";
                // Empty fields become "", so a title of "Open house" with no icon gives "title:
                // Open house\nicon: ".
                String shareText = "title: " + ((!TextUtils.isEmpty(body.getTitle())) ? String.valueOf(((NotificationDetailActivity) this.target).getResultsItem().getBody().getTitle()) : str) + "\nicon: " + ((!TextUtils.isEmpty(((NotificationDetailActivity) this.target).getResultsItem().getBody().getIcon())) ? String.valueOf(((NotificationDetailActivity) this.target).getResultsItem().getBody().getIcon()) : str);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                ((NotificationDetailActivity) this.target).startActivity(Intent.createChooser(intent, "Send to.."));
            }
        } else {
            ((NotificationDetailActivity) this.target).onBackPressed();
        }
    }

    public NotificationClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
