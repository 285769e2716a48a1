/*
 * Shows the galleries of an ImageRecommendEntity in a two-column GridView, and a tap opens the
 * chosen gallery in ImagePreviewActivity. newInstance keeps the entity in a plain field, not in
 * the arguments. While that field is null the adapter gets no data and the grid is empty.
 */
package com.valrilio.az.ui.contollers.image;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.valrilio.az.entries.picture.ImageRecommendEntity;
import com.valrilio.az.entries.picture.PictureList;
import com.valrilio.az.ui.adapters.picture.PictureAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseFragment;

/**
 * The page after a gallery's last image: the recommended galleries in two columns; a tap opens
 * that gallery.
 */
public class RecommendImageListFragment extends BaseFragment {
    private ImageRecommendEntity entity;
    private PictureAdapter adapter;

    public static RecommendImageListFragment newInstance(ImageRecommendEntity entity) {
        RecommendImageListFragment fragment = new RecommendImageListFragment();
        fragment.entity = entity;
        return fragment;
    }

    public PictureAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        GridView gridView = new GridView(requireContext());
        gridView.setNumColumns(2);
        adapter = new PictureAdapter(inflater);
        if (entity != null) {
            // The adapter is filled before the grid gets it, so the first layout already shows
            // every item.
            adapter.notifyDataChanged(entity.list, true);
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // A GridView has no header rows, so the tap position indexes the adapter directly.
            PictureList item = adapter.getItem(position);
            Intent intent = new Intent(requireContext(), ImagePreviewActivity.class);
            intent.putExtra(ImagePreviewActivity.EXTRA_ID, item.getId());
            intent.putExtra(ImagePreviewActivity.EXTRA_TITLE, item.getTitle());
            startActivity(intent);
        });
        setContentView(gridView);
    }
}
