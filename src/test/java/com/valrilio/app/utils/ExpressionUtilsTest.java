/*
 * With w = 360, "w*0.75" gives 270 and "(w + 20) / 2" gives 380 / 2 = 190. With no variables,
 * sqrt(16) + 0*pi gives 4.
 */
package com.valrilio.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class ExpressionUtilsTest {

    @Test
    public void aHeightFormulaIsEvaluatedWithItsVariable() {
        Map<String, Double> params = new HashMap<>();
        params.put("w", 360d);
        assertEquals(270d, ExpressionUtils.evaluateExpression("w*0.75", params, 0d), 1e-9);
        assertEquals(190d, ExpressionUtils.evaluateExpression("(w + 20) / 2", params, 0d), 1e-9);
        assertEquals(4d, ExpressionUtils.evaluateExpression("sqrt(16) + 0*pi", null, 0d), 1e-9);
    }

    @Test
    public void aBrokenFormulaOrAnUnknownNameGivesNaNAndAMissingOneTheDefault() {
        Map<String, Double> params = new HashMap<>();
        // w is present but mapped to null, so "w*2" gives NaN, as the malformed "w*" does. Only a
        // null expression returns the default, -1.
        params.put("w", null);
        assertTrue(Double.isNaN(ExpressionUtils.evaluateExpression("w*", params, -1d)));
        assertTrue(Double.isNaN(ExpressionUtils.evaluateExpression("w*2", params, -1d)));
        assertEquals(-1d, ExpressionUtils.evaluateExpression(null, null, -1d), 0);
    }
}
