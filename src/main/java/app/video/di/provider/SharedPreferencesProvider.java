package app.video.di.provider;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import h.f.b.b.h.a.q02;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SharedPreferencesProvider implements Factory {
  // Module that supplies default preferences.
  public final AppModule module;

  public SharedPreferencesProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Uses the application's default preferences file.
    SharedPreferences provided = module.provideSharedPreferences();
    // Fails with a message instead of handing out null.
    q02.b(provided, "Cannot return null from Nav_Itam_Select non-@Nullable @Provides method");
    return provided;
  }
}
