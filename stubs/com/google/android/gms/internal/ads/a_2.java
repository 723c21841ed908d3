// Stand-in for a Play services internal under the name the code uses: builds the exception that reports several failures.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class a_2 {
    private a_2() {}

    public static RuntimeException e(int kind, List causes) {
        RuntimeException e = new IllegalStateException(causes.size() + " image loads failed");
        for (Object cause : causes) {
            if (cause instanceof Throwable) e.addSuppressed((Throwable) cause);
        }
        return e;
    }
}
