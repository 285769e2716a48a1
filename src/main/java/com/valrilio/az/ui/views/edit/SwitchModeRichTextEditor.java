/*
 * A rich-text editor that works in two modes. In rich-text mode the parent editor lays out text
 * blocks and images in its own container. In plain mode all text goes into one leading EditText,
 * and media sit in a three-column grid below it. The grid holds either the image adapter or the
 * single-video adapter at any one time. Changing mode reads the content through getEditData under
 * the old mode, rebuilds the container, flips the flag, and replays the content through
 * setEditData under the new mode.
 */
package com.valrilio.az.ui.views.edit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.ui.contollers.menu.PreviewVideoActivity;
import com.valrilio.az.ui.views.GridSpacingItemDecoration;
import com.valrilio.az.ui.views.RichTextEditor;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.file.VideoMediaEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwitchModeRichTextEditor extends RichTextEditor {
    /**
     * Starts true; setRichTextMode compares against it to skip a call that would not change the
     * mode.
     */
    private boolean richTextMode = true;
    private RecyclerView mediaRecyclerView;
    /**
     * Default limit of 9, pushed into the image adapter in initViews and again by setMaxImageNum.
     */
    private int maxImageNum = 9;
    private ImageEditorAdapter imageAdapter;
    private OnModelChangedListener modelChangedListener;
    private VideoEditorAdapter videoAdapter;
    /**
     * Assigned only in resetEditText; plain mode reads its text from this box and writes its text
     * into it.
     */
    private EditText leadingEditText;
    private OnImageChangedListener imageChangedListener;//用于回调图片的变化
    private OnRichTextClickListener richTextClickListener;
    /**
     * Long-press drag moves grid items in all four directions; swiping is disabled because swipe
     * flags are 0 and onSwiped does nothing.
     */
    private final ItemTouchHelper dragHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Returning 0 for the add tile stops it from being dragged.
            if (viewHolder instanceof ImageEditorAdapter.ImageAddViewHolder) return 0;
            else
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            final int fromPosition = viewHolder.getAdapterPosition();
            final int toPosition = target.getAdapterPosition();
            List<String> data = imageAdapter.getData();
            // Refuses any move whose source or target lies past the end of the image list, so only
            // real images are reordered.
            if ( fromPosition > data.size() - 1 ||  toPosition > data.size() - 1) {
                return false;
            }

            // Adjacent swaps shift the item into place and keep the others in order, e.g. moving 0
            // to 2 in [A,B,C] gives [B,A,C], then [B,C,A].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(data, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(data, i, i - 1);
                }
            }
            // Reports just this one move, matching the change made to the list above.
            imageAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }
    });
    private final VideoEditorAdapter.ItemActionListener videoEditorListener = new VideoEditorAdapter.ItemActionListener() {
        @Override
        public void onCloseClick(VideoMediaEntity data, int position) {
            // Closing the video empties the video adapter and puts the image grid back.
            videoAdapter.clear();
            mediaRecyclerView.setAdapter(imageAdapter);
        }

        @Override
        public void onCoverClick(ImageView cover, int position, VideoMediaEntity data) {

            PreviewVideoActivity.launch(getContext(), data, "发布视频主题");

        }


    };

    private final ImageEditorAdapter.ImageActionListener imageEditorListener = new ImageEditorAdapter.ImageActionListener() {
        @Override
        public void onAddClick() {
            if (richTextClickListener != null) richTextClickListener.onClickAdd();
        }

        @Override
        public void onImageRemove(String path, int position) {
            imageAdapter.removeItem(position);
            if (imageChangedListener != null)
                imageChangedListener.onImagesChanged(imageAdapter.getData());
        }

        @Override
        public void onImageClick(ImageView imageView, int position, String url) {
            // Casts the context to Activity, so this view must be created with an Activity
            // context.
            ImageBrowserActvity.start((Activity) getContext(), null, imageAdapter.getData(), position);
        }

        @Override
        public void onStartDrag(int position, RecyclerView.ViewHolder holder) {
            // Only positions inside the image list start a drag, which matches the bounds check in
            // onMove.
            if (position < imageAdapter.getData().size() ) {
                dragHelper.startDrag(holder);
            }
        }
    };

    public SwitchModeRichTextEditor(Context context) {
        this(context, null);
    }

    public SwitchModeRichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchModeRichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The first child, if it is an EditText, gets 10dp top and 33dp bottom padding; every other
     * EditText gets 4 raw pixels, not dp.
     */
    private void updateEditTextPadding() {
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View view = containerLayout.getChildAt(i);
            if (view instanceof EditText) {
                if (i == 0) {
                    view.setPadding(0, ScreenUtils2.dpToPx(getContext(), 10), 0, ScreenUtils2.dpToPx(getContext(), 33));
                } else {
                    view.setPadding(0, 4, 0, 4);
                }
            }
        }
    }

    /**
     * Runs from the constructor after super returns, so the field initializers (dragHelper, the
     * listeners, maxImageNum) are already set. The grid has 3 columns, 3dp spacing and a 7dp top
     * margin, and is added after the parent's own views.
     */
    private void initViews() {
        videoAdapter = new VideoEditorAdapter();
        imageAdapter = new ImageEditorAdapter();
        imageAdapter.setMaxCount(maxImageNum);

        mediaRecyclerView = new RecyclerView(getContext());
        mediaRecyclerView.setHasFixedSize(true);
        mediaRecyclerView.setNestedScrollingEnabled(false);
        ViewGroup.MarginLayoutParams layoutParams =
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ScreenUtils2.dpToPx(getContext(), 7);
        mediaRecyclerView.setLayoutParams(layoutParams);
        mediaRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mediaRecyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnImageActionListener(imageEditorListener);
        videoAdapter.setOnItemActionListener(videoEditorListener);
        dragHelper.attachToRecyclerView(mediaRecyclerView);
        mediaRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils2.dpToPx(getContext(), 3), false));
        addView(mediaRecyclerView);
    }


    /**
     * Plain-mode snapshot in a fixed order: one text item (type 1) first, then each image path
     * (type 2) in grid order, then each video (type 3) with its width and height stored as
     * strings. The list always holds at least the text item.
     */
    private List<EditData> buildEditDataList() {
        List<EditData> dataList = new ArrayList<>();
        //文字
        EditData text = new EditData();
        text.type = 1;
        text.text = leadingEditText.getText().toString();
        dataList.add(text);
        //图片
        for (String path : imageAdapter.getData()) {
            EditData image = new EditData();
            image.type = 2;
            image.filePath = path;
            dataList.add(image);
        }
        //视频
        for (VideoMediaEntity video : videoAdapter.getData()) {
            EditData videoData = new EditData();
            videoData.type = 3;
            videoData.thumbnail = video.getThumbnail();
            videoData.filePath = video.getPath();
            videoData.videoWidth = String.valueOf(video.getWidth());
            videoData.videoHeight = String.valueOf(video.getHeight());
            dataList.add(videoData);
        }

        return dataList;
    }

    /**
     * 清空所有文本框，并把第一项的文字填入第一个文本框
     */
    private void fillFirstEditText(List<EditData> data) {
        // Any exception in here, such as child 0 not being an EditText, is caught and printed,
        // which can leave the boxes cleared.
        try {
            for (int i = 0; i < containerLayout.getChildCount(); i++) {
                View childView = containerLayout.getChildAt(i);
                if (childView instanceof EditText) {
                    ((EditText) (containerLayout.getChildAt(i))).setText("");
                }
            }

            if (data == null || data.isEmpty()) return;
            EditData firstEditData = data.get(0);

            ((EditText) (containerLayout.getChildAt(0))).setText(firstEditData.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces all container children with one fresh full-size EditText. Marking it as the
     * last-focused box lets the parent's later insertions target it.
     */
    private void resetEditText() {
        containerLayout.removeAllViews();
        LinearLayout.LayoutParams firstEditParam =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        leadingEditText = createEditText(hintText, dip2px(
                getContext(), 4.0F));
        containerLayout.addView(leadingEditText, firstEditParam);
        setLastFocusEdit(leadingEditText);
        updateEditTextPadding();
    }

    private void focusFirstEditText() {
        if (containerLayout.getChildCount() == 0) return;
        containerLayout.getChildAt(0).requestFocus();
    }


    private void appendImage(String url) {
        RecyclerView.Adapter adapter = mediaRecyclerView.getAdapter();
        // If the grid is showing a video, it switches back to images and drops the video before
        // the new image is added.
        if (adapter != imageAdapter) {
            mediaRecyclerView.setAdapter(imageAdapter);
            videoAdapter.clear();
        }
        imageAdapter.addItem(url);
    }

    private void clearImages() {
        imageAdapter.clear();
    }

    public boolean hasImages() {
        return !imageAdapter.getData().isEmpty();
    }

    public boolean hasVideos() {
        return !videoAdapter.getData().isEmpty();
    }


    public boolean isRichTextMode() {
        return richTextMode;
    }

    /**
     * Order matters here. The data is read before the flag changes, so the old mode's getEditData
     * builds the snapshot. The flag is set before setEditData, so the replay takes the new mode's
     * path. Images are cleared first so the replay does not add them twice.
     */
    public void setRichTextMode(boolean richTextMode) {
        //model 发生了变化
        if (this.richTextMode == richTextMode) return;

        boolean toRichText = !this.richTextMode;
        List<EditData> data = getEditData();
        //非富文本模式，将所有的文字内容都拼接到第一个编辑框
        this.richTextMode = richTextMode;

        if (toRichText) {
            mediaRecyclerView.setVisibility(GONE);
        } else {
            mediaRecyclerView.setVisibility(VISIBLE);
        }

        resetEditText();
        clearImages();

        setEditData(data, false, false);

        // When going to rich text, the boxes filled by the replay are emptied, and only the first
        // item's text is written into the first box.
        if (toRichText) fillFirstEditText(data);
        // Focus and the listener callback come last, after the new layout has been built.
        focusFirstEditText();

        if (modelChangedListener != null) modelChangedListener.onModeChanged(richTextMode);

    }

    public void toggleMode() {
        setRichTextMode(!richTextMode);
    }

    @Override
    public List<EditData> getEditData() {
        // Each mode supplies its own snapshot: the parent's block list in rich-text mode, or
        // buildEditDataList otherwise.
        if (richTextMode) return super.getEditData();
        else {
            return buildEditDataList();
        }
    }

    @Override
    public void setEditData(List<EditData> dataList, boolean Clear, boolean isEdit) {
        // Only the rich-text path notifies the image listener here; the plain path adds its images
        // through appendImage.
        if (richTextMode) {
            super.setEditData(dataList, Clear, isEdit);
            if (imageChangedListener != null)
                imageChangedListener.onImagesChanged(getFilePathList());
        } else {
            setEditDataV2(dataList);
        }
    }

    /**
     * 设置数据
     */
    public void setEditDataV2(List<EditData> dataList) {
        // A null list returns at once and leaves the leading text unchanged. Items are handled in
        // list order. Because setVideo clears the images, any image before a video is dropped, and
        // an image after a video switches the grid back to images. For example, text "a", an
        // image, then text "b" sets the text to "ab" with one image in the grid.
        if (dataList == null) return;
        StringBuilder leadText = new StringBuilder();
        for (EditData itemData : dataList) {
            int type = itemData.type;
            if (type == 1) {
                leadText.append(itemData.getText());
            } else if (type == 2) {
                // 图片先放到recycler
                appendImage(itemData.filePath);
            } else if (type == 3) {
                setVideo(itemData.getVideo());
            }

        }

        leadingEditText.setText(leadText.toString());
        // Keeps the 33dp bottom padding and the current left, top and right padding.
        leadingEditText.setPadding(leadingEditText.getPaddingLeft(), leadingEditText.getPaddingTop(), leadingEditText.getPaddingRight(), ScreenUtils2.dpToPx(getContext(), 33));
    }

    public void setMaxImageNum(int maxImageNum) {
        this.maxImageNum = maxImageNum;
        // The null check covers the case where the adapter has not yet been created.
        if (imageAdapter != null) imageAdapter.setMaxCount(maxImageNum);
    }


    public void setOnImageChangedListener(OnImageChangedListener imageChangedListener) {
        this.imageChangedListener = imageChangedListener;
    }

    @Override
    public void insertImage(String imagePath, boolean clearAdd, boolean isNative) {
        // Rich-text mode inserts inline through the parent; plain mode adds the image to the grid.
        // Either way the listener gets getFilePathList and the padding is recomputed afterward.
        if (richTextMode) {
            super.insertImage(imagePath, clearAdd, isNative);
        } else {
            appendImage(imagePath);
        }
        if (imageChangedListener != null)
            imageChangedListener.onImagesChanged(getFilePathList());

        updateEditTextPadding();
    }

    @Override
    protected void removeBlockAt(int index) {
        // Removing a block can change which EditText is first, so the padding is reapplied.
        super.removeBlockAt(index);
        updateEditTextPadding();
    }

    public void setVideo(VideoMediaEntity video) {
        // Holds at most one video; this replaces every image and any earlier video.
        imageAdapter.clear();
        videoAdapter.clear();
        videoAdapter.addItem(video);
        mediaRecyclerView.setAdapter(videoAdapter);
    }

    @Override
    public void insertBitmap(Bitmap bmp, String imagePath, boolean currentIndex, boolean needToSave) {
        super.insertBitmap(bmp, imagePath, currentIndex, needToSave);

        // An empty container returns early and gets no text box.
        if (containerLayout.getChildCount() == 0) return;
        if (!(containerLayout.getChildAt(0) instanceof EditText)) {
            //保证第一个子控件是文本框
            addEditTextAtIndex(0, "");
        }
    }

    public void setOnModelChangedListener(OnModelChangedListener modelChangedListener) {
        this.modelChangedListener = modelChangedListener;
    }

    public interface OnImageChangedListener {
        /**
         * Receives the whole current list of image paths after each change, not only the path that
         * changed.
         */
        void onImagesChanged(List<String> imagePaths);
    }

    public interface OnModelChangedListener {
        /**
         * Receives the new mode; true means rich-text mode.
         */
        void onModeChanged(boolean richTextEnable);
    }

    public interface OnRichTextClickListener {
        /**
         * Fired when the grid's add tile is tapped.
         */
        void onClickAdd();
    }

    public void setOnRichTextClickListener(OnRichTextClickListener richTextClickListener) {
        this.richTextClickListener = richTextClickListener;
    }
}
