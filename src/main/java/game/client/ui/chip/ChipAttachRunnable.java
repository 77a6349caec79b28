/*
 * Chip-move final step: places the panel's second actor at (30, -12) and adds it.
 */
package game.client.ui.chip;

class ChipAttachRunnable implements Runnable {

  final ChipMoveRunnable move;

  ChipAttachRunnable(ChipMoveRunnable move) {
    this.move = move;
  }

  @Override
  public void run() {
    move.owner.second.setPosition(30f, -12f);
    move.owner.addActor(move.owner.second);
  }
}
