/*
 * Wraps a public list of WeMediaDraftShowItem entries that is null until assigned.
 */
package com.valrilio.az.entries.menu.wemedia;

import java.util.List;

public class WeMediaDraftShowData {
    public List<WeMediaDraftShowItem> list;
}
