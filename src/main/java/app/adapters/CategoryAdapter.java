/*
 * Lists categories in two label styles, one for TV boxes and one for phones, shows only the style
 * for the current device, and highlights the row at selectedPosition. Taps go to
 * CategorySelectListener, which updates selectedPosition and reports the category's index in
 * allItems through selectionListener. getFilter supplies a ListFilter that narrows items, and
 * every selection change calls notifyDataSetChanged, which rebinds all rows.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.lantevik.utils.DeviceUtils;

import java.util.List;

import model.CategoryItem;
import e5.c0_2;
import e5.c1_2;
import lantevik.binge4k.R;

@SuppressLint("NotifyDataSetChanged")
public final class CategoryAdapter extends c0_2 {

    public ListFilter categoryFilter;
    /**
     * -1 means no row is highlighted. The value is an index into items, not into allItems.
     */
    public int selectedPosition = -1;
    /**
     * On TV boxes every rebind of the selected row requests focus for it; setting this to false
     * lets the highlight move without taking focus.
     */
    public Boolean requestFocusEnabled = true;
    public final Context context;
    public List items;
    public final List allItems;
    public final PositionListener selectionListener;
    public final Boolean isTvBox;

    public CategoryAdapter(Context context, List allItems, PositionListener selectionListener) {
        this.context = context;
        this.items = allItems;
        this.allItems = allItems;
        this.selectionListener = selectionListener;
        this.isTvBox = DeviceUtils.isTvBox(context);
    }

    /**
     * Creates the ListFilter with mode 1 on first use and returns the same instance afterwards.
     */
    public Filter getFilter() {
        if (categoryFilter == null) {
            categoryFilter = new ListFilter(this, 1);
        }
        return categoryFilter;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Searches only the displayed items and takes the first match. If no item has this id,
     * selectedPosition keeps its old value, but the list is still rebound. A null categoryId
     * throws NullPointerException.
     */
    public void selectCategory(String categoryId) {
        for (int i = 0; i < items.size(); i++) {
            if (categoryId.equals(((CategoryItem) items.get(i)).getCategoryId())) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        CategoryViewHolder myHolder = (CategoryViewHolder) holder;
        final CategoryItem itemList = (CategoryItem) items.get(position);

        myHolder.tvCategory.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.VISIBLE : View.GONE);
        myHolder.mobileCategory.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.GONE : View.VISIBLE);

        String name = itemList.getName();
        // An empty name is shown as "Uncategorized" in both labels.
        myHolder.tvCategory.setText(name.isEmpty() ? "Uncategorized" : name);
        // Each label gets its own listener, mode 0 for the TV label and mode 1 for the mobile one,
        // each bound to this position and item.
        myHolder.tvCategory.setOnClickListener(new CategorySelectListener(this, position, itemList, 0));

        myHolder.mobileCategory.setText(name.isEmpty() ? "Uncategorized" : name);
        myHolder.mobileCategory.setOnClickListener(new CategorySelectListener(this, position, itemList, 1));

        // Selected rows use color_select and show the indicator that matches the device. Other
        // rows reset to white and hide both indicators; this reset is needed because recycled
        // holders keep the colours of their last row.
        if (selectedPosition == position) {
            myHolder.mobileCategory.setTextColor(i0.h_2.getColor(context, R.color.color_select));
            myHolder.tvCategory.setTextColor(i0.h_2.getColor(context, R.color.color_select));

            if (Boolean.TRUE.equals(isTvBox)) {
                // Only request focus if enabled
                if (Boolean.TRUE.equals(requestFocusEnabled)) {
                    myHolder.tvCategory.requestFocus();
                }
                myHolder.mobileIndicator.setVisibility(View.GONE);
                myHolder.tvIndicator.setVisibility(View.VISIBLE);
            } else {
                myHolder.mobileIndicator.setVisibility(View.VISIBLE);
                myHolder.tvIndicator.setVisibility(View.GONE);
            }
        } else {
            myHolder.mobileCategory.setTextColor(i0.h_2.getColor(context, R.color.white));
            myHolder.mobileIndicator.setVisibility(View.GONE);

            myHolder.tvCategory.setTextColor(i0.h_2.getColor(context, R.color.white));
            myHolder.tvIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
        return new CategoryViewHolder(v);
    }
}
