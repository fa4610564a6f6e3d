// Plain stand-in for the shua service's factory: hands out the root shell stand-in.
package com.mgyun.shua.shell;

import z.hol.shellandroid.ShellAndroid;

public class ShuaServiceFactory {
    public static ShellAndroid getShell() {
        return new ShellAndroid();
    }
}
