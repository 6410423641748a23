/*
 * Exposes the app's VideoDao from the dependency graph.
 */
package app.video.di.component;

import app.video.dao.VideoDao;

public interface AppComponent
{
    VideoDao getVideoDao();
}
