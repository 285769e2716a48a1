/*
 * Shows quick-reply strings as tappable chips and hands the tapped string to an
 * OnTagClickListener. The list is kept even while hidden: getItemCount reports zero unless
 * setRatingMode has enabled rating with mode "2". Because of that, the chips appear or vanish on
 * the next notify without the items being reset. On bind, each chip's TextView carries its string
 * as the view tag, and the adapter itself is the click listener that reads that tag back.
 * PatchProxy is asked first in each method, and its result wins when isSupported.
 */
package com.valrilio.az.ui.adapters.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class ReplyMemberQuickAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned list: setItems clears and refills it instead of keeping the caller's list, so later
     * edits to that list are not seen here.
     */
    private List<String> items = new ArrayList<>();
    private LayoutInflater inflater;
    private OnTagClickListener listener;
    private boolean ratingEnabled;
    private String mode;

    public ReplyMemberQuickAdapter(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 4282, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // A null list just leaves the chips empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4287, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // For example, five items with rating enabled and mode "2" give 5, while the same items
        // with mode "1" or with rating off give 0.
        return isRatingMode() ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4285,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The margin is written as 0 for every row but the last because holders are recycled. The
        // text is also stored as the view tag so onClick can read it back.
        if (holder instanceof Holder) {
            ((Holder) holder).textView.setText(items.get(position));
            // only the last item gets a right margin
            if (((Holder) holder).textView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) ((Holder) holder).textView.getLayoutParams())
                        .rightMargin = isLastItem(position) ? ScreenUtils2.dpToPx(((Holder) holder).textView.getContext(), 15) : 0;
            }
            ((Holder) holder).textView.setOnClickListener(this);
            ((Holder) holder).textView.setTag(items.get(position));
        }

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4289, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // A view without a String tag, or a null listener, makes the tap do nothing.
        if ((v.getTag() instanceof String)) {
            String tag = (String) v.getTag();
            if (listener != null) {
                listener.onTagClick(tag);
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 4284, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The inflater is created from the first parent's context and then reused for every later
        // holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new Holder(inflater.inflate(R.layout.layout_member_quick_answer_item, parent, false));
    }


    public static class Holder extends RecyclerView.ViewHolder {
        public TextView textView;


        public Holder(@NonNull View itemView) {
            super(itemView);
            // The inflated root is cast directly, so the item layout must have a TextView as its
            // root.
            textView = (TextView) itemView;
        }
    }

    public interface OnTagClickListener {
        void onTagClick(String text);
    }

    public void setRatingMode(boolean ratingEnabled, String mode) {
        if (PatchProxy.proxy(new Object[]{new Byte(ratingEnabled ? (byte) 1 : (byte) 0), mode}, this,
                changeQuickRedirect, false, 4283, new Class[]{boolean.class, String.class}, void.class).isSupported) {
            return;
        }
        // Both values are stored before notifying, so the getItemCount that RecyclerView asks for
        // next sees the new state and shows or hides the chips.
        this.ratingEnabled = ratingEnabled;
        this.mode = mode;
        notifyDataSetChanged();
    }

    private boolean isRatingMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4288, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.equals treats a null mode as unequal to "2", so a null mode keeps the list
        // hidden.
        return ratingEnabled && TextUtils.equals("2", mode);
    }

    private boolean isLastItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 4286, new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Compares against getItemCount rather than items.size. For example, with 3 visible chips,
        // position 2 is last and gets the 15dp right margin.
        return position == getItemCount() - 1;
    }

}
