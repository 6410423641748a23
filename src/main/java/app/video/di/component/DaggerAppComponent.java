/*
 * Builds the app's dependency graph from an AppModule given through Builder, which refuses to
 * build without one. DoubleCheck makes the first get() call the module and makes later calls
 * return that same cached object. getVideoDao is the only exposed entry point, so one
 * database-backed VideoDao is created per component, and only when it is first requested.
 */
package app.video.di.component;

import app.video.dao.VideoDao;
import app.video.di.provider.AppModule;
import app.video.di.provider.ContextProvider;
import app.video.di.provider.OkHttpClientProvider;
import app.video.di.provider.RetrofitProvider;
import app.video.di.provider.SharedPreferencesProvider;
import app.video.di.provider.VideoDaoProvider;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Wires the providers from one AppModule; each kept provider is wrapped by DoubleCheck.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached per component, so AppModule.provideDatabase runs at most once however often getVideoDao
   * is called.
   */
  public Provider<VideoDao> videoDaoProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.videoDaoProvider =
        DoubleCheck.provider(new VideoDaoProvider(builder.appModule));
    this.okHttpClientProvider =
        DoubleCheck.provider(new OkHttpClientProvider(builder.appModule));
    // These providers are created but not kept by this component.
    DoubleCheck.provider(new ContextProvider(builder.appModule));
    // Receives the cached client provider, so a Retrofit built from it shares the component's
    // single OkHttpClient.
    DoubleCheck.provider(new RetrofitProvider(builder.appModule, okHttpClientProvider));
    DoubleCheck.provider(new SharedPreferencesProvider(builder.appModule));
  }

  public VideoDao getVideoDao() {
    return videoDaoProvider.get();
  }

  public static final class Builder {
    public AppModule appModule;

    public Builder() {
    }

    public AppComponent build() {
      // Stops build() from running before appModule(...) has supplied a module.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException();
      }
      this.appModule = appModule;
      return this;
    }
  }
}
