/*
 * Marks registry messages; extending Serializable lets them go through Java serialization.
 */
package game.client.registry;

import java.io.Serializable;

public interface Message extends Serializable {

}
