/*
 * Factory that asks AppModule for a new OkHttpClient on each get() and throws NullPointerException
 * if the module returns null. Caching is left to the DoubleCheck wrapper in the component.
 */
package app.video.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class OkHttpClientProvider implements Factory {
  public final AppModule module;

  public OkHttpClientProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient provided = module.provideOkHttpClient();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
