/*
 * A shared filename filter that accepts a name exactly when VideoUtils.isSupportedVideo returns
 * true for it; the directory argument is ignored.
 */
package app.player.ui;

import java.io.File;

public final class SubtitleFileFilter implements java.io.FilenameFilter {

    public static final SubtitleFileFilter INSTANCE = new SubtitleFileFilter();

    public SubtitleFileFilter() {
    }

    @Override
    public final boolean accept(File dir, String name) {
        return VideoUtils.isSupportedVideo(name);
    }
}
