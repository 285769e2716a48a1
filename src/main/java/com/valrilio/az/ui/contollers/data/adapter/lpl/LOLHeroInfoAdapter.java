package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.data.lpl.LOLHeroInfoEntity;
import com.valrilio.az.ui.contollers.data.cell.lpl.LOLHeroInfoAttrView;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A hero's info page: the attribute cell, then each skill group (its title, then each skill with
 * icon, name, key and description), then the story (summary) at the end.
 */
public class LOLHeroInfoAdapter extends HFAdapter implements IDataAdapter<LOLHeroInfoEntity> {
    private static final int TYPE_ATTRIBUTE = 1;
    private static final int TYPE_TEXT = 2;
    private static final int TYPE_SKILL = 3;

    private LOLHeroInfoEntity data;
    /** Rows: the Attribute, a String (title or text), or a OneSkill. */
    private final List<Object> rows = new ArrayList<>();

    @Override
    public void notifyDataChanged(LOLHeroInfoEntity entity, boolean isRefresh) {
        data = entity;
        rows.clear();
        if (entity != null) {
            // The LOL page shows the attribute cell as its header; the KOG page has none.
            if (entity.attribute != null && getHeadSize() == 0) {
                rows.add(entity.attribute);
            }
            if (entity.skill != null) {
                for (LOLHeroInfoEntity.SkillItem item : entity.skill) {
                    if (item.title != null && !TextUtils.isEmpty(item.title.main)) {
                        rows.add(TextUtils.isEmpty(item.title.son) ? item.title.main : item.title.main + "  " + item.title.son);
                    }
                    if (item.info != null) {
                        rows.addAll(item.info);
                    }
                }
            }
            if (entity.summary != null) {
                if (!TextUtils.isEmpty(entity.summary.title)) {
                    rows.add(entity.summary.title);
                }
                if (!TextUtils.isEmpty(entity.summary.content)) {
                    rows.add(entity.summary.content);
                }
            }
        }
        notifyDataSetChangedHF();
    }

    @Override
    public LOLHeroInfoEntity getData() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        return rows.isEmpty();
    }

    @Override
    public int getItemCountHF() {
        return rows.size();
    }

    @Override
    public int getItemViewTypeHF(int position) {
        Object row = rows.get(position);
        if (row instanceof LOLHeroInfoEntity.Attribute) {
            return TYPE_ATTRIBUTE;
        }
        return row instanceof String ? TYPE_TEXT : TYPE_SKILL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        if (viewType == TYPE_ATTRIBUTE) {
            LOLHeroInfoAttrView view = new LOLHeroInfoAttrView(context);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }
        if (viewType == TYPE_TEXT) {
            TextView text = new TextView(context);
            text.setPadding(padding, padding / 2, padding, padding / 2);
            return new RecyclerView.ViewHolder(text) {
            };
        }
        LinearLayout row = new LinearLayout(context);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        ImageView icon = new ImageView(context);
        int size = padding * 3;
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        texts.addView(new TextView(context));
        texts.addView(new TextView(context));
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof LOLHeroInfoEntity.Attribute) {
            ((LOLHeroInfoAttrView) holder.itemView).setUp((LOLHeroInfoEntity.Attribute) row);
        } else if (row instanceof String) {
            ((TextView) holder.itemView).setText((String) row);
        } else {
            LOLHeroInfoEntity.OneSkill skill = (LOLHeroInfoEntity.OneSkill) row;
            LinearLayout layout = (LinearLayout) holder.itemView;
            ImageLoader.loadImage((ImageView) layout.getChildAt(0), skill.image);
            LinearLayout texts = (LinearLayout) layout.getChildAt(1);
            StringBuilder name = new StringBuilder(skill.name == null ? "" : skill.name);
            if (!TextUtils.isEmpty(skill.key)) {
                name.append(" (").append(skill.key).append(')');
            }
            if (!TextUtils.isEmpty(skill.sub_name)) {
                name.append("  ").append(skill.sub_name);
            }
            ((TextView) texts.getChildAt(0)).setText(name);
            ((TextView) texts.getChildAt(1)).setText(skill.desc);
        }
    }
}
