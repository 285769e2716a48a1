/*
 * Drives the image picker end to end under Robolectric. A content provider registered under the
 * media store authority serves rows built from two small files written to the app's external files
 * dir. A logged-in comment page asks for the picker, and the test replays each activity result by
 * hand along the chain: picker, gallery, picker, comment page. The static PICTURES list ties
 * setUp, the provider and checkedPath together, so it is filled before any activity queries and
 * emptied after each test. The first test also sends the comment and checks the server's stored
 * copy and the page's list; the second checks the pick limit.
 */
package com.valrilio.az.ui.contollers.bbs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.bbs.file.ImageChoseActivity;
import com.valrilio.az.ui.contollers.bbs.file.ImageGalleryActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DiscussActivity;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * Job 32: picking images for a post from the device's pictures, with a look at them first; the
 * picker as a comment page's picture button opens it (through ImagePickerHelper), and the comment
 * sent with it keeps the picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ImageChoseTest {
    /** The pictures the device's media store lists (the files the test puts on the device). */
    static final List<String> PICTURES = new ArrayList<>();

    /** The device's media store: the pictures' rows, newest first. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Returning true reports the provider as loaded; it has no state to set up.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection as its columns, and each row has four
            // values (id, path, size in bytes, modified time in seconds), so the projection must
            // name exactly four columns in that order or addRow throws IllegalArgumentException.
            // The uri, selection, arguments and sort order are ignored, so rows come back in
            // PICTURES order: with two files that is ids 1 and 2, each with size 3.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < PICTURES.size(); i++) {
                File file = new File(PICTURES.get(i));
                // lastModified is in milliseconds, and dividing by 1000 gives seconds: 5000
                // becomes 5.
                cursor.addRow(new Object[]{i + 1, file.getPath(), file.length(), file.lastModified() / 1000});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        /**
         * Writes change nothing and report no rows; the tests only read.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Every activity a test builds is kept here so tearDown can pause, stop and destroy each one
     * in the order it was started.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private AppServer server;

    private DiscussActivity comments;
    /**
     * The start request the comment page made for the picker. Its intent is passed back later so
     * receiveResult can match the page's request code.
     */
    private ShadowActivity.IntentForResult asked;

    @Before
    public void setUp() throws Exception {
        // A fresh local server for each test; tearDown stops it.
        server = AccountFlow.startServer();
        // Clearing the saved reply draft first keeps the reply box from opening with text or
        // pictures left by an earlier test.
        LocalStorageProvider.settingsStorage().remove("reply_detail_content").commit();
        File camera = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera");
        camera.mkdirs();
        // Each of the two files holds three bytes, so the provider reports a size of 3 for both.
        // The loop order alone fixes their order in PICTURES: kickoff first, goal second.
        for (String name : new String[]{"kickoff.jpg", "goal.png"}) {
            File picture = new File(camera, name);
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            PICTURES.add(picture.getPath());
        }
        // Registering under MediaStore.AUTHORITY routes the picker's media queries to
        // MediaStoreRows.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        // Storage permission is granted up front, before any activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Each controller goes through pause, stop and destroy so no activity outlives the
            // test.
            controller.pause().stop().destroy();
        }
        // PICTURES is static. Without clearing it, the next setUp would append the same two paths
        // again, the provider would list four rows, and the wait for exactly two check boxes would
        // fail.
        PICTURES.clear();
        // The comment page keeps its unsent reply (text and pictures) as a draft.
        LocalStorageProvider.settingsStorage().remove("reply_detail_content").commit();
        AccountFlow.stopServer(server);
    }

    /** A logged-in user taps the picture button of an article's comment page; the picker it asks for. */
    private ImageChoseActivity openPicker() throws Exception {
        // Logs a user in against this test's server before the comment page opens.
        AccountFlow.logIn(server, "13800000032");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussActivity.class);
        // The article key news_n101 set here is the key the stored comments are filed under, which
        // the first test reads back.
        intent.putExtra("intent_detailparam_detailparam", new DetailParam(2, "/news/native/zuqiu/n101.htm", "news_n101", "Harbour City win the derby 2-1", "足球"));
        intent.putExtra("extra_from", "新闻内页");
        // setup() takes the page through create, start, postCreate, resume and visible.
        ActivityController<DiscussActivity> page = Robolectric.buildActivity(DiscussActivity.class, intent).setup();
        started.add(page);
        comments = page.get();
        // Starts asked for before (the login page's) are not the button's.
        while (shadowOf(comments).getNextStartedActivityForResult() != null) {
        }
        comments.findViewById(R.id.discuss_picture_button).performClick();
        // The button may start the picker asynchronously, so the test polls with peek. Peek leaves
        // the request in place for the get on the next line.
        assertTrue(AccountFlow.waitFor(() -> shadowOf(comments).peekNextStartedActivityForResult() != null));
        asked = shadowOf(comments).getNextStartedActivityForResult();
        assertEquals(ImageChoseActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Building the picker from the exact intent the page sent carries over the page's extras.
        ActivityController<ImageChoseActivity> controller = Robolectric.buildActivity(ImageChoseActivity.class, asked.intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The pictures' check boxes in the grid, in order. */
    private static List<View> checkBoxes(View view, List<View> into) {
        // Pre-order walk: a view is added before its children are visited, so boxes come out in
        // layout order. The list passed in is filled and returned, and callers pass a new one each
        // time so counts don't pile up.
        if (view.getId() == R.id.item_imageImage_checkedTextView) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkBoxes(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void aPictureIsPickedLookedAtAndReturned() throws Exception {
        ImageChoseActivity picker = openPicker();
        View grid = picker.findViewById(R.id.file_fileList_mfv);
        // The grid fills asynchronously. The wait ends once one check box per provider row, two in
        // all, is laid out.
        assertTrue(FmFlow.waitFor(() -> checkBoxes(grid, new ArrayList<>()).size() == 2));
        assertTrue(FmFlow.shows(picker, "所有图片"));
        checkBoxes(grid, new ArrayList<>()).get(0).performClick();
        // A comment takes as many pictures as the config's comment image limit (1 here).
        assertTrue(FmFlow.shows(picker, "(1/1)确定"));

        // The preview button starts the gallery for a result, showing the picked picture.
        picker.findViewById(R.id.imagechoose_preview_button).performClick();
        ImageGalleryActivity gallery = FmFlow.openStarted(ImageGalleryActivity.class);
        assertTrue(FmFlow.shows(gallery, "1/1"));
        gallery.findViewById(R.id.viewpagerImage_sure_button).performClick();
        assertTrue(gallery.isFinishing());
        // The result intent is read before finish so that this same intent can be forwarded to the
        // picker below.
        Intent looked = shadowOf(gallery).getResultIntent();
        gallery.finish();
        // Results between separately built activities are delivered here by hand. receiveResult
        // finds the request code by matching this intent to the one the picker started.
        // Intent.filterEquals ignores extras, so a bare intent for the same component matches.
        shadowOf(picker).receiveResult(new Intent(picker, ImageGalleryActivity.class), shadowOf(gallery).getResultCode(), looked);

        // After the gallery's confirm, the picker finishes with RESULT_OK and the picked paths as
        // a string array.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String[] files = shadowOf(picker).getResultIntent().getStringArrayExtra(ImageChoseActivity.RESULT_SELECTED_FILES);
        // Exactly one path comes back: the first check box, which is the provider's first row.
        assertArrayEquals(new String[]{checkedPath()}, files);

        // Back on the comment page, the reply box opens with the picture in it.
        shadowOf(comments).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Once the page handles the result, it shows its reply dialog under the tag discuss.
        assertTrue(AccountFlow.waitFor(() -> comments.getSupportFragmentManager().findFragmentByTag("discuss") != null));
        ReplyDiscussDialogFragment reply = (ReplyDiscussDialogFragment) comments.getSupportFragmentManager().findFragmentByTag("discuss");
        View box = reply.getDialog().getWindow().getDecorView();
        View count = box.findViewById(R.id.tv_pic_num);
        assertTrue(AccountFlow.waitFor(() -> FmFlow.showsIn(count, "1")));

        // Sent, the comment is kept with the picture: the server hands back the uploaded file,
        // and the page lists the comment with a picture cell.
        ((android.widget.EditText) box.findViewById(R.id.pop_publish_discuss_et)).setText("Look at this");
        box.findViewById(R.id.pop_discuss_publish_tv).performClick();
        java.nio.file.Path stored = server.getDataDir().resolve("state/comments.json");
        assertTrue(AccountFlow.waitFor(() -> Files.exists(stored) && read(stored).contains("Look at this")));
        // Stored comments are grouped by article key, and the first entry under news_n101 is the
        // one just posted.
        com.google.gson.JsonObject posted = com.google.gson.JsonParser.parseString(read(stored)).getAsJsonObject()
                .getAsJsonArray("news_n101").get(0).getAsJsonObject();
        // The thumbnail is a URL on the test server from which the uploaded bytes can be fetched.
        String picture = posted.getAsJsonArray("img_list").get(0).getAsJsonObject().get("thumbnail").getAsString();
        // (the upload copy the app makes of the picked picture, or the picture itself when it
        // can't be decoded)
        File[] uploads = new File(com.valrilio.az.base.core.App.getContext().getCacheDir(), "upload_images").listFiles();
        if (uploads != null) {
            // named by the time they were made
            java.util.Arrays.sort(uploads);
        }
        // After sorting by name, the newest upload copy is the last one. With no copies, the
        // picked file itself is what was sent.
        File sent = uploads == null || uploads.length == 0 ? new File(checkedPath()) : uploads[uploads.length - 1];
        // Fetching the thumbnail URL must return the sent file byte for byte.
        try (java.io.InputStream in = new java.net.URL(picture).openStream()) {
            assertArrayEquals(Files.readAllBytes(sent.toPath()), in.readAllBytes());
        }
        assertTrue(AccountFlow.waitFor(() -> {
            // the list scrolled to its end, where the new comment is
            android.widget.ListView list = listOf(comments.getWindow().getDecorView());
            // Selecting the last row on each poll scrolls the list so the new comment's row is
            // laid out and its grid is shown.
            list.setSelection(list.getCount() - 1);
            return pictureCells(comments.getWindow().getDecorView()) == 1;
        }));
    }

    private static String read(java.nio.file.Path file) {
        try {
            // Returns the file as UTF-8 text, or an empty string when it can't be read, so a poll
            // that races the server's write simply tries again.
            return new String(Files.readAllBytes(file), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /**
     * Depth-first search that returns the first ListView under the view, or null when there is
     * none.
     */
    private static android.widget.ListView listOf(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.ListView list = listOf(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The picture cells of the comments' picture grids on screen. */
    private static int pictureCells(View view) {
        // A visible grid adds its child count and is not searched further, so one shown comment
        // picture gives 1. A hidden grid is not counted itself.
        if (view.getId() == R.id.item_detailcontent_img_gridView && view.isShown()) {
            return ((ViewGroup) view).getChildCount();
        }
        int cells = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cells += pictureCells(((ViewGroup) view).getChildAt(i));
            }
        }
        return cells;
    }

    /** The picture shown first (the newest: the one the media store lists first). */
    private static String checkedPath() {
        // Index 0 is the provider's first row, id 1, the kickoff file.
        return PICTURES.get(0);
    }

    @Test
    public void noMoreThanTheLimitCanBePicked() throws Exception {
        ImageChoseActivity picker = openPicker();
        View grid = picker.findViewById(R.id.file_fileList_mfv);
        assertTrue(FmFlow.waitFor(() -> checkBoxes(grid, new ArrayList<>()).size() == 2));
        List<View> boxes = checkBoxes(grid, new ArrayList<>());
        // The first pick reaches the limit of one. The second click is refused with a toast, and
        // the counter stays at one of one.
        boxes.get(0).performClick();
        boxes.get(1).performClick();
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(FmFlow.shows(picker, "(1/1)确定"));
    }
}
