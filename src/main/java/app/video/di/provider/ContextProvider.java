package app.video.di.provider;

import android.content.Context;

import dagger.internal.Factory;
import h.f.b.b.h.a.q02;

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
    q02.b(provided, "Cannot return null from Nav_Itam_Select non-@Nullable @Provides method");
    return provided;
  }
}
