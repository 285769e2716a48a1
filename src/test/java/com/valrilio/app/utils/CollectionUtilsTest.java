/*
 * Checks CollectionUtils' null-safe list access and its ChangeQuickRedirect hook, which can
 * replace a method's result when isSupported accepts the call.
 */
package com.valrilio.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.meituan.robust.ChangeQuickRedirect;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class CollectionUtilsTest {

    @After
    public void clearRedirect() {
        // The redirect is a static field, so it is reset to keep it from leaking into other tests.
        CollectionUtils.changeQuickRedirect = null;
    }

    @Test
    public void outOfRangeAndNullGiveNull() {
        List<String> list = Arrays.asList("a", "b");
        assertEquals("b", CollectionUtils.getOrNull(list, 1));
        assertNull(CollectionUtils.getOrNull(list, 2));
        assertNull(CollectionUtils.getOrNull(list, -1));
        assertNull(CollectionUtils.getOrNull(null, 0));
        assertEquals(0, CollectionUtils.sizeOf(null));
    }

    @Test
    public void aHotPatchRedirectReplacesAMethodOnlyWhereItSaysSo() {
        CollectionUtils.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupported(String methodName, Object[] args) {
                // Only calls whose first argument is null are redirected.
                return args[0] == null;
            }

            @Override
            public Object accessDispatch(String methodName, Object[] args) {
                return 42;
            }
        };
        // sizeOf(null) would give 0, but it is redirected and gives 42.
        assertEquals(42, CollectionUtils.sizeOf(null));
        // A non-null list is not redirected, so the real size, 2, comes back.
        assertEquals(2, CollectionUtils.sizeOf(Arrays.asList(1, 2)));
    }
}
