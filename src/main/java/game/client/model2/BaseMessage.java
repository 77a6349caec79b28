/*
 * Abstract common parent letting these model classes travel as registry Message objects.
 */
package game.client.model2;

import game.client.registry.Message;

public abstract class BaseMessage implements Message {

    public BaseMessage(){

    }
}
