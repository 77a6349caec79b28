/*
 * Runnable that hides its speech bubble once the bubble's display delay runs out.
 */
package game.client.chat;

class SpeechBubbleHideTask implements Runnable {
    final SpeechBubble owner;

    SpeechBubbleHideTask(SpeechBubble owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.setVisible(false);
    }
}
