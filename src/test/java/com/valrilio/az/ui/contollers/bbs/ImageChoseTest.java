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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/** Job 32: picking images for a post from the device's pictures, with a look at them first. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ImageChoseTest {
    /** The pictures the device's media store lists (the files the test puts on the device). */
    static final List<String> PICTURES = new ArrayList<>();

    /** The device's media store: the pictures' rows, newest first. */
    public static class MediaStoreRows extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < PICTURES.size(); i++) {
                File file = new File(PICTURES.get(i));
                cursor.addRow(new Object[]{i + 1, file.getPath(), file.length(), file.lastModified() / 1000});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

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

    private final List<ActivityController<?>> started = new ArrayList<>();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
        File camera = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera");
        camera.mkdirs();
        for (String name : new String[]{"kickoff.jpg", "goal.png"}) {
            File picture = new File(camera, name);
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            PICTURES.add(picture.getPath());
        }
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        PICTURES.clear();
        server.stop();
    }

    private ImageChoseActivity openPicker(int max) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageChoseActivity.class);
        intent.putExtra(ImageChoseActivity.EXTRA_MAX_SELECT, max);
        ActivityController<ImageChoseActivity> controller = Robolectric.buildActivity(ImageChoseActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The pictures' check boxes in the grid, in order. */
    private static List<View> checkBoxes(View view, List<View> into) {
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
        ImageChoseActivity picker = openPicker(6);
        View grid = picker.findViewById(R.id.file_fileList_mfv);
        assertTrue(FmFlow.waitFor(() -> checkBoxes(grid, new ArrayList<>()).size() == 2));
        assertTrue(FmFlow.shows(picker, "所有图片"));
        checkBoxes(grid, new ArrayList<>()).get(0).performClick();
        assertTrue(FmFlow.shows(picker, "(1/6)确定"));

        picker.findViewById(R.id.imagechoose_preview_button).performClick();
        ImageGalleryActivity gallery = FmFlow.openStarted(ImageGalleryActivity.class);
        assertTrue(FmFlow.shows(gallery, "1/1"));
        gallery.findViewById(R.id.viewpagerImage_sure_button).performClick();
        assertTrue(gallery.isFinishing());
        Intent looked = shadowOf(gallery).getResultIntent();
        gallery.finish();
        shadowOf(picker).receiveResult(new Intent(picker, ImageGalleryActivity.class), shadowOf(gallery).getResultCode(), looked);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String[] files = shadowOf(picker).getResultIntent().getStringArrayExtra(ImageChoseActivity.RESULT_SELECTED_FILES);
        assertArrayEquals(new String[]{checkedPath()}, files);
    }

    /** The picture shown first (the newest: the one the media store lists first). */
    private static String checkedPath() {
        return PICTURES.get(0);
    }

    @Test
    public void noMoreThanTheLimitCanBePicked() throws Exception {
        ImageChoseActivity picker = openPicker(1);
        View grid = picker.findViewById(R.id.file_fileList_mfv);
        assertTrue(FmFlow.waitFor(() -> checkBoxes(grid, new ArrayList<>()).size() == 2));
        List<View> boxes = checkBoxes(grid, new ArrayList<>());
        boxes.get(0).performClick();
        boxes.get(1).performClick();
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(FmFlow.shows(picker, "(1/1)确定"));
    }
}
