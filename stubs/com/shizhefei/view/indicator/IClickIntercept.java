/* Stand-in for ViewPagerIndicator's IClickIntercept: may refuse a tab click. */
package com.shizhefei.view.indicator;

public interface IClickIntercept {

    /** True keeps the tab at position from being selected by this click. */
    boolean intercepted(int position);
}
