// Stand-in for com.squareup.picasso.Callback (Picasso, renamed package): told when an image load ends.
package xe;

public interface Callback {
    void onSuccess();

    void onError(Exception e);
}
