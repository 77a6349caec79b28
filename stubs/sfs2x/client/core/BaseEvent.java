/*
 * Stand-in for the SmartFox client API's event: a type name and its arguments. Type names are
 * interned, as callers compare them with ==.
 */
package sfs2x.client.core;

import java.util.HashMap;
import java.util.Map;

public class BaseEvent {

    private final String type;

    private final Map<String, Object> arguments;

    public BaseEvent(String type, Map<String, Object> arguments) {
        this.type = type.intern();
        this.arguments = arguments == null ? new HashMap<>() : arguments;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getArguments() {
        return arguments;
    }

    @Override
    public String toString() {
        return type + arguments;
    }
}
