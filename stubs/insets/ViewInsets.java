// Stand-in for androidx.core.view.WindowInsetsCompat (AndroidX core) under its renamed package: impl reads the window insets by type mask.
package insets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import graphics.EdgeInsets;

public final class ViewInsets {
    public final WindowInsetsCompat compat;
    public final Impl impl;

    public ViewInsets(WindowInsetsCompat compat) {
        this.compat = compat;
        this.impl = new Impl(compat);
    }

    /** WindowInsetsCompat.Impl: getInsets(mask), where 1 is the status bars, 2 the navigation bars, 4 the caption bar. */
    public static final class Impl {
        public final WindowInsetsCompat compat;

        public Impl(WindowInsetsCompat compat) {
            this.compat = compat;
        }

        public EdgeInsets getInsets(int typeMask) {
            Insets i = compat.getInsets(typeMask);
            return new EdgeInsets(i.left, i.top, i.right, i.bottom);
        }
    }
}
