/*
 * Factory that calls AppModule.provideDatabase on every get(), so each call opens a new Room
 * database unless a caching wrapper is used. A null result throws NullPointerException.
 */
package app.video.di.provider;

import app.video.dao.VideoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class VideoDaoProvider implements Factory {
  public final AppModule module;

  public VideoDaoProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public VideoDao get() {
    VideoDao provided = module.provideDatabase();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
