// Stand-in for androidx.media3.exoplayer.source.SingleSampleMediaSource (as u2.h1_2): one subtitle file.
package u2;

import java.util.ArrayList;
import java.util.List;

import source.BaseSource;

public class h1_2 extends BaseSource {
    public final v1.e0_2 subtitle;

    public h1_2(v1.e0_2 subtitle, Object dataSourceFactory, Object loadErrorHandlingPolicy) {
        super(null, subtitle.mimeType);
        this.subtitle = subtitle;
    }

    @Override
    public android.net.Uri uri() {
        return subtitle.uri;
    }

    @Override
    public List<v1.e0_2> subtitles() {
        List<v1.e0_2> list = new ArrayList<>();
        list.add(subtitle);
        return list;
    }
}
