// Stand-in for the gdx-facebook library (outside code, not the real library). There is no
// Facebook here: sign-in completes at once with an account and a token that the stand-in makes,
// and a graph request for the signed-in user ("me") answers with that account's id and name.
// Other nodes, or a request without a signed-in token, get an error. Callbacks run at once.
package de.tomgrill.gdxfacebook.core;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

import java.util.UUID;

public class GDXFacebook {
    private String token;
    private String userId;

    /**
     * The mode and permissions are ignored, and sign-in is never cancelled or failed. The library
     * passes them to Facebook's login, which may end in onCancel or onError.
     */
    public void signIn(SignInMode mode, Array<String> permissions, GDXFacebookCallback<SignInResult> callback) {
        token = UUID.randomUUID().toString().replace("-", "");
        userId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000000L));
        callback.onSuccess(new SignInResult(new GDXFacebookAccessToken(token)));
    }

    public void newGraphRequest(GDXFacebookGraphRequest request, GDXFacebookCallback<JsonResult> callback) {
        if (!request.useCurrentAccessToken || token == null) {
            callback.onError(new GDXFacebookError("No access token"));
        } else if (!"me".equals(request.node)) {
            callback.onError(new GDXFacebookError("Unknown node " + request.node));
        } else {
            JsonValue me = new JsonValue(JsonValue.ValueType.object);
            me.addChild("id", new JsonValue(userId));
            me.addChild("name", new JsonValue("User " + userId));
            callback.onSuccess(new JsonResult(me));
        }
    }
}
