/*
 * Stand-in for the SmartFox client: connects over TCP to the game server (here the stand-in
 * server in stubs/), sends requests as serialized objects and dispatches each event the server
 * sends, a type name and its arguments, to the listeners added for that type. A failed connect
 * dispatches "connection" with success false; a closed link dispatches "connectionLost" with
 * reason "manual" after disconnect, else "unknown".
 */
package sfs2x.client;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.requests.BaseRequest;

public class SmartFox {

    private final Map<String, List<IEventListener>> listeners = new ConcurrentHashMap<>();

    private volatile Socket socket;

    private volatile ObjectOutputStream out;

    private volatile boolean closing;

    /**
     * The flag is only stored and read back; this stub never falls back to BlueBox HTTP tunnelling
     * when the socket connect fails, unlike the SmartFox client, which tries it when the flag is
     * set.
     */
    private boolean useBlueBox = true;

    public void setUseBlueBox(boolean useBlueBox) {
        this.useBlueBox = useBlueBox;
    }

    public boolean getUseBlueBox() {
        return useBlueBox;
    }

    public void addEventListener(String type, IEventListener listener) {
        List<IEventListener> list = listeners.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeAllEventListeners() {
        listeners.clear();
    }

    public boolean isConnected() {
        Socket current = socket;
        return current != null && current.isConnected() && !current.isClosed();
    }

    /** Opens the link on a thread of its own and reports the outcome as a "connection" event. */
    public void connect(String host, int port) {
        closing = false;
        Thread reader = new Thread(() -> run(host, port), "SmartFox-" + host + ":" + port);
        reader.setDaemon(true);
        reader.start();
    }

    public void disconnect() {
        closing = true;
        Socket current = socket;
        if (current != null) {
            try {
                current.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    public synchronized void send(BaseRequest request) {
        if (out == null) {
            return;
        }
        try {
            out.writeObject(request);
            out.flush();
            out.reset();
        } catch (IOException e) {
            disconnect();
        }
    }

    private void run(String host, int port) {
        ObjectInputStream in;
        try {
            Socket opened = new Socket();
            opened.connect(new InetSocketAddress(host, port), 5000);
            socket = opened;
            synchronized (this) {
                out = new ObjectOutputStream(new BufferedOutputStream(opened.getOutputStream()));
                out.flush();
            }
            in = new ObjectInputStream(new BufferedInputStream(opened.getInputStream()));
        } catch (IOException e) {
            Map<String, Object> args = new HashMap<>();
            args.put("success", Boolean.FALSE);
            fire(new BaseEvent("connection", args));
            return;
        }
        Map<String, Object> args = new HashMap<>();
        args.put("success", Boolean.TRUE);
        fire(new BaseEvent("connection", args));
        try {
            while (true) {
                String type = (String) in.readObject();
                @SuppressWarnings("unchecked")
                Map<String, Object> arguments = (Map<String, Object>) in.readObject();
                Object reason = arguments.get("reason");
                if (reason instanceof String) {
                    arguments.put("reason", ((String) reason).intern());
                }
                fire(new BaseEvent(type, arguments));
            }
        } catch (IOException | ClassNotFoundException e) {
            out = null;
            Map<String, Object> lost = new HashMap<>();
            // Only "manual" and "unknown" are reported here, whereas the SmartFox client also
            // reports reasons such as "idle", "kick" and "ban".
            lost.put("reason", closing ? "manual" : "unknown");
            fire(new BaseEvent("connectionLost", lost));
        }
    }

    private void fire(BaseEvent event) {
        List<IEventListener> list = listeners.get(event.getType());
        if (list != null) {
            for (IEventListener listener : list) {
                listener.dispatch(event);
            }
        }
    }
}
