/*
 * Handles two taps on a RealtorNotificationDetailActivity. Id 0 builds share text from the
 * activity's current notification body in the form "title: <title>\nicon: <icon>", using empty
 * strings for missing parts, and opens a chooser for a plain-text SEND. Id 1 reads the
 * edAddComment field and, when it holds text, shows a progress dialog and posts the text through
 * notificationDetailViewModel for the activity's post id. A successful post goes to
 * CommentPostConsumer and a failure goes to DetailErrorConsumer.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.notification.ui.CommentPostConsumer;
import app.notification.ui.DetailErrorConsumer;
import io.reactivex.internal.functions.Functions;
import app.notification.detail.PostDetailRepository;
import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.model.notification.Body;
import com.melnerex.zalvarix.presentation.notification.RealtorNotificationDetailActivity;

public final class RealtorNotificationClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public RealtorNotificationClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            // Posts the typed comment when it is not empty
            EditText commentText = (EditText) ((RealtorNotificationDetailActivity) target).findViewById(R.id.edAddComment);
            // Whitespace counts as text here, since TextUtils.isEmpty checks only for null or zero
            // length.
            if (!TextUtils.isEmpty(commentText.getText().toString())) {
                RealtorNotificationDetailActivity activity = (RealtorNotificationDetailActivity) target;
                try {
                    activity.showProgressDialog();
                    PostDetailRepository viewModel = activity.notificationDetailViewModel;
                    // getPostId must be a decimal integer string; otherwise Integer.parseInt
                    // throws NumberFormatException, the catch below logs it, and nothing is
                    // posted.
                    int postId = Integer.parseInt(activity.getPostId());
                    // Looked up again, so the text sent is whatever the same field holds at this
                    // point.
                    EditText commentInput = (EditText) activity.findViewById(R.id.edAddComment);
                    viewModel.postComment(postId, commentInput.getText().toString())
                            .subscribe(new CommentPostConsumer(activity), new DetailErrorConsumer(activity),
                                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // Shares the notification title and icon as plain text
        RealtorNotificationDetailActivity activity = (RealtorNotificationDetailActivity) target;
        Body body = activity.getResultsItem().getBody();
        boolean titleEmpty = TextUtils.isEmpty(body.getTitle());
        String icon = "";
        String title;
        if (!titleEmpty) {
            title = String.valueOf(activity.getResultsItem().getBody().getTitle());
        } else {
            title = "";
        }
        if (!TextUtils.isEmpty(activity.getResultsItem().getBody().getIcon())) {
            icon = String.valueOf(activity.getResultsItem().getBody().getIcon());
        }
        // For the title Sale and no icon, this gives "title: Sale\nicon: ".
        String text = "title: " + title + "\nicon: " + icon;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
        intent.putExtra("android.intent.extra.TEXT", text);
        // createChooser asks the user to pick a target app every time instead of using a default.
        activity.startActivity(Intent.createChooser(intent, "Send to.."));
    }
}
