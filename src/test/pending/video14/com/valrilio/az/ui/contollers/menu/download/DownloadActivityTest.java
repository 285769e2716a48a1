package com.valrilio.az.ui.contollers.menu.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.biz.download.DownloadRecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job 27: the download screen lists finished downloads whose files are there; a record whose file
 * was deleted is dropped from the list and from the store.
 */
@RunWith(RobolectricTestRunner.class)

public class DownloadActivityTest {

    private DownloadRecord finished(DownloadRecordStore store, File dir, String name, boolean withFile) throws Exception {
        DownloadRecord record = store.createRecord(DownloadTaskNames.TASK, "https://media.example/video/download/" + name, dir.getPath(), name);
        if (withFile) {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(new byte[1024]);
            }
        }
        record.setStatus(5);
        record.setSize(1024);
        record.setFinishTime(System.currentTimeMillis());
        store.updateRecord(record);
        return record;
    }

    @Test
    public void finishedDownloadsWithTheirFilesAreListedAndMissingOnesDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadRecordStore store = new DownloadRecordStore(app);
        File dir = new File(app.getCacheDir(), "dl");
        finished(store, dir, "kept.mp4", true);
        finished(store, dir, "gone.mp4", false);

        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The finished page is the first page of the pager; its list shows one row.
        ListView finishedList = null;
        for (ListView list : ListViews.of(activity.getWindow().getDecorView())) {
            if (list.getAdapter() instanceof FinishedRecordAdapter) {
                finishedList = list;
            }
        }
        assertEquals(1, finishedList.getAdapter().getCount());
        View row = finishedList.getAdapter().getView(0, null, finishedList);
        assertEquals("kept.mp4", ((TextView) row.findViewById(R.id.download_item_name_textView)).getText().toString());
        assertEquals(1, store.getRecordsByStatus(5).size());
        assertTrue(new File(dir, "kept.mp4").isFile());
    }

    /** The task class records of this screen name (what the app's downloads use for plain files). */
    static final class DownloadTaskNames {
        static final String TASK = com.valrilio.az.utils.download.DownloadTask.class.getName();
    }

    /** Every ListView under a view. */
    static final class ListViews {
        static java.util.List<ListView> of(View root) {
            java.util.List<ListView> out = new java.util.ArrayList<>();
            collect(root, out);
            return out;
        }

        private static void collect(View v, java.util.List<ListView> out) {
            if (v instanceof ListView) {
                out.add((ListView) v);
            }
            if (v instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    collect(g.getChildAt(i), out);
                }
            }
        }
    }
}
