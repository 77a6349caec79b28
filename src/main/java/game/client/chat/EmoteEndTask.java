package game.client.chat;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Restores full alpha on the effect image before stopping the emote.
 */
class EmoteEndTask implements Runnable {

    EmoteEndTask(PlayerCard owner) {
        this.owner = owner;
    }

    final PlayerCard owner;

    @Override
    public void run() {
        // Gán giá trị alpha cho actor effectImage bằng 1f 
        owner.effectImage.addAction(Actions.alpha(1f));
        // Dừng hiệu ứng emote
        owner.stopEmote();
    }

}
