/*
 * Lists the galleries of one kind in a list managed by ListMvcHelper. onCreate reads the kind,
 * makes the adapter, lets the helper build the layout, hooks up item taps, then sets the data
 * source and refreshes to load the first page. A tap opens ImagePreviewActivity with the gallery's
 * id and title. The helper is released in onDestroy.
 */
package com.valrilio.az.ui.contollers.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valrilio.az.biz.net.picture.PictureListDataSource;
import com.valrilio.az.entries.picture.PictureList;
import com.valrilio.az.ui.adapters.picture.PictureAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

import java.util.List;

/**
 * The picture channel (menu item "图片"): the galleries of one kind (extra "intent_int_type":
 * 0 basketball, 1 football (default), 2 other), page by page; a tap opens the gallery.
 */
public class PictureActivity extends BaseActivity {
    public static final String EXTRA_TYPE = "intent_int_type";
    private ListMvcHelper<List<PictureList>> mvcHelper;
    private PictureAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing, the kind falls back to 1.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        adapter = new PictureAdapter(getLayoutInflater());
        mvcHelper = MvcHelperFactory.create(this, adapter);
        View layout = mvcHelper.getLayoutView();
        setContentView(layout);
        View content = mvcHelper.getContentView();
        // Taps are handled only when the helper's content view is a ListView; any other content
        // view gets no item click handling.
        if (content instanceof ListView) {
            ((ListView) content).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reading the row through the parent keeps the header and footer offset right.
                    // Rows that are not a PictureList, such as headers, are ignored.
                    Object item = parent.getItemAtPosition(position);
                    if (item instanceof PictureList) {
                        openGallery((PictureList) item);
                    }
                }
            });
        }
        // The data source must be set before refresh, because refresh loads through it.
        mvcHelper.setDataSource(new PictureListDataSource(type));
        mvcHelper.refresh();
    }

    private void openGallery(PictureList item) {
        Intent intent = new Intent(getApplicationContext(), ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.EXTRA_ID, item.getId());
        intent.putExtra(ImagePreviewActivity.EXTRA_TITLE, item.getTitle());
        startActivity(intent);
    }

    public PictureAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This guards the case where onCreate did not get far enough to create the helper.
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }
}
