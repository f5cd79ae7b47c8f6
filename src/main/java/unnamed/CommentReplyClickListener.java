/*
 * Handles clicks on a comment row, with the integer kind choosing the action. Kinds 0 to 3 behave
 * alike: each opens a reply screen for the clicked comment, preferring the broadcast post over the
 * regular post, and does nothing when the adapter holds neither. Kind 4 asks the adapter's router
 * to delete the reply by its id. Every branch reads its context, activity, posts and router from
 * the CommentsAdapter held in target, so that adapter must already hold them when the click
 * arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.router.DetailRouter;
import app.notification.detail.CommentsAdapter;
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem;
import com.melnerex.zalvarix.presentation.broadcast.BroadcastCommentReplyActivity;
import com.melnerex.zalvarix.presentation.notification.CommentReplyActivity;

import java.util.Objects;

public final class CommentReplyClickListener implements View.OnClickListener {
    /**
     * Expected to be a CommentsAdapter; it is only cast on click, so a wrong type fails then with
     * ClassCastException.
     */
    public final Object target;
    /**
     * The CommentsItem that was clicked; it is passed as the "comment" extra or used for its id.
     */
    public final Object extra;
    /**
     * 0 to 3 open a reply screen, 4 deletes, and any other value throws NullPointerException on
     * click.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // broadcastPost is checked before post, so when both are set the broadcast reply
                // screen wins.
                if (((CommentsAdapter) this.target).broadcastPost != null) {
                    Intent intent = new Intent(((CommentsAdapter) this.target).context, BroadcastCommentReplyActivity.class);
                    intent.putExtra("comment", (CommentsItem) this.extra);
                    intent.putExtra("post", ((CommentsAdapter) this.target).broadcastPost);
                    ((CommentsAdapter) this.target).activity.startActivityForResult(intent, 1009);
                    return;
                } else if (((CommentsAdapter) this.target).post != null) {
                    Intent intent2 = new Intent(((CommentsAdapter) this.target).context, CommentReplyActivity.class);
                    intent2.putExtra("comment", (CommentsItem) this.extra);
                    intent2.putExtra("post", ((CommentsAdapter) this.target).post);
                    ((CommentsAdapter) this.target).activity.startActivityForResult(intent2, 1008);
                    return;
                } else {
                    // With neither post set, the click is ignored and nothing is started.
                    return;
                }
            } else if (i == 2) {
                if (((CommentsAdapter) this.target).broadcastPost != null) {
                    Intent intent3 = new Intent(((CommentsAdapter) this.target).context, BroadcastCommentReplyActivity.class);
                    intent3.putExtra("comment", (CommentsItem) this.extra);
                    intent3.putExtra("post", ((CommentsAdapter) this.target).broadcastPost);
                    ((CommentsAdapter) this.target).activity.startActivityForResult(intent3, 1009);
                    return;
                } else if (((CommentsAdapter) this.target).post != null) {
                    Intent intent4 = new Intent(((CommentsAdapter) this.target).context, CommentReplyActivity.class);
                    intent4.putExtra("comment", (CommentsItem) this.extra);
                    intent4.putExtra("post", ((CommentsAdapter) this.target).post);
                    ((CommentsAdapter) this.target).activity.startActivityForResult(intent4, 1008);
                    return;
                } else {
                    return;
                }
            } else if (i == 3) {
                if (((CommentsAdapter) this.target).broadcastPost != null) {
                    Intent intent5 = new Intent(((CommentsAdapter) this.target).context, BroadcastCommentReplyActivity.class);
                    intent5.putExtra("comment", (CommentsItem) this.extra);
                    intent5.putExtra("post", ((CommentsAdapter) this.target).broadcastPost);
                    ((CommentsAdapter) this.target).activity.startActivityForResult(intent5, 1009);
                    return;
                } else if (((CommentsAdapter) this.target).post != null) {
                    Intent intent6 = new Intent(((CommentsAdapter) this.target).context, CommentReplyActivity.class);
                    intent6.putExtra("comment", (CommentsItem) this.extra);
                    intent6.putExtra("post", ((CommentsAdapter) this.target).post);
                    ((CommentsAdapter) this.target).activity.startActivityForResult(intent6, 1008);
                    return;
                } else {
                    return;
                }
            } else if (i != 4) {
                // Any kind other than 0 to 4 ends here.
                throw null;
            } else {
                DetailRouter detailRouter = ((CommentsAdapter) this.target).detailRouter;
                CommentsItem commentsItem = (CommentsItem) this.extra;
                // A null comment item throws NullPointerException before the router is reached.
                Objects.requireNonNull(commentsItem);
                // The numeric id is turned into text; for example, an id of 42 is passed as "42".
                detailRouter.deleteReply(String.valueOf(commentsItem.getId()));
            }
        } else if (((CommentsAdapter) this.target).broadcastPost != null) {
            Intent intent7 = new Intent(((CommentsAdapter) this.target).context, BroadcastCommentReplyActivity.class);
            intent7.putExtra("comment", (CommentsItem) this.extra);
            intent7.putExtra("post", ((CommentsAdapter) this.target).broadcastPost);
            ((CommentsAdapter) this.target).activity.startActivityForResult(intent7, 1009);
        } else if (((CommentsAdapter) this.target).post != null) {
            Intent intent8 = new Intent(((CommentsAdapter) this.target).context, CommentReplyActivity.class);
            intent8.putExtra("comment", (CommentsItem) this.extra);
            intent8.putExtra("post", ((CommentsAdapter) this.target).post);
            ((CommentsAdapter) this.target).activity.startActivityForResult(intent8, 1008);
        }
    }

    /**
     * No argument is checked here; types and values are only tested when onClick runs.
     */
    public CommentReplyClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }
}
