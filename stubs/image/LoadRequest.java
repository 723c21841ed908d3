// Stand-in for com.squareup.picasso.Action (Picasso) under its renamed package: one load into one view.
package image;

public class LoadRequest {
    public final String key;
    public final Object tag;
    public boolean cancelled;

    public LoadRequest(String key, Object tag) {
        this.key = key;
        this.tag = tag;
    }

    public String getKey() {
        return key;
    }
}
