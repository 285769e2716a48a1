package com.valrilio.az.biz.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.FindSql;
import com.shizhefei.db.sql.SqlFactory;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.db.tables.SectionCustiom;
import com.valrilio.az.entries.config.section.SectionItemLabel;
import com.valrilio.az.entries.config.section.Sections;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The channel tabs of the pages ("news", "video", "home", ...): the configured labels in the
 * order and choice the user saved. Labels the config no longer shows are dropped, new ones are
 * added; each of the config's init items goes in once, at its position.
 */
public class SectionDao {

    private static final String INIT_CODES_PREFIX = "section_init_codes_";

    private final DBExecutor executor;

    public SectionDao(Context context) {
        executor = DatabaseProvider.getMainExecutor(context);
    }

    // ---- what the user saved

    /** The tabs saved for key, in their order (empty when the user never arranged them). */
    public List<SectionCustiom> getSavedSections(String key) {
        FindSql<SectionCustiom> sql = SqlFactory.find(SectionCustiom.class)
                .where("sectionKey", "=", key)
                .orderBy("position", false);
        List<SectionCustiom> list = executor.executeQuery(sql);
        return list == null ? new ArrayList<>() : list;
    }

    public List<SectionCustiom> findSectionsByKey(String key) {
        return getSavedSections(key);
    }

    public List<SectionCustiom> queryChannelSections(String key) {
        return getSavedSections(key);
    }

    public List<SectionCustiom> querySavedSections(String key) {
        return getSavedSections(key);
    }

    /** Saves the tabs of key in this order; the ones in checkedSections show (all, when it is null). */
    public void saveSections(String key, List<SectionCustiom> sections, List<SectionCustiom> checkedSections) {
        Set<String> checked = checkedSections == null ? null : labels(checkedSections);
        executor.execute(SqlFactory.delete(SectionCustiom.class).where("sectionKey", "=", key));
        List<SectionCustiom> rows = new ArrayList<>();
        if (sections != null) {
            for (SectionCustiom section : sections) {
                boolean show = checked == null || checked.contains(section.getLabel());
                rows.add(new SectionCustiom(key, section.getLabel(), rows.size(), show));
            }
        }
        if (!rows.isEmpty()) {
            executor.insertAll(rows);
        }
    }

    /** Marks the init items as placed for key, so they are not put in again. */
    public void saveInitSections(List<Sections.SectionInitItem> initSections, String key) {
        Set<String> codes = appliedInitCodes(key);
        if (initSections != null) {
            for (Sections.SectionInitItem item : initSections) {
                codes.add(String.valueOf(item.code));
            }
        }
        LocalStorageProvider.recordStorage().putAndCommit(INIT_CODES_PREFIX + key, TextUtils.join(",", codes));
    }

    private Set<String> appliedInitCodes(String key) {
        String stored = LocalStorageProvider.recordStorage().get(INIT_CODES_PREFIX + key, "");
        Set<String> codes = new HashSet<>();
        for (String code : stored.split(",")) {
            if (!code.isEmpty()) {
                codes.add(code);
            }
        }
        return codes;
    }

    /**
     * Forgets every saved arrangement, so each page builds its tabs from the config again (the
     * sports the user likes changed).
     */
    public void load() {
        executor.deleteAll(SectionCustiom.class);
    }

    // ---- the tabs a page shows

    /**
     * Every tab of key: the saved ones still in the config's show list, in the saved order, then
     * the config's labels not saved yet (shown); init items not placed before go in at their
     * positions. With nothing saved: the config's labels, all shown.
     */
    public List<SectionCustiom> loadSections(String key, SectionItemLabel config) {
        List<String> show = config == null || config.show == null ? new ArrayList<>() : config.show;
        List<SectionCustiom> saved = getSavedSections(key);
        List<SectionCustiom> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (SectionCustiom section : saved) {
            if (show.contains(section.getLabel()) && seen.add(section.getLabel())) {
                result.add(section);
            }
        }
        for (String label : show) {
            if (seen.add(label)) {
                result.add(new SectionCustiom(key, label, result.size(), true));
            }
        }
        if (!saved.isEmpty() && config != null && config.init != null) {
            Set<String> applied = appliedInitCodes(key);
            for (Sections.SectionInitItem item : config.init) {
                if (item == null || TextUtils.isEmpty(item.label) || applied.contains(String.valueOf(item.code))) {
                    continue;
                }
                SectionCustiom existing = null;
                for (SectionCustiom section : result) {
                    if (TextUtils.equals(section.getLabel(), item.label)) {
                        existing = section;
                    }
                }
                if (existing != null) {
                    result.remove(existing);
                    existing.setChecked(true);
                } else {
                    existing = new SectionCustiom(key, item.label, 0, true);
                }
                result.add(Math.max(0, Math.min(item.position, result.size())), existing);
            }
        }
        for (int i = 0; i < result.size(); i++) {
            result.get(i).setPosition(i);
        }
        return result;
    }

    public List<SectionCustiom> querySections(String key, SectionItemLabel config) {
        return loadSections(key, config);
    }

    public List<SectionCustiom> loadAllSections(String key, SectionItemLabel config) {
        return loadSections(key, config);
    }

    public List<SectionCustiom> queryAllSections(String key, SectionItemLabel config) {
        return loadSections(key, config);
    }

    /** The tabs of key that show. */
    public List<SectionCustiom> getSections(String key, SectionItemLabel config) {
        return getCheckedSections(loadSections(key, config));
    }

    /** The tabs of the list that show, in order. */
    public List<SectionCustiom> getCheckedSections(List<SectionCustiom> sections) {
        List<SectionCustiom> checked = new ArrayList<>();
        if (sections != null) {
            for (SectionCustiom section : sections) {
                if (section.isChecked()) {
                    checked.add(section);
                }
            }
        }
        return checked;
    }

    public List<SectionCustiom> filterSections(List<SectionCustiom> sections) {
        return getCheckedSections(sections);
    }

    public List<SectionCustiom> getDisplaySections(List<SectionCustiom> sections) {
        return getCheckedSections(sections);
    }

    public List<SectionCustiom> queryCustomSections(List<SectionCustiom> sections) {
        return getCheckedSections(sections);
    }

    public List<SectionCustiom> applyCustomSections(List<SectionCustiom> sections) {
        return getCheckedSections(sections);
    }

    public List<SectionCustiom> mergeSections(List<SectionCustiom> sections) {
        return getCheckedSections(sections);
    }

    private static Set<String> labels(List<SectionCustiom> sections) {
        Set<String> set = new HashSet<>();
        for (SectionCustiom section : sections) {
            set.add(section.getLabel());
        }
        return set;
    }
}
