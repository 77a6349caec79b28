// Stand-in for the gdx-facebook library (outside code, not the real library): the JSON answer of
// a graph request.
package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.JsonValue;

public class JsonResult implements Result {
    private final JsonValue jsonValue;

    JsonResult(JsonValue jsonValue) {
        this.jsonValue = jsonValue;
    }

    public JsonValue getJsonValue() {
        return jsonValue;
    }
}
