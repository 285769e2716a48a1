/*
 * Shows a feedback-composing dialog with a text field, an optional log-upload checkbox and a
 * horizontal strip of up to five attached images, and reports user actions to a ReplyListener.
 * Callers hand in the draft through setDraft, setLogOptions and the listener setters before the
 * view is created. createContentView then binds views, sets up the strip, applies the options and
 * decodes the images. imagePaths and bitmaps are shared by the fragment and its ImageAdapter and
 * must stay aligned index by index, with bitmaps possibly ending in an add-image placeholder. Most
 * methods first pass their arguments to PatchProxy.proxy and skip their own body when the returned
 * result isSupported.
 */
package com.valrilio.az.ui.contollers.menu.feedback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.feedback.FeedbackTypeObject;
import com.valrilio.az.ui.contollers.detail.BaseAtDialogFragment;
import com.valrilio.az.ui.contollers.emoji.EmojiInputPanel;
import com.valrilio.az.ui.views.DiscussEditText;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog controller that is also the click listener for its buttons and the listener for the log
 * checkbox, so onClick and onCheckedChanged tell sources apart by comparing the view itself.
 */
public class FeedbackDialogFragment extends BaseAtDialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Static hook read by PatchProxy.proxy; when a call's result reports isSupported, the method
     * uses that result instead of running its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values for showMode, taken from setDraft: SHOW_EMOJI opens the emoji panel in initViews,
     * SHOW_KEYBOARD focuses the text field, and SHOW_PIC makes refreshImages show the image strip
     * and its hint.
     */
    public static final int SHOW_KEYBOARD = 1;
    public static final int SHOW_EMOJI = 2;
    public static final int SHOW_PIC = 3;
    private DismissCallback dismissCallback;
    private RecyclerView imageRecycler;
    private ImageAdapter imageAdapter;
    /**
     * Local paths of the attached images; setDraft replaces this list as a whole and publishing
     * passes it unchanged to onPublish. Index i here matches index i in bitmaps.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Decoded thumbnails in the same order as imagePaths, plus a trailing add-image placeholder
     * whenever fewer than five paths exist, so its size is the path count or the path count plus
     * one.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private TextView cancelTv, publishTv, emojiToggleTv, picCountTv, inputNumTv, picButtonTv, picHintTv, uploadLogTipTv;
    private ProgressBar publishProgress;
    private ReplyListener replyListener;
    public DiscussEditText discussEditText;
    private LinearLayout replyLayout, emojiLayout;
    private RelativeLayout rootLayout;
    private ScrollView scrollView;
    private EmojiInputPanel emojiPanel;
    private LayoutInflater layoutInflater;
    private int disabledTextColor, enabledTextColor;
    /**
     * Default character cap for the counter in onTextEdited; initViews replaces it with the
     * configured comment word_limit.
     */
    private int wordLimit = 500;
    TaskHelper<List<String>, Void> taskHelper = new TaskHelper<>();
    private CheckBox uploadLogCheckBox;

    private String initialText;
    private int showMode;
    private int minPaddingPx;
    private boolean logChecked;
    private FeedbackTypeObject.FeedbackLogWords logWords;
    private boolean showLogUpload = true;
    private String logTip;

    /**
     * Reports the scroll area's measured height to dismissCallback on each layout pass of
     * rootLayout. initViews registers it and onDestroyView removes it from the same observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onGlobalLayout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23343, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (dismissCallback != null) {
                dismissCallback.onLayoutHeight(scrollView.getMeasuredHeight());
            }
        }
    };

    /**
     * Lets the host learn when the dialog goes away and how tall its scroll area is. Each
     * dismissal path calls onDismiss and then clears the field, so one registered callback is
     * notified only once.
     */
    public interface DismissCallback {
        void onDismiss();

        void onLayoutHeight(int measuredHeight);
    }

    /**
     * Host-side hooks for text changes, publishing with the text and image paths, log checkbox
     * toggles, and requests to add images; the dialog dismisses itself after an add request.
     */
    public interface ReplyListener {
        void onTextEmpty();

        void onTextChanged2(String content);

        void onPublish(String result, List<String> imagePaths);

        void onLogCheckChanged(boolean isChecked);

        void onClickAdd();
    }


    /**
     * Adapter for the image strip that reads the fragment's bitmaps and imagePaths directly
     * instead of holding copies, so edits made here and in the fragment affect the same lists.
     */
    public class ImageAdapter extends HFAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Decoded once per adapter and used both as the add-image tile and as a marker: binding
         * compares entries to this instance by reference to tell the placeholder from a real
         * image.
         */
        private Bitmap greenBitmap = null;

        public ImageAdapter() {
            this.greenBitmap = BitmapFactory.decodeResource(FeedbackDialogFragment.this.getResources(), R.drawable.btn_add_img_pressed);
            // The placeholder is appended only while there is room for another image, so five
            // paths show just the five pictures. Example: two paths give bitmaps [a, b,
            // placeholder] and three tiles.
            if (imagePaths.size() < 5) {
                bitmaps.add(this.greenBitmap);
            }
        }


        @Override
        public int getItemCountHF() {
            PatchProxyResult a = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23348, new Class[0], Integer.TYPE);
            return a.isSupported ? ((Integer) a.result).intValue() : bitmaps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            Object[] objArr = {parent, new Integer(viewType)};
            PatchProxyResult a = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 23345, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            return a.isSupported ? (RecyclerView.ViewHolder) a.result : new ImageItemHolder(layoutInflater.inflate(R.layout.item_fpublish_add_img, parent, false));
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder viewHolder, final int position) {
            Object[] objArr = {viewHolder, new Integer(position)};
            PatchProxyResult a = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 23346, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            if (!a.isSupported) {
                Bitmap bitmap = bitmaps.get(position);
                ImageItemHolder holder = (ImageItemHolder) viewHolder;
                holder.setImage(bitmap);
                // Reference check against the placeholder, which gets no delete icon and no GIF
                // badge. Because the placeholder sits after all real images, position is a valid
                // imagePaths index only in the else branch.
                if (bitmaps.get(position) == this.greenBitmap) {
                    holder.clearView.setVisibility(View.GONE);
                    holder.tvGifFlag.setVisibility(View.GONE);
                } else {
                    holder.clearView.setVisibility(View.VISIBLE);
                    String imgPath = imagePaths.get(position);
                    holder.tvGifFlag.setVisibility(BitmapUtils.isGif(imgPath) ? View.VISIBLE : View.GONE);
                }
                // Shows a dimming overlay on the tile when the stored night-mode setting is true;
                // a missing key counts as false.
                holder.shadeView.setVisibility(LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", Boolean.valueOf(false)).booleanValue() ? View.VISIBLE : View.GONE);
                // The listener captures position from this bind, so it removes whatever index the
                // tile had when last bound; notifyDataSetChanged below rebinds the visible tiles
                // and refreshes those captured indexes.
                holder.clearView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        Object[] objArr = {v};
                        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 23349, new Class[]{View.class}, Void.TYPE);
                        if (!proxy.isSupported) {
                            bitmaps.remove(position);
                            // Checked before imagePaths shrinks: at five paths there was no
                            // placeholder, so removing an image must bring it back. Example: five
                            // images, remove index 2; bitmaps drops to four, the placeholder makes
                            // five, paths drop to four, and the counter shows 5 - 1 = 4.
                            if (imagePaths.size() == 5) {
                                bitmaps.add(greenBitmap);
                            }
                            imagePaths.remove(position);
                            if (imagePaths.size() >= position && replyListener != null) {
                                // Subtracts one for the placeholder, which is present after any
                                // removal because fewer than five paths then remain.
                                int count = bitmaps.size() - 1;
                                picCountTv.setText(String.valueOf(count));
                                picCountTv.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
                            }
                            notifyDataSetChanged();
                            // Re-evaluated here because publishing is allowed with images alone,
                            // so removing the last image can disable it.
                            updatePublishState();
                        }
                    }
                });
            }
        }

        /**
         * Resets the strip to only the add tile, empties the paths, then refreshes the tiles and
         * the publish button.
         */
        public void clearAll() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23347, new Class[0], Void.TYPE).isSupported) {
                bitmaps.clear();
                bitmaps.add(greenBitmap);
                imagePaths.clear();
                notifyDataSetChanged();
                updatePublishState();
            }
        }
    }

    /**
     * Holds one tile: the picture, its delete icon, a GIF badge and the night-mode shade.
     */
    public class ImageItemHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View rootView;
        private ImageView imageView;
        private ImageView clearView;
        private View tvGifFlag;
        private View shadeView;

        public ImageItemHolder(View view) {
            super(view);
            this.rootView = view;
            // Forces each tile to a 70dp square regardless of the inflated layout's own size.
            int sizePx = ScreenUtils2.dpToPx(getContext(), 70);
            view.setLayoutParams(new FrameLayout.LayoutParams(sizePx, sizePx));
            this.imageView = (ImageView) view.findViewById(R.id.publish_topic_add_img);
            this.clearView = (ImageView) view.findViewById(R.id.publish_topic_clear_iamgeView);
            this.tvGifFlag = view.findViewById(R.id.tv_flag_gif);
            this.shadeView = view.findViewById(R.id.publish_topic_add_img_shade);
            // Insets the picture 5dp from the top and left edges of the tile, leaving the right
            // and bottom edges flush.
            final int clearPadding = ScreenUtils2.dpToPx(getContext(), 5);
            this.imageView.setPadding(clearPadding, clearPadding, 0, 0);
        }

        public void setImage(Bitmap bitmap) {
            if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 23350,
                    new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                this.imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public DiscussEditText getEditText() {
        return discussEditText;
    }

    /**
     * Empties the text field; does nothing before bindViews has set the field.
     */
    public void clearInput() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23340, new Class[0], Void.TYPE).isSupported && this.discussEditText != null) {
            this.discussEditText.setText("");
        }
    }

    /**
     * Drops every attached image and hides the counter; each step is skipped when its view or
     * adapter does not exist yet.
     */
    public void resetImages() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23341, new Class[0], Void.TYPE).isSupported) {
            if (imageAdapter != null) {
                imageAdapter.clearAll();
            }
            if (picCountTv != null) {
                picCountTv.setText(String.valueOf(0));
                picCountTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the draft options and wires listeners. It must run after bindViews, since the view
     * fields are used here without null checks.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The checkbox shows only when setLogOptions allowed it, and the tip from setLogOptions is
        // applied only in that case.
        this.uploadLogCheckBox.setVisibility(this.showLogUpload ? View.VISIBLE : View.GONE);
        if (this.showLogUpload) {
            this.uploadLogTipTv.setTextSize(12.0F);
            this.uploadLogTipTv.setText(this.logTip);
        }
        this.minPaddingPx = ScreenUtils2.dpToPx(getActivity(), 80);
        // Publish text colours for the two states that updatePublishState switches between.
        this.disabledTextColor = ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_999fac_73ffffff);
        this.enabledTextColor = ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_ffffff_ffffff);
        this.discussEditText.setHint("说说您的问题");
        this.cancelTv.setOnClickListener(this);
        this.publishTv.setOnClickListener(this);
        this.rootLayout.setOnClickListener(this);
        this.emojiToggleTv.setOnClickListener(this);
        this.discussEditText.setOnClickListener(this);
        this.discussEditText.setOnTextChangedListener(this);
        // Restores the draft text given to setDraft.
        this.discussEditText.setText(this.initialText);
        // When the text field gains focus, the image strip and its hint are hidden if the strip
        // was showing.
        this.discussEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 23342,
                        new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (hasFocus && imageRecycler != null && imageRecycler.getVisibility() == View.VISIBLE) {
                    picHintTv.setVisibility(View.GONE);
                    imageRecycler.setVisibility(View.GONE);
                }
            }
        });
        this.picButtonTv.setOnClickListener(this);
        this.uploadLogCheckBox.setOnCheckedChangeListener(this);
        // Set after the listener is attached, so a draft with logChecked true also triggers
        // onLogCheckChanged(true) when a listener exists.
        this.uploadLogCheckBox.setChecked(this.logChecked);
        this.uploadLogTipTv.setOnClickListener(this);
        // The tag records what a tap on the toggle will do next: "表情" means the emoji panel is
        // closed and a tap opens it, "键盘" means it is open and a tap returns to the keyboard.
        this.emojiToggleTv.setTag("表情");
        int mode = this.showMode;
        // SHOW_EMOJI reuses the click handler so the tag, icon and panel change together.
        if (mode == SHOW_EMOJI) {
            onClick(this.emojiToggleTv);
        } else if (mode == SHOW_KEYBOARD) {
            this.discussEditText.requestFocus();
        }
        this.wordLimit = ConfigManager.getInstance().getComment().word_limit;
        // Hidden only after the mode has been applied, so SHOW_EMOJI still opens the panel even
        // though the toggle cannot be tapped afterwards.
        this.emojiToggleTv.setVisibility(View.GONE);
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }


    /**
     * Publish looks enabled (enabled colour and selected state) when the field holds any
     * characters or at least one image path exists, and disabled otherwise. A null field always
     * gives the disabled look.
     */
    private void updatePublishState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23336, new Class[0], Void.TYPE).isSupported) {
            if (discussEditText != null && ((discussEditText.getText() != null && discussEditText.getText().length() != 0) || imagePaths.size() != 0)) {
                this.publishTv.setTextColor(this.enabledTextColor);
                this.publishTv.setSelected(true);
                return;
            }
            this.publishTv.setTextColor(this.disabledTextColor);
            this.publishTv.setSelected(false);
        }
    }

    /**
     * Lays the image strip out horizontally; refreshImages relies on this layout manager being set
     * before it attaches the adapter.
     */
    private void initRecyclerLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23330, new Class[0], Void.TYPE).isSupported) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.imageRecycler.setLayoutManager(layoutManager);
        }
    }


    /**
     * Decodes each path into a bitmap bounded by 800 by 800 and appends it to bitmaps, then builds
     * a new adapter whose constructor appends the add tile. Because decoding only appends, the
     * correct result assumes bitmaps held nothing from earlier paths.
     */
    public void refreshImages() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23329, new Class[0], Void.TYPE).isSupported) {
            for (int i = 0; i < imagePaths.size(); i++) {
                Bitmap bitmap = RatioUtils.decodeFile(new File(imagePaths.get(i)), 800, 800);
                bitmaps.add(bitmap);
            }
            // Counted before the adapter adds its placeholder, so the number equals the images
            // decoded here: two paths show 2, and none hides the counter.
            picCountTv.setText(String.valueOf(bitmaps.size()));
            picCountTv.setVisibility(bitmaps.size() > 0 ? View.VISIBLE : View.GONE);
            // The strip and its hint start visible only in SHOW_PIC mode.
            imageRecycler.setVisibility(showMode == SHOW_PIC ? View.VISIBLE : View.GONE);
            picHintTv.setVisibility(showMode == SHOW_PIC ? View.VISIBLE : View.GONE);
            imageAdapter = new ImageAdapter();
            imageAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(HFAdapter hfAdapter, RecyclerView.ViewHolder viewHolder, int position) {
                    Object[] objArr = {hfAdapter, viewHolder, new Integer(position)};
                    PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 23344, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
                    if (!proxy.isSupported) {
                        // With five paths there is no placeholder, so every tile is an image;
                        // otherwise the last position is the add tile. Example: three paths give
                        // four tiles; tapping position 3 asks the listener to add and closes the
                        // dialog, while positions 0 to 2 open the image browser on that path.
                        if (imagePaths.size() >= 5 || position != bitmaps.size() - 1) {
                            if (imagePaths != null && position < imagePaths.size()) {
                                ImageBrowserActvity.start(getActivity(), imagePaths.get(position));
                            }
                        } else if (replyListener != null) {
                            replyListener.onClickAdd();
                            dismiss();
                        }
                    }
                }
            });
            // The first call attaches the adapter; later calls keep the already attached adapter
            // and only ask it to rebind.
            if (imageRecycler.getAdapter() == null) {
                imageRecycler.setAdapter(imageAdapter);
            } else {
                imageRecycler.getAdapter().notifyDataSetChanged();
            }
            // Run after the images are in place so a draft with pictures but no text still enables
            // publishing.
            updatePublishState();
        }
    }

    /**
     * Notifies dismissCallback and clears it before the dialog closes, so onDestroyView finds it
     * null and does not notify a second time.
     */
    @Override
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23333, new Class[0], Void.TYPE).isSupported) {
            if (this.dismissCallback != null) {
                this.dismissCallback.onDismiss();
            }
            this.dismissCallback = null;
            super.dismiss();
        }
    }

    /**
     * Same single notification as dismiss, for the variant that allows state loss.
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23332, new Class[0], Void.TYPE).isSupported) {
            if (this.dismissCallback != null) {
                this.dismissCallback.onDismiss();
            }
            this.dismissCallback = null;
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * Forwards every checkbox change to the listener, including the one set in initViews and the
     * flip done by tapping the tip text.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 23339,
                new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported && this.replyListener != null) {
            this.replyListener.onLogCheckChanged(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23337, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Tapping cancel or the surrounding layout closes the dialog through the inherited
            // hideKeyboardAndDismiss.
            if (v == this.cancelTv || v == this.rootLayout) {
                hideKeyboardAndDismiss();
            } else if (v == this.publishTv) {
                // A visible progress bar means a publish is under way; the user gets a toast and
                // nothing is sent again.
                if (this.publishProgress.getVisibility() == View.VISIBLE) {
                    ToastUtils.showToast(getView(), "已在反馈中！");
                    return;
                }
                // The text sent excludes every character covered by an image span, and the
                // emptiness check below uses that stripped length.
                SpannableStringBuilder contentResult = stripImageSpans(discussEditText);
                // Nothing happens when both the stripped text and the image list are empty.
                if (contentResult.length() == 0 && imagePaths.size() == 0) {
                    return;
                }
                if (this.replyListener != null) {
                    this.replyListener.onPublish(contentResult.toString(), imagePaths);
                    // Hosted in ChatActivity, the dialog stays open after publishing; elsewhere it
                    // dismisses. Without a listener neither publishing nor dismissal happens.
                    if (getActivity() instanceof ChatActivity) {
                        return;
                    }
                    dismiss();
                }
            } else if (v == this.emojiToggleTv) {
                // Opening the emoji panel also hides the image strip and its hint so only one
                // input area shows.
                if ("表情".equals(this.emojiToggleTv.getTag())) {
                    this.emojiToggleTv.setTag("键盘");
                    this.emojiToggleTv.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.input_ic_keyboard_nor));
                    this.emojiPanel.showEmojiPanel();
                    picHintTv.setVisibility(View.GONE);
                    imageRecycler.setVisibility(View.GONE);
                } else {
                    this.emojiToggleTv.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.input_ic_simile_nor));
                    this.emojiToggleTv.setTag("表情");
                    this.emojiPanel.showKeyboard();
                }
            } else if (v == this.discussEditText) {
                // Tapping the field while the emoji panel is open goes back through the toggle
                // branch to restore the keyboard.
                if ("键盘".equals(this.emojiToggleTv.getTag())) {
                    onClick(this.emojiToggleTv);
                }
                if (imageRecycler.getVisibility() == View.VISIBLE) {
                    picHintTv.setVisibility(View.GONE);
                    imageRecycler.setVisibility(View.GONE);
                    showKeyboardWithRetry();
                }
            } else if (v == this.picButtonTv) {
                // Closes an open emoji panel and resets the toggle without reopening the keyboard,
                // then swaps between the image strip and the keyboard.
                if ("键盘".equals(this.emojiToggleTv.getTag())) {
                    this.emojiToggleTv.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.input_ic_simile_nor));
                    this.emojiToggleTv.setTag("表情");
                    this.emojiPanel.hideEmojiPanel();
                }
                if (this.imageRecycler.getVisibility() == View.VISIBLE) {
                    picHintTv.setVisibility(View.GONE);
                    this.imageRecycler.setVisibility(View.GONE);
                    showKeyboardWithRetry();
                } else {
                    picHintTv.setVisibility(View.VISIBLE);
                    this.imageRecycler.setVisibility(View.VISIBLE);
                    ActivityUtils.hideKeyboard(discussEditText);
                }
                // With no images yet, the strip would hold only the add tile, so the button goes
                // straight to the listener's add flow and closes the dialog.
                if (imagePaths.size() == 0 && this.replyListener != null) {
                    this.replyListener.onClickAdd();
                    dismiss();
                }
            } else if (v == this.uploadLogTipTv && this.uploadLogCheckBox.getVisibility() == View.VISIBLE) {
                this.uploadLogCheckBox.setChecked(!this.uploadLogCheckBox.isChecked());
            }
        }
    }

    /**
     * Removes the layout listener and delivers the dismiss notification if neither dismiss method
     * has already done so.
     */
    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23331, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
            if (!(this.rootLayout == null || this.layoutListener == null)) {
                this.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            }
            if (this.dismissCallback != null) {
                this.dismissCallback.onDismiss();
            }
            this.dismissCallback = null;
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        if (!PatchProxy.proxy(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, false, 23334,
                new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            super.show(fragmentManager, tag);
        }
    }


    /**
     * Builds the dialog view; the steps run in this order because each reads fields set by the one
     * before.
     */
    @Override
    public View createContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 23324, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = layoutInflater.inflate(R.layout.dialog_reply, viewGroup, false);
        // Stored before bindViews because the EmojiInputPanel created there takes this inflater.
        this.layoutInflater = getLayoutInflater(bundle);
        bindViews(view);
        initRecyclerLayout();
        initViews();
        // Reapplies the log words saved by setDraft now that the checkbox and tip views exist.
        setLogWords(logWords);
        // Runs last so the strip, counter and publish button reflect both the draft images and the
        // text set in initViews.
        refreshImages();
        return view;
    }

    /**
     * Must be called before the view is created; initViews reads both values once.
     */
    public void setLogOptions(boolean showLogUpload, String logTip) {
        this.showLogUpload = showLogUpload;
        this.logTip = logTip;
    }

    /**
     * Stores the draft for createContentView. A null list becomes an empty one; a non-null list is
     * kept by reference, so later image edits change the caller's list as well.
     */
    public void setDraft(String initialText, List<String> list, int showMode, boolean logChecked, FeedbackTypeObject.FeedbackLogWords feedbackLogWords) {
        if (!PatchProxy.proxy(new Object[]{initialText, list, new Integer(showMode), new Byte(logChecked ? (byte) 1 : 0), feedbackLogWords}, this, changeQuickRedirect, false, 23325,
                new Class[]{String.class, List.class, Integer.TYPE, Boolean.TYPE, FeedbackTypeObject.FeedbackLogWords.class}, Void.TYPE).isSupported) {
            this.imagePaths = list;
            if (list == null) {
                this.imagePaths = new ArrayList<>();
            }
            this.showMode = showMode;
            this.initialText = initialText;
            this.logChecked = logChecked;
            this.logWords = feedbackLogWords;
        }
    }

    /**
     * Looks up each view by id and creates the emoji panel with the inflater stored by
     * createContentView. The log row is always made visible here; initViews later decides whether
     * the checkbox inside it shows.
     */
    public void bindViews(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23326, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.discussEditText = (DiscussEditText) view.findViewById(R.id.reply_discuss_et);
            this.imageRecycler = (RecyclerView) view.findViewById(R.id.fpost_iamge_recyclerView);
            this.cancelTv = (TextView) view.findViewById(R.id.reply_cancle_tv);
            this.publishTv = (TextView) view.findViewById(R.id.reply_publish_tv);
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.reply_rl);
            this.publishProgress = (ProgressBar) view.findViewById(R.id.reply_publish_pb);
            this.replyLayout = (LinearLayout) view.findViewById(R.id.reply_ll);
            this.scrollView = (ScrollView) view.findViewById(R.id.reply_scroll);
            this.emojiToggleTv = (TextView) view.findViewById(R.id.tv_key_emoji);
            this.emojiLayout = (LinearLayout) view.findViewById(R.id.ly_emoji);
            this.picButtonTv = (TextView) view.findViewById(R.id.tv_pic);
            this.picCountTv = (TextView) view.findViewById(R.id.tv_pic_num);
            this.picHintTv = (TextView) view.findViewById(R.id.tv_pic_hint);
            this.inputNumTv = (TextView) view.findViewById(R.id.tv_input_num);
            this.emojiPanel = new EmojiInputPanel(getActivity(), this.layoutInflater, this.discussEditText, this.emojiLayout, "意见反馈");
            this.uploadLogCheckBox = (CheckBox) view.findViewById(R.id.cb_upload_log);
            this.uploadLogTipTv = (TextView) view.findViewById(R.id.tv_upload_log_tip);
            view.findViewById(R.id.ll_log).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Button text is applied when non-empty. The ext text replaces the tip only when setLogOptions
     * gave no tip, so a tip from setLogOptions wins. A null argument only clears the stored field.
     */
    public void setLogWords(FeedbackTypeObject.FeedbackLogWords logWords) {
        if (!PatchProxy.proxy(new Object[]{logWords}, this, changeQuickRedirect, false, 23328,
                new Class[]{FeedbackTypeObject.FeedbackLogWords.class}, Void.TYPE).isSupported) {
            this.logWords = logWords;
            if (logWords != null) {
                if (!TextUtils.isEmpty(logWords.button) && this.uploadLogCheckBox != null) {
                    this.uploadLogCheckBox.setText(this.logWords.button);
                }
                if (!TextUtils.isEmpty(this.logTip) || TextUtils.isEmpty(this.logWords.ext) || this.uploadLogTipTv == null) {
                    return;
                }
                this.uploadLogTipTv.setText(this.logWords.ext);
            }
        }
    }


    /**
     * Runs after each edit: refreshes the publish state, then, only when a listener is set,
     * reports the text and updates the remaining-character counter.
     */
    @Override
    public void onTextEdited(Editable editable) {
        if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 23335, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            super.onTextEdited(editable);
            updatePublishState();
            if (this.replyListener != null) {
                // When the field's tag is set and its text occurs in the input, that text is
                // removed before reporting and left out of the character count.
                String inputText = this.discussEditText.getText().toString();
                Object textTag = this.discussEditText.getTag();
                if (TextUtils.isEmpty(inputText)) {
                    this.replyListener.onTextEmpty();
                } else if (textTag == null || !inputText.contains(textTag.toString())) {
                    this.replyListener.onTextChanged2(inputText);
                } else {
                    this.replyListener.onTextChanged2(inputText.replace(textTag.toString(), ""));
                }
                // Example with wordLimit 500 and no tag: 480 characters leave 20 and show the
                // plain counter; 520 leave -20, shown in red; 100 leave 400, above the 30
                // threshold, so the counter is cleared. A five-character tag found in the text
                // lowers the counted length by five.
                int oldLength = inputText.length() - ((textTag == null || !inputText.contains(textTag.toString())) ? 0 : textTag.toString().length());
                int limit = this.wordLimit;
                if (limit - oldLength <= 30 && limit - oldLength >= 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.format("还可输入%s", new Object[]{Integer.valueOf(this.wordLimit - oldLength)}));
                    sb.append("字");
                    this.inputNumTv.setText(Html.fromHtml(sb.toString()));
                } else if (this.wordLimit - oldLength < 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.format("还可输入<font color=\"#e62e2e\">%s", new Object[]{Integer.valueOf(this.wordLimit - oldLength)}));
                    sb.append("</font>");
                    sb.append("字");
                    this.inputNumTv.setText(Html.fromHtml(sb.toString()));
                } else {
                    this.inputNumTv.setText("");
                }
            }
        }
    }

    /**
     * Returns a copy of the field's text with every range covered by an ImageSpan deleted; the
     * field itself is left unchanged.
     */
    private SpannableStringBuilder stripImageSpans(EditText editText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 23338, new Class[]{EditText.class},
                SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return (SpannableStringBuilder) proxyResult.result;
        }
        // Spans are collected once, and the builder keeps each span's bounds updated as earlier
        // ranges are deleted, so getSpanStart and getSpanEnd still point at the right characters.
        SpannableStringBuilder builder = new SpannableStringBuilder(editText.getText());
        ImageSpan[] imageSpans = builder.getSpans(0, builder.length(), ImageSpan.class);
        if (imageSpans != null && imageSpans.length > 0) {
            for (int i = 0; i < imageSpans.length; i++) {
                if (!(builder.subSequence(builder.getSpanStart(imageSpans[i]), builder.getSpanEnd(imageSpans[i])) == null)) {
                    builder.delete(builder.getSpanStart(imageSpans[i]), builder.getSpanEnd(imageSpans[i]));
                    // Drops the span, which after the deletion covers an empty range.
                    builder.removeSpan(imageSpans[i]);
                }
            }
        }
        return builder;
    }

    /**
     * A null listener turns off publishing and every text, checkbox and add notification.
     */
    public void setReplyListener(ReplyListener listener) {
        this.replyListener = listener;
    }

    /**
     * Replaced by null after the first dismissal notification, so it must be set again for a
     * reused dialog to report another dismissal.
     */
    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }
}
