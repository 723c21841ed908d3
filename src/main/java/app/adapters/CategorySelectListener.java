/*
 * Handles a tap on a category label. It marks the bound row as selected in the CategoryAdapter,
 * rebinds the list, then tells selectionListener where that category sits in the full list. The TV
 * and mobile modes run the same steps.
 */
package app.adapters;

import android.view.View;

import java.util.List;

import model.CategoryItem;

public final class CategorySelectListener implements View.OnClickListener {

    public final int mode;
    public final CategoryAdapter adapter;

    /**
     * Position in the displayed items, captured at bind time and used only for the highlight.
     */
    public final int position;
    public final CategoryItem item;

    public CategorySelectListener(CategoryAdapter adapter, int position, CategoryItem item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.item = item;

    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                adapter.selectedPosition = this.position;
                adapter.notifyDataSetChanged();

                PositionListener positionListener = adapter.selectionListener;
                String categoryId = this.item.getCategoryId();
                List allItems = adapter.allItems;
                // The category is looked up by id in allItems rather than items, so the listener
                // gets an index in the unfiltered list, or -1 if the id is absent. For example,
                // with allItems [A, B, C, D] filtered to [B, D], tapping D highlights position 1
                // but calls onSelect(3).
                int index = 0;
                while (true) {
                    if (index >= allItems.size()) {
                        index = -1;
                        break;
                    }
                    if (categoryId.equals(((CategoryItem) allItems.get(index)).getCategoryId())) {
                        break;
                    }
                    index++;
                }
                positionListener.onSelect(index);
            }
            default -> {
                adapter.selectedPosition = this.position;

                adapter.notifyDataSetChanged();

                PositionListener positionListener = adapter.selectionListener;
                String categoryId = this.item.getCategoryId();
                List allItems = adapter.allItems;
                int index = 0;
                while (true) {
                    if (index >= allItems.size()) {
                        index = -1;
                        break;
                    }
                    if (categoryId.equals(((CategoryItem) allItems.get(index)).getCategoryId())) {
                        break;
                    }
                    index++;
                }
                positionListener.onSelect(index);
            }
        }
    }
}
