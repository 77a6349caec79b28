/*
 * Stand-in for the SmartFox client API's login request: user name, password, zone and parameters.
 */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

public class LoginRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private final String userName;

    private final String password;

    private final String zoneName;

    private final ISFSObject params;

    public LoginRequest(String userName, String password, String zoneName, ISFSObject params) {
        super("login");
        this.userName = userName;
        this.password = password;
        this.zoneName = zoneName;
        this.params = params;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getZoneName() {
        return zoneName;
    }

    public ISFSObject getParams() {
        return params;
    }
}
