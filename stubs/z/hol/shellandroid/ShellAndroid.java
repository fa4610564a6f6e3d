// Plain stand-in for a device's root shell: this build has no root access.
package z.hol.shellandroid;

public class ShellAndroid {
}
