/*
 * Lays out a RecyclerView list of sections on top of HFAdapter, where each section gives an
 * optional header row, its item rows and an optional footer row. The constructor checks once which
 * of several alternative hook names the subclass overrides. Each public name funnels into a
 * private dispatcher that calls the detected override, and a shared bitmask makes a re-entrant
 * call, such as an override calling super, fall back to the default. HFAdapter's count, type,
 * create and bind callbacks walk the sections with locate to turn a flat position into section,
 * index and kind. Header and footer types seen while typing rows are recorded so holder creation,
 * which only gets the type, can be routed.
 */
package com.valrilio.az.ui.views.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * A list of sections, each an optional header, its items and an optional footer, on top of
 * HFAdapter (whose own header and footer views stay around the whole list). Header rows use the
 * view type HEADER_VIEW_TYPE (the type the pinned-header decoration looks for) unless
 * getHeaderViewType says otherwise.
 * Subclasses use several names for the same hook (for example getSectionItemCount,
 * getItemCountInSection, getItemCount(section), countItemsInSection, getSectionSize); each name
 * answers with whichever one the subclass implements.
 */
public class SectionedHFAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder> extends HFAdapter {

    /** Taps on a section's header, items and footer; implement the ones used. */
    public interface SectionItemClickListener {
        /**
         * Receives the section and the item's zero-based index within that section, not the list
         * position.
         */
        default void onItemClick(SectionedHFAdapter adapter, RecyclerView.ViewHolder holder, int section, int position) {
        }

        /**
         * Header taps arrive here first, and the default forwards to onHeaderClick, so a listener
         * may implement either name; overriding this one without calling super means onHeaderClick
         * is no longer reached.
         */
        default void onSectionHeaderClick(SectionedHFAdapter adapter, RecyclerView.ViewHolder holder, int section) {
            onHeaderClick(adapter, holder, section);
        }

        default void onHeaderClick(SectionedHFAdapter adapter, RecyclerView.ViewHolder holder, int section) {
        }

        default void onSectionFooterClick(SectionedHFAdapter adapter, RecyclerView.ViewHolder holder, int section) {
        }
    }

    /**
     * Both are negative. Item types from the subclass must not equal FOOTER_VIEW_TYPE or any type
     * a header returns, because onCreateViewHolderHF routes a holder by its type alone.
     */
    public static final int HEADER_VIEW_TYPE = -4097;
    public static final int FOOTER_VIEW_TYPE = -4098;

    /**
     * Each array holds the alternative names of one hook. The dispatcher's switch reads a name's
     * array index as its case number, so the order here must match the switch; for example,
     * ITEM_COUNT[2] is case 2 of itemCount, getItemCount(section).
     */
    private static final String[] SECTION_COUNT = {"getSectionCount", "countSections", "getNumberOfSections", "getHeaderCount"};
    private static final String[] ITEM_COUNT = {"getSectionItemCount", "getItemCountInSection", "getItemCount", "countItemsInSection", "getSectionSize"};
    private static final String[] HAS_HEADER = {"hasHeaderInSection", "hasHeader", "isHeaderEnabled", "isSectionHeaderVisible", "isSectionEnabled", "isSectionVisible", "isHeaderSection", "hasSectionHeader"};
    private static final String[] HAS_FOOTER = {"hasFooterInSection", "hasFooter", "isFooterEnabled", "isSectionFooterVisible", "isFooterVisible"};
    private static final String[] ITEM_TYPE = {"getSectionItemViewType", "getItemViewType", "getItemShowType"};
    private static final String[] HEADER_TYPE = {"getHeaderViewType"};
    private static final String[] CREATE_ITEM = {"onCreateItemViewHolder", "createItemViewHolder", "onCreateSectionItemViewHolder"};
    private static final String[] CREATE_HEADER = {"onCreateHeaderViewHolder", "createHeaderViewHolder", "createHeadViewHolder", "onCreateHeadViewHolder", "onCreateSectionHeaderViewHolder"};
    private static final String[] CREATE_FOOTER = {"onCreateFooterViewHolder", "createFooterViewHolder", "onCreateSectionFooterViewHolder"};
    private static final String[] BIND_ITEM = {"onBindItemViewHolder", "bindItemViewHolder", "onBindSectionItemViewHolder", "onBindItem", "onBindViewHolder"};
    private static final String[] BIND_HEADER = {"onBindHeaderViewHolder", "bindHeaderViewHolder", "bindHeadViewHolder", "onBindHeadViewHolder", "onBindSectionHeaderViewHolder", "onBindHeader", "bindHeaderView"};
    private static final String[] BIND_FOOTER = {"onBindFooterViewHolder", "bindFooterViewHolder", "onBindSectionFooterViewHolder"};

    /**
     * Every type returned so far for header or footer rows. onCreateViewHolderHF sees only the
     * type, and these sets tell it which creator to call. They only grow.
     */
    private final Set<Integer> headerTypes = new HashSet<>();
    private final Set<Integer> footerTypes = new HashSet<>();
    /**
     * For each hook family, the index in its name array of the name the subclass overrides, found
     * once in the constructor. A negative value means none, and the dispatcher then returns its
     * default: zero counts, no footer, type 0, an empty holder, no binding, or the
     * defaultHasHeader, defaultCreateHeader and defaultBindHeader hooks.
     */
    private final int sectionCountAlias;
    private final int itemCountAlias;
    private final int hasHeaderAlias;
    private final int hasFooterAlias;
    private final int itemTypeAlias;
    private final int createItemAlias;
    private final int createHeaderAlias;
    private final int createFooterAlias;
    private final int bindItemAlias;
    private final int bindHeaderAlias;
    private final int bindFooterAlias;
    /**
     * When true, getItemViewTypeHF asks getHeaderViewType(section) for each header; otherwise
     * getHeaderType() gives one type for every header.
     */
    private final boolean headerTypeOverridden;
    /**
     * True only when onCreateSectionItemViewHolder itself is overridden, whichever item-creation
     * name createItemAlias picked; createItem uses it for the super-call fallback.
     */
    private final boolean createsSectionItems;
    /**
     * One bit per dispatcher: 1 section count, 2 item count, 4 has header, 8 has footer, 16 item
     * type, 32 create item, 64 create header, 128 create footer, 256 bind item, 512 bind header,
     * 1024 bind footer. A bit stays set while that dispatcher is inside the subclass, so any call
     * back into the same family gets the default instead of looping. The bit is not per section,
     * so an item-count override that asks for another section's count gets 0.
     */
    private int resolving;
    private SectionItemClickListener sectionItemClickListener;

    public SectionedHFAdapter() {
        this(true);
    }

    public SectionedHFAdapter(boolean needInitHeaderAndFooter) {
        super(needInitHeaderAndFooter);
        Class<?> cls = getClass();
        // The constructor calls stopClasses before a subclass's own field initializers have run.
        Class<?>[] stops = stopClasses();
        sectionCountAlias = AliasResolver.firstOverride(cls, stops, SECTION_COUNT);
        // The trailing classes are the parameter types of the hooks in that array: none for the
        // section count, one int for the per-section hooks, and (ViewGroup, int) for the creators.
        itemCountAlias = AliasResolver.firstOverride(cls, stops, ITEM_COUNT, int.class);
        hasHeaderAlias = AliasResolver.firstOverride(cls, stops, HAS_HEADER, int.class);
        hasFooterAlias = AliasResolver.firstOverride(cls, stops, HAS_FOOTER, int.class);
        itemTypeAlias = AliasResolver.firstOverride(cls, stops, ITEM_TYPE, int.class, int.class);
        createItemAlias = AliasResolver.firstOverride(cls, stops, CREATE_ITEM, ViewGroup.class, int.class);
        createHeaderAlias = AliasResolver.firstOverride(cls, stops, CREATE_HEADER, ViewGroup.class, int.class);
        createFooterAlias = AliasResolver.firstOverride(cls, stops, CREATE_FOOTER, ViewGroup.class, int.class);
        bindItemAlias = AliasResolver.firstOverride(cls, stops, BIND_ITEM, RecyclerView.ViewHolder.class, int.class, int.class);
        bindHeaderAlias = AliasResolver.firstOverride(cls, stops, BIND_HEADER, RecyclerView.ViewHolder.class, int.class);
        bindFooterAlias = AliasResolver.firstOverride(cls, stops, BIND_FOOTER, RecyclerView.ViewHolder.class, int.class);
        headerTypeOverridden = AliasResolver.firstOverride(cls, stops, HEADER_TYPE, int.class) >= 0;
        createsSectionItems = AliasResolver.firstOverride(cls, stops, new String[]{CREATE_ITEM[2]}, ViewGroup.class, int.class) >= 0;
    }

    /** The classes whose own methods are defaults, not a subclass's implementation. */
    protected Class<?>[] stopClasses() {
        // This runs from the constructor before subclass fields are assigned, so an override must
        // return class literals and not read instance fields.
        return new Class<?>[]{SectionedHFAdapter.class};
    }

    /**
     * Returns false if the family's bit is already set, meaning a call is in progress; otherwise
     * it sets the bit. Every successful enter is paired with leave in a finally block, so an
     * exception from the subclass cannot leave a family stuck on its default.
     */
    private boolean enter(int bit) {
        if ((resolving & bit) != 0) {
            return false;
        }
        resolving |= bit;
        return true;
    }

    private void leave(int bit) {
        resolving &= ~bit;
    }

    // ---- section count

    public int getSectionCount() {
        // All four names reach the same dispatcher, so whichever one the subclass overrides, a
        // call made through any other name still lands on it.
        return sectionCount();
    }

    public int countSections() {
        return sectionCount();
    }

    public int getNumberOfSections() {
        return sectionCount();
    }

    public int getHeaderCount() {
        return sectionCount();
    }

    /**
     * Example: a subclass overrides countSections to return 3, so sectionCountAlias is 1.
     * getSectionCount() reaches here, sets bit 1 and calls countSections(), which returns 3. If
     * that override calls super.countSections(), the call comes back here with bit 1 set and
     * yields 0.
     */
    private int sectionCount() {
        // With no override found, or on re-entry, there are no sections and the list has no
        // section rows.
        if (sectionCountAlias < 0 || !enter(1)) {
            return 0;
        }
        try {
            switch (sectionCountAlias) {
                case 0:
                    return getSectionCount();
                case 1:
                    return countSections();
                case 2:
                    return getNumberOfSections();
                default:
                    return getHeaderCount();
            }
        } finally {
            leave(1);
        }
    }

    // ---- items in a section

    public int getSectionItemCount(int section) {
        return itemCount(section);
    }

    public int getItemCountInSection(int section) {
        return itemCount(section);
    }

    public int getItemCount(int section) {
        return itemCount(section);
    }

    public int countItemsInSection(int section) {
        return itemCount(section);
    }

    public int getSectionSize(int section) {
        return itemCount(section);
    }

    private int itemCount(int section) {
        // Sections have no items unless an override gives a count.
        if (itemCountAlias < 0 || !enter(2)) {
            return 0;
        }
        try {
            switch (itemCountAlias) {
                case 0:
                    return getSectionItemCount(section);
                case 1:
                    return getItemCountInSection(section);
                case 2:
                    return getItemCount(section);
                case 3:
                    return countItemsInSection(section);
                default:
                    return getSectionSize(section);
            }
        } finally {
            leave(2);
        }
    }

    // ---- headers and footers

    public boolean hasHeaderInSection(int section) {
        return header(section);
    }

    public boolean hasHeader(int section) {
        return header(section);
    }

    public boolean isHeaderEnabled(int section) {
        return header(section);
    }

    public boolean isSectionHeaderVisible(int section) {
        return header(section);
    }

    public boolean isSectionEnabled(int section) {
        return header(section);
    }

    public boolean isSectionVisible(int section) {
        return header(section);
    }

    public boolean isHeaderSection(int section) {
        return header(section);
    }

    public boolean hasSectionHeader(int section) {
        return header(section);
    }

    private boolean header(int section) {
        // On the default path defaultHasHeader decides, so a subclass can give every section a
        // header without overriding any named hook.
        if (hasHeaderAlias < 0 || !enter(4)) {
            return defaultHasHeader(section);
        }
        try {
            switch (hasHeaderAlias) {
                case 0:
                    return hasHeaderInSection(section);
                case 1:
                    return hasHeader(section);
                case 2:
                    return isHeaderEnabled(section);
                case 3:
                    return isSectionHeaderVisible(section);
                case 4:
                    return isSectionEnabled(section);
                case 5:
                    return isSectionVisible(section);
                case 6:
                    return isHeaderSection(section);
                default:
                    return hasSectionHeader(section);
            }
        } finally {
            leave(4);
        }
    }

    /** Whether a section has a header when the subclass does not say. */
    protected boolean defaultHasHeader(int section) {
        return false;
    }

    public boolean hasFooterInSection(int section) {
        return footer(section);
    }

    public boolean hasFooter(int section) {
        return footer(section);
    }

    public boolean isFooterEnabled(int section) {
        return footer(section);
    }

    public boolean isSectionFooterVisible(int section) {
        return footer(section);
    }

    public boolean isFooterVisible(int section) {
        return footer(section);
    }

    private boolean footer(int section) {
        // Footers are off unless an override turns them on.
        if (hasFooterAlias < 0 || !enter(8)) {
            return false;
        }
        try {
            switch (hasFooterAlias) {
                case 0:
                    return hasFooterInSection(section);
                case 1:
                    return hasFooter(section);
                case 2:
                    return isFooterEnabled(section);
                case 3:
                    return isSectionFooterVisible(section);
                default:
                    return isFooterVisible(section);
            }
        } finally {
            leave(8);
        }
    }

    // ---- view types

    public int getHeaderViewType(int section) {
        // This method and getHeaderType bypass the dispatchers. A subclass may return different
        // values per section, for example for different header layouts, and each value returned is
        // recorded in headerTypes.
        return HEADER_VIEW_TYPE;
    }

    /**
     * Used for every header when getHeaderViewType(int) is not overridden.
     */
    public int getHeaderType() {
        return HEADER_VIEW_TYPE;
    }

    public int getSectionItemViewType(int section, int position) {
        return itemType(section, position);
    }

    public int getItemViewType(int section, int position) {
        return itemType(section, position);
    }

    public int getItemShowType(int section, int position) {
        return itemType(section, position);
    }

    private int itemType(int section, int position) {
        // Items default to type 0. A type that matches a recorded header or footer type will be
        // created as a header or footer.
        if (itemTypeAlias < 0 || !enter(16)) {
            return 0;
        }
        try {
            switch (itemTypeAlias) {
                case 0:
                    return getSectionItemViewType(section, position);
                case 1:
                    return getItemViewType(section, position);
                default:
                    return getItemShowType(section, position);
            }
        } finally {
            leave(16);
        }
    }

    // ---- creating holders

    @SuppressWarnings("unchecked")
    public VH onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return (VH) createItem(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public VH createItemViewHolder(ViewGroup parent, int viewType) {
        return (VH) createItem(parent, viewType);
    }

    public RecyclerView.ViewHolder onCreateSectionItemViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    /**
     * Called from onCreateViewHolderHF for any type not recorded as a header or footer type, and
     * from the public creation names.
     */
    private RecyclerView.ViewHolder createItem(ViewGroup parent, int viewType) {
        if (createItemAlias < 0 || !enter(32)) {
            // A subclass's onCreateItemViewHolder that falls back to super gets the holder its
            // onCreateSectionItemViewHolder makes, when it has one.
            return createItemAlias == 0 && createsSectionItems ? onCreateSectionItemViewHolder(parent, viewType) : emptyHolder(parent);
        }
        try {
            switch (createItemAlias) {
                case 0:
                    return onCreateItemViewHolder(parent, viewType);
                case 1:
                    return createItemViewHolder(parent, viewType);
                default:
                    return onCreateSectionItemViewHolder(parent, viewType);
            }
        } finally {
            leave(32);
        }
    }

    @SuppressWarnings("unchecked")
    public H onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return (H) createHeader(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public H createHeaderViewHolder(ViewGroup parent, int viewType) {
        return (H) createHeader(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public H createHeadViewHolder(ViewGroup parent, int viewType) {
        return (H) createHeader(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public H onCreateHeadViewHolder(ViewGroup parent, int viewType) {
        return (H) createHeader(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return (H) createHeader(parent, viewType);
    }

    private RecyclerView.ViewHolder createHeader(ViewGroup parent, int viewType) {
        // Used on no override and on re-entry, so a header creator that calls super gets
        // defaultCreateHeader's holder.
        if (createHeaderAlias < 0 || !enter(64)) {
            return defaultCreateHeader(parent, viewType);
        }
        try {
            switch (createHeaderAlias) {
                case 0:
                    return onCreateHeaderViewHolder(parent, viewType);
                case 1:
                    return createHeaderViewHolder(parent, viewType);
                case 2:
                    return createHeadViewHolder(parent, viewType);
                case 3:
                    return onCreateHeadViewHolder(parent, viewType);
                default:
                    return onCreateSectionHeaderViewHolder(parent, viewType);
            }
        } finally {
            leave(64);
        }
    }

    /** The header holder when the subclass makes none. */
    protected RecyclerView.ViewHolder defaultCreateHeader(ViewGroup parent, int viewType) {
        return emptyHolder(parent);
    }

    @SuppressWarnings("unchecked")
    public F onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return (F) createFooter(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public F createFooterViewHolder(ViewGroup parent, int viewType) {
        return (F) createFooter(parent, viewType);
    }

    public RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return createFooter(parent, viewType);
    }

    private RecyclerView.ViewHolder createFooter(ViewGroup parent, int viewType) {
        // Footers nobody builds become zero-height rows.
        if (createFooterAlias < 0 || !enter(128)) {
            return emptyHolder(parent);
        }
        try {
            switch (createFooterAlias) {
                case 0:
                    return onCreateFooterViewHolder(parent, viewType);
                case 1:
                    return createFooterViewHolder(parent, viewType);
                default:
                    return onCreateSectionFooterViewHolder(parent, viewType);
            }
        } finally {
            leave(128);
        }
    }

    /**
     * Builds a holder for a row the subclass does not make: a full-width plain View with height 0,
     * so the row takes no space.
     */
    protected static RecyclerView.ViewHolder emptyHolder(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    // ---- binding

    public void onBindItemViewHolder(VH holder, int section, int position) {
        bindItem(holder, section, position);
    }

    public void bindItemViewHolder(VH holder, int section, int position) {
        bindItem(holder, section, position);
    }

    public void onBindSectionItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        bindItem(holder, section, position);
    }

    public void onBindItem(RecyclerView.ViewHolder holder, int section, int position) {
        bindItem(holder, section, position);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        bindItem(holder, section, position);
    }

    @SuppressWarnings("unchecked")
    private void bindItem(RecyclerView.ViewHolder holder, int section, int position) {
        // With no override, or when an override calls super, the item is left unbound.
        if (bindItemAlias < 0 || !enter(256)) {
            return;
        }
        try {
            switch (bindItemAlias) {
                case 0:
                    onBindItemViewHolder((VH) holder, section, position);
                    break;
                case 1:
                    bindItemViewHolder((VH) holder, section, position);
                    break;
                case 2:
                    onBindSectionItemViewHolder(holder, section, position);
                    break;
                case 3:
                    onBindItem(holder, section, position);
                    break;
                default:
                    onBindViewHolder(holder, section, position);
                    break;
            }
        } finally {
            leave(256);
        }
    }

    public void onBindHeaderViewHolder(H holder, int section) {
        bindHeader(holder, section);
    }

    public void bindHeaderViewHolder(H holder, int section) {
        bindHeader(holder, section);
    }

    public void bindHeadViewHolder(H holder, int section) {
        bindHeader(holder, section);
    }

    public void onBindHeadViewHolder(H holder, int section) {
        bindHeader(holder, section);
    }

    public void onBindSectionHeaderViewHolder(H holder, int section) {
        bindHeader(holder, section);
    }

    public void onBindHeader(H holder, int section) {
        bindHeader(holder, section);
    }

    public void bindHeaderView(H holder, int section) {
        bindHeader(holder, section);
    }

    @SuppressWarnings("unchecked")
    private void bindHeader(RecyclerView.ViewHolder holder, int section) {
        // defaultBindHeader also runs when an override calls super, so both can add to the same
        // header.
        if (bindHeaderAlias < 0 || !enter(512)) {
            defaultBindHeader(holder, section);
            return;
        }
        try {
            switch (bindHeaderAlias) {
                case 0:
                    onBindHeaderViewHolder((H) holder, section);
                    break;
                case 1:
                    bindHeaderViewHolder((H) holder, section);
                    break;
                case 2:
                    bindHeadViewHolder((H) holder, section);
                    break;
                case 3:
                    onBindHeadViewHolder((H) holder, section);
                    break;
                case 4:
                    onBindSectionHeaderViewHolder((H) holder, section);
                    break;
                case 5:
                    onBindHeader((H) holder, section);
                    break;
                default:
                    bindHeaderView((H) holder, section);
                    break;
            }
        } finally {
            leave(512);
        }
    }

    /** Binds a header when the subclass does not (or when it calls super). */
    protected void defaultBindHeader(RecyclerView.ViewHolder holder, int section) {
    }

    public void onBindFooterViewHolder(F holder, int section) {
        bindFooter(holder, section);
    }

    public void bindFooterViewHolder(F holder, int section) {
        bindFooter(holder, section);
    }

    public void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
        bindFooter(holder, section);
    }

    @SuppressWarnings("unchecked")
    private void bindFooter(RecyclerView.ViewHolder holder, int section) {
        // Footers are left unbound unless an override binds them.
        if (bindFooterAlias < 0 || !enter(1024)) {
            return;
        }
        try {
            switch (bindFooterAlias) {
                case 0:
                    onBindFooterViewHolder((F) holder, section);
                    break;
                case 1:
                    bindFooterViewHolder((F) holder, section);
                    break;
                default:
                    onBindSectionFooterViewHolder(holder, section);
                    break;
            }
        } finally {
            leave(1024);
        }
    }

    // ---- positions

    /** {section, index in section, kind (0 header, 1 item, 2 footer)} of a list position. */
    public int[] locate(int position) {
        // Walks the sections in order, and offset counts the rows before the part being checked.
        // Example: section 0 has a header and 2 items, and section 1 has a header, 1 item and a
        // footer. Rows are 0 header, 1 to 2 items, 3 header, 4 item, 5 footer. locate(4) passes
        // section 0 with offset 3, then the header at 3, and returns {1, 0, 1}. Each call queries
        // the hooks section by section.
        int count = getSectionCount();
        int offset = 0;
        for (int s = 0; s < count; s++) {
            if (hasHeaderInSection(s)) {
                if (position == offset) {
                    return new int[]{s, -1, 0};
                }
                offset++;
            }
            int items = getSectionItemCount(s);
            // Tested before items are added, so a section with 0 items contributes nothing here
            // and its header is followed directly by its footer.
            if (position < offset + items) {
                return new int[]{s, position - offset, 1};
            }
            offset += items;
            if (hasFooterInSection(s)) {
                if (position == offset) {
                    return new int[]{s, -1, 2};
                }
                offset++;
            }
        }
        // Positions past the last row, or any position when there are no sections, give -1 for all
        // three. getSectionForPosition then returns -1, and both isSection*Position checks are
        // false.
        return new int[]{-1, -1, -1};
    }

    public int getSectionForPosition(int position) {
        return locate(position)[0];
    }

    public int getPositionInSection(int position) {
        return locate(position)[1];
    }

    public boolean isSectionHeaderPosition(int position) {
        return locate(position)[2] == 0;
    }

    public boolean isSectionFooterPosition(int position) {
        return locate(position)[2] == 2;
    }

    /** List position (without HFAdapter's own headers) of a section's header or first item. */
    public int getSectionStartPosition(int section) {
        // Adds up the full rows of every earlier section. With the sections from locate's example,
        // section 1 starts at 1 + 2 + 0 = 3.
        int offset = 0;
        for (int s = 0; s < section; s++) {
            offset += (hasHeaderInSection(s) ? 1 : 0) + getSectionItemCount(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        return offset;
    }

    public boolean isEmpty() {
        // Counts only section rows, not HFAdapter's own header and footer views.
        return getItemCountHF() == 0;
    }

    @Override
    public int getItemCountHF() {
        // Asks the count and header/footer hooks for every section on each call.
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            count += (hasHeaderInSection(s) ? 1 : 0) + getSectionItemCount(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        return count;
    }

    @Override
    public int getItemViewTypeHF(int position) {
        // The position here excludes HFAdapter's own head views, which is the numbering locate
        // uses.
        int[] at = locate(position);
        if (at[2] == 0) {
            int type = headerTypeOverridden ? getHeaderViewType(at[0]) : getHeaderType();
            // Recorded so onCreateViewHolderHF will route this type to createHeader.
            headerTypes.add(type);
            return type;
        }
        if (at[2] == 2) {
            footerTypes.add(FOOTER_VIEW_TYPE);
            return FOOTER_VIEW_TYPE;
        }
        // A position past the last row also ends up here, with section and index both -1.
        return getSectionItemViewType(at[0], at[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        // Any type not recorded is treated as an item type. This relies on getItemViewTypeHF
        // having returned the type before a holder of that type is requested, which RecyclerView
        // does.
        RecyclerView.ViewHolder holder = headerTypes.contains(viewType) ? createHeader(parent, viewType)
                : footerTypes.contains(viewType) ? createFooter(parent, viewType) : createItem(parent, viewType);
        // A row made in code (a comment view) has no layout params: it spans the list, as an
        // inflated match_parent row does.
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return holder;
    }

    public void setOnSectionItemClickListener(SectionItemClickListener listener) {
        // The click handler reads this field when the row is tapped, so replacing the listener
        // also changes what rows bound earlier call.
        this.sectionItemClickListener = listener;
    }

    public void setSectionItemClickListener(SectionItemClickListener listener) {
        setOnSectionItemClickListener(listener);
    }

    public void setItemClickListener(SectionItemClickListener listener) {
        setOnSectionItemClickListener(listener);
    }

    public SectionItemClickListener getSectionItemClickListener() {
        return sectionItemClickListener;
    }

    @Override
    public void onBindViewHolderHF(final RecyclerView.ViewHolder holder, int position) {
        // Located once for binding; the click handler locates again when tapped, because rows can
        // shift after binding.
        final int[] at = locate(position);
        if (sectionItemClickListener != null) {
            // Set before binding, so a click listener the subclass puts on the row wins.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder no longer maps to an adapter position, for
                    // example after it was removed, so the tap is ignored.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // getAdapterPosition counts HFAdapter's head views, and subtracting
                    // getHeadSize gives the numbering locate uses. With one head view and the
                    // sections from locate's example, adapter position 4 becomes 3, the header of
                    // section 1.
                    int[] at = locate(adapterPosition - getHeadSize());
                    if (at[2] == 0) {
                        sectionItemClickListener.onSectionHeaderClick(SectionedHFAdapter.this, holder, at[0]);
                    } else if (at[2] == 2) {
                        sectionItemClickListener.onSectionFooterClick(SectionedHFAdapter.this, holder, at[0]);
                    } else if (at[2] == 1) {
                        sectionItemClickListener.onItemClick(SectionedHFAdapter.this, holder, at[0], at[1]);
                    }
                }
            });
        }
        // Rows that locate to -1 are not bound.
        if (at[2] == 0) {
            bindHeader(holder, at[0]);
        } else if (at[2] == 2) {
            bindFooter(holder, at[0]);
        } else if (at[2] == 1) {
            bindItem(holder, at[0], at[1]);
        }
    }

    // ---- notifications in list positions (without HFAdapter's own headers)

    public void notifyItemInsertedHF(int position) {
        // These take list positions in the numbering of locate and getSectionStartPosition, and
        // shift them by the head view count to get adapter positions. For example, with 2 head
        // views, inserting at list position 3 notifies position 5. Range lengths are passed
        // unchanged.
        notifyItemInserted(position + getHeadSize());
    }

    public void notifyItemRemovedHF(int position) {
        notifyItemRemoved(position + getHeadSize());
    }

    public void notifyItemMovedHF(int from, int to) {
        notifyItemMoved(from + getHeadSize(), to + getHeadSize());
    }

    public void notifyItemRangeChangedHF(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart + getHeadSize(), itemCount);
    }

    public void notifyItemRangeRemovedHF(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart + getHeadSize(), itemCount);
    }
}
