/*
 * Posts one channel's stream_id to the panel and turns the epg_listings array of the answer into
 * EpgItem rows in server order. While parsing, it marks the row whose start/stop range holds the
 * current time. Callers pass an index into the channel list given at construction. Subclasses may
 * override getEpgItems and read nowIndex right after the super call.
 */
package lantevik.streambox.activity;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import config.ApiConfig;
import model.EpgItem;
import model.StreamItem;
import util.RandomHolder;

/**
 * Loads the guide of one channel of a list from the panel (player_api.php,
 * get_simple_data_table). Runs on a background thread; remembers which programme is on now.
 */
public class EpgSource {

    public final ApiConfig api;
    public final ArrayList<StreamItem> channels;
    /** Index of the programme on air in the last loaded guide, 0 when none is. */
    public int nowIndex = 0;

    public EpgSource(Context context, ArrayList<StreamItem> channels) {
        this.api = new ApiConfig(context);
        this.channels = channels;
    }

    public ArrayList<EpgItem> getEpgItems(int channelIndex) throws Exception {
        ArrayList<EpgItem> items = new ArrayList<>();
        // nowIndex is reset first, so an empty or failing answer leaves it at 0 rather than at the
        // previous channel's row.
        nowIndex = 0;
        String response = RandomHolder.postRequest(api.buildUrl("player_api.php"),
                RandomHolder.buildRequest("get_simple_data_table", "stream_id",
                        channels.get(channelIndex).streamId, api.getUsername(), api.getPassword()));
        // An empty reply, or one without epg_listings, gives an empty list; malformed JSON, a
        // missing field or a non-numeric timestamp throws to the caller.
        if (response == null || response.isEmpty()) return items;
        JSONObject json = new JSONObject(response);
        if (!json.has("epg_listings")) return items;
        JSONArray listings = json.getJSONArray("epg_listings");
        // Times are compared in seconds. A listing with start 1000 and stop 1600 is on air for now
        // 1000 to 1599, with stop excluded; when ranges overlap, the last matching row wins.
        long now = System.currentTimeMillis() / 1000L;
        for (int i = 0; i < listings.length(); i++) {
            JSONObject listing = listings.getJSONObject(i);
            String start = listing.getString("start_timestamp");
            String stop = listing.getString("stop_timestamp");
            items.add(new EpgItem(listing.getString("title"), start, stop));
            if (now >= Long.parseLong(start) && now < Long.parseLong(stop)) {
                nowIndex = items.size() - 1;
            }
        }
        return items;
    }
}
