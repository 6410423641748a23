/*
 * Shared filename filter that accepts names for which VideoUtils.isVideoFile is true, whatever the
 * directory.
 */
package app.player.ui;

import java.io.File;

public final class VideoFileFilter implements java.io.FilenameFilter {

    public static final VideoFileFilter INSTANCE = new VideoFileFilter();

    public VideoFileFilter() {
    }

    @Override
    public final boolean accept(File dir, String name) {
        return VideoUtils.isVideoFile(name);
    }
}
