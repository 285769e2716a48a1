/*
 * Groups the items of a SubjectObject, given earlier through setSubject, into lists keyed by the
 * subject's branch names. refresh wraps the current subject in an Observable. The map step creates
 * an empty list for each branch and sorts items newest first by event_timestamp. It then puts
 * every item into the "全部" list when that branch exists and adds each item to each of its
 * comma-separated branches. Nothing is fetched here; setSubject must be called before refresh.
 */
package com.valrilio.az.biz.net.subject;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.detail.SubjectObject;
import com.valrilio.app.utils.RxUtils;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 处理二级分类的专题
 */
public class SubjectGroupDataSource implements PagedDataSource<HashMap<String, List<SubjectObject.SubjectItem>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through setSubject and read when refresh builds its Observable.
     */
    private SubjectObject subject;

    private Observable<HashMap<String, List<SubjectObject.SubjectItem>>> buildGroups() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2129, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // Observable.just takes the subject held at this call, so a later setSubject does not
        // change an Observable already built. A null subject makes just throw
        // NullPointerException.
        return Observable.just(subject)
                .map(new Function<SubjectObject, HashMap<String, List<SubjectObject.SubjectItem>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public HashMap<String, List<SubjectObject.SubjectItem>> apply(SubjectObject subject) throws Exception {
                        PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{subject}, this, changeQuickRedirect, false, 2130, new Class[]{SubjectObject.class}, HashMap.class);
                        if (applyResult.isSupported) {
                            return (HashMap) applyResult.result;
                        }
                        HashMap<String, List<SubjectObject.SubjectItem>> groups = new HashMap<>();
                        List<String> branchs = subject.branchs;
                        // Only names in branchs get a list. Duplicate names share one key, and
                        // items naming any other branch are not placed anywhere.
                        if (branchs != null) {
                            for (String item : branchs) {
                                groups.put(item, new ArrayList<>());
                            }
                        }
                        List<SubjectObject.SubjectItem> items = subject.list;
                        if (items != null) {
                            // The sort reorders subject.list in place. Example: timestamps 100,
                            // 300, 200 become 300, 200, 100.
                            Collections.sort(items, new Comparator<SubjectObject.SubjectItem>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public int compare(SubjectObject.SubjectItem o1, SubjectObject.SubjectItem o2) {
                                    PatchProxyResult compareResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 2131, new Class[]{SubjectObject.SubjectItem.class, SubjectObject.SubjectItem.class}, int.class);
                                    if (compareResult.isSupported) {
                                        return (Integer) compareResult.result;
                                    }
                                    return Long.compare(o2.event_timestamp, o1.event_timestamp);
                                }
                            });
                            // The "全部" list receives every item, in sorted order, but only when
                            // "全部" is one of the branches.
                            List<SubjectObject.SubjectItem> all = groups.get("全部");
                            if (all != null) {
                                all.addAll(subject.list);
                            }
                            for (int i = 0; i < subject.list.size(); i++) {
                                SubjectObject.SubjectItem item = subject.list.get(i);
                                if (!TextUtils.isEmpty(item.branch_name)) {
                                    // "a,b" splits into "a" and "b". Parts are not trimmed, so "a,
                                    // b" yields " b", which matches only a branch spelled with
                                    // that space. "a,a" adds the item to "a" twice.
                                    String[] types = item.branch_name.split(",");
                                    for (String type : types) {
                                        // Skipped because "全部" already holds every item, which
                                        // prevents a second copy there.
                                        if (!TextUtils.equals(type, "全部")) {
                                            List<SubjectObject.SubjectItem> items1 = groups.get(type);
                                            if (items1 != null) {
                                                items1.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A HashMap, so key order does not follow the order of branchs.
                        return groups;
                    }
                })
                .compose(RxUtils.ioMainTransformer());
    }

    @Override
    public Observable<HashMap<String, List<SubjectObject.SubjectItem>>> refresh() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2128, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return buildGroups();
    }

    @Override
    public Observable<HashMap<String, List<SubjectObject.SubjectItem>>> loadMore() {
        // hasMore is always false, so this is not expected to be called; it returns null.
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    /**
     * Must be called before refresh, since buildGroups reads this field when refresh runs.
     */
    public void setSubject(SubjectObject subject) {
        this.subject = subject;
    }
}
