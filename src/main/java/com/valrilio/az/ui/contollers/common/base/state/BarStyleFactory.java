/*
 * Creates a bar style through its no-argument constructor, returning null after printing the stack
 * trace if creation throws.
 */
package com.valrilio.az.ui.contollers.common.base.state;

public class BarStyleFactory {

    public static BarStyle createStyle(Class<? extends BarStyle> c){
        try {
            return c.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
