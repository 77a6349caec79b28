/*
 * Static holder through which MainGame publishes its service locator; it holds null until
 * setServices is called.
 */
package game.client;

import game.client.service.ServiceLocator;

public class GlobalServices {

    private static ServiceLocator services;

    public static void setServices(ServiceLocator services) {
        GlobalServices.services = services;
    }

    public static ServiceLocator getServices() {
        return services;
    }

}
