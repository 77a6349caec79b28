/*
 * Reveals a score effect that EffectLayer added hidden, and raises it above its siblings once its
 * start delay has passed.
 */
package game.client.chat;

class ShowEffectTask implements Runnable {

    final EffectLayer layer;
    final ScoreEffect effect;

    ShowEffectTask(EffectLayer layer, ScoreEffect effect) {
        this.layer = layer;
        this.effect = effect;
    }

    @Override
    public void run() {
        effect.setVisible(true);
        effect.toFront();
    }
}
