package com.melnerex.zalvarix.presentation.broadcast;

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
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;
import app.broadcast.compose.EnterMessageFragment;
import app.broadcast.compose.UserTypeFragment;
import backend.BackendStandIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.zalvarix.realtyonegroup.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 13: a realtor's broadcasts, from the Broadcast tab of HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    private BackendStandIn backend;
    private String token;

    @Before
    public void setUp() throws Exception {
        backend = SignedIn.startBackend();
        token = "token " + SignedIn.realtor().getUser().getToken();
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.onDbThread(() -> AppApplication.getAppDatabase().clearAllTables());
        backend.stop();
    }

    @Test
    public void textBroadcastGoesFromTheMessagePageToAnAudienceFromTheServerAndIsPosted() throws Exception {
        BroadcastFragment tab = broadcastTab();
        tab.textLayout.performClick();
        EnterTextActivity compose = Robolectric.buildActivity(EnterTextActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        assertEquals(getString(R.string.str_enter_msg), ((TextView) compose.findViewById(R.id.pageName)).getText().toString());

        UserTypeFragment audience = next(compose, "Open house on Saturday at 2");
        assertEquals(getString(R.string.str_user_type), ((TextView) compose.findViewById(R.id.pageName)).getText().toString());
        assertEquals(4, audience.spnUserType.getAdapter().getCount());
        select(audience, "Buyers");
        audience.getView().findViewById(R.id.btnDone).performClick();
        await(compose::isFinishing);

        List<ResultsItem> sent = sent();
        assertEquals(1, sent.size());
        assertEquals("Open house on Saturday at 2", sent.get(0).getBody());
        assertEquals("Buyers", sent.get(0).getUserType().getName());
        assertEquals("", sent.get(0).getImage1());
    }

    @Test
    public void customAudienceTakesOnlyWellFormedEmailsAsChipsAndSendsThem() throws Exception {
        EnterTextActivity compose = Robolectric.buildActivity(EnterTextActivity.class).setup().get();
        UserTypeFragment audience = next(compose, "Market update for you");
        select(audience, "Custom/Manual");
        assertEquals(View.VISIBLE, audience.rlCustomUser.getVisibility());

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
        message.messageEditText.setText("x");
        message.messageEditText.setText("");
        assertFalse(message.getDoneButton().isEnabled());

        UserTypeFragment audience = next(compose, "");
        audience.getView().findViewById(R.id.btnDone).performClick();
        assertEquals("Title Text Can't be empty", ShadowToast.getTextOfLatestToast());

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        BroadcastFragment tab = broadcastTab();
        tab.imageLayout.performClick();
        BottomSheetDialog sheet = tab.bottomSheetDialog;
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.llPhoneCamera).performClick();
        assertFalse(sheet.isShowing());

        Intent capture = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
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
        assertEquals("All Clients", post.getUserType().getName());
        try (InputStream in = new URL(post.getImage1()).openStream()) {
            assertEquals(Color.BLUE, BitmapFactory.decodeStream(in).getPixel(0, 0));
        }
    }

    @Test
    public void photoPickedFromTheGalleryOpensTheMessagePageWithItAndACancelOpensNothing() throws Exception {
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
        shadowOf(tab.getActivity()).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(tab.getActivity()).getNextStartedActivity());

        tab.imageLayout.performClick();
        tab.bottomSheetDialog.findViewById(R.id.llGallery).performClick();
        pick = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        File photo = new File(Environment.getExternalStorageDirectory(), "Pictures/porch.png");
        photo.getParentFile().mkdirs();
        writePhoto(photo, Color.GREEN);
        shadowOf(tab.getActivity()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Pictures/porch.png")));

        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(EnterTextActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(photo.getPath(), AppApplication.getSharedPref().getString("temp_image", ""));
        EnterTextActivity compose = Robolectric.buildActivity(EnterTextActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, messagePage(compose).selectedPhoto.getVisibility());
    }

    // --- helpers

    private BroadcastFragment broadcastTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_broadcast1);
        idle();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return (BroadcastFragment) shown;
    }

    private static EnterMessageFragment messagePage(EnterTextActivity compose) throws Exception {
        await(() -> compose.getSupportFragmentManager().findFragmentByTag("f0") != null);
        return (EnterMessageFragment) compose.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /** Types the message on the first page and goes on to the audience page, once its types are loaded. */
    private static UserTypeFragment next(EnterTextActivity compose, String text) throws Exception {
        EnterMessageFragment message = messagePage(compose);
        message.messageEditText.setText(text);
        message.getDoneButton().performClick();
        ViewPager2 pager = compose.findViewById(R.id.broadcastViewpager);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment page = compose.getSupportFragmentManager().findFragmentByTag("f1");
            return pager.getCurrentItem() == 1 && page != null && page.getView() != null
                    && ((UserTypeFragment) page).spnUserType.getAdapter() != null;
        });
        return (UserTypeFragment) compose.getSupportFragmentManager().findFragmentByTag("f1");
    }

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

    private List<ResultsItem> sent() {
        List<ResultsItem> results = SignedIn.api().getBroadcastActivity(token, 1).blockingGet().getResults();
        return (List) results;
    }

    private static void writePhoto(File file, int color) throws Exception {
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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
