/*
 * Factory that builds Retrofit from AppModule on each get(), using a client taken from the given
 * provider. It throws NullPointerException if the module returns null.
 */
package app.video.di.provider;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RetrofitProvider implements Factory {
  public final AppModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitProvider(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client comes from the provider, so whether it is shared depends on what wraps that
    // provider.
    Retrofit provided = module.provideRetrofit(okHttpClientProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
