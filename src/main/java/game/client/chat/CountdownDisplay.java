/*
 * Shows a whole-second countdown that setCountdown seeds and that then ticks down by itself on
 * every frame.
 */
package game.client.chat;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.assets.TaiXiuTextures;
import game.client.digits.DigitActorFactory;
import game.client.digits.ValueActor;

public class CountdownDisplay extends Group {

    private ValueActor counter;
    private float countdown;

    public CountdownDisplay(AssetManager assets) {

        TaiXiuTextures textures = TaiXiuTextures.getInstance();
        DigitActorFactory factory = new DigitActorFactory(textures.cardFaces);
        counter = factory.create(15L);
        addActor(counter);
    }

    public void setCountdown(float timeLeft) {
        // The extra second makes the shown value reach 0 only once timeLeft has run out: a
        // timeLeft of 3 leaves 3.5 after 0.5 s, shown as 3, and shows 0 once more than 3 s have
        // passed.
        countdown = 1 + timeLeft;
        counter.setValue(Long.valueOf((int) timeLeft));
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // no touch events
        return null;
    }

    @Override
    public void act(float delta) {

        countdown -= delta;
        // Clamping holds the value at 0 instead of letting it go negative.
        if (countdown < 0) {
            countdown = 0f;
        }

        int elapsed = (int) countdown;

        counter.setValue(Long.valueOf(elapsed));
    }

}
