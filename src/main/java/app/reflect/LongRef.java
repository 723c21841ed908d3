/*
 * Mutable serializable long holder whose toString prints the value.
 */
package app.reflect;

import java.io.Serializable;

public final class LongRef implements Serializable {
    public long value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
