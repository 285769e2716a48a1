/*
 * Defines the view contract for a comment section, together with the presenter that keeps its
 * counts. DiscussPresenter holds a DiscussState. Server totals arrive through updateCounts or
 * through the updateFromDetail, updateFromDiscuss, updateFromInfo chain; each marks the state
 * updated and notifies the DiscussListener. incrementOffset adds local increments on top of the
 * server total, and getDisplayText turns the state into a label, using a tip resource when there
 * is nothing to count.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;

public interface DiscussView {
    void updateTitle();

    void onDataUpdated();

    void setDiscussVisible(boolean visible);

    DiscussPresenter getTabController();

    interface DiscussListener {
        void onDiscussChanged();
    }

    /**
     * Plain holder written directly by DiscussPresenter. offset is added to allNum and to a
     * numeric allShortNum. empty becomes true when a total of zero or less arrives and stays true
     * until incrementOffset clears it.
     */
    class DiscussState {

        public boolean visible;
        public boolean loaded;
        public boolean updated;
        public int allNum;
        public String allShortNum;
        public int hotNum;
        public int rootNum;
        public boolean empty;
        public int offset;

    }

    class DiscussPresenter {
        public static ChangeQuickRedirect changeQuickRedirect;
        Context context;
        DiscussListener listener;
        DiscussState state = new DiscussState();


        public void setContext(Context context) {
            this.context = context;
        }


        public String getDisplayText() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11231, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // context is optional; without it the tip is skipped and the count path is used.
            String tip = null;
            if (context != null) {
                tip = context.getString(R.string.tip_grap_sofa);
            }
            // The tip is shown only when the adjusted total is zero or less and the state is
            // empty, for example allNum 0 and offset 0. After one incrementOffset the count path
            // is used.
            if (!TextUtils.isEmpty(tip) && getTotalCount() <= 0 && state.empty) {
                return tip;
            }
            if (!TextUtils.isEmpty(state.allShortNum)) {
                try {
                    // A numeric short count gets the offset added, so "12" with offset 3 shows
                    // "15". A value that does not parse is returned as is, without the offset.
                    int num = Integer.parseInt(state.allShortNum) + state.offset;
                    return "" + num;
                } catch (Exception e) {
                    return state.allShortNum;
                }
            }
            // An empty or null short count is returned unchanged, so the result can be null.
            return state.allShortNum;
        }

        public void setShown(boolean shown) {
            state.visible = shown;
        }

        public void incrementOffset() {
            // A local increment clears empty, which stops the tip from showing.
            state.empty = false;
            state.offset++;
        }

        public boolean isVisible() {
            return state.visible;
        }

        public boolean isLoaded() {
            return state.loaded;
        }

        public boolean isUpdated() {
            return state.updated;
        }

        public void setVisible(boolean visible) {
            state.visible = visible;
        }

        public int getHotNum() {
            return state.hotNum;
        }

        public int getTotalCount() {
            return state.allNum + state.offset;
        }

        public int getRootNum() {
            return state.rootNum;
        }

        public void updateCounts(
                int allNum, String allShortNum,
                int hotNum, int rootNum) {
            if (PatchProxy.proxy(new Object[]{new Integer(allNum), allShortNum, new Integer(hotNum), new Integer(rootNum)}, this, changeQuickRedirect, false, 11227, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            state.allNum = allNum;
            state.allShortNum = allShortNum;
            state.hotNum = hotNum;
            state.rootNum = rootNum;

            // A positive total does not reset empty; only incrementOffset clears it.
            // getDisplayText also checks the total, so the tip stays hidden while the count is
            // positive.
            if (allNum <= 0) {
                state.empty = true;
            }
            // The listener is told after every update, even when the values have not changed.
            state.updated = true;
            if (listener != null) {
                listener.onDiscussChanged();
            }

        }

        public void updateFromInfo(Discuss.Info info) {
            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 11228, new Class[]{Discuss.Info.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null info, discuss or detail leaves the state untouched and notifies no one.
            if (info != null) {
                state.allNum = info.all_num;
                state.allShortNum = info.all_short_num;
                state.hotNum = info.hot_num;
                state.rootNum = info.root_num;

                if (state.allNum <= 0) {
                    state.empty = true;
                }
                state.updated = true;
                if (listener != null) {
                    listener.onDiscussChanged();
                }
            }
        }

        public void updateFromDetail(DetailData detailData) {
            if (PatchProxy.proxy(new Object[]{detailData}, this, changeQuickRedirect, false, 11229, new Class[]{DetailData.class}, Void.TYPE).isSupported) {
                return;
            }
            if (detailData != null) {
                updateFromDiscuss(detailData.getDiscuss());
            }
        }

        public void updateFromDiscuss(Discuss discuss) {
            if (PatchProxy.proxy(new Object[]{discuss}, this, changeQuickRedirect, false, 11230, new Class[]{Discuss.class}, Void.TYPE).isSupported) {
                return;
            }
            if (discuss != null) {
                updateFromInfo(discuss.getInfo());
            }
        }

        public void setListener(DiscussListener listener) {
            this.listener = listener;
        }

        /**
         * Clears local increments, so the total and the label show the server numbers alone.
         */
        public void resetOffset() {
            state.offset = 0;
        }

        public void setLoaded(boolean loaded) {
            state.loaded = loaded;
        }
    }

}
