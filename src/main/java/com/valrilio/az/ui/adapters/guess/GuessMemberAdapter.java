/*
 * Builds a member purchase screen entirely from header cells: its own item count is zero and it
 * creates no item views. updateEntity stores the entity and rebuilds, in order, the optional live
 * banner, scheme data, spread, free scheme, member header, free scheme header and benefit cells,
 * removing each one's previous view before adding it again. The member header cell holds the
 * user's selection, and getConfig asks it which config applies. When that selection changes, its
 * listener re-sets the header button, the free scheme header and the benefit cell from the new
 * config. It then tells the scheme listener and, when isLong is true, the hosting context.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.ui.contollers.guess2.BaseGuessMemberBenefitCell;
import com.valrilio.az.ui.contollers.guess2.BaseGuessMemberHeaderCell;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;
import com.valrilio.az.ui.contollers.guess2.GuessActionListener;
import com.valrilio.az.ui.contollers.guess2.GuessMemberBenefitCell;
import com.valrilio.az.ui.contollers.guess2.GuessMemberHeaderCell;
import com.valrilio.az.ui.contollers.guess2.GuessMemberSpreadCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessFreeSchemeCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessSchemeDataCell;
import com.valrilio.az.utils.ScreenUtils2;

public class GuessMemberAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Screen width less 26dp; e.g. with 26dp converting to 78 px, a 1080 px screen gives 1002.
     */
    public int itemWidth;
    public Context context;
    public BaseGuessMemberHeaderCell headerCell;
    /**
     * Taken from needHeader and handed to each new header cell through setShowUserInfo.
     */
    public boolean showUserInfo = false;
    private final View.OnClickListener clickListener;
    private GuessSchemeDataCell schemeDataCell;
    private GuessFreeSchemeCell freeSchemeCell;
    private GuessMemberSpreadCell spreadCell;
    private GuessFreeSchemeCell freeSchemeHeaderCell;
    private BaseGuessMemberBenefitCell benefitCell;
    private EpLiveBannerView liveBannerView;
    /**
     * Last non-null entity given to updateEntity; getConfig resolves the active config from it.
     */
    private GuessMemberEntity memberEntity;
    /**
     * When false, addLiveBanner returns at once, so no banner header is ever added.
     */
    private boolean hasLiveBanner;
    /**
     * Passed on to the scheme data and both free scheme cells together with the entity's match id.
     */
    private String from;

    public GuessMemberAdapter(Context context, boolean needHeader, View.OnClickListener clickListener, boolean hasLiveBanner, String from) {
        this.context = context;
        this.showUserInfo = needHeader;
        this.clickListener = clickListener;
        itemWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 26);
        this.hasLiveBanner = hasLiveBanner;
        this.from = from;
    }

    /**
     * Zero items: the screen's content comes only from the header cells, so onCreateViewHolderHF
     * and onBindViewHolderHF are never asked for item rows.
     */
    public int getItemCountHF() {
        return 0;
    }

    public void onBindViewHolderHF(RecyclerView.ViewHolder viewHolder, int position) {
    }

    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup viewGroup, int viewType) {
        return null;
    }

    public void updateEntity(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 4827, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity keeps the current cells and only refreshes the list.
        if (entity != null) {
            this.memberEntity = entity;
            // The call order is the header order and also matters for data: addFreeSchemeHeader
            // and addBenefitCell read getConfig, which goes through the header cell that
            // addHeaderCell has just recreated.
            addLiveBanner(entity);
            addSchemeDataCell(entity);
            addSpreadCell(entity);
            addFreeScheme(entity);
            addHeaderCell(entity);
            addFreeSchemeHeader(entity);
            addBenefitCell(getConfig());
        }
        notifyDataSetChangedHF();
    }

    public void setHeaderTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 4828, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Before the first updateEntity there is no header cell, and the title is dropped.
        BaseGuessMemberHeaderCell baseGuessMemberHeaderCell = this.headerCell;
        if (baseGuessMemberHeaderCell != null) {
            baseGuessMemberHeaderCell.selectType(title);
        }
    }

    private void addFreeScheme(GuessMemberEntity guessMemberEntity) {
        if (PatchProxy.proxy(new Object[]{guessMemberEntity}, this, changeQuickRedirect, false, 4829, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cell is created once and reused; removing its old header first keeps it from being
        // added twice.
        GuessFreeSchemeCell guessFreeSchemeCell = this.freeSchemeCell;
        if (guessFreeSchemeCell != null) {
            removeHeader(guessFreeSchemeCell);
        } else {
            // The false flag here and true for freeSchemeHeaderCell are the only difference in how
            // the two cells are constructed.
            this.freeSchemeCell = new GuessFreeSchemeCell(this.context, false);
        }
        this.freeSchemeCell.setUp(guessMemberEntity != null ? guessMemberEntity.free_scheme : null);
        this.freeSchemeCell.setParameter(this.from, guessMemberEntity != null ? guessMemberEntity.match_id : null);
        addHeader(this.freeSchemeCell);
    }

    private void addFreeSchemeHeader(GuessMemberEntity guessMemberEntity) {
        if (PatchProxy.proxy(new Object[]{guessMemberEntity}, this, changeQuickRedirect, false, 4830, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        GuessFreeSchemeCell guessFreeSchemeCell = this.freeSchemeHeaderCell;
        if (guessFreeSchemeCell != null) {
            removeHeader(guessFreeSchemeCell);
        } else {
            this.freeSchemeHeaderCell = new GuessFreeSchemeCell(this.context, true);
        }
        // Unlike addFreeScheme, the content comes from the selected config's free_scheme, so it
        // follows the header cell's current choice.
        this.freeSchemeHeaderCell.setUp(getConfig() != null ? getConfig().free_scheme : null);
        this.freeSchemeHeaderCell.setParameter(this.from, guessMemberEntity != null ? guessMemberEntity.match_id : null);
        addHeader(this.freeSchemeHeaderCell);
    }

    public void addSchemeDataCell(GuessMemberEntity guessMemberEntity) {
        if (PatchProxy.proxy(new Object[]{guessMemberEntity}, this, changeQuickRedirect, false, 4831, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        GuessSchemeDataCell guessSchemeDataCell = this.schemeDataCell;
        if (guessSchemeDataCell != null) {
            removeHeader(guessSchemeDataCell);
        }
        // Created once, and from is set only then; later updates refresh just its data and match
        // id.
        if (this.schemeDataCell == null) {
            this.schemeDataCell = new GuessSchemeDataCell(this.context);
            this.schemeDataCell.setFrom(this.from);
        }
        this.schemeDataCell.setUp(guessMemberEntity);
        this.schemeDataCell.setMatchId(guessMemberEntity.match_id);
        addHeader(this.schemeDataCell);
    }

    public void addSpreadCell(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 4832, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        GuessMemberSpreadCell guessMemberSpreadCell = this.spreadCell;
        if (guessMemberSpreadCell != null) {
            removeHeader(guessMemberSpreadCell);
        }
        // Created once and reused across updates, like the scheme data cell.
        if (this.spreadCell == null) {
            this.spreadCell = new GuessMemberSpreadCell(this.context);
        }
        this.spreadCell.setMatchId(entity.match_id);
        this.spreadCell.setUp(entity);
        addHeader(this.spreadCell);
    }

    public void addHeaderCell(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 4833, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseGuessMemberHeaderCell baseGuessMemberHeaderCell = this.headerCell;
        if (baseGuessMemberHeaderCell != null) {
            removeHeader(baseGuessMemberHeaderCell);
        }
        // Unlike the reused cells, the header cell is a new instance on every update, with its
        // listener and showUserInfo applied again each time.
        this.headerCell = new GuessMemberHeaderCell(this.context);
        this.headerCell.setShowUserInfo(this.showUserInfo);
        this.headerCell.setOnSelectChangeListener(new BaseGuessMemberHeaderCell.OnSelectChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSelectChanged(boolean isLong) {
                if (PatchProxy.proxy(new Object[]{new Byte(isLong ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4839,
                        new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Expects freeSchemeHeaderCell and benefitCell to exist already; updateEntity
                // creates them right after addHeaderCell.
                GuessMemberEntity.Config config = getConfig();
                headerCell.setButton(config, clickListener);
                freeSchemeHeaderCell.setUp(config != null ? config.free_scheme : null);

                benefitCell.setUp(config);
                if (GuessMemberAdapter.this.schemeListener != null) {
                    GuessMemberAdapter.this.schemeListener.onSchemeChanged(isLong);
                }
                // Only a switch where isLong is true asks the host to reset, and only when the
                // context implements GuessActionListener.
                if (isLong && GuessMemberAdapter.this.context instanceof GuessActionListener) {
                    ((GuessActionListener) GuessMemberAdapter.this.context).onReset();
                }
            }
        });
        this.headerCell.setUp(entity);
        // getConfig here already resolves through this new header cell, so the button matches its
        // selection.
        this.headerCell.setButton(getConfig(), this.clickListener);
        addHeader(this.headerCell);
    }

    public int getHeaderIndex() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4834,
                new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        // Position of the member header among the headers, or -1 when it is not one of them,
        // including before any update.
        return getHeaders().indexOf(this.headerCell);
    }

    public void addBenefitCell(GuessMemberEntity.Config config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4835, new Class[]{GuessMemberEntity.Config.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseGuessMemberBenefitCell baseGuessMemberBenefitCell = this.benefitCell;
        if (baseGuessMemberBenefitCell != null) {
            removeHeader(baseGuessMemberBenefitCell);
        }
        // Rebuilt on every call, so it always shows the config passed in.
        this.benefitCell = new GuessMemberBenefitCell(this.context);
        this.benefitCell.setUp(config);
        addHeader(this.benefitCell);
    }

    public void addLiveBanner(GuessMemberEntity guessMemberEntity) {
        if (PatchProxy.proxy(new Object[]{guessMemberEntity}, this, changeQuickRedirect, false, 4836, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.hasLiveBanner) {
            return;
        }
        EpLiveBannerView epLiveBannerView = this.liveBannerView;
        if (epLiveBannerView != null) {
            removeHeader(epLiveBannerView);
        }
        // Recreated on each update from the entity's banner data.
        this.liveBannerView = new EpLiveBannerView(this.context);
        this.liveBannerView.setUp(guessMemberEntity.banner);
        addHeader(this.liveBannerView);
    }

    public GuessMemberEntity.Config getConfig() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4837,
                new Class[0], GuessMemberEntity.Config.class);
        if (patchResult.isSupported) {
            return (GuessMemberEntity.Config) patchResult.result;
        }
        // Three cases: no entity yet gives null; with a header cell, the cell picks the config for
        // its current selection; otherwise the entity's own config is used.
        GuessMemberEntity memberEntity = this.memberEntity;
        if (memberEntity != null) {
            BaseGuessMemberHeaderCell baseGuessMemberHeaderCell = this.headerCell;
            if (baseGuessMemberHeaderCell != null) {
                return baseGuessMemberHeaderCell.selectConfig(memberEntity);
            }
            return memberEntity.config;
        }
        return null;
    }

    public GuessMemberEntity.PayBean getSelectedPay() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4838,
                new Class[0], GuessMemberEntity.PayBean.class);
        if (patchResult.isSupported) {
            return (GuessMemberEntity.PayBean) patchResult.result;
        }
        // Null until the first updateEntity creates the header cell.
        BaseGuessMemberHeaderCell baseGuessMemberHeaderCell = this.headerCell;
        if (baseGuessMemberHeaderCell != null) {
            return baseGuessMemberHeaderCell.getSelectItem();
        }
        return null;
    }

    /**
     * Told the isLong value each time the header selection changes; may be null, in which case
     * nothing is sent.
     */
    public OnSchemeChangeListener schemeListener;

    public void setSchemeListener(OnSchemeChangeListener listener) {
        this.schemeListener = listener;
    }

    public interface OnSchemeChangeListener {
        void onSchemeChanged(boolean isLong);
    }
}
