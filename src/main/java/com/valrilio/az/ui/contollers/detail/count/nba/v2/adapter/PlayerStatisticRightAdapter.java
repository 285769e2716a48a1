/*
 * Fills a scrollable grid of basketball player statistics. Row 0 holds the stat labels, rows 1 to
 * n hold one player each from TeamData.getOn(), and a final row holds the team totals when
 * TeamData.getTotal() is non-null. setTeamData must run first: it stores the data, reads the
 * starter-hiding flag, sets the layout manager's span count to the number of rows, and fixes the
 * cell count at rows times getColumnCount(). For each cell, onBindCell applies the row background,
 * divider and header or body text style, then bindCell writes the text chosen by column. Most
 * methods first offer the call to a patch redirect and return early when it handles it.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.ui.views.recycler.GridAdapter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class PlayerStatisticRightAdapter extends GridAdapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every instance shares it. While it is null each method runs its own body;
     * otherwise PatchProxy is asked first, and a supported redirect replaces the body entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Row backgrounds alternate by row parity, so the header (row 0) always gets evenRowColor and
     * the first player row gets oddRowColor.
     */
    protected final int oddRowColor;
    protected final int evenRowColor;
    /**
     * Chooses which rows draw the header-colored divider. setTeamData overwrites it from the data
     * whenever it receives a non-null player list.
     */
    protected  boolean hideStarting;

    /**
     * Total number of cells, rows times columns. It stays 0 until setTeamData gets a non-null
     * TeamData with a non-null player list, and it is reset to 0 when setTeamData does not get
     * one.
     */
    protected int itemCount = 0;
    protected TeamData teamData;

    /**
     * 48dp converted to pixels, used as the lower bound for every value cell's minimum width.
     */
    protected int firstColumnWidth ;

    private final LayoutInflater inflater;
    private final String label;
    private  int minColumnWidth;
    private final int headerTextColor;
    private final int bodyTextColor;
    private final int footerDividerColor;
    private final int headerDividerColor;

    /**
     * All theme colors are resolved once from the inflater's context, so this instance keeps the
     * colors of the theme that was active at construction.
     */
    public PlayerStatisticRightAdapter(GridLayoutManager manager, LayoutInflater inflater, String label) {
        super(manager);
        this.inflater = inflater;
        this.label = label;
        Context context = inflater.getContext();
        firstColumnWidth = ScreenUtils2.dpToPx(context, 48);

        evenRowColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_f3f4f5_121212);
        oddRowColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525);
        headerTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        bodyTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        footerDividerColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_cccccc_9c9c9c);
        headerDividerColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_b4b5b9_9c9c9c);
    }


    /**
     * Styles the cell before filling it. Each property is set on both branches because holders are
     * recycled and would otherwise keep the look of the row they last showed.
     */
    @Override
    public void onBindCell(@NonNull RecyclerView.ViewHolder holder, int row, int column) {
        if(changeQuickRedirect!=null) {
            if(PatchProxy.isSupport(new Object[]{holder,new Integer(row),new Integer(column)},this,changeQuickRedirect,false,14424,new Class[]{RecyclerView.ViewHolder.class,int.class,int.class},Void.TYPE)){
                PatchProxy.accessDispatchVoid(new Object[]{holder,new Integer(row),new Integer(column)},this,changeQuickRedirect,false,14424,new Class[]{RecyclerView.ViewHolder.class,int.class,int.class},Void.TYPE);
                return;
            }
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setBackgroundColor(row % 2 == 0 ? evenRowColor : oddRowColor);

        // Math.max keeps the width at least firstColumnWidth; with minColumnWidth at its default
        // of 0, the minimum is exactly the 48dp value.
        viewHolder.valueText.setMinWidth(Math.max(minColumnWidth, firstColumnWidth));
        // Only player rows get a PleyerData. The header and totals rows pass null, and bindCell
        // reads the header label or teamData.getTotal() for them instead. Because the header takes
        // row 0, row r maps to list index r - 1; for example, row 3 shows getOn().get(2).
        TeamData.PleyerData playerData = null;
        if (!isHeader(row) && !isTotalRow(row)) {
            playerData = teamData.getOn().get(row - 1);
        }
        // The totals row always shows a divider in the footer color, and separator rows use the
        // header divider color. When a row is both, the footer color wins. All other rows hide the
        // line with GONE, so it takes no space.
        if (isSeparatorColumn(row) || isTotalRow(row)) {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
            if (isTotalRow(row)) {
                viewHolder.bottomLine.setBackgroundColor(footerDividerColor);
            } else {
                viewHolder.bottomLine.setBackgroundColor(headerDividerColor);
            }
        } else {
            viewHolder.bottomLine.setVisibility(View.GONE );
        }
        // Header cells are bold and body cells normal. Both colors come from the same theme
        // attribute, so in practice only the weight differs.
        if (isHeader(row)) {
            viewHolder.valueText.setTextColor(headerTextColor);
            viewHolder.valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewHolder.valueText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.valueText.setTextColor(bodyTextColor);
        }
        // Text is written last, after all styling, by the overridable bindCell.
        bindCell(row, column, viewHolder, playerData);
    }


    // Divider after the header, and after the starters unless they are hidden
    public boolean isSeparatorColumn(int column) {
        // It is called with a row index. With starters shown, rows 0 and 5 return true, meaning
        // the header and the fifth player row. With starters hidden, only row 0 does.
        return hideStarting ? column == 0 : column ==0 || column ==5;
    }
    /**
     * True only for the last row, and only when the data carries a totals entry; without one the
     * last row is an ordinary player row. teamData must already be set, since it is dereferenced
     * here.
     */
    boolean isTotalRow(int row) {
        if(changeQuickRedirect!=null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Integer(row)}, this, changeQuickRedirect, false, 14427, new Class[]{Integer.TYPE}, Boolean.TYPE);
            if (localPatchProxyResult.isSupported) {
                return ((Boolean) localPatchProxyResult.result).booleanValue();
            }
        }
        return teamData.getTotal() != null &&row == getRowCount() - 1;
    }

    @Override
    public int getItemCount() {
        // Returns the count cached by setTeamData rather than computing it from teamData.
        return itemCount;
    }

    /**
     * For view type 0, the inflated cell's width is forced to WRAP_CONTENT so it sizes to its
     * text, bounded below by the minimum width that onBindCell sets. Other types keep the width
     * from the layout. Both branches inflate getItemLayoutRes().
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(changeQuickRedirect!=null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)}, this, changeQuickRedirect, false, 14426, new Class[]{ViewGroup.class,Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (localPatchProxyResult.isSupported) {
                return (RecyclerView.ViewHolder) localPatchProxyResult.result;
            }
        }
        if (viewType == 0) {
            View v = inflater.inflate(getItemLayoutRes(), parent, false);
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            v.setLayoutParams(layoutParams);
            return new ViewHolder(v);
        } else {
            return new ViewHolder(inflater.inflate(getItemLayoutRes(), parent, false));
        }
    }

    /**
     * Maps the column index to one statistic. On the header row it writes that column's fixed
     * label, on the totals row the matching field of teamData.getTotal(), and otherwise the field
     * of playerData. Column 0 reads minutes, 1 points, 2 off_def, 3 ass, 4 field, 5 three, 6 free,
     * 7 ste, 8 blo, 9 turn, 10 fouls, 11 off, 12 def, 13 plusMinus and 14 fouled.
     */
    public void bindCell(int row, int column, ViewHolder viewHolder, TeamData.PleyerData playerData) {
        if(changeQuickRedirect!=null) {
            if(PatchProxy.isSupport(new Object[]{new Integer(row),new Integer(column),viewHolder,playerData},this,changeQuickRedirect,false,14425,new Class[]{Integer.TYPE,Integer.TYPE, ViewHolder.class, TeamData.PleyerData.class},Void.TYPE)){
                PatchProxy.accessDispatchVoid(new Object[]{new Integer(row),new Integer(column),viewHolder,playerData},this,changeQuickRedirect,false,14425,new Class[]{Integer.TYPE,Integer.TYPE, ViewHolder.class, TeamData.PleyerData.class},Void.TYPE);
                return;
            }
        }
        // A column outside 0 to 14 falls to default and leaves the text view untouched, so a
        // recycled holder keeps its earlier text.
        switch (column) {
            case 0://时间
                if (isHeader(row)) {
                    viewHolder.valueText.setText("时间");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().minutes);
                    } else {
                        viewHolder.valueText.setText(playerData.minutes);
                    }
                }
                break;
            case 1://得分
                if (isHeader(row)) {
                    viewHolder.valueText.setText("得分");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().points);
                    } else {
                        viewHolder.valueText.setText(playerData.points);
                    }
                }
                break;
            case 2://篮板
                if (isHeader(row)) {
                    viewHolder.valueText.setText("篮板");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().off_def);
                    } else {
                        viewHolder.valueText.setText(playerData.off_def);
                    }
                }
                break;
            case 3://助攻
                if (isHeader(row)) {
                    viewHolder.valueText.setText("助攻");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().ass);
                    } else {
                        viewHolder.valueText.setText(playerData.ass);
                    }
                }
                break;

            case 4://投篮
                if (isHeader(row)) {
                    viewHolder.valueText.setText("投篮");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().field);
                    } else {
                        viewHolder.valueText.setText(playerData.field);
                    }
                }
                break;

            case 5://3分
                if (isHeader(row)) {
                    viewHolder.valueText.setText("3分");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().three);
                    } else {
                        viewHolder.valueText.setText(playerData.three);
                    }
                }
                break;

            case 6://罚球
                if (isHeader(row)) {
                    viewHolder.valueText.setText("罚球");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().free);
                    } else {
                        viewHolder.valueText.setText(playerData.free);
                    }
                }
                break;

            case 7://抢断
                if (isHeader(row)) {
                    viewHolder.valueText.setText("抢断");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().ste);
                    } else {
                        viewHolder.valueText.setText(playerData.ste);
                    }
                }
                break;

            case 8://盖帽
                if (isHeader(row)) {
                    viewHolder.valueText.setText("盖帽");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().blo);
                    } else {
                        viewHolder.valueText.setText(playerData.blo);
                    }
                }
                break;

            case 9://失误
                if (isHeader(row)) {
                    viewHolder.valueText.setText("失误");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().turn);
                    } else {
                        viewHolder.valueText.setText(playerData.turn);
                    }
                }
                break;

            case 10://犯规
                if (isHeader(row)) {
                    viewHolder.valueText.setText("犯规");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().fouls);
                    } else {
                        viewHolder.valueText.setText(playerData.fouls);
                    }
                }
                break;

            case 11://前板
                if (isHeader(row)) {
                    viewHolder.valueText.setText("前板");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().off);
                    } else {
                        viewHolder.valueText.setText(playerData.off);
                    }
                }
                break;
            case 12://后板
                if (isHeader(row)) {
                    viewHolder.valueText.setText("后板");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().def);
                    } else {
                        viewHolder.valueText.setText(playerData.def);
                    }
                }
                break;

            case 13://+/-
                if (isHeader(row)) {
                    viewHolder.valueText.setText("+/-");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().plusMinus);
                    } else {
                        viewHolder.valueText.setText(playerData.plusMinus);
                    }
                }
                break;

            case 14://被犯规
                if (isHeader(row)) {
                    viewHolder.valueText.setText("被犯规");
                } else {
                    if (isTotalRow(row)) {
                        viewHolder.valueText.setText(teamData.getTotal().fouled);
                    } else {
                        viewHolder.valueText.setText(playerData.fouled);
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Holds the value text view and the bottom divider, looked up by id in each inflated cell;
     * onBindCell and bindCell touch only these two views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView valueText;
        public final View bottomLine;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            valueText = itemView.findViewById(R.id.tv_value);
            bottomLine = itemView.findViewById(R.id.line_bottom);

        }
    }

    /**
     * Rebinds nothing; the new value shows on the next bind. A later setTeamData with a player
     * list replaces it with teamData.needHideStarting().
     */
    public void setHideStarting(boolean hideStarting) {
        this.hideStarting = hideStarting;
    }

    /**
     * Does not notify observers, so the caller must refresh the grid after this returns for the
     * new data to show.
     */
    public void setTeamData(TeamData teamData, String teams) {
        if(changeQuickRedirect!=null) {
            if(PatchProxy.isSupport(new Object[]{teamData,teams},this,changeQuickRedirect,false,14428,new Class[]{TeamData.class,String.class},Void.TYPE)){
                PatchProxy.accessDispatchVoid(new Object[]{teamData,teams},this,changeQuickRedirect,false,14428,new Class[]{TeamData.class,String.class},Void.TYPE);
                return;
            }
        }
        // teamData is stored before the null checks, so a null argument still replaces earlier
        // data while itemCount drops to 0.
        this.teamData = teamData;
        if (teamData == null || teamData.getOn() == null) {
            itemCount = 0;
            return;
        }
        hideStarting = teamData.needHideStarting();

        // Rows are the players, plus 1 header, plus 1 totals row when present. For example, 12
        // players with totals give 14 rows, a span count of 14 and 14 × 14 = 196 cells.
        int rows = teamData.getOn().size() + 1 + (teamData.getTotal() != null ? 1 : 0);
        getLayoutManager().setSpanCount(rows);
        itemCount = rows * getColumnCount();
    }

    @Override
    public int getSpanSize(int row, int column) {
        if ( row == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Fixed at 14 and public, so a subclass can change it. setTeamData derives itemCount from it,
     * so the value must not change after data is set.
     */
    public int getColumnCount() {

        return 14;
    }

    /**
     * Every cell, header or body, inflates this same layout.
     */
    public  int getItemLayoutRes() {
        return R.layout.item_player_statistic_right_head;
    }

    /**
     * Row 0 is the only header, which is why player rows start at index 1.
     */
    public  boolean isHeader(int row) {
        return row == 0;
    }

}
