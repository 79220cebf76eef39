/*
 * A growable bit set built as a chain of 64-bit words: each LongBitSet keeps one word in bits and
 * the next word in next. A call with an index n of 64 or more recurses into next with n - 64 and
 * adds words as needed. Insert and remove shift bits across word boundaries, so indices stay
 * dense. The same class also acts as a RemoteCall and holds other values by kind, so the bit
 * methods assume next is null or a LongBitSet.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzf;
import com.google.android.gms.internal.location.zzo;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

/**
 * bits and next mean different things by use. As a bit set, next is another LongBitSet holding
 * bits 64 and up, so bit n lives in word n / 64 at position n % 64. As a RemoteCall, they are
 * passed to the service's zzr with next as a PendingIntent.
 */
public final class LongBitSet implements RemoteCall {
    public long bits;
    public Object next;
    /**
     * kind picks toString's format and what the one-argument constructor puts in next. Kind 3 gets
     * an ArrayList, which the bit methods cannot walk.
     */
    public final int kind;

    /**
     * Sets all three fields as given. For the RemoteCall form, bits is what goes to zzr, and
     * object must be a PendingIntent.
     */
    public LongBitSet(Object object, long j, int kind) {
        this.kind = kind;
        this.bits = j;
        this.next = object;
    }

    /**
     * Kind 3 starts next as an empty ArrayList. Every other kind starts with an empty word and no
     * successor, the way ensureNext builds its kind-1 words.
     */
    public LongBitSet(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.next = new ArrayList();
                return;
            default:
                this.bits = 0;
        }
    }

    /**
     * Clearing past the end of the chain does nothing, because missing words already read as zero.
     * Unlike setBit, this never adds words.
     */
    public void clearBit(int n) {
        if (n >= 64) {
            LongBitSet longBitSet = (LongBitSet) this.next;
            if (longBitSet != null) {
                longBitSet.clearBit(n - 64);
                return;
            }
            return;
        }
        // (1L << n) ^ -1 has every bit set except n. For n = 3 the mask ends in ...11110111.
        this.bits &= (1L << n) ^ -1;
    }

    /**
     * next must hold a PendingIntent here. The task gets null once zzr returns.
     */
    @Override
    public void accept(Object client, Object taskCompletionSource) throws RemoteException {
        // The cast needs a zzf, the client type that ActivityRecognitionClientBuilder builds.
        zzf locationClient = (zzf) client;
        TaskCompletionSource<? extends Object> taskCompletionSourceVoid = (TaskCompletionSource<? extends Object>) taskCompletionSource;
        ((zzo) locationClient.getService()).zzr(this.bits, true, (PendingIntent) this.next);
        taskCompletionSourceVoid.setResult(null);
    }

    /**
     * Counts the set bits at indices below n. Example: with bits = 0b1011, no next and n = 2, only
     * bits 0 and 1 are counted, giving 2. With a next word and n >= 64, the whole word is counted
     * and added to next's count below n - 64.
     */
    public int countBitsBelow(int n) {
        LongBitSet longBitSet = (LongBitSet) this.next;
        if (longBitSet == null) {
            if (n >= 64) {
                return Long.bitCount(this.bits);
            }
            return Long.bitCount(this.bits & ((1L << n) - 1));
        } else if (n < 64) {
            return Long.bitCount(this.bits & ((1L << n) - 1));
        } else {
            return Long.bitCount(this.bits) + longBitSet.countBitsBelow(n - 64);
        }
    }

    /**
     * Appends an empty kind-1 word when next is null, so the recursive calls below can follow
     * next. getBit and removeBit call it too, which means reading past the end also lengthens the
     * chain.
     */
    public void ensureNext() {
        if (((LongBitSet) this.next) == null) {
            this.next = new LongBitSet(1);
        }
    }

    public boolean getBit(int n) {
        if (n >= 64) {
            ensureNext();
            return ((LongBitSet) this.next).getBit(n - 64);
        }
        return (this.bits & (1L << n)) != 0;
    }

    public void insertBit(int n, boolean z) {
        if (n >= 64) {
            ensureNext();
            ((LongBitSet) this.next).insertBit(n - 64, z);
            return;
        }
        long j = this.bits;
        boolean z2 = false;
        // Saves bit 63 before the shift pushes it out, because it must become bit 0 of the next
        // word.
        if ((Long.MIN_VALUE & j) != 0) {
            z2 = true;
        }
        // j3 masks the bits below n. Bits from n upward move up one place, which frees position n.
        long j3 = (1L << n) - 1;
        // Example: bits = 0b1011 and n = 1 give low part 0b1 and high part 0b1010 << 1 = 0b10100,
        // so bits becomes 0b10101. Inserting true then sets bit 1, giving 0b10111.
        this.bits = ((j & j3) | ((j & (j3 ^ -1)) << 1));
        if (z) {
            setBit(n);
        } else {
            clearBit(n);
        }
        // Carries into next when bit 63 was set or a next word already exists, because an existing
        // next word must also shift up by one even when the carry is 0.
        if (z2 || ((LongBitSet) this.next) != null) {
            ensureNext();
            ((LongBitSet) this.next).insertBit(0, z2);
        }
    }

    public boolean removeBit(int n) {
        if (n >= 64) {
            ensureNext();
            return ((LongBitSet) this.next).removeBit(n - 64);
        }
        long j = 1L << n;
        long j2 = this.bits;
        // Remembers the removed bit so it can be returned.
        boolean z = (j2 & j) != 0;
        long cleared = j2 & (j ^ -1);
        this.bits = cleared;
        long j3 = j - 1;
        // Bits above n shift down one. rotateRight would move bit 0 of the high part to 63, but
        // that bit is always 0, so bit 63 comes out clear. Example: bits = 0b10110 and n = 2 give
        // cleared = 0b10010, low part 0b10 and high part 0b10000, which rotates to 0b1000, so the
        // result is 0b1010.
        this.bits = ((cleared & j3) | Long.rotateRight((cleared & (j3 ^ -1)), 1));
        LongBitSet longBitSet = (LongBitSet) this.next;
        // Pulls bit 0 of the next word into the freed bit 63, then removes that bit from the next
        // word so the shift runs down the whole chain.
        if (longBitSet != null) {
            if (longBitSet.getBit(0)) {
                setBit(63);
            }
            ((LongBitSet) this.next).removeBit(0);
        }
        return z;
    }

    /**
     * Zeroes every word but keeps the chain, so its length does not change.
     */
    public void clearAll() {
        this.bits = 0L;
        LongBitSet longBitSet = (LongBitSet) this.next;
        if (longBitSet != null) {
            longBitSet.clearAll();
        }
    }

    public void setBit(int n) {
        if (n >= 64) {
            ensureNext();
            ((LongBitSet) this.next).setBit(n - 64);
            return;
        }
        this.bits |= (1L << n);
    }

    @Override
    public String toString() {
        // Kind 1 prints the words from highest to lowest, joined by xx, each in binary without
        // leading zeros. Other kinds use Object's form.
        switch (this.kind) {
            case 1:
                LongBitSet longBitSet = (LongBitSet) this.next;
                if (longBitSet == null) {
                    return Long.toBinaryString(this.bits);
                }
                return longBitSet.toString() + "xx" + Long.toBinaryString(this.bits);
            default:
                return super.toString();
        }
    }

    /**
     * Kind 4 keeps its value in next and starts bits at a fixed value.
     */
    public LongBitSet(Object value) {
        this.kind = 4;
        this.next = value;
        this.bits = 262144;
    }
}
