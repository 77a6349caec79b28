/*
 * Stand-in for the SmartFox client API's event listener.
 */
package sfs2x.client.core;

public interface IEventListener {

    void dispatch(BaseEvent event);
}
