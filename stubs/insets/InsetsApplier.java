// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (AndroidX core) under its renamed package, in the form its implementers use.
package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface InsetsApplier extends OnApplyWindowInsetsListener {
    ViewInsets onApplyWindowInsets(View v, ViewInsets insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ViewInsets out = onApplyWindowInsets(v, new ViewInsets(insets));
        return out == null ? insets : out.compat;
    }
}
