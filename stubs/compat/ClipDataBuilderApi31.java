// Stand-in for a merged library class (AndroidX core ContentInfoCompat.BuilderCompat31Impl, media3-rtsp RtspHeaders.Builder and RtspClient.SessionInfoListener) under its renamed package: each caller uses its own part.
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import view.ClipDataBuilder;
import view.ContentInfo;

public class ClipDataBuilderApi31 implements ClipDataBuilder {
    // ContentInfoCompat builder part
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    // RTSP headers builder part: "Name: value" lines
    public final List<String> lines = new ArrayList<>();
    public int kind;

    // RTSP session listener part: the last error reported
    public String lastError;
    public Throwable lastCause;

    public ClipDataBuilderApi31(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    public ClipDataBuilderApi31(int kind) {
        this.kind = kind;
    }

    /** The headers of a reply: CSeq, User-Agent and, when known, Session. */
    public ClipDataBuilderApi31(int cseq, String userAgent, String sessionId) {
        lines.add("CSeq: " + cseq);
        lines.add("User-Agent: " + userAgent);
        if (sessionId != null) {
            lines.add("Session: " + sessionId);
        }
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfo build() {
        return new ContentInfo(clip, source, linkUri, extras);
    }

    public ClipDataBuilderApi31 addLines(List<?> headerLines) {
        for (Object line : headerLines) {
            lines.add(String.valueOf(line));
        }
        return this;
    }

    public void onSessionError(String message, Throwable cause) {
        lastError = message;
        lastCause = cause;
    }
}
