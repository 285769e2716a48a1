/*
 * Adapter for the list of videos in a collection, with one row highlighted as selected. When the
 * data source delivers a list, the adapter makes sure the video it was built with is in the list
 * and selects it, adding it at the front if it is missing. A row tap changes the selection,
 * redraws the rows and tells the registered listener. Each bind also asks a cached loader for the
 * row's count, which LikeCountCallback parses into the support text and its selected state.
 */
package com.valrilio.az.ui.contollers.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.ShareCountParser;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewWithoutMovementMethod;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 短视频集合
 */

public class ShortVideoCollectionAdapter extends RecyclerView.Adapter<ShortVideoCollectionAdapter.MyViewHolder> implements IDataAdapter<ArrayList<VideoItemInfo>> {
    /**
     * Robust hot-patch hook read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by the first onCreateViewHolder, together with the inflater and both highlight
     * colors; it is null before any holder exists.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Cleared and refilled in place on every data change; getData hands out this same list rather
     * than a copy.
     */
    private final ArrayList<VideoItemInfo> data = new ArrayList<>();
    /**
     * Index into data of the highlighted row; it starts at 0.
     */
    private int selectedPosition;
    private int selectedColor;
    private int transparentColor;
    private OnItemSelectListener listener;
    /**
     * Must not be null: notifyDataChanged reads its video_id and always places it in data.
     */
    private final VideoItemInfo currentVideo;
    /**
     * Loader keyed by each item's pinglun value. ShareCountParser fetches the value, and the
     * loader caches the resulting string across binds.
     */
    private final CachedDataLoader<String, String> commentLoader;

    public ShortVideoCollectionAdapter(VideoItemInfo currentVideo) {
        this.currentVideo = currentVideo;
        this.commentLoader = new CachedDataLoader<>();
        this.commentLoader.setFetcher(new ShareCountParser());
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 26283, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.data.size();
    }

    public OnItemSelectListener getListener() {
        return this.listener;
    }

    /**
     * Unlike a row tap, this redraws every row but does not call the listener.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public void setSelectedPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)},
                this, changeQuickRedirect, false, 26285, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override // com.shizhefei.mvc.IDataAdapter
    public ArrayList<VideoItemInfo> getData() {
        return this.data;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,
                Integer.valueOf(viewType)}, this, changeQuickRedirect, false,
                26281, new Class[]{ViewGroup.class, Integer.TYPE}, MyViewHolder.class);
        if (result.isSupported) {
            return (MyViewHolder) result.result;
        }
        // Runs only on the first holder created; later calls reuse the inflater and colors
        // captured from the first parent.
        if (this.context == null) {
            Context context = parent.getContext();
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.selectedColor = ContextCompat.getColor(this.context, R.color.color_2c2c31);
            this.transparentColor = ContextCompat.getColor(this.context, android.R.color.transparent);
        }
        return new MyViewHolder(this.inflater.inflate(R.layout.item_short_video_collection,
                parent, false));
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)},
                this, changeQuickRedirect, false, 26282, new Class[]{MyViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final VideoItemInfo itemInfo = this.data.get(position);
        holder.htmlTitle.setHtml(itemInfo.title);
        holder.durationText.setText(itemInfo.video_number);
        ImageLoader.loadImage(holder.logo, itemInfo.thumbnail);
        // Only the row at selectedPosition gets the highlight color; every other row is cleared to
        // transparent, which resets recycled views.
        if (position == this.selectedPosition) {
            holder.itemView.setBackgroundColor(this.selectedColor);
        } else {
            holder.itemView.setBackgroundColor(this.transparentColor);
        }

        // The position is captured when the row is bound, and the click handler below compares and
        // stores this value.
        final int adapterPosition = holder.getAdapterPosition();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SuppressLint({"NotifyDataSetChanged"})
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this,
                        changeQuickRedirect, false, 26287, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tapping the row that is already selected does nothing, so the listener fires
                // only when the selection changes.
                if (ShortVideoCollectionAdapter.this.selectedPosition == adapterPosition) {
                    return;
                }
                ShortVideoCollectionAdapter.this.selectedPosition = adapterPosition;
                ShortVideoCollectionAdapter.this.notifyDataSetChanged();
                if (ShortVideoCollectionAdapter.this.listener != null) {
                    ShortVideoCollectionAdapter.this.listener.onItemSelected(ShortVideoCollectionAdapter.this.selectedPosition);
                }
            }
        });
        // Starts a count lookup for this row. The result goes into the row's support text through
        // LikeCountCallback, which skips the update if its view reference is gone.
        this.commentLoader.load(itemInfo.pinglun, new LikeCountCallback(holder.supportText));
    }

    @Override // com.shizhefei.mvc.IDataAdapter
    @SuppressLint({"NotifyDataSetChanged"})
    public void notifyDataChanged(ArrayList<VideoItemInfo> newDatas, boolean requestSuccess) {
        if (PatchProxy.proxy(new Object[]{newDatas, new Byte(requestSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26284, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty input leaves only the current video and selects it.
        this.data.clear();
        if (newDatas == null || newDatas.isEmpty()) {
            this.data.add(this.currentVideo);
            this.selectedPosition = 0;
        } else {
            this.data.addAll(newDatas);

            // A linear search for the first new item whose video_id equals the current video's;
            // TextUtils.equals treats two nulls as equal.
            int indexOf = -1;
            int i = 0;
            while (true) {
                if (i < newDatas.size()) {
                    if (TextUtils.equals(newDatas.get(i).video_id,
                            this.currentVideo.video_id)) {
                        indexOf = i;
                        break;
                    } else {
                        i++;
                    }
                } else {
                    break;
                }
            }
            // If ids are [a, b, c] and the current video is b, the selection becomes 1 and the
            // list keeps 3 items. If the current video is d, it is added at the front, giving [d,
            // a, b, c] with selection 0.
            if (indexOf == -1) {
                this.data.add(0, this.currentVideo);
                this.selectedPosition = 0;
            } else {
                this.selectedPosition = indexOf;
            }
        }
        notifyDataSetChanged();
    }

    @Override // com.shizhefei.mvc.IDataAdapter
    public boolean isEmpty() {
        // Always reports data present, whatever the list holds.
        return false;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener2) {
        this.listener = listener2;
    }

    /**
     * Fills a count TextView from a JSON reply read under data.num and data.is_up.
     */
    public static class LikeCountCallback extends CachedDataLoader.ViewCallback<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LikeCountCallback(TextView textView) {
            super(textView);
        }

        @Override
        public void onResult(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this,
                    changeQuickRedirect, false, 26288, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            TextView textView = (TextView) this.viewRef.get();
            if (!(textView == null)) {
                try {
                    // With a reply such as {"data":{"num":"12","is_up":true}}, the view shows 12
                    // and is selected. An empty num shows 0. A missing key, malformed JSON or null
                    // data throws, and the exception is swallowed, leaving the text already shown.
                    String num = new JSONObject(data).getJSONObject("data").getString("num");
                    TextView textView2 = textView;
                    String viewNum = num;
                    boolean init = false;
                    if (TextUtils.isEmpty(num)) {
                        viewNum = "0";
                    }
                    textView2.setText(viewNum);
                    // The reply is parsed a second time to read is_up; a false value clears the
                    // selected state left on a recycled view.
                    if (new JSONObject(data).getJSONObject("data").getBoolean("is_up")) {
                        init = true;
                    }
                    TextView likeView = textView;
                    likeView.setSelected(init);
                    return;
                } catch (Exception e) {
                    return;
                }
            } else {
                return;
            }
        }

        @Override
        public void showPlaceholder() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26289,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }
            TextView textView = (TextView) this.viewRef.get();
            if (textView != null) {
                textView.setText("0");
            }
        }
    }

    /**
     * Holds the title, episode-count text, count text and thumbnail views of one collection row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final TextView durationText;
        private final ScaleHtmlViewWithoutMovementMethod htmlTitle;
        private final ZBCornerImageView logo;
        private final TextView supportText;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.htmlTitle = itemView.findViewById(R.id.shv_title);
            this.durationText = itemView.findViewById(R.id.tv_duration);
            this.supportText = itemView.findViewById(R.id.tv_support);
            this.logo = itemView.findViewById(R.id.iv_logo);
        }
    }

    /**
     * Called with the new selected index after a tap changes the selection.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int i);
    }

    /**
     * Clears all cached and pending lookups in the comment loader; call it when the list is going
     * away.
     */
    public void cancelRequests() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 26286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.commentLoader.clearAll();
    }
}
