// Stand-in for androidx.media3.exoplayer.source.MergingMediaSource (as u2.l0_2): plays its sources together.
package u2;

import java.util.ArrayList;
import java.util.List;

import source.BaseSource;

public class l0_2 extends BaseSource {
    public final a_2[] sources;

    public l0_2(a_2... sources) {
        super(sources.length > 0 ? sources[0].item : null, sources.length > 0 ? sources[0].containerMimeType : null);
        this.sources = sources;
    }

    @Override
    public long durationMs() {
        return sources.length > 0 ? sources[0].durationMs() : super.durationMs();
    }

    @Override
    public List<v1.e0_2> subtitles() {
        List<v1.e0_2> all = new ArrayList<>();
        for (a_2 source : sources) all.addAll(source.subtitles());
        return all;
    }
}
