/*
 * type is fixed and copied to title. items starts as an empty, mutable, untyped list that the code
 * building the panel fills.
 */
package model;

import java.util.ArrayList;

/**
 * One section of the EPG panel: type "logo" (the channel's logo row) or "listings" (the
 * programmes in items). title holds the same text as type.
 */
public class EpgSection {

    public final String type;
    public final String title;
    public ArrayList items = new ArrayList<>();

    public EpgSection(String type) {
        this.type = type;
        this.title = type;
    }
}
