package app.video.di.provider;

import h.f.b.b.h.a.q02;

import n.v;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class OkHttpClientProvider implements i.b.b {
  // Module that builds the HTTP client.
  public final AppModule module;

  public OkHttpClientProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public v get() {
    // Returns a newly built client on every call.
    v provided = module.provideOkHttpClient();
    q02.b(provided, "Cannot return null from Nav_Itam_Select non-@Nullable @Provides method");
    return provided;
  }
}
