/*
 * Callback pair that ServiceRegistry calls: onChanged from register, onReset from reset.
 */
package game.client.a.services;

public interface ServiceListener<T> {
    public void onReset();
    public void onChanged(T newService);
}
