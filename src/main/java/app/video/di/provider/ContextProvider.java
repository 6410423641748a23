package app.video.di.provider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Use this provider to pass application context as dependency to other modules.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ContextProvider implements Factory {
  // Module that supplies the application context.
  public final AppModule module;

  public ContextProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Uses the application context, not an activity, so it outlives any screen.
    Context provided = module.provideContext();
    // Throws with this message if the module returns null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
