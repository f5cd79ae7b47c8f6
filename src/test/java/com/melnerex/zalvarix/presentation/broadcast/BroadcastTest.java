/*
 * Drives a realtor's broadcasts through the real screens under Robolectric, against the backend
 * set up by the SignedIn.Backend rule. It covers composing text and photo broadcasts through
 * EnterTextActivity's two pager pages: the message page, tagged "f0", and the audience page, "f1".
 * It also covers listing and deleting sent broadcasts, comments and replies, and a client who
 * receives the broadcasts. What the server stored is read back through SignedIn.api() calls with
 * the realtor's token built in setUp. Screens load asynchronously, so the helpers idle the main
 * looper or poll with await, and laidOut forces a RecyclerView to lay out so its view holders
 * exist.
 */
package com.melnerex.zalvarix.presentation.broadcast;

import static com.melnerex.zalvarix.presentation.home.HomeTest.currentFragment;
import static com.melnerex.zalvarix.presentation.settings.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.AbstractServiceCardBinding;
import app.broadcast.list.BroadcastViewHolder;
import app.notification.detail.CommentsAdapter;
import app.notification.ui.ReplyAdapter;
import com.melnerex.zalvarix.presentation.broadcast.broadcast_activity.BroadcastDetailActivity;
import com.melnerex.zalvarix.presentation.broadcast.broadcast_activity.BroadcastDetailPostActivity;
import org.robolectric.shadows.ShadowDialog;
import androidx.viewpager2.widget.ViewPager2;
import app.broadcast.compose.EnterMessageFragment;
import app.broadcast.compose.UserTypeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment;
import com.melnerex.zalvarix.presentation.notification.notification_detail.NotificationDetailActivity;
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationActivity;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.zalvarix.realtyonegroup.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A realtor's broadcasts, from the Broadcast tab of HomeActivity, and their audience getting them. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    /**
     * JUnit requires a rule field to be public; every test here runs inside this rule.
     */
    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();
    private String token;

    @Before
    public void setUp() throws Exception {
        // Prefixed with "token " in the form every api call in this class takes.
        token = "token " + SignedIn.realtor().getUser().getToken();
    }

    @Test
    public void textBroadcastGoesFromTheMessagePageToAnAudienceFromTheServerAndIsPosted() throws Exception {
        BroadcastFragment tab = broadcastTab();
        // The click starts EnterTextActivity, and the started intent, taken from the shadow, is
        // used to build it so its extras carry over.
        tab.textLayout.performClick();
        EnterTextActivity compose = Robolectric.buildActivity(EnterTextActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        assertEquals(getString(R.string.str_enter_msg), ((TextView) compose.findViewById(R.id.pageName)).getText().toString());
        EnterMessageFragment message = messagePage(compose);
        // The username fills in asynchronously, so the test waits for the realtor's name.
        await(() -> message.usernameText.getText().toString().equals("Jordan Avery"));

        UserTypeFragment audience = next(compose, "Open house on Saturday at 2");
        assertEquals(getString(R.string.str_user_type), ((TextView) compose.findViewById(R.id.pageName)).getText().toString());
        // Four user types come from the server into the spinner.
        assertEquals(4, audience.spnUserType.getAdapter().getCount());
        select(audience, "Buyers");
        audience.getView().findViewById(R.id.btnDone).performClick();
        // Done finishes the compose screen, so the test polls until it is finishing before reading
        // the server.
        await(compose::isFinishing);

        List<ResultsItem> sent = sent();
        assertEquals(1, sent.size());
        assertEquals("Open house on Saturday at 2", sent.get(0).getBody());
        assertEquals("Buyers", sent.get(0).getUserType().getName());
        // A text-only broadcast is stored with an empty image1 string.
        assertEquals("", sent.get(0).getImage1());
    }

    @Test
    public void customAudienceTakesOnlyWellFormedEmailsAsChipsAndSendsThem() throws Exception {
        // Built without an intent, so no photo is attached.
        EnterTextActivity compose = Robolectric.buildActivity(EnterTextActivity.class).setup().get();
        UserTypeFragment audience = next(compose, "Market update for you");
        select(audience, "Custom/Manual");
        assertEquals(View.VISIBLE, audience.rlCustomUser.getVisibility());

        // Invalid text gives a toast and adds no chip. The two valid addresses that follow give "2
        // Selected", and closing the second chip drops it, leaving only sam's address to be sent.
        audience.edEnterEmail.setText("not an email");
        audience.getView().findViewById(R.id.btnAdd).performClick();
        assertEquals(getString(R.string.err_email_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(0, audience.getChipGroup().getChildCount());
        audience.edEnterEmail.setText("sam.client@example.com");
        audience.getView().findViewById(R.id.btnAdd).performClick();
        audience.edEnterEmail.setText("pat.buyer@example.com");
        audience.getView().findViewById(R.id.btnAdd).performClick();
        assertEquals("2 Selected", audience.tvSelected.getText().toString());
        ((com.google.android.material.chip.Chip) audience.getChipGroup().getChildAt(1)).performCloseIconClick();
        assertEquals("1 Selected", audience.tvSelected.getText().toString());

        audience.getView().findViewById(R.id.btnDone).performClick();
        await(compose::isFinishing);
        List<ResultsItem> sent = sent();
        assertEquals(1, sent.size());
        assertEquals("Custom/Manual", sent.get(0).getUserType().getName());
        assertEquals(java.util.Collections.singletonList("sam.client@example.com"), sent.get(0).getCustomManualEmails());
    }

    @Test
    public void anEmptyMessageIsRefusedOnTheDeviceAndABlankOneByTheServer() throws Exception {
        EnterTextActivity compose = Robolectric.buildActivity(EnterTextActivity.class).setup().get();
        EnterMessageFragment message = messagePage(compose);
        // Typing and then clearing takes the text watcher through a change back to empty, after
        // which Done is disabled.
        message.messageEditText.setText("x");
        message.messageEditText.setText("");
        assertFalse(message.getDoneButton().isEnabled());

        // next clicks Done directly and still moves on to the audience page, which then refuses
        // the empty message with a local toast.
        UserTypeFragment audience = next(compose, "");
        audience.getView().findViewById(R.id.btnDone).performClick();
        assertEquals("Title Text Can't be empty", ShadowToast.getTextOfLatestToast());

        // Back returns the pager to the message page. Whitespace then passes the local check, but
        // the server refuses it, so compose stays open and nothing is sent.
        ViewPager2 pager = compose.findViewById(R.id.broadcastViewpager);
        compose.onBackPressed();
        idle();
        assertEquals(0, pager.getCurrentItem());
        next(compose, "   ");
        audience.getView().findViewById(R.id.btnDone).performClick();
        await(() -> "Body can't be empty".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(compose.isFinishing());
        assertEquals(0, sent().size());
    }

    @Test
    public void photoTakenWithTheCameraGoesUpWithTheBroadcast() throws Exception {
        SignedIn.cameraApp();
        BroadcastFragment tab = broadcastTab();
        tab.imageLayout.performClick();
        BottomSheetDialog sheet = tab.bottomSheetDialog;
        assertTrue(sheet.isShowing());
        // Choosing the camera closes the sheet and starts an ACTION_IMAGE_CAPTURE activity for
        // result.
        sheet.findViewById(R.id.llPhoneCamera).performClick();
        assertFalse(sheet.isShowing());

        Intent capture = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Writes a blue photo to the path the fragment chose and returns RESULT_OK with no data
        // intent, so the fragment must read the photo from its own saved path.
        writePhoto(new File(tab.getPhotoPath()), Color.BLUE);
        shadowOf(tab.getActivity()).receiveResult(capture, Activity.RESULT_OK, null);
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(EnterTextActivity.class.getName(), opened.getComponent().getClassName());

        EnterTextActivity compose = Robolectric.buildActivity(EnterTextActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, messagePage(compose).selectedPhoto.getVisibility());
        UserTypeFragment audience = next(compose, "Our new listing");
        audience.getView().findViewById(R.id.btnDone).performClick();
        await(compose::isFinishing);

        ResultsItem post = sent().get(0);
        assertEquals("Our new listing", post.getBody());
        // No audience was picked, so the default "All Clients" is used.
        assertEquals("All Clients", post.getUserType().getName());
        // Downloading the stored image and finding a blue first pixel proves that the photo's
        // bytes were uploaded.
        try (InputStream in = new URL(post.getImage1()).openStream()) {
            assertEquals(Color.BLUE, BitmapFactory.decodeStream(in).getPixel(0, 0));
        }
    }

    @Test
    public void photoPickedFromTheGalleryOpensTheMessagePageWithItAndACancelOpensNothing() throws Exception {
        // The storage permission and the registered documents provider let the platform treat the
        // external storage authority as a documents provider when the fragment resolves the
        // returned URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = "com.android.externalstorage.documents";
        documents.providerInfo.packageName = "com.android.externalstorage";
        documents.providerInfo.name = "ExternalStorageProvider";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        BroadcastFragment tab = broadcastTab();

        tab.imageLayout.performClick();
        tab.bottomSheetDialog.findViewById(R.id.llGallery).performClick();
        Intent pick = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Clearing the queued starts first means that the null below proves a cancel opens
        // nothing.
        shadowOf(tab.getActivity()).clearNextStartedActivities();
        shadowOf(tab.getActivity()).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(tab.getActivity()).getNextStartedActivity());

        tab.imageLayout.performClick();
        tab.bottomSheetDialog.findViewById(R.id.llGallery).performClick();
        pick = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        shadowOf(tab.getActivity()).clearNextStartedActivities();
        File photo = new File(Environment.getExternalStorageDirectory(), "Pictures/porch.png");
        photo.getParentFile().mkdirs();
        writePhoto(photo, Color.GREEN);
        // The document id "primary:Pictures/porch.png" names the file written above. The fragment
        // resolves it to that file's path, stores the path under "temp_image" and opens compose.
        shadowOf(tab.getActivity()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Pictures/porch.png")));

        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(EnterTextActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(photo.getPath(), AppApplication.getSharedPref().getString("temp_image", ""));
        EnterTextActivity compose = Robolectric.buildActivity(EnterTextActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, messagePage(compose).selectedPhoto.getVisibility());
    }

    @Test
    public void sentBroadcastsArePagedEachOpensItsPostWithCommentsAndADeleteIsConfirmedFirst() throws Exception {
        // Twelve posts are made straight through the api. sent() lists the newest first, so the
        // comment lands on "Broadcast 12", the post opened below.
        for (int i = 1; i <= 12; i++) {
            post("Broadcast " + i);
        }
        comment(sent().get(0).getId(), "Is it still available?");
        BroadcastFragment tab = broadcastTab();
        tab.broadcastLayout.performClick();
        BroadcastDetailActivity list = Robolectric.buildActivity(BroadcastDetailActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvBroadcastActivity);
        // The test waits until all twelve rows are loaded; the newest is first.
        await(() -> laidOut(rows).getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, list.findViewById(R.id.tvNoBroadcast).getVisibility());
        assertEquals("Broadcast 12", row(rows, 0).title.getText().toString());
        assertEquals("Broadcast 11", row(rows, 1).title.getText().toString());

        row(rows, 0).title.performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        BroadcastDetailPostActivity post = Robolectric.buildActivity(BroadcastDetailPostActivity.class, open).setup().get();
        assertEquals("Broadcast 12", ((TextView) post.findViewById(R.id.tvNotificationDetailDescription)).getText().toString());
        assertEquals("Jordan Avery", ((TextView) post.findViewById(R.id.tvUsername)).getText().toString());
        assertEquals(1, ((RecyclerView) post.findViewById(R.id.rvComments)).getAdapter().getItemCount());
        assertEquals(View.GONE, post.findViewById(R.id.tvNoComments).getVisibility());

        // The delete icon asks for confirmation first. No leaves 12 broadcasts on the server,
        // while Yes removes one, shows 11 rows and moves "Broadcast 10" up to index 1.
        row(rows, 1).icon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        assertEquals(12, sentCount());
        row(rows, 1).icon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        await(() -> laidOut(rows).getAdapter().getItemCount() == 11);
        assertEquals(11, sentCount());
        assertEquals("Broadcast 10", row(rows, 1).title.getText().toString());

        // Deleting from the post screen removes "Broadcast 12" on the server. The list refreshes
        // only once the post's result is passed back to it, and then shows 10 rows with "Broadcast
        // 10" first.
        post.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        await(post::isFinishing);
        assertEquals(10, sentCount());
        shadowOf(list).receiveResult(open, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        await(() -> laidOut(rows).getAdapter().getItemCount() == 10);
        assertEquals("Broadcast 10", row(rows, 0).title.getText().toString());
    }

    @Test
    public void noBroadcastsShowTheEmptyTextAndAPostGoneFromTheServerCannotBeDeleted() throws Exception {
        post("Moved already");
        BroadcastDetailActivity list = Robolectric.buildActivity(BroadcastDetailActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvBroadcastActivity);
        await(() -> laidOut(rows).getAdapter().getItemCount() == 1);
        row(rows, 0).card.performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        BroadcastDetailPostActivity post = Robolectric.buildActivity(BroadcastDetailPostActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, post.findViewById(R.id.tvNoComments).getVisibility());

        // The post is deleted through the api first, so the screen's delete gets the not-found
        // toast and the screen stays open.
        SignedIn.api().deleteBroadcastPost(String.valueOf(sent().get(0).getId()), token).blockingFirst();
        post.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        await(() -> "Requested page is not found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(post.isFinishing());

        // A result with "appointment_back" set makes the list reload. With no broadcasts left, the
        // list shows the empty text and hides the rows.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("appointment_back", true));
        await(() -> list.findViewById(R.id.tvNoBroadcast).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void repliesToACommentAreListedAddedAndDeleted() throws Exception {
        post("Price drop on Elm St");
        comment(sent().get(0).getId(), "What is the new price?");
        BroadcastDetailActivity list = Robolectric.buildActivity(BroadcastDetailActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvBroadcastActivity);
        await(() -> laidOut(rows).getAdapter().getItemCount() == 1);
        row(rows, 0).title.performClick();
        BroadcastDetailPostActivity post = Robolectric.buildActivity(BroadcastDetailPostActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // The comments list is laid out so that view holder 0 exists.
        RecyclerView comments = laidOut(post.findViewById(R.id.rvComments));
        ((CommentsAdapter.CommentViewHolder) comments.findViewHolderForAdapterPosition(0))
                .getCommentsRecyclerDesignBinding().replyIcon.performClick();
        Intent open = shadowOf(post).getNextStartedActivityForResult().intent;
        BroadcastCommentReplyActivity reply = Robolectric.buildActivity(BroadcastCommentReplyActivity.class, open).setup().get();
        RecyclerView replies = reply.findViewById(R.id.rvReplies);
        assertEquals(View.VISIBLE, reply.findViewById(R.id.tvNoReplies).getVisibility());
        assertEquals(0, replies.getAdapter().getItemCount());

        EditText text = reply.findViewById(R.id.edReply);
        // Whitespace reaches the server and is refused with a toast, while empty text makes the
        // reply button not clickable.
        text.setText("   ");
        reply.findViewById(R.id.btnReply).performClick();
        await(() -> "Reply can't be empty".equals(ShadowToast.getTextOfLatestToast()));
        text.setText("");
        assertFalse(reply.findViewById(R.id.btnReply).isClickable());
        text.setText("It is now 410,000");
        reply.findViewById(R.id.btnReply).performClick();
        // After a reply is sent, the list shows one row, the field is cleared, the empty label is
        // hidden and the server holds the same text.
        await(() -> laidOut(replies).getAdapter().getItemCount() == 1);
        assertEquals("", text.getText().toString());
        assertEquals(View.GONE, reply.findViewById(R.id.tvNoReplies).getVisibility());
        assertEquals("It is now 410,000", storedReplies().get(0).getReply());

        ((ReplyAdapter.ReplyViewHolder) replies.findViewHolderForAdapterPosition(0)).getBinding().deleteIcon.performClick();
        // Confirming the delete empties both the list and the server's replies.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        await(() -> laidOut(replies).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, reply.findViewById(R.id.tvNoReplies).getVisibility());
        assertEquals(0, storedReplies().size());
    }

    @Test
    public void broadcastsReachTheirAudienceWhoseCommentTheRealtorThenSees() throws Exception {
        // Three broadcasts are sent: a text to the default audience, a photo to sam only and a
        // text to alex only. The client must see the first two and not alex's.
        EnterTextActivity text = Robolectric.buildActivity(EnterTextActivity.class).setup().get();
        next(text, "Open house on Saturday at 2").getView().findViewById(R.id.btnDone).performClick();
        await(text::isFinishing);
        sendTo(composeWithPhoto(), "Our new listing", "sam.client@example.com");
        sendTo(Robolectric.buildActivity(EnterTextActivity.class).setup().get(), "Only for Alex", "alex.home@example.com");

        SignedIn.client();
        NewHomeFragment home = (NewHomeFragment) currentFragment(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // The home feed must hold five items, with the photo broadcast, the newer one, ahead of
        // the text broadcast.
        await(() -> home.notificationAdapter.getItemCount() == 5);
        List<String> onHome = new ArrayList<>();
        for (com.melnerex.zalvarix.model.notification.ResultsItem item : home.notificationAdapter.getItems()) {
            onHome.add(item.getBody().getBody());
        }
        assertEquals(Arrays.asList("Our new listing", "Open house on Saturday at 2"), onHome.subList(0, 2));
        assertFalse(onHome.contains("Only for Alex"));

        NotificationActivity pushed = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(() -> pushed.getAdapterItems().size() > 4);
        RecyclerView rows = laidOut(pushed.findViewById(R.id.rvNotification));
        // The adapter mixes item types, so the loop scans for the notification whose body is "Our
        // new listing".
        int photo = 0;
        while (!(pushed.getAdapterItems().get(photo) instanceof com.melnerex.zalvarix.model.notification.ResultsItem)
                || !"Our new listing".equals(((com.melnerex.zalvarix.model.notification.ResultsItem) pushed.getAdapterItems().get(photo)).getBody().getBody())) {
            photo++;
        }
        // Tapping the row opens its detail screen, where the client posts a comment.
        rows.findViewHolderForAdapterPosition(photo).itemView.findViewById(R.id.llHorizontal).performClick();
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class,
                shadowOf(pushed).getNextStartedActivity()).setup().get();
        ((EditText) detail.findViewById(R.id.edAddComment)).setText("Lovely porch!");
        detail.findViewById(R.id.btnAddComment).performClick();
        await(() -> ((RecyclerView) detail.findViewById(R.id.rvComments)).getAdapter().getItemCount() == 1);

        // sent() lists the newest first: alex's broadcast is at index 0, so index 1 is the photo
        // broadcast.
        ResultsItem sentPhoto = sent().get(1);
        assertEquals("Our new listing", sentPhoto.getBody());
        assertEquals("Lovely porch!", sentPhoto.getComments().get(0).getComments());
    }

    // --- helpers

    private BroadcastFragment broadcastTab() {
        // Selects the broadcast tab and idles so the fragment transaction commits before the
        // current fragment is read.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_broadcast1);
        idle();
        return (BroadcastFragment) currentFragment(home);
    }

    /** A photo taken with the camera from the Broadcast tab, and the message page it opens. */
    private EnterTextActivity composeWithPhoto() throws Exception {
        SignedIn.cameraApp();
        BroadcastFragment tab = broadcastTab();
        tab.imageLayout.performClick();
        tab.bottomSheetDialog.findViewById(R.id.llPhoneCamera).performClick();
        Intent capture = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        // Writes the photo to the fragment's path before returning RESULT_OK, as in the single
        // photo test.
        writePhoto(new File(tab.getPhotoPath()), Color.BLUE);
        shadowOf(tab.getActivity()).receiveResult(capture, Activity.RESULT_OK, null);
        return Robolectric.buildActivity(EnterTextActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
    }

    /** Sends the message to the Custom/Manual audience of one e-mail. */
    private static void sendTo(EnterTextActivity compose, String text, String email) throws Exception {
        UserTypeFragment audience = next(compose, text);
        select(audience, "Custom/Manual");
        audience.edEnterEmail.setText(email);
        // Adding the chip before Done gives the Custom/Manual audience its one address.
        audience.getView().findViewById(R.id.btnAdd).performClick();
        audience.getView().findViewById(R.id.btnDone).performClick();
        await(compose::isFinishing);
    }

    private static EnterMessageFragment messagePage(EnterTextActivity compose) throws Exception {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which by default
        // is its position, so "f0" is the message page.
        await(() -> compose.getSupportFragmentManager().findFragmentByTag("f0") != null);
        return (EnterMessageFragment) compose.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /** Types the message on the first page and goes on to the audience page, once its types are loaded. */
    private static UserTypeFragment next(EnterTextActivity compose, String text) throws Exception {
        EnterMessageFragment message = messagePage(compose);
        message.messageEditText.setText(text);
        message.getDoneButton().performClick();
        ViewPager2 pager = compose.findViewById(R.id.broadcastViewpager);
        // Each poll advances the looper clock by 100 ms so delayed posts run. The poll ends once
        // the pager is on page 1, the audience fragment has a view and its spinner has an adapter,
        // meaning the user types have loaded.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment page = compose.getSupportFragmentManager().findFragmentByTag("f1");
            return pager.getCurrentItem() == 1 && page != null && page.getView() != null
                    && ((UserTypeFragment) page).spnUserType.getAdapter() != null;
        });
        return (UserTypeFragment) compose.getSupportFragmentManager().findFragmentByTag("f1");
    }

    /**
     * Finds the index by name in getUserTypeList, which must be in the spinner's order. It selects
     * that index, idles so the selection listener runs and checks that the selected id matches; a
     * missing name throws.
     */
    private static void select(UserTypeFragment audience, String name) {
        Spinner spinner = audience.spnUserType;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (audience.getUserTypeList.get(i).getName().equals(name)) {
                spinner.setSelection(i);
                idle();
                assertEquals(audience.getUserTypeList.get(i).getId(), audience.getSelectedUserTypeId());
                return;
            }
        }
        throw new AssertionError("no user type " + name);
    }

    /**
     * Only the first page of the realtor's sent broadcasts is read.
     */
    private List<ResultsItem> sent() {
        return SignedIn.api().getBroadcastActivity(token, 1).blockingGet().getResults();
    }

    /**
     * Posts straight through the api with an empty image part named image1, the title "Title" and
     * the form value "1".
     */
    private void post(String body) {
        okhttp3.MultipartBody.Part noImage = okhttp3.MultipartBody.Part.createFormData("image1", "",
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), ""));
        SignedIn.api().addBroadcastPostWithType(token, form("Title"), form(body), noImage, form("1")).blockingFirst();
    }

    private static okhttp3.RequestBody form(String value) {
        return okhttp3.RequestBody.create(okhttp3.MultipartBody.FORM, value);
    }

    /** A client's comment on the broadcast, as the notification screens post it. */
    private static void comment(int postId, String text) {
        // Logs in as the client on every call and posts the comment with that client's token.
        String client = "token " + SignedIn.api()
                .loginMobileUser("sam.client@example.com", "realtyonegroup-summit", "jordan-avery", "Move2024!").blockingFirst().getToken();
        SignedIn.api().postBroadcastComment(client, postId, text).blockingFirst();
    }

    /**
     * Walks pages from 1 and sums their sizes until a page is null or empty.
     */
    private int sentCount() {
        int count = 0;
        for (int page = 1; ; page++) {
            List<?> results = SignedIn.api().getBroadcastActivity(token, page).blockingGet().getResults();
            if (results == null || results.isEmpty()) {
                return count;
            }
            count += results.size();
        }
    }

    /**
     * The replies to the first comment on the newest broadcast.
     */
    private List<com.melnerex.zalvarix.model.notification.Reply> storedReplies() {
        return sent().get(0).getComments().get(0).getReplies();
    }

    /**
     * Measures and lays out the list at exactly 1000 by 4000 pixels so that it binds holders for
     * the visible rows. findViewHolderForAdapterPosition returns null for a row that is not bound.
     */
    private static RecyclerView laidOut(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 4000);
        return view;
    }

    /**
     * The binding of the bound BroadcastViewHolder at that position.
     */
    private static AbstractServiceCardBinding row(RecyclerView rows, int position) {
        return ((BroadcastViewHolder) laidOut(rows).findViewHolderForAdapterPosition(position)).getBinding();
    }

    private static void writePhoto(File file, int color) throws Exception {
        // A 4 by 4 PNG filled with one color. PNG is lossless, so decoding gives back the exact
        // color at pixel (0, 0).
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void idle() {
        // Runs every task due on the main looper at the current clock time.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
