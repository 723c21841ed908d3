/*
 * Built from two values: id fills id and categoryId, and name fills name, title and playlistId.
 * Only selected changes afterwards, through its setter. It is Serializable, so it can travel in an
 * Intent or Bundle.
 */
package model;

import java.io.Serializable;

/**
 * A category of live channels, movies or series (id and name from the panel; for an M3U playlist
 * the group title, which playlistId holds). categoryId holds the same id, title the same name.
 * selected marks it in the filter list.
 */
public class CategoryItem implements Serializable {

    public final String id;
    public final String categoryId;
    public final String name;
    public final String title;
    public final String playlistId;
    /**
     * Starts false.
     */
    public boolean selected;

    public CategoryItem(String id, String name) {
        this.id = id;
        this.categoryId = id;
        this.name = name;
        this.title = name;
        this.playlistId = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
