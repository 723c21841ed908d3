// Stand-in for Guava's Joiner under a renamed name (used by media3 RTSP): joins parts with the separator.
package androidx.emoji2.text;

import java.util.List;

public class q_2 {
    public final String separator;
    public final int kind;

    public q_2(String separator, int kind) {
        this.separator = separator;
        this.kind = kind;
    }

    /** join */
    public String e(List<?> parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) sb.append(separator);
            // A null part is written as "null", where Guava's Joiner throws.
            sb.append(parts.get(i));
        }
        return sb.toString();
    }
}
