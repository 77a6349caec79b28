/*
 * Keeps at most one service object per class key, so code holding only a ServiceLocator can look a
 * service up by its class; registering again under the same key replaces the earlier entry.
 */
package game.client.a.services;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicServiceRegistry implements ServiceLocator {

    private final Map<Class<? extends Service>, Object> services = new HashMap<>();
    private final Map<Class<? extends Service>, List<ServiceListener>> listeners = new HashMap<>();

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
        // Yields null when nothing was registered under clazz.
        return (T) services.get(clazz);
    }
}
