// SKELETON (main helper fills it)
package com.a.a.a.a;

public class a_2 {
    public void show() {
    }
}
