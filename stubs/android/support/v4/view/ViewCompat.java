/*
 * A stand-in for the old support library's android.support.v4.view.ViewCompat, which the served SmartRefreshLayout kernel
 * (refresh-layout-kernel) still names, as a build with Jetifier would map it: the AndroidX class
 * under the old name.
 */
package android.support.v4.view;

@SuppressWarnings("deprecation")
public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
