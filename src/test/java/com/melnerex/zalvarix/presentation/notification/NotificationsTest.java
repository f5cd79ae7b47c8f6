/*
 * Drives the notification screens end to end under Robolectric against the backend held by the
 * SignedIn.Backend rule. Each test signs in as realtor or client first, because the screens and
 * the API calls read the token and client type from shared preferences. Realtor tests reach
 * NotificationFragment through HomeActivity's bottom navigation. Client tests open
 * NotificationActivity, and openPost taps from it into NotificationDetailActivity. Asynchronous
 * loads are waited on with await, rows are reached through row(), which forces a layout so view
 * holders exist, and results are checked both on screen and by calling the API directly or reading
 * the notification DAO on the database thread.
 */
package com.melnerex.zalvarix.presentation.notification;

import static com.melnerex.zalvarix.presentation.settings.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.notification.detail.CommentsAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.RemoteMessage;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.fcm.MyFirebaseNotificationMessaging;
import com.melnerex.zalvarix.model.get_user_post_detail.CommentsItem;
import com.melnerex.zalvarix.model.get_user_post_detail.Post;
import com.melnerex.zalvarix.model.notification.ResultsItem;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity;
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationActivity;
import com.melnerex.zalvarix.presentation.notification.reminder_detail.ReminderDetailActivity;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.melnerex.zalvarix.presentation.splash.SplashActivity;
import com.zalvarix.realtyonegroup.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The notification lists, a post's detail with comments and replies, reminders and push messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * JUnit makes a new test instance, and so a new rule, for each test, so every test starts from
     * the backend's initial data.
     */
    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();

    @Test
    public void realtorTabListsFiltersAndCachesNotifications() throws Exception {
        // The realtor starts with two notifications, and the fragment also writes them to the
        // local cache, so both hold two rows.
        NotificationFragment fragment = realtorTab();
        await(() -> fragment.getRvNotification().getAdapter().getItemCount() == 2);
        assertEquals(2, cached().size());

        // The tab narrows the list and rewrites the cache. The wait covers both conditions so that
        // neither is read half way through.
        fragment.getTvReminders().performClick();
        await(() -> fragment.getRvNotification().getAdapter().getItemCount() == 1 && cached().size() == 1);
        assertEquals("Reminder", cached().get(0).getType());

        // Switching back keeps only the plain notification, which is the one with id 504 in the
        // initial data.
        fragment.getTvNotification().performClick();
        await(() -> fragment.getRvNotification().getAdapter().getItemCount() == 1 && cached().size() == 1);
        assertEquals("Notification", cached().get(0).getType());
        assertEquals(Integer.valueOf(504), cached().get(0).getId());
    }

    @Test
    public void clientNotificationScreenFilterSheetKeepsCommentedOrUncommentedPosts() throws Exception {
        // The client's list holds non-notification entries as well as notifications, so items()
        // counts only ResultsItem entries and position() maps the notification id to its adapter
        // index.
        SignedIn.client();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(() -> items(activity).size() == 2);
        assertEquals("Comments (1)", ((TextView) row(activity.findViewById(R.id.rvNotification), position(activity, 502))
                .findViewById(R.id.ivCommentCounts)).getText().toString());

        // After each filter the first row carries the filter label (tvFilter), so the notification
        // that is left sits at row 0 with it.
        RecyclerView list = activity.findViewById(R.id.rvNotification);
        filter(activity, R.id.rbShowOnlyCommented);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Show only commented posts", ((TextView) row(list, 0).findViewById(R.id.tvFilter)).getText().toString());
        assertEquals("Comments (1)", ((TextView) row(list, 0).findViewById(R.id.ivCommentCounts)).getText().toString());

        // This filter also leaves one row, so the wait is on the label change rather than on the
        // item count.
        filter(activity, R.id.rbHideComment);
        await(() -> ((TextView) row(list, 0).findViewById(R.id.tvFilter)).getText().toString().equals("Hide commented posts"));
        assertEquals(1, list.getAdapter().getItemCount());
        // The remaining row is now the uncommented post, so its count text differs from the
        // commented one.
        assertFalse(((TextView) row(list, 0).findViewById(R.id.ivCommentCounts)).getText().toString().equals("Comments (1)"));
    }

    @Test
    public void clientNotificationScreenShowsTodaysGroupBeforeThePastOne() throws Exception {
        // The realtor publishes three broadcasts, so the client then sees three new notifications
        // on top of the two already stored.
        SignedIn.realtor();
        String realtorToken = "token " + AppApplication.getSharedPref().getString("accessToken", "");
        // An empty form part named image1 sends each post without a picture.
        okhttp3.MultipartBody.Part noImage = okhttp3.MultipartBody.Part.createFormData("image1", "",
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), ""));
        for (int i = 1; i <= 3; i++) {
            // blockingFirst makes each post complete before the next one starts and before the
            // client signs in.
            SignedIn.api().addBroadcastPostWithType(realtorToken, okhttp3.RequestBody.create(okhttp3.MultipartBody.FORM, "Title"),
                    okhttp3.RequestBody.create(okhttp3.MultipartBody.FORM, "Open house " + i), noImage,
                    okhttp3.RequestBody.create(okhttp3.MultipartBody.FORM, "1")).blockingFirst();
        }
        SignedIn.client();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Five notifications give seven adapter entries: "Today (3)" at index 0, the three new
        // posts at 1 to 3, "Past (2)" at 4, and the two older ones at 5 and 6.
        await(() -> items(activity).size() == 5);
        assertEquals("Today (3)", activity.getAdapterItems().get(0));
        assertEquals("Past (2)", activity.getAdapterItems().get(4));
    }

    @Test
    public void clientOpensAPostAddsACommentAndDeletesIt() throws Exception {
        // Post 502 starts with one comment, which is shown in the detail's comment list.
        NotificationDetailActivity detail = openPost(502);
        RecyclerView comments = detail.findViewById(R.id.rvComments);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        assertEquals("Label every box by room to speed up unloading.",
                ((TextView) detail.findViewById(R.id.tvNotificationDetailDescription)).getText().toString());
        assertEquals("Thanks for the tips!", commentText(comments, 0).getText().toString());

        // Sending appends the comment on the server, where it becomes the second one, and the
        // input is cleared afterwards.
        View add = detail.findViewById(R.id.btnAddComment);
        ((EditText) detail.findViewById(R.id.edAddComment)).setText("See you on moving day");
        add.performClick();
        await(() -> comments.getAdapter().getItemCount() == 2);
        List<CommentsItem> stored = serverComments();
        assertEquals(2, stored.size());
        assertEquals("See you on moving day", stored.get(1).getComments());
        assertEquals("", ((EditText) detail.findViewById(R.id.edAddComment)).getText().toString());

        // The delete icon is shown on the client's own comment. Deleting it needs the confirmation
        // dialog's Yes button, and afterwards the list and the server are back to one comment.
        View delete = row(comments, 1).findViewById(R.id.ivDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnYes).performClick();
        await(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals(1, serverComments().size());
    }

    @Test
    public void aCommentTheServerRefusesOrNoLongerHasShowsTheError() throws Exception {
        NotificationDetailActivity detail = openPost(502);
        RecyclerView comments = detail.findViewById(R.id.rvComments);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        View add = detail.findViewById(R.id.btnAddComment);
        EditText input = detail.findViewById(R.id.edAddComment);
        // Typing and then clearing text leaves the add button disabled, so an empty field cannot
        // be sent.
        input.setText("x");
        input.setText("");
        assertFalse(add.isEnabled());

        // Blank spaces do enable the button. The click ends with the empty-comment toast, and the
        // server still has its single comment.
        input.setText("   ");
        add.performClick();
        await(() -> "Comment can't be empty".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, serverComments().size());

        // Comment 81 is removed through the API first, so the in-app delete then targets a comment
        // that no longer exists and shows the server's not-found message as a toast.
        String token = "token " + AppApplication.getSharedPref().getString("accessToken", "");
        SignedIn.api().deleteBroadcastComment("81", token).blockingFirst();
        row(comments, 0).findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        await(() -> "Requested page is not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void realtorRepliesToACommentFromTheNotificationsTab() throws Exception {
        NotificationFragment fragment = realtorTab();
        await(() -> fragment.getRvNotification().getAdapter().getItemCount() == 2);
        // The list reacts to an item-touch listener rather than to view clicks, so tap() sends raw
        // touch events. The index comes from the fragment's local data, which is assumed to be in
        // the same order as the adapter.
        tap(fragment.getRvNotification(), indexOf(fragment.getGetDataFromLocal(), 504));
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), opened.getComponent().getClassName());
        // The reply screen is built from the captured intent. It shows the commented text and,
        // once the reply is sent, finishes with RESULT_OK.
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, opened).setup().get();
        assertEquals("Thanks for the tips!", ((TextView) reply.findViewById(R.id.tvComment)).getText().toString());
        ((EditText) reply.findViewById(R.id.edReply)).setText("Glad they help");
        reply.findViewById(R.id.btnReply).performClick();
        await(reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        // The reply is stored under the post's first comment, which is read back from the server
        // through serverComments().
        assertEquals("Glad they help", serverComments().get(0).getReplies().get(0).getReply());
    }

    @Test
    public void aReplyTheServerRefusesShowsItsMessageAndKeepsTheScreen() throws Exception {
        NotificationFragment fragment = realtorTab();
        await(() -> fragment.getRvNotification().getAdapter().getItemCount() == 2);
        tap(fragment.getRvNotification(), indexOf(fragment.getGetDataFromLocal(), 504));
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class,
                shadowOf(fragment.getActivity()).getNextStartedActivity()).setup().get();
        ((EditText) reply.findViewById(R.id.edReply)).setText("  ");
        reply.findViewById(R.id.btnReply).performClick();
        await(() -> "Reply can't be empty".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reply.isFinishing());
        assertTrue(serverComments().get(0).getReplies().isEmpty());
    }

    @Test
    public void clientSeesACommentsRepliesAndRepliesAndDeletesTheirOwn() throws Exception {
        // The realtor replies to comment 81 first, so the client later sees one reply that is not
        // their own, and its delete icon is hidden.
        SignedIn.realtor();
        String realtorToken = "token " + AppApplication.getSharedPref().getString("accessToken", "");
        SignedIn.api().replyToComment(realtorToken, 81, "Glad they help").blockingFirst();
        NotificationDetailActivity detail = openPost(502);
        RecyclerView comments = detail.findViewById(R.id.rvComments);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        // Tapping the comment's text, not its row, opens the reply thread.
        commentText(comments, 0).performClick();
        Intent replies = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentReplyActivity.class.getName(), replies.getComponent().getClassName());
        CommentReplyActivity thread = Robolectric.buildActivity(CommentReplyActivity.class, replies).setup().get();
        RecyclerView rvReplies = thread.findViewById(R.id.rvReplies);
        await(() -> rvReplies.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, row(rvReplies, 0).findViewById(R.id.ivDelete).getVisibility());

        thread.findViewById(R.id.btnReply).performClick(); // empty: the server refuses it, and its message is the last toast
        await(() -> "Reply can't be empty".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) thread.findViewById(R.id.edReply)).setText("Thank you");
        thread.findViewById(R.id.btnReply).performClick();
        await(() -> rvReplies.getAdapter().getItemCount() == 2);
        assertEquals(2, serverComments().get(0).getReplies().size());

        // The client's own reply at row 1 can be deleted after confirmation, which leaves only the
        // realtor's reply.
        row(rvReplies, 1).findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        await(() -> rvReplies.getAdapter().getItemCount() == 1);
        assertEquals("Glad they help", serverComments().get(0).getReplies().get(0).getReply());
        assertEquals(1, serverComments().get(0).getReplies().size());
    }

    @Test
    public void aReminderNotificationOpensTheReminderDetail() throws Exception {
        NotificationFragment fragment = realtorTab();
        await(() -> fragment.getRvNotification().getAdapter().getItemCount() == 2);
        // Notification 505 is the reminder, and tapping it opens the reminder detail with that
        // reminder's text.
        tap(fragment.getRvNotification(), indexOf(fragment.getGetDataFromLocal(), 505));
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ReminderDetailActivity.class.getName(), opened.getComponent().getClassName());
        ReminderDetailActivity reminder = Robolectric.buildActivity(ReminderDetailActivity.class, opened).setup().get();
        assertEquals("Check in with clients who closed last month.",
                ((TextView) reminder.findViewById(R.id.tvReminderDescription)).getText().toString());
    }

    @Test
    public void aPushMessagePostsANotificationThatOpensTheScreenItNames() throws Exception {
        SignedIn.client();
        Robolectric.buildActivity(HomeActivity.class).setup(); // the Home sign-in opens stores that the user is signed in
        // setupService creates the messaging service in-process, so onMessageReceived can be
        // called directly with a built message.
        MyFirebaseNotificationMessaging service = Robolectric.setupService(MyFirebaseNotificationMessaging.class);
        service.onMessageReceived(new RemoteMessage.Builder("device").addData("title", "New post")
                .addData("body", "Open houses this weekend").addData("screen", "REALTOR_POST").build());

        // Exactly one system notification is posted. Its content intent opens the splash screen
        // and carries the message's screen value as the "screen" extra.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("REALTOR_POST", open.getStringExtra("screen"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, open).setup().get();
        // The main looper is advanced by the splash delay so the splash's delayed navigation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.splashViewModel.getSplashDelay()));
        // A one-element array holds the intent because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        // Home reads the forwarded "screen" extra and at once starts the client notification
        // screen.
        Intent landed = shadowOf(home).getNextStartedActivity();
        assertNotNull(landed);
        assertEquals(NotificationActivity.class.getName(), landed.getComponent().getClassName());
    }

    // --- helpers ---


    private static NotificationFragment realtorTab() throws Exception {
        // Selecting the tab navigates asynchronously, so the helper waits until the nav host's
        // primary fragment is a NotificationFragment before returning it.
        SignedIn.realtor();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_notification1);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof NotificationFragment);
        return (NotificationFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The client's notification screen, then the row of that notification tapped into its detail. */
    private static NotificationDetailActivity openPost(int notificationId) throws Exception {
        SignedIn.client();
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(() -> items(list).size() == 2);
        // The click goes to llHorizontal inside the row, the view that opens the detail, not to
        // the row itself.
        row(list.findViewById(R.id.rvNotification), position(list, notificationId)).findViewById(R.id.llHorizontal).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationDetailActivity.class, opened).setup().get();
    }

    /**
     * The filter control sits on row 0, and the option is clicked only after the bottom sheet is
     * confirmed to be showing.
     */
    private static void filter(NotificationActivity activity, int option) {
        row(activity.findViewById(R.id.rvNotification), 0).findViewById(R.id.tvFilter).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(option).performClick();
    }

    /**
     * The adapter list mixes header entries with ResultsItem notifications. Only the notifications
     * are kept, in adapter order.
     */
    private static List<ResultsItem> items(NotificationActivity activity) {
        List<ResultsItem> found = new ArrayList<>();
        for (Object item : activity.getAdapterItems()) {
            if (item instanceof ResultsItem) {
                found.add((ResultsItem) item);
            }
        }
        return found;
    }

    /**
     * The returned value is an adapter index that counts header entries too. A missing id fails
     * the test with that id in the message.
     */
    private static int position(NotificationActivity activity, int notificationId) {
        for (int i = 0; i < activity.getAdapterItems().size(); i++) {
            Object item = activity.getAdapterItems().get(i);
            if (item instanceof ResultsItem && ((ResultsItem) item).getId() == notificationId) {
                return i;
            }
        }
        throw new AssertionError("no notification " + notificationId);
    }

    /**
     * Same lookup as position(), but over a plain notification list, so the index counts
     * notifications only.
     */
    private static int indexOf(List<ResultsItem> items, int notificationId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == notificationId) {
                return i;
            }
        }
        throw new AssertionError("no notification " + notificationId);
    }

    /**
     * Holders exist only for rows that have been laid out. The list is measured and laid out at
     * 1080 by 4000 pixels first; a row outside that area would have no holder and fail here.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * row() is called only for its layout, and the holder is then cast to read the comment text
     * from its binding.
     */
    private static TextView commentText(RecyclerView comments, int position) {
        row(comments, position);
        return ((CommentsAdapter.CommentViewHolder) comments.findViewHolderForAdapterPosition(position))
                .getCommentsRecyclerDesignBinding().commentText;
    }

    /** A tap on the row, as the list's item-touch listener reads it. */
    private static void tap(RecyclerView list, int position) {
        // Both events land 5 pixels inside the row's top-left corner and are 50 ms apart, which
        // the listener reads as a single tap.
        View item = row(list, position);
        float x = item.getLeft() + 5;
        float y = item.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The DAO is read on the database thread. The list collects the result because the lambda
     * cannot return it, and an interruption fails the test.
     */
    private static List<ResultsItem> cached() {
        List<List<ResultsItem>> rows = new ArrayList<>();
        try {
            SignedIn.onDbThread(() -> rows.add(AppApplication.getNotificationDao().getAllNotifications()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return rows.get(0);
    }

    /** The comments the backend stand-in keeps on post 72, read through the signed-in user's notification of it. */
    private static List<CommentsItem> serverComments() {
        String token = "token " + AppApplication.getSharedPref().getString("accessToken", "");
        // A client type of "1" means a client, who reads post detail through notification 502.
        // Others read the post through notification 504.
        Post post = "1".equals(AppApplication.getSharedPref().getString("clienttype", ""))
                ? SignedIn.api().getUserPostDetail("api/realtors/realtor-user-notification/502/post/", token).blockingFirst().getPost()
                : SignedIn.api().getPost("api/realtors/realtor-user-notification/504/post/", token).blockingFirst();
        if (post == null) {
            throw new AssertionError("no post");
        }
        return post.getComments();
    }
}
