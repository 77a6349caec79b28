/*
 * Ends a score effect's animation by removing it from its layer, unless keep is set, in which case
 * it stays attached.
 */
package game.client.chat;

class RemoveEffectTask implements Runnable {

    final EffectLayer layer;
    final boolean keep;
    final ScoreEffect effect;

    RemoveEffectTask(EffectLayer layer, boolean keep, ScoreEffect effect) {
        this.layer = layer;
        this.keep = keep;
        this.effect = effect;
    }

    @Override
    public void run() {
        if (!keep)
            layer.removeActor(effect);
    }
}
