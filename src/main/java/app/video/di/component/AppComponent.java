package app.video.di.component;

/**
 * Root dependency graph; DaggerAppComponent implements it.
 */
public interface AppComponent
{
}
