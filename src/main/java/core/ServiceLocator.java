package core;

import android.app.Application;

/**
 * Process-wide services built on first use; the network client is created by its first user.
 */
public class ServiceLocator {

    public final Application application;

    public Object networkClient;

    public ServiceLocator(Application application) {
        this.application = application;
    }
}
