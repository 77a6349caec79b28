/*
 * Phom event base that also implements PhomEventMarker and declares no members of its own.
 */
package game.client.phom.event;

public class PhomEvent extends PhomBaseEvent implements PhomEventMarker {

}
