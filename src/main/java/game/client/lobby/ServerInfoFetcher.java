/*
 * Fetches connection data over HTTP. handle sends a request to the URL held Base64-encoded in
 * ServerConfig.metaUrl, tagged with the platform code, region and build number, and passes a
 * ResponseHandler that calls back into parseResponse on a 2xx reply. parseResponse fills a
 * PlayerState from the body and copies its parts into one ConnectSession: a server address rebuilt
 * from packed IPv4 integers by toBytes, optional ServerInfo, an AuthResult whose token comes from
 * parseEndpoint, and the region, server name and credentials. The AsyncHttpClient built in the
 * constructor is reused by every call to handle.
 */
package game.client.lobby;

import com.badlogic.gdx.utils.Base64Coder;
import com.ning.http.client.AsyncHttpClient;
import com.ning.http.client.AsyncHttpClientConfig;
import com.ning.http.client.PerRequestConfig;
import com.ning.http.client.RequestBuilder;
import com.ning.http.client.providers.netty.NettyAsyncHttpProvider;
import com.ning.http.client.providers.netty.NettyAsyncHttpProviderConfig;

import game.client.GlobalServices;
import game.client.config2.ServerConfig;
import game.client.a.services.connect.AuthResult;
import game.client.a.services.connect.ConnectHandler;
import game.client.a.services.connect.ConnectInfo;
import game.client.a.services.connect.ConnectSession;
import game.client.a.services.connect.Credentials;
import game.client.a.services.connect.ResultCallback;
import game.client.a.services.connect.ServerInfo;
import game.client.a.services.connect.Token;
import game.client.platform.PlatformInfo;
import game.client.platform.PlatformService;
import game.client.protocol.Endpoint;
import game.client.protocol.ItemStack;
import game.client.protocol.PlayerState;
import game.client.protocol.Settings2;

import io.b.r;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class ServerInfoFetcher implements ConnectHandler {

    /**
     * Created once in the constructor and reused for each request that handle issues.
     */
    private AsyncHttpClient client;

    // Big-endian 4-byte form of an IPv4 address.
    public static byte[] toBytes(int i) {
        byte[] result = new byte[4];

        // Fills the array from the last index backwards, taking the low byte each time: 0x0A000001
        // yields {10, 0, 0, 1}, that is 10.0.0.1. The arithmetic shift on a negative input does
        // not matter, because only four bytes are kept.
        for (int x = 3; x >= 0; x--) {
            result[x] = (byte) (i & 0xFF);
            i >>= 8;
        }
        return result;
    }


    /**
     * Allows up to 3 redirects and 2 retries per request; the Netty provider and the client each
     * get their own config object from separate build() calls on the same builder settings.
     */
    public ServerInfoFetcher() {
        NettyAsyncHttpProviderConfig config = new NettyAsyncHttpProviderConfig();
        AsyncHttpClientConfig.Builder builder = new AsyncHttpClientConfig.Builder();
        builder.setMaximumNumberOfRedirects(3);
        builder.setMaxRequestRetry(2);
        builder.setAsyncHttpClientProviderConfig(config);
        NettyAsyncHttpProvider nettyAsyncHttpProvider = new NettyAsyncHttpProvider(builder.build());

        client = new AsyncHttpClient(nettyAsyncHttpProvider, builder.build());
    }


    /**
     * Returns null only for a null body. Otherwise it always returns a ConnectSession, even when
     * every optional section of the reply is absent; those fields are then null and the connection
     * list is empty.
     */
    ConnectSession parseResponse(byte[] response) throws UnknownHostException {
        ConnectSession connectSession = null;

        if (response != null) {
            PlayerState reply = new PlayerState();
            // deserialize the response body into reply
            r.a(response, reply, reply.schema());

            ItemStack itemStack = reply.getInfo();
            List<ConnectInfo> connectInfo = new ArrayList<ConnectInfo>();

            if (itemStack != null) {
                // getLevel is read as a packed IPv4 address; getByAddress with a four-byte array
                // does no DNS lookup and throws UnknownHostException only for an illegal length,
                // which toBytes never produces.
                InetAddress ipAddress = InetAddress.getByAddress(ServerInfoFetcher.toBytes(itemStack.getLevel()));
                InetAddress hostAddress = null;
                // The second address is optional and is unpacked only when present.
                if (itemStack.getRank() != null) {
                    hostAddress = InetAddress.getByAddress(ServerInfoFetcher.toBytes(itemStack.getRank()));
                }

                ConnectInfo temp = new ConnectInfo(itemStack.getCount(), itemStack.getLabel(), ipAddress.getHostAddress(), itemStack.getScore());
                if (hostAddress != null) {
                    temp.setToken(hostAddress.getHostAddress());
                } else {
                    temp.setToken(ipAddress.getHostAddress());
                }
                // The list holds at most one entry and stays empty when the reply has no info
                // section.
                connectInfo.add(temp);
            }

            String url = reply.getTitle();
            final Endpoint promotion = reply.getDetail();

            final ServerInfo serverInfo;
            // ServerInfo stays null unless the reply carries a detail section, and its key is set
            // only when the query is non-null.
            if (promotion != null) {
                System.out.println("have promotion");
                serverInfo = new ServerInfo();
                serverInfo.setPath(promotion.getPath());
                serverInfo.setHost(promotion.getHost());

                if (promotion.getQuery() != null) {
                    serverInfo.setKey(promotion.getQuery());
                }
            } else {
                serverInfo = null;
            }
            final Settings2 info = reply.getExtra();
            AuthResult auth = null;
            String hash = null;
            // AuthResult exists only when the extra section is present, and each field is copied
            // only when non-null, so absent values keep whatever a new AuthResult starts with.
            if (info != null) {
                auth = new AuthResult();
                if (info.getFirst() != null) {
                    // The first value must be a dotted triple for parseEndpoint, e.g. "3.1.42".
                    auth.setToken(parseEndpoint(info.getFirst()));
                }
                if (info.getSecond() != null) {
                    auth.setUserName(info.getSecond());
                }
                if (info.getThird() != null) {
                    auth.setMessage(info.getThird());
                    // The third value serves twice: as the auth message and, further down, as the
                    // session's client version.
                    hash = info.getThird();
                }
                if (info.getEnabled() != null) {
                    auth.setAuthenticated(info.getEnabled());
                }
            }

            // The region and the server name both come from the meta section and are null when it
            // is missing; the server name then falls back to a fixed default.
            String origin = reply.getMeta() != null ? reply.getMeta().getRegion() : null;

            String faceBook = reply.getMeta() != null ? reply.getMeta().getServerName() : null;
            if (faceBook == null) {
                faceBook = "https://m.me/100000000000000";
            }

            Credentials flags = null;
            String useName = null;
            String password = null;

            // Credentials are built only when the reply has a flags section; otherwise
            // setCredentials is skipped further down.
            if (reply.getFlags() != null) {
                password = reply.getFlags().getPassword();
                useName = reply.getFlags().getUsername();
                flags = new Credentials();
                flags.setPassword(password);
                flags.setUsername(useName);
            }

            connectSession = new ConnectSession();
            connectSession.setConnections(connectInfo);
            connectSession.setServerInfo(serverInfo);
            // The reply title becomes the session id.
            connectSession.setSessionId(url);
            connectSession.setAuth(auth);
            connectSession.setRegion(origin);
            connectSession.setClientVersion(hash);
            connectSession.setServerName(faceBook);

            if (flags != null) {
                connectSession.setCredentials(flags);
            }
        }
        return connectSession;
    }

    /**
     * Splits a string of the form server.channel.table on its first two dots, e.g. "12.3.45" gives
     * 12, 3 and 45. At least two dots are required; without them indexOf returns -1 and substring
     * throws StringIndexOutOfBoundsException.
     */
    Token parseEndpoint(String endpoint) {

        int firstDot = endpoint.indexOf(".");

        final String server = endpoint.substring(0, firstDot);
        final String rest = endpoint.substring(firstDot + 1, endpoint.length());

        int secondDot = rest.indexOf(".");

        final String channel = rest.substring(0, secondDot);
        final String tableId = rest.substring(secondDot + 1, rest.length());

        int serverInt = 0, channelInt = 0, tableInt = 0;

        try {
            serverInt = Integer.valueOf(server);
            channelInt = Integer.valueOf(channel);
            tableInt = Integer.valueOf(tableId);
        } catch (NumberFormatException ex) {
        }

        // The EndpointIdImpl is returned as the Token that parseResponse stores in AuthResult.
        return new EndpointIdImpl(serverInt, channelInt, tableInt);
    }

    @Override
    public void handle(final ResultCallback<ConnectSession> callback) {
        final PerRequestConfig requestConfig = new PerRequestConfig();
        // 15000 ms, so each request times out after 15 seconds.
        requestConfig.setRequestTimeoutInMs(15000);

        final RequestBuilder builder = new RequestBuilder();

        // The platform code, region and build number are read from the PlatformService in the
        // global service registry and sent as query parameters d, i and v.
        PlatformInfo platformInfo = GlobalServices.getServices().get(PlatformService.class).getInfo();
        builder.setUrl(Base64Coder.decodeString(ServerConfig.metaUrl));
        builder.addQueryParameter("d", "" + platformInfo.getPlatform().getCode());
        builder.addQueryParameter("i", platformInfo.getRegion());
        builder.addQueryParameter("v", "" + platformInfo.getBuildNumber());
        try {
            // execute does not wait for the reply; the reply or a transport failure reaches the
            // callback through ResponseHandler.
            client.prepareRequest(builder.build())
                    .setPerRequestConfig(requestConfig)
                    .execute(new ResponseHandler(this, callback));
        } catch (IOException e) {
            // Exceptions thrown while building or sending the request go to the same callback
            // through onError, so the caller still hears back when no request goes out.
            e.printStackTrace();
            callback.onError(e);
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onError(ex);
        }
    }
}
