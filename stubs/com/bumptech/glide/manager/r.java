// Stand-in for androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource.Factory (renamed com.bumptech.glide.manager.r): builds chunk sources from a data source factory.
package com.bumptech.glide.manager;

public class r {
    public final Object dataSourceFactory;

    public r(Object dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
