/*
 * Handles the result of a video pick. It returns on any missing or non-OK result, takes the picked
 * URI, and tries to read the video's title through the content resolver. It then starts
 * ExoPlayerActivity with the local player type, the name and the URI as text.
 */
package result;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.LocalStorageActivity;

/** Code 18: a video picked from the device plays in the player as a local file. */
public final class PickerResultCallback implements f.b_2 {

    public final LocalStorageActivity activity;
    public final int code;

    public PickerResultCallback(LocalStorageActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void c(Object result) {
        f.a_2 r = (f.a_2) result;
        if (r == null || r.w != Activity.RESULT_OK || r.x == null || r.x.getData() == null) return;
        Uri uri = r.x.getData();
        // The last path segment is the fallback name when the query returns no row or a null
        // title.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Video.Media.TITLE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("player_type", "local");
        // A null name is sent as an empty string.
        intent.putExtra("video_name", name == null ? "" : name);
        intent.putExtra("video_url", uri.toString());
        activity.startActivity(intent);
    }
}
