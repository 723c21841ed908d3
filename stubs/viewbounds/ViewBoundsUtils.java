// Stand-in for androidx.transition.ViewUtils (AndroidX transition, renamed package).
package viewbounds;

import android.view.View;

public final class ViewBoundsUtils {
    private ViewBoundsUtils() {}

    public static final Impl impl = new Impl();

    /** The transition alpha, kept as the view's alpha. */
    public static final class Impl {
        public float getFloatValue(View view) {
            return view.getTransitionAlpha();
        }

        public void setFloatValue(View view, float value) {
            view.setTransitionAlpha(value);
        }
    }

    public static void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
