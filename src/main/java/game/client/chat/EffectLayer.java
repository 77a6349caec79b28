package game.client.chat;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.client.digits.ValueActorFactory;

/**
 * Layer that shows floating score effects
 */
public class EffectLayer extends Group {

    private ValueActorFactory effectFactory;

    public EffectLayer(ValueActorFactory effectFactory) {
        this.effectFactory = effectFactory;
    }

    /**
     * The delay grows with the child count, e.g. the third effect waits 2.4 s, so effects appear
     * one after another.
     */
    public void addEffect(long score, boolean bankMaster) {
        final ScoreEffect effect = new ScoreEffect(effectFactory, score);
        effect.setPosition(getX(), getY());
        effect.setVisible(false);
        addActor(effect);
        effect.toFront();

        // Each effect waits longer the more effects the layer already holds
        effect.getEffect().addAction(Actions.sequence(
                Actions.delay(0.8f * getChildren().size),
                Actions.run(
                        new ShowEffectTask(this, effect)
                ),
                Actions.parallel(
                        Actions.alpha(0, 2.5f, Interpolation.pow4In),
                        Actions.moveBy(0, 70, 3.5f)
                ),
                Actions.delay(0.3f, Actions.run(new RemoveEffectTask(this, bankMaster, effect)))));
    }

    /**
     * Iterates a snapshot array, since removing while iterating the live child list can skip
     * children.
     */
    public void clearEffects() {
        for (Actor effect : getChildren().toArray(Actor.class)) {
            effect.remove();
        }
    }

}
