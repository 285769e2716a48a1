/*
 * Binds a list of strings where each entry is either an image URL or plain text. An entry that
 * starts with "http" is loaded into the icon and the text is hidden; any other entry, including an
 * empty one, is shown as text with the icon hidden. Both margin sizes are turned into pixels once,
 * from the application context, when the adapter is created.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.game.adapters.BaseListAdapter2;

public class PlayerCountryItemAdapter extends BaseListAdapter2<String> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This margin is used only for the item at position getCount()-2; narrowMargin below goes to
     * every other image item.
     */
    final int wideMargin = ScreenUtils2.dpToPx(App.getContext(),8);
    final int narrowMargin = ScreenUtils2.dpToPx(App.getContext(),5);


    @Override
    public int getLayoutId() {
        return R.layout.layout_player_base_country_item;
    }

    @Override
    public void bindView(@NonNull View view, String data, int position) {
        if (PatchProxy.isSupport(new Object[]{view, data, new Integer(position)}, this, changeQuickRedirect, false, 8029, new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, data, new Integer(position)}, this, changeQuickRedirect, false, 8029, new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        ImageView imageView=view.findViewById(R.id.icon);
        TextView textView=view.findViewById(R.id.value);
        ViewGroup.MarginLayoutParams marginLayoutParams= (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        if (TextUtils.isEmpty(data) || !data.startsWith("http")) {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(data);
        } else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(imageView, data);
            // Example: with 5 items, the image at position 3 gets 8dp on its right and the others
            // get 5dp. The text branch leaves the margin as it was before.
            marginLayoutParams.rightMargin=position==getCount()-2?wideMargin:narrowMargin;
        }
    }
}
