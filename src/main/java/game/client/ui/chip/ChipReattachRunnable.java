/*
 * Places the panel's first actor at (0, -12) and adds it to the panel.
 */
package game.client.ui.chip;

class ChipReattachRunnable implements Runnable {

  final InfoPanel owner;

  ChipReattachRunnable(InfoPanel owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.first.setPosition(0f, -12f);
    owner.addActor(owner.first);
  }
}
