// SKELETON (main helper fills it)
package com.jeremyfeinstein.slidingmenu.lib;

public class SlidingMenu {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;

    public void a(int side) {
    }

    public void b(int touchMode) {
    }

    public void i() {
    }

    public void a(float fade) {
    }

    public void e() {
    }

    public void f() {
    }
}
