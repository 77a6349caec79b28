/*
 * Drives one frame per renderFrame call. If the current state is active, it processes either the
 * messages it returned last frame or a fresh batch from the message buffer, and it is rendered
 * either way. start must run first so the machine has a current state; otherwise render fails on
 * null.
 */
package game.client.screen.state;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import game.client.registry.Message;
import game.client.registry.MessageBuffer;

public class RenderLoop {
    private static final Logger log = LoggerFactory.getLogger(RenderLoop.class);
    private final StateMachine stateMachine;
    private final GameState initialState;
    private final MessageBuffer messageSource;
    private int renderCount;
    /**
     * Starts empty so the first active frame pulls from the buffer. It then holds whatever
     * processMessages returned, and that list is offered again on the next frame before the buffer
     * is read.
     */
    private List<Message> pendingMessages = Collections.emptyList();
    int targetFps = 60;
    private long lastTime = System.currentTimeMillis();

    public RenderLoop(StateMachine stateMachine, GameState initialState, MessageBuffer messageSource) {
        this.stateMachine = stateMachine;
        this.initialState = initialState;
        this.messageSource = messageSource;
    }

    public void start() {
        stateMachine.changeState(initialState);
    }

    public void renderFrame() {
        log.trace("Render: {}", renderCount);
        GameState state = stateMachine.getCurrent();
        renderCount++;
        try {
            if (state.isActive()) {
                // Leftover messages are handled before new ones are pulled from the buffer
                if (!pendingMessages.isEmpty()) {
                    pendingMessages = state.processMessages(pendingMessages);
                } else {
                    List<Message> buffered = messageSource.getMessages();
                    if (!buffered.isEmpty()) {
                        pendingMessages = state.processMessages(buffered);
                    }
                }
            }
        } catch (Exception e) {
            // Errors during message handling are logged and swallowed so the frame still renders.
            // pendingMessages keeps its prior value, so a leftover batch that threw is offered
            // again on the next frame.
            e.printStackTrace();
            log.error("!", e);
        }

        // Rendering happens even when the state is inactive and its messages were skipped.
        state.render();

    }

    public void stop() {
    }

}
