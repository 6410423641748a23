package core;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the one event bus that the screens, list rows and dialogs post to and listen on.
 */
public class EventBusHolder {

    public static EventBusHolder instance;

    public final EventBus eventBus = EventBus.getDefault();

    /**
     * Synchronized so that two first callers cannot build two holders.
     */
    public static synchronized EventBusHolder getInstance() {
        if (instance == null) {
            instance = new EventBusHolder();
        }
        return instance;
    }
}
