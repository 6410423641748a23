/*
 * Factory that returns the application's default SharedPreferences from AppModule on each get()
 * and throws NullPointerException when the module returns null. It implements the raw Factory
 * type, so unchecked warnings are suppressed.
 */
package app.video.di.provider;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SharedPreferencesProvider implements Factory {
  public final AppModule module;

  public SharedPreferencesProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    SharedPreferences provided = module.provideSharedPreferences();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
