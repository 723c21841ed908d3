/*
 * Holds the phone and TV label and indicator views of a category row; CategoryAdapter chooses
 * which pair is visible.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import e5.c1_2;
import lantevik.binge4k.R;

public final class CategoryViewHolder extends c1_2 {

    public final TextView mobileCategory;
    public final TextView tvCategory;
    public final View mobileIndicator;
    public final View tvIndicator;

    public CategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        mobileCategory = itemView.findViewById(R.id.tv_cat_mob);
        mobileIndicator = itemView.findViewById(R.id.vw_cat_mob);
        tvCategory = itemView.findViewById(R.id.tv_cat_tv);
        tvIndicator = itemView.findViewById(R.id.vw_cat_tv);
        // setTextSize(float) uses scaled pixels, so the TV label is 12sp and the mobile label is
        // 14sp.
        tvCategory.setTextSize(12);
        mobileCategory.setTextSize(14);
    }
}
