// Replacement for the utility library's bit set held in one int.
package z.hol.utils;

public class IntBitSet {
    private int bits;

    public IntBitSet(int bits) {
        this.bits = bits;
    }

    public boolean get(int index) {
        return (bits & (1 << index)) != 0;
    }

    public void set(int index) {
        bits |= 1 << index;
    }
}
