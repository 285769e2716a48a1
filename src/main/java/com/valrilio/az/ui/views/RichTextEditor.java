/*
 * Keeps post content as a column of text boxes and image blocks inside containerLayout, and tracks
 * the last focused box as the insertion point. A single key, focus and close listener, built in
 * the constructor, are shared by every box and close button. The key listener turns backspace at a
 * box's start into block removal, the focus listener updates lastFocusEdit, and the close listener
 * removes the tagged image block. Inserting at the cursor splits the focused box into the text
 * before it, the image and a new box after it, and removeBlockAt joins the text boxes left on
 * either side. Image paths are stored as view tags under R.id.edit_imageView, which getEditData
 * and setEditData use to convert between views and EditData lists.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.edit.EditData;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical editor of text boxes and images. Images are inserted at the cursor of the last
 * focused box, splitting its text around them; backspace at the start of a box after an image
 * removes the image and joins the surrounding text.
 */
public class RichTextEditor extends LinearLayout {

    /** The text boxes and image blocks, in reading order. */
    protected LinearLayout containerLayout;
    /** Hint of the first text box. */
    protected String hintText = "";
    /**
     * The insertion point for images placed at the cursor; it is set by the focus listener and by
     * inserts and removals. It may refer to a box that has already been removed, which
     * insertImageBlock checks through its parent.
     */
    private EditText lastFocusEdit;
    private final LayoutInflater inflater;
    /**
     * Single listener instances, attached to every text box or close button as it is created.
     */
    private final OnKeyListener keyListener;
    private final OnFocusChangeListener focusListener;
    private final OnClickListener closeListener;
    /**
     * Read by createEditText and createImageBlock when views are made; only setEditData with clear
     * changes it, and that call rebuilds the boxes right after.
     */
    private boolean editable = true;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        keyListener = new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of backspace is handled, so one press acts once; returning
                // true consumes the key so the box does not delete as well.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL
                        && v instanceof EditText) {
                    return onBackspaceAtStart((EditText) v);
                }
                return false;
            }
        };
        focusListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && v instanceof EditText) {
                    lastFocusEdit = (EditText) v;
                }
            }
        };
        closeListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each close button's tag holds its own image block; the parent check skips a
                // block that has already been taken out of the container.
                View block = (View) v.getTag(R.id.image_close);
                if (block != null && block.getParent() == containerLayout) {
                    removeBlockAt(containerLayout.indexOfChild(block));
                }
            }
        };

        containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(VERTICAL);
        addView(containerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Built with the current hintText; setHintText later updates this first box.
        EditText first = createEditText(hintText, dip2px(context, 4f));
        containerLayout.addView(first, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        lastFocusEdit = first;
    }

    /**
     * Adds 0.5 to round to the nearest pixel: 4dp at density 2.625 is 10.5, which gives 11 px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A new text box with the hint and the given top/bottom padding (pixels). */
    protected EditText createEditText(String hint, int paddingTop) {
        EditText editText;
        // Inflated against containerLayout without attaching, so the XML layout params resolve; a
        // plain EditText is used if the layout's root is not one.
        View view = inflater.inflate(R.layout.richtexteditor_item_edittext, containerLayout, false);
        if (view instanceof EditText) {
            editText = (EditText) view;
        } else {
            editText = new EditText(getContext());
        }
        editText.setBackground(null);
        editText.setHint(hint);
        // Sets vertical padding only; the left and right padding are zeroed.
        editText.setPadding(0, paddingTop, 0, paddingTop);
        editText.setOnKeyListener(keyListener);
        editText.setOnFocusChangeListener(focusListener);
        editText.setEnabled(editable);
        return editText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText == null ? "" : hintText;
        // Only the first text box carries the hint; boxes added later are created with no hint.
        EditText first = firstEditText();
        if (first != null) {
            first.setHint(this.hintText);
        }
    }

    public String getHintText() {
        return hintText;
    }

    public void setLastFocusEdit(EditText editText) {
        this.lastFocusEdit = editText;
    }

    public EditText getLastFocusEdit() {
        return lastFocusEdit;
    }

    /** Adds a text box holding the text at the index of the container. */
    public EditText addEditTextAtIndex(int index, CharSequence text) {
        EditText editText = createEditText("", dip2px(getContext(), 4f));
        editText.setText(text);
        // Out-of-range indexes are clamped, so a large index appends and a negative one prepends.
        int at = Math.max(0, Math.min(index, containerLayout.getChildCount()));
        containerLayout.addView(editText, at, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    /**
     * Inserts an image.
     *
     * @param clearAdd true to append it after the last block (as when restoring saved content),
     *                 false to insert it at the cursor of the last focused box
     * @param isNative true for a local file, false for a URL
     */
    public void insertImage(String imagePath, boolean clearAdd, boolean isNative) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // clearAdd is inverted here: true appends after the last block, and false inserts at the
        // cursor.
        insertImageBlock(imagePath, null, !clearAdd);
    }

    /**
     * Inserts an already decoded image.
     *
     * @param currentIndex true to insert at the cursor, false to append after the last block
     * @param needToSave   kept for callers; the bitmap is shown as given and imagePath is what
     *                     getEditData reports
     */
    public void insertBitmap(Bitmap bmp, String imagePath, boolean currentIndex, boolean needToSave) {
        // The insert is skipped only when both the bitmap and the path are missing.
        if (bmp == null && TextUtils.isEmpty(imagePath)) {
            return;
        }
        insertImageBlock(imagePath, bmp, currentIndex);
    }

    private void insertImageBlock(String path, Bitmap bitmap, boolean atCursor) {
        int insertAt;
        // The cursor is used only if the last focused box is still in the container; otherwise the
        // image is appended at the end.
        if (atCursor && lastFocusEdit != null && lastFocusEdit.getParent() == containerLayout) {
            Editable text = lastFocusEdit.getText();
            // getSelectionStart can return -1 when there is no selection, so it is raised to 0.
            // For example, with "hello world" at index 2 and the cursor at 5, the box keeps
            // "hello", the image goes to index 3 and a new box holding " world" goes to index 4,
            // focused at its start.
            int cursor = Math.max(0, lastFocusEdit.getSelectionStart());
            String before = text.subSequence(0, Math.min(cursor, text.length())).toString();
            String after = text.subSequence(Math.min(cursor, text.length()), text.length()).toString();
            int editIndex = containerLayout.indexOfChild(lastFocusEdit);
            lastFocusEdit.setText(before);
            insertAt = editIndex + 1;
            View block = createImageBlock(path, bitmap);
            containerLayout.addView(block, insertAt);
            EditText next = addEditTextAtIndex(insertAt + 1, after);
            next.requestFocus();
            next.setSelection(0);
            lastFocusEdit = next;
        } else {
            View block = createImageBlock(path, bitmap);
            containerLayout.addView(block);
            // The trailing empty box gives the user a place to type after the image, and
            // setEditData puts the following text into it.
            EditText next = addEditTextAtIndex(containerLayout.getChildCount(), "");
            lastFocusEdit = next;
        }
    }

    private View createImageBlock(String path, Bitmap bitmap) {
        View block = inflater.inflate(R.layout.richtexteditor_item_imageview, containerLayout, false);
        // The path is tagged on the block itself; isImageBlock and getImagePath both read this
        // tag.
        block.setTag(R.id.edit_imageView, path);
        ImageView image = block.findViewById(R.id.edit_imageView);
        if (image != null) {
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                // Without a bitmap, Glide loads the path, whether it is local or a URL.
                Glide.with(getContext()).load(path).into(image);
            }
        }
        View close = block.findViewById(R.id.image_close);
        if (close != null) {
            // The back-reference lets the shared closeListener find which block to remove; close
            // buttons are hidden in read-only mode.
            close.setTag(R.id.image_close, block);
            close.setOnClickListener(closeListener);
            close.setVisibility(editable ? VISIBLE : GONE);
        }
        return block;
    }

    private static String getImagePath(View block) {
        Object tag = block.getTag(R.id.edit_imageView);
        return tag instanceof String ? (String) tag : null;
    }

    private static boolean isImageBlock(View view) {
        // Text boxes are excluded even if tagged, so only non-EditText blocks with a non-null path
        // tag count as images.
        return !(view instanceof EditText) && view.getTag(R.id.edit_imageView) != null;
    }

    /** Removes the first image block showing the path and joins the text boxes around it. */
    public void removeImage(String url) {
        // Only the first matching block is removed; other blocks with the same path stay.
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View child = containerLayout.getChildAt(i);
            if (isImageBlock(child) && TextUtils.equals(getImagePath(child), url)) {
                removeBlockAt(i);
                return;
            }
        }
    }

    protected void removeBlockAt(int index) {
        // After removal, the former neighbours sit at index-1 and index. For example, with [text
        // "ab", image, text "cd"], removing index 1 leaves "abcd" in one box with the cursor at 2.
        containerLayout.removeViewAt(index);
        View prev = index - 1 >= 0 ? containerLayout.getChildAt(index - 1) : null;
        View next = index < containerLayout.getChildCount() ? containerLayout.getChildAt(index) : null;
        if (prev instanceof EditText && next instanceof EditText) {
            EditText prevEdit = (EditText) prev;
            int join = prevEdit.getText().length();
            prevEdit.append(((EditText) next).getText());
            containerLayout.removeView(next);
            prevEdit.requestFocus();
            prevEdit.setSelection(join);
            lastFocusEdit = prevEdit;
        }
        // If nothing is left, a fresh box with the hint is added so there is always an insertion
        // point.
        if (containerLayout.getChildCount() == 0) {
            lastFocusEdit = addEditTextAtIndex(0, "");
            lastFocusEdit.setHint(hintText);
        }
    }

    private boolean onBackspaceAtStart(EditText editText) {
        // Only a collapsed cursor at position 0 counts; otherwise the key goes to the box as
        // usual.
        if (editText.getSelectionStart() != 0 || editText.getSelectionEnd() != 0) {
            return false;
        }
        int index = containerLayout.indexOfChild(editText);
        // The first block has nothing before it to merge with.
        if (index <= 0) {
            return false;
        }
        View prev = containerLayout.getChildAt(index - 1);
        if (isImageBlock(prev)) {
            // removeBlockAt joins this box onto the text box before the image, if there is one.
            removeBlockAt(index - 1);
            return true;
        }
        if (prev instanceof EditText) {
            // This box is removed through removeBlockAt, then its text is appended to the end of
            // the previous box.
            removeBlockAt(index);
            EditText prevEdit = (EditText) prev;
            prevEdit.append(editText.getText());
            return true;
        }
        return false;
    }

    /** Paths of the images, in reading order. */
    public List<String> getFilePathList() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View child = containerLayout.getChildAt(i);
            if (isImageBlock(child)) {
                paths.add(getImagePath(child));
            }
        }
        return paths;
    }

    /** The content as blocks: each text box (type 1) and each image (type 2), in order. */
    public List<EditData> getEditData() {
        // Every text box is included, including empty ones; image paths come from the block tags.
        List<EditData> data = new ArrayList<>();
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View child = containerLayout.getChildAt(i);
            if (child instanceof EditText) {
                EditData item = new EditData();
                item.type = EditData.TYPE_TEXT;
                item.text = ((EditText) child).getText().toString();
                data.add(item);
            } else if (isImageBlock(child)) {
                EditData item = new EditData();
                item.type = EditData.TYPE_IMAGE;
                item.filePath = getImagePath(child);
                data.add(item);
            }
        }
        return data;
    }

    /**
     * Shows the blocks.
     *
     * @param clear  true to drop the current content first
     * @param isEdit false to show the content read-only (no close buttons, boxes disabled)
     */
    public void setEditData(List<EditData> dataList, boolean clear, boolean isEdit) {
        if (clear) {
            // editable is set before any view is made, so the rebuilt boxes and image close
            // buttons follow it; without clear, the mode stays as it is and the items are appended
            // to the current content.
            this.editable = isEdit;
            containerLayout.removeAllViews();
            EditText first = createEditText(hintText, dip2px(getContext(), 4f));
            containerLayout.addView(first, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            lastFocusEdit = first;
        }
        if (dataList == null) {
            return;
        }
        for (EditData item : dataList) {
            if (item == null) {
                continue;
            }
            if (item.type == EditData.TYPE_TEXT) {
                // Text items merge into a trailing text box instead of creating a new one, so text
                // that follows an image fills the empty box added when the image was appended.
                View last = containerLayout.getChildCount() == 0 ? null
                        : containerLayout.getChildAt(containerLayout.getChildCount() - 1);
                if (last instanceof EditText) {
                    ((EditText) last).append(item.getText());
                } else {
                    addEditTextAtIndex(containerLayout.getChildCount(), item.getText());
                }
            } else if (item.type == EditData.TYPE_IMAGE) {
                String path = item.filePath;
                // Images are appended at the end; isNative is true only when the path does not
                // start with "http".
                insertImage(path, true, path != null && !path.startsWith("http"));
            }
        }
    }

    /** Clears all content back to one empty text box. */
    public void clearAllLayout() {
        // Keeps the current editable mode.
        setEditData(null, true, editable);
    }

    /**
     * Returns the first text box in reading order, or null if the container holds none.
     */
    private EditText firstEditText() {
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            if (containerLayout.getChildAt(i) instanceof EditText) {
                return (EditText) containerLayout.getChildAt(i);
            }
        }
        return null;
    }

    /** A block of a saved post: text, or an image with its size. */
    public static class ContentItem {
        /**
         * These share EditData's values, so types from either class compare equal.
         */
        public static final int TYPE_TEXT = EditData.TYPE_TEXT;
        public static final int TYPE_IMAGE = EditData.TYPE_IMAGE;

        public int type;
        public String text;
        public String imagePath;
        public int width;
        public int height;

        public ContentItem() {
        }

        /**
         * Any type other than TYPE_TEXT stores the value as imagePath; width and height stay 0.
         */
        public ContentItem(int type, String value) {
            this.type = type;
            if (type == TYPE_TEXT) {
                text = value;
            } else {
                imagePath = value;
            }
        }
    }
}
