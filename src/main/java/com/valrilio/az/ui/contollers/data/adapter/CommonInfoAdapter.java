/*
 * Shows key/value rows from CommonInfoBean items. A value starting with "http" is drawn in the
 * theme's primary color, and tapping it opens WebActivity with a WebParameter under the
 * "web_parameter" extra. Any other value gets the normal text color and no click handler. The
 * Context that both branches use is cached in onCreateViewHolder.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CommonInfoBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.app.utils.ThemeResolver;

/**
 *通用信息-适配器
 */
public class CommonInfoAdapter extends BaseCommonExpandMoreAdapter<CommonInfoBean>{
    /**
     * Taken from the first parent in onCreateViewHolder; binding relies on it being set before any
     * bind.
     */
    private Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonInfoBean item = items.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.keyView.setText(item.getKey());
        // Final so that the anonymous click listener can capture it.
        final String value = item.getValue();
        viewHolder.valueView.setText(value);

        // 链接值可点击，在网页中打开
        if (value != null && (value.startsWith("http") || value.startsWith("https"))) {
            viewHolder.valueView.setTextColor(ThemeResolver.getThemeColor(context,R.attr.primary_color_f44236_ac3830));
            viewHolder.valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebParameter parameter = new WebParameter(value);
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("web_parameter", parameter);
                    // The flag lets startActivity work even when the cached context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        } else {
            // Color and listener are reset in this branch because holders are recycled; otherwise
            // a plain value could keep a previous link's color and click.
            viewHolder.valueView.setTextColor(ThemeResolver.getThemeColor(context,R.attr.text_color_333333_d9ffffff));
            viewHolder.valueView.setOnClickListener(null);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_info, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView keyView;
        public final TextView valueView;

        public ViewHolder(View itemView) {
            super(itemView);

            keyView = (TextView) itemView.findViewById(R.id.tv_key);
            valueView = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }
}
