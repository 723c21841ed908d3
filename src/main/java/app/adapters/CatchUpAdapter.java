/*
 * Shows catch-up categories as rows with a name and, when showFolderIcon is set, a folder icon.
 * Row taps go to ClickListener mode 10 along with the adapter and the tapped category.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import model.CategoryItem;
import app.ui.click.ClickListener;
import e5.c0_2;
import e5.c1_2;
import lantevik.binge4k.R;

public final class CatchUpAdapter extends c0_2 {

    public ListFilter catchupSearch;
    public final boolean showFolderIcon;
    public List items;
    public final List allItems;
    public final IndexCallback listener;


    public CatchUpAdapter(boolean showFolderIcon, ArrayList itemList, IndexCallback listener) {
        this.showFolderIcon = showFolderIcon;
        // items is the list that is shown, and allItems keeps the list passed in. Both start as
        // the same reference, so changes made inside items also change allItems unless items is
        // reassigned.
        this.items = itemList;
        this.allItems = itemList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        CatchUpCategoryViewHolder myHolder = (CatchUpCategoryViewHolder) holder;
        final CategoryItem catData = (CategoryItem) items.get(position);

        myHolder.categoryText.setText(catData.getName());
        // When showFolderIcon is false, the icon from the row layout is left as it is.
        if (showFolderIcon){
            myHolder.catchUpIcon.setImageResource(R.drawable.ic_folders);
        }

        myHolder.categoryLayout.setOnClickListener(new ClickListener(10, this, catData));
    }

    @NonNull
    @Override
    public c1_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cat_catch_up, parent, false);
        return new CatchUpCategoryViewHolder(v);
    }

}
