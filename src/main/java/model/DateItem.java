/*
 * Immutable pair; value fills both value and date, so the two never differ. Serializable, so it
 * can be put in an Intent.
 */
package model;

import java.io.Serializable;

/**
 * A selectable tab with a label and a value: a catch-up day ("Mar 05", "2024-03-05") or a season
 * of a series (its name and number). date holds the same text as value.
 */
public class DateItem implements Serializable {

    public final String label;
    public final String value;
    public final String date;

    public DateItem(String label, String value) {
        this.label = label;
        this.value = value;
        this.date = value;
    }
}
