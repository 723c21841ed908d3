/*
 * Builds list rows in code and finds their parts again later by tag. textRow creates a padded,
 * focusable RelativeLayout holding a horizontal line made of an optional icon and a vertical text
 * column. title, subtitle and icon look those views up with findViewWithTag. Tags are the only
 * link between building and reading, so a row built without an icon or subtitle returns null from
 * that lookup.
 */
package recycler;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Plain list rows built in code for the lists that have no row layout of their own. */
public final class Rows {

    private Rows() {
    }

    /**
     * Converts dp to pixels for the screen density and truncates; for example, 10 dp at density
     * 2.0 gives 20 px.
     */
    static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** A focusable row: an optional icon, a title and an optional second line. */
    public static RelativeLayout textRow(ViewGroup parent, boolean withIcon, boolean withSubtitle) {
        Context context = parent.getContext();
        RelativeLayout row = new RelativeLayout(context);
        // RecyclerView.LayoutParams, since the row is used as a RecyclerView item; it spans the
        // full width and wraps its height.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setFocusable(true);
        row.setClickable(true);
        int pad = dp(context, 10);
        row.setPadding(pad, pad, pad, pad);
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(line, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (withIcon) {
            ImageView icon = new ImageView(context);
            icon.setTag("icon");
            int size = dp(context, 24);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // The icon's right margin equals the row padding, 10 dp, which separates it from the
            // text.
            lp.rightMargin = pad;
            line.addView(icon, lp);
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 gives the text column all the width left after the icon, so a long
        // title stays inside the row.
        line.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView title = new TextView(context);
        title.setTag("title");
        texts.addView(title);
        if (withSubtitle) {
            TextView sub = new TextView(context);
            sub.setTag("subtitle");
            texts.addView(sub);
        }
        return row;
    }

    public static TextView title(View row) {
        return (TextView) row.findViewWithTag("title");
    }

    public static TextView subtitle(View row) {
        return (TextView) row.findViewWithTag("subtitle");
    }

    public static ImageView icon(View row) {
        return (ImageView) row.findViewWithTag("icon");
    }
}
