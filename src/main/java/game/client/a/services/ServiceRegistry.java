/*
 * Maps each service class to one instance and keeps a listener list per class, so other code can
 * find services and hear when one is replaced or all are cleared. A listener only hears of
 * registrations made after its addListener call, and register stores the instance before
 * notifying.
 */
package game.client.a.services;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ServiceRegistry implements ServiceLocator {

    private final Map<Class<? extends Service>, Object> services = new HashMap<>();
    private final Map<Class<? extends Service>, List<ServiceListener>> listeners = new HashMap<>();

    /**
     * Creates the list for a class on first use; listeners are called in the order they were
     * added.
     */
    public <T extends Service> void addListener(Class<T> clazz, ServiceListener<T> listener) {
        List<ServiceListener> list = listeners.get(clazz);
        if (list == null) {
            list = new LinkedList<>();
            listeners.put(clazz, list);
        }
        list.add(listener);
    }

    public <T extends Service> void register(Class<T> clazz, T service) {
        services.put(clazz, service);
        List<ServiceListener> list = listeners.get(clazz);
        if (list != null) {
            for (ServiceListener listener : list) {
                listener.onChanged(service);
            }
        }
    }

    @Override
    public <T extends Service> T find(Class<T> clazz) {
        return (T) services.get(clazz);
    }

    public void reset() {
        // Listeners survive reset; only the services are dropped, then every listener of every
        // class gets onReset.
        services.clear();
        for (List<ServiceListener> list : listeners.values()) {
            for (ServiceListener listener : list) {
                listener.onReset();
            }
        }
    }
}
