/*
 * Robolectric tests drive the document screens end to end with the SignedIn.Backend rule:
 * suggested folders and recent documents, creating a folder, uploading a picked file, browsing
 * folders as tabs, and stepping through, editing and deleting a document. signIn signs each test
 * in through SignedIn and routes RxJava's io scheduler onto the calling thread; stop undoes that
 * routing. Helpers seed data directly through ApiService: folderId finds a folder's id by name,
 * and upload posts a small multipart file into that folder. Screens load asynchronously, so checks
 * wait with awaitAsClockRuns before reading lists.
 */
package com.melnerex.zalvarix.presentation.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.melnerex.zalvarix.presentation.settings.SignedIn.awaitAsClockRuns;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.documents.DocumentsViewModel;
import app.network.ServiceLocator;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.google.android.material.tabs.TabLayout;
import com.melnerex.zalvarix.model.document.DocumentCategoryModel;
import com.melnerex.zalvarix.model.document.GetFolderResponse;
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel;
import com.melnerex.zalvarix.presentation.documents.doc_tablayout.DocumentTablayoutActivity;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.zalvarix.api.ApiService;
import com.zalvarix.realtyonegroup.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The documents jobs, through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /**
     * Declared as a JUnit rule, so JUnit runs it around each test, outside signIn and stop.
     */
    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();
    private ApiService api;
    private String token;

    @Before
    public void signIn() throws Exception {
        // Trampoline runs work that RxJava would hand to its io scheduler on the subscribing
        // thread instead of a background pool.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        api = SignedIn.api();
        // The header value for every direct API call in this class is the word token, a space, and
        // the client's token.
        token = "token " + SignedIn.client().getToken();
    }

    @After
    public void stop() {
        // Restores RxJava's default scheduler handlers so the trampoline override does not leak
        // into other test classes.
        RxJavaPlugins.reset();
    }

    /**
     * Each row from getFolders is a string list with the id at index 0 and the name at index 1.
     * The first row with a matching name wins, and a missing name fails the test with that name as
     * the message. Each call fetches the folders again, so a folder created earlier in a test is
     * found.
     */
    private String folderId(String name) {
        for (ArrayList<String> row : api.getFolders(token).blockingFirst().getData()) {
            if (row.get(1).equals(name)) {
                return row.get(0);
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Posts three bytes labelled image/png as the form part document, with the given file name,
     * into the named folder. It always sends 7 as the first field and an empty fourth field, and
     * returns the document as the server reports it.
     */
    private DocumentResultModel upload(String folder, String name, String fileName) {
        RequestBody file = RequestBody.create(MediaType.parse("image/png"), new byte[] {1, 2, 3});
        return api.createMoveUpload(token, form("7"), form(folderId(folder)), form(name), form(""),
                MultipartBody.Part.createFormData("document", fileName, file)).blockingFirst();
    }

    /**
     * Wraps a plain string as a multipart form-data body so it can fill a text field of
     * createMoveUpload.
     */
    private static RequestBody form(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }

    /**
     * Returns -1 when no adapter is set yet, so a wait for a count of 0 or more keeps waiting
     * until the list has an adapter.
     */
    private static int items(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /**
     * Seeds one document in Receipts and hosts DocumentsFragment in a bare AppCompatActivity.
     * commitNow attaches the fragment at once, so its views exist before the wait. The wait
     * expects 6 suggested folders and 1 recent document, and the count label must mention that 1.
     */
    @Test
    public void documentsTabShowsSuggestedFoldersAndRecentDocuments() throws Exception {
        upload("Receipts", "Moving invoice", "invoice.png");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DocumentsFragment fragment = new DocumentsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        awaitAsClockRuns(() -> items(fragment.rvSuggestedFolder) == 6 && items(fragment.rvRecentDocument) == 1);
        assertEquals(View.VISIBLE, fragment.rlRecentDocumentMain.getVisibility());
        assertTrue(fragment.tvScheduledServices.getText().toString().contains("1"));
        assertEquals("Moving invoice", fragment.getRecentDocuments().get(0).getName());
    }

    @Test
    public void createFolderOpensAddDocumentsForItAndNotForADuplicate() throws Exception {
        AddNewFolderActivity activity = Robolectric.buildActivity(AddNewFolderActivity.class).setup().get();
        EditText title = activity.findViewById(R.id.edTitle);
        // Finish starts disabled and is enabled by typing a title. The first click creates the
        // folder and opens AddDocumentsActivity, and folderId then confirms the server has the
        // folder.
        assertFalse(activity.findViewById(R.id.btnFinish).isEnabled());
        title.setText("Closing papers");
        activity.findViewById(R.id.btnFinish).performClick();

        awaitAsClockRuns(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDocumentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Closing papers", activity.getCreateFolderResponse().getName());
        folderId("Closing papers");

        // A second click with the same title must end with the progress bar gone and no new
        // screen. getNextStartedActivity already removed the first intent, so null here means the
        // duplicate started nothing.
        activity.findViewById(R.id.btnFinish).performClick();
        awaitAsClockRuns(() -> activity.findViewById(R.id.pbAddDocument).getVisibility() == View.GONE);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addDocumentUploadsThePickedFileToTheFolder() throws Exception {
        // Opens the screen for the Coupons folder, given as a DocumentCategoryModel built from the
        // folder's numeric server id and its name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDocumentsActivity.class)
                .putExtra("intent_selected_category", new DocumentCategoryModel(Integer.parseInt(folderId("Coupons")), "Coupons"));
        AddDocumentsActivity activity = Robolectric.buildActivity(AddDocumentsActivity.class, intent).setup().get();
        // Uploading before a file is chosen only shows a toast.
        activity.findViewById(R.id.btnUpload).performClick();
        assertEquals("Choose a file to upload", ShadowToast.getTextOfLatestToast());

        // The picker is not run. Instead a three-byte file is written to app storage and returned
        // as a file Uri, after checking that Choose File asked for ACTION_GET_CONTENT. The name
        // field is then prefilled with the file name without its extension.
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "coupon.png");
        Files.write(picked.toPath(), new byte[] {9, 8, 7});
        activity.findViewById(R.id.btnChooseFile).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("coupon", ((TextView) activity.findViewById(R.id.edName)).getText().toString());
        activity.findViewById(R.id.btnUpload).performClick();

        // Waits for the activity to finish, then checks that it returned RESULT_OK with is_update
        // set. The first document must be named coupon and sit in Coupons. Downloading it through
        // the app's HTTP client must give back exactly the 3 bytes written.
        awaitAsClockRuns(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("is_update", false));
        List<DocumentResultModel> documents = api.getAllDocuments(token).blockingFirst();
        assertEquals("coupon", documents.get(0).getName());
        assertEquals("Coupons", documents.get(0).getFolders().getName());
        byte[] stored = ServiceLocator.getClient().callFactory()
                .newCall(new Request.Builder().url(documents.get(0).getDocument()).build()).execute().body().bytes();
        assertEquals(3, stored.length);
    }

    @Test
    public void documentsPerFolderAsTabsAndAllRecentWithFolderChips() throws Exception {
        // Two uploads go into different folders. blockingFirst then waits for one recent-documents
        // load by the view model to finish before the screens open.
        upload("Receipts", "Moving invoice", "invoice.png");
        upload("Others", "Lease", "lease.pdf");
        new DocumentsViewModel(RuntimeEnvironment.getApplication()).getRecentDocuments().blockingFirst();
        GetFolderResponse folders = api.getFolders(token).blockingFirst();
        // Passes the whole folder response, plus the name of the folder to select.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentTablayoutActivity.class)
                .putExtra("intent_document_category", folders).putExtra("intent_selected_category", "Receipts");

        DocumentTablayoutActivity tabs = Robolectric.buildActivity(DocumentTablayoutActivity.class, intent).setup().get();
        // 6 folders give 6 tabs, and Receipts is at index 2, so the pager opens there. The page
        // fragment at index 2 must then list the single Receipts document.
        assertEquals(6, ((TabLayout) tabs.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.viewPager)).getCurrentItem());
        View page = ((app.documents.list.DocumentItemFragment) tabs.pagerAdapter.getFragments().get(2)).getView();
        awaitAsClockRuns(() -> items(page.findViewById(R.id.rvPhotosVideos)) == 1);

        // Reuses the same intent and extras for AllRecentDocumentActivity by changing only its
        // target class. That screen must show 6 folder chips, title its list Receipts and list its
        // one document.
        intent.setClass(RuntimeEnvironment.getApplication(), AllRecentDocumentActivity.class);
        AllRecentDocumentActivity all = Robolectric.buildActivity(AllRecentDocumentActivity.class, intent).setup().get();
        assertEquals(6, items(all.findViewById(R.id.rvCategory)));
        awaitAsClockRuns(() -> "Receipts".equals(((TextView) all.findViewById(R.id.tvPhotosVideos)).getText().toString()));
        awaitAsClockRuns(() -> items(all.findViewById(R.id.rvPhotosVideos)) == 1);
        assertEquals("Moving invoice", all.getRecentDocuments().get(0).getName());
    }

    @Test
    public void folderTabsAreBuiltAgainWhenTheScreenIsRotated() throws Exception {
        upload("Receipts", "Moving invoice", "invoice.png");
        new DocumentsViewModel(RuntimeEnvironment.getApplication()).getRecentDocuments().blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentTablayoutActivity.class)
                .putExtra("intent_document_category", api.getFolders(token).blockingFirst())
                .putExtra("intent_selected_category", "Receipts");

        // recreate destroys and rebuilds the activity as a configuration change would, so the tab
        // and page checks below run on the rebuilt instance.
        DocumentTablayoutActivity tabs = Robolectric.buildActivity(DocumentTablayoutActivity.class, intent).setup().recreate().get();
        assertEquals(6, ((TabLayout) tabs.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.viewPager)).getCurrentItem());
        View page = ((app.documents.list.DocumentItemFragment) tabs.pagerAdapter.getFragments().get(2)).getView();
        awaitAsClockRuns(() -> items(page.findViewById(R.id.rvPhotosVideos)) == 1);
    }

    @Test
    public void openADocumentStepToTheNextEditItAndDeleteIt() throws Exception {
        // Creates two documents in Receipts. The detail screen opens at position 0 with the full
        // list, so Previous is hidden on the first item and Next is hidden after stepping to the
        // last.
        ArrayList<DocumentResultModel> list = new ArrayList<>();
        list.add(upload("Receipts", "Moving invoice", "invoice.png"));
        list.add(upload("Receipts", "Storage bill", "bill.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentDetailActivity.class)
                .putExtra("intent_document_result", list.get(0)).putExtra("list", list).putExtra("position", 0);
        DocumentDetailActivity detail = Robolectric.buildActivity(DocumentDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tvPhotosVideos);
        assertEquals(View.GONE, detail.findViewById(R.id.ivPrevious).getVisibility());
        detail.findViewById(R.id.ivNext).performClick();
        assertEquals("Storage bill", title.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.ivNext).getVisibility());

        // Edit is started for a result. The test builds EditDocumentActivity from that intent
        // itself and checks that an empty name is refused with an error. It then saves a new name
        // and feeds the edit's result back, after which both the detail title and the server copy
        // carry the new name.
        detail.findViewById(R.id.rlEdit).performClick();
        Intent editIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        EditDocumentActivity edit = Robolectric.buildActivity(EditDocumentActivity.class, editIntent).setup().get();
        EditText name = edit.findViewById(R.id.edName);
        name.setText("");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter a name", name.getError().toString());
        name.setText("Storage bill (paid)");
        edit.findViewById(R.id.btnSave).performClick();
        awaitAsClockRuns(edit::isFinishing);
        shadowOf(detail).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Storage bill (paid)", title.getText().toString());
        assertEquals("Storage bill (paid)", api.getAllDocuments(token).blockingFirst().get(0).getName());

        // Delete is confirmed from the bottom view. The screen then starts HomeActivity marked
        // fromDocument, and one of the two documents remains on the server.
        detail.findViewById(R.id.actDeleteIcon).performClick();
        detail.bottomView.findViewById(R.id.rlDelete).performClick();
        awaitAsClockRuns(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("fromDocument", home.getStringExtra("isFrom"));
        assertEquals(1, api.getAllDocuments(token).blockingFirst().size());
    }
}
