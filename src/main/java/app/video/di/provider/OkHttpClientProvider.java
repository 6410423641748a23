package app.video.di.provider;

import dagger.internal.Factory;
import h.f.b.b.h.a.q02;

import okhttp3.OkHttpClient;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class OkHttpClientProvider implements Factory {
  // Module that builds the HTTP client.
  public final AppModule module;

  public OkHttpClientProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Returns a newly built client on every call.
    OkHttpClient provided = module.provideOkHttpClient();
    q02.b(provided, "Cannot return null from Nav_Itam_Select non-@Nullable @Provides method");
    return provided;
  }
}
