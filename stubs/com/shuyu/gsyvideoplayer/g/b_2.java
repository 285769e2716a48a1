/*
 * Stand-in for the video player library: the base of the app's playback callbacks, every method
 * empty; the app overrides those it needs. Each gets the original url and (title, view).
 *   a: entered the small window    d: played to the end       f: stopped (another view took
 *   g: play error                  i: left full screen           the player, or released)
 *   l: prepared                    m: entered full screen     q: left the small window
 */
package com.shuyu.gsyvideoplayer.g;

public class b_2 {

    public void a(String url, Object... objects) {
    }

    public void d(String url, Object... objects) {
    }

    public void f(String url, Object... objects) {
    }

    public void g(String url, Object... objects) {
    }

    public void i(String url, Object... objects) {
    }

    public void l(String url, Object... objects) {
    }

    public void m(String url, Object... objects) {
    }

    public void q(String url, Object... objects) {
    }
}
