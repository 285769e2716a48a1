/*
 * Lays out mix-play groups, where each item is a whole list of MixPlayItem handed to one
 * GuessMixPlayView row. setData turns a null list into an empty one and redraws, and the
 * constructor calls it with null so the adapter starts out empty.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.ui.contollers.guess2.cell.GuessMixPlayView;
import com.valrilio.az.ui.views.linear.LinearAdapter2;

import java.util.ArrayList;
import java.util.List;

public class GuessMixPlayAdapter extends LinearAdapter2<List<GuessRecommendDetailEntry.MixPlayItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessMixPlayAdapter(Context context) {
        super(context);
        // The cast picks the List overload of setData, so the null passes through the override
        // below and becomes an empty list.
        setData((List<List<GuessRecommendDetailEntry.MixPlayItem>>) null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_guess_mix_play_item;
    }

    @Override
    public void bindItem(int position, List<GuessRecommendDetailEntry.MixPlayItem> odds, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)
                , odds, view}, this, changeQuickRedirect, false, 4882
                , new Class[]{Integer.TYPE, List.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rows whose root is not a GuessMixPlayView are left unbound, and the group is read
        // through getItem(position) rather than from the odds argument.
        if(view instanceof GuessMixPlayView) {
            ((GuessMixPlayView) view).setUp(getItem(position));
        }
    }

    @Override
    public void setData(List<List<GuessRecommendDetailEntry.MixPlayItem>> list) {
        if (PatchProxy.proxy(new Object[]{list}
                , this, changeQuickRedirect, false, 4883, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // null becomes a new empty ArrayList, so the superclass is never given null by this
        // override.
        super.setData(list == null ? new ArrayList<>() : list);

        notifyDataSetChanged();
    }


}
