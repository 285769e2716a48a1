/*
 * Abstract HFAdapter base for guess-member pay items; subclasses must return the current PayBean,
 * remove one by int, and load a list with an int argument.
 */
package com.valrilio.az.ui.adapters.guess;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.guess.GuessMemberEntity;

import java.util.List;

public abstract class BaseGuessMemberGoodsAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract GuessMemberEntity.PayBean getPay();

    public abstract void removePay(int i);

    public abstract void setPays(List<GuessMemberEntity.PayBean> list, int i);
}
