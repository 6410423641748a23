package app.video.di.provider;

import h.f.b.b.h.a.q02;

import n.v;

import q.n_2;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RetrofitProvider implements i.b.b {
  public final AppModule module;

  // Lazily supplies the client passed to provideRetrofit.
  public final k.a.a<v> okHttpClientProvider;

  public RetrofitProvider(AppModule module, k.a.a<v> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public n_2 get() {
    // The client is fetched only when a Retrofit instance is requested.
    n_2 provided = module.provideRetrofit(okHttpClientProvider.get());
    q02.b(provided, "Cannot return null from Nav_Itam_Select non-@Nullable @Provides method");
    return provided;
  }
}
