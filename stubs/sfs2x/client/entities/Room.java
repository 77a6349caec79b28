/*
 * Stand-in for the SmartFox client API's room.
 */
package sfs2x.client.entities;

public interface Room {

    int getId();

    String getName();
}
