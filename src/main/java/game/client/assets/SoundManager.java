/*
 * Holds the game's sound effects as one shared instance. Loading is split in two calls that must
 * come in order. loadSounds queues every SoundEffect path on the caller's AssetManager and keeps a
 * reference to it. After that manager has finished loading, bindSounds reads each Sound back into
 * a public field for playback code. Every path queued in loadSounds is read back exactly once in
 * bindSounds.
 */
package game.client.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

public class SoundManager {
   /**
    * Created on the first getInstance call and shared by all later calls, so the bound Sound
    * fields are visible everywhere.
    */
   private static SoundManager instance;
   public Sound thuaFinishSound;
   public Sound thangFinishSound;
   public Sound culuSound;
   public Sound culuHaiChiSound;
   public Sound doiSound;
   public Sound mauThauSound;
   public Sound samChiSound;
   public Sound sanhSound;
   public Sound thuSound;
   public Sound thungSound;
   public Sound thungPhaSanhSound;
   public Sound tuQuySound;
   /**
    * Set only by loadSounds; bindSounds uses it, so calling bindSounds first ends in a
    * NullPointerException.
    */
   AssetManager assetManager;
   public Sound dealSound10;
   public Sound dealCardSound;
   public Sound takenCardSound;
   public Sound pickCardSound;
   public Sound revealCardSound;
   public Sound chatSound;
   public Sound throwCardSound;
   public Sound koinOutSound;
   public Sound winSound;
   public Sound cardFlipSound;
   public Sound readySound;
   public Sound deal13Sound;
   public Sound deal3Sound;
   public Sound changeScreenSound;
   public Sound popupScreenSound;
   public Sound revealPhomSound;
   public Sound sendPhomSound;
   public Sound clockSound;
   public Sound chipSound;
   public Sound diceShakeSound;
   public Sound thuaSoChiSound;
   public Sound thangSoChiSound;
   public Sound batSapNaySound;
   public Sound binhLungSound;
   public Sound mauBinhSound;
   public Sound sapRoiSound;

   /**
    * Creates the instance lazily on the first call and returns that same object afterwards.
    */
   public static SoundManager getInstance() {
      if (instance == null) {
         instance = new SoundManager();
      }

      return instance;
   }

   /**
    * Only queues the files and returns at once; nothing can be played until the manager has
    * finished and bindSounds has run. The SoundEffect soundPath values are the keys that
    * bindSounds uses to look the sounds up again.
    */
   public void loadSounds(AssetManager manager) {
      // The manager is kept so that bindSounds can read the results later without taking a
      // parameter.
      this.assetManager = manager;
      manager.load(SoundEffect.SOUND_DEAL_10.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_DEAL_CARD.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_TAKEN_CARD.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_CHAT.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_THROW_CARD.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_KOIN_OUT.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_WIN.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_CARD_FLIP.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_READY.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_DEAL_13.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_DEAL_3.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_CHANGE_SCREEN.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_POPUP_SCREEN.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_REVEAL_PHOM.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_SEND_PHOM.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_CLOCK.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_PICK_CARD.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_REVEAL_CARD.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_CHIP.soundPath, Sound.class);
      manager.load(SoundEffect.SOUND_DICE_SHAKE.soundPath, Sound.class);
      manager.load(SoundEffect.THANG_SO_CHI.soundPath, Sound.class);
      manager.load(SoundEffect.THUA_SO_CHI.soundPath, Sound.class);
      manager.load(SoundEffect.BAT_SAP_NAY.soundPath, Sound.class);
      manager.load(SoundEffect.BINH_LUNG.soundPath, Sound.class);
      manager.load(SoundEffect.MAU_BINH.soundPath, Sound.class);
      manager.load(SoundEffect.SAP_ROI.soundPath, Sound.class);
      manager.load(SoundEffect.THUA_FINISH.soundPath, Sound.class);
      manager.load(SoundEffect.THANG_FINISH.soundPath, Sound.class);
      manager.load(SoundEffect.CULU.soundPath, Sound.class);
      manager.load(SoundEffect.CULU_HAICHI.soundPath, Sound.class);
      manager.load(SoundEffect.DOI.soundPath, Sound.class);
      manager.load(SoundEffect.MAUTHAU.soundPath, Sound.class);
      manager.load(SoundEffect.SAMCHI.soundPath, Sound.class);
      manager.load(SoundEffect.SANH.soundPath, Sound.class);
      manager.load(SoundEffect.THU.soundPath, Sound.class);
      manager.load(SoundEffect.THUNG.soundPath, Sound.class);
      manager.load(SoundEffect.THUNG_PHA_SANH.soundPath, Sound.class);
      manager.load(SoundEffect.TU_QUY.soundPath, Sound.class);
   }

   /**
    * Precondition: loadSounds has run and the shared manager's whole queue is finished, including
    * textures and fonts, not just sounds. AssetLibrary meets this by calling it at the end of
    * loadRegions.
    */
   public void bindSounds() {
      // update returns true only when nothing is left in the queue. If any asset, of any type, is
      // still pending, this throws instead of returning partly bound fields.
      if (!this.assetManager.update()) {
         throw new RuntimeException("Can not load resource");
      } else {
         // Each get uses the same path that was queued, so a SoundEffect whose path differs
         // between load and get would make get throw for an unloaded asset.
         this.dealSound10 = this.assetManager.get(SoundEffect.SOUND_DEAL_10.soundPath, Sound.class);
         this.dealCardSound = this.assetManager.get(SoundEffect.SOUND_DEAL_CARD.soundPath, Sound.class);
         this.takenCardSound = this.assetManager.get(SoundEffect.SOUND_TAKEN_CARD.soundPath, Sound.class);
         this.pickCardSound = this.assetManager.get(SoundEffect.SOUND_PICK_CARD.soundPath, Sound.class);
         this.revealCardSound = this.assetManager.get(SoundEffect.SOUND_REVEAL_CARD.soundPath, Sound.class);
         this.chatSound = this.assetManager.get(SoundEffect.SOUND_CHAT.soundPath, Sound.class);
         this.throwCardSound = this.assetManager.get(SoundEffect.SOUND_THROW_CARD.soundPath, Sound.class);
         this.koinOutSound = this.assetManager.get(SoundEffect.SOUND_KOIN_OUT.soundPath, Sound.class);
         this.winSound = this.assetManager.get(SoundEffect.SOUND_WIN.soundPath, Sound.class);
         this.cardFlipSound = this.assetManager.get(SoundEffect.SOUND_CARD_FLIP.soundPath, Sound.class);
         this.readySound = this.assetManager.get(SoundEffect.SOUND_READY.soundPath, Sound.class);
         this.deal13Sound = this.assetManager.get(SoundEffect.SOUND_DEAL_13.soundPath, Sound.class);
         this.deal3Sound = this.assetManager.get(SoundEffect.SOUND_DEAL_3.soundPath, Sound.class);
         this.changeScreenSound = this.assetManager.get(SoundEffect.SOUND_CHANGE_SCREEN.soundPath, Sound.class);
         this.popupScreenSound = this.assetManager.get(SoundEffect.SOUND_POPUP_SCREEN.soundPath, Sound.class);
         this.revealPhomSound = this.assetManager.get(SoundEffect.SOUND_REVEAL_PHOM.soundPath, Sound.class);
         this.sendPhomSound = this.assetManager.get(SoundEffect.SOUND_SEND_PHOM.soundPath, Sound.class);
         this.clockSound = this.assetManager.get(SoundEffect.SOUND_CLOCK.soundPath, Sound.class);
         this.chipSound = this.assetManager.get(SoundEffect.SOUND_CHIP.soundPath, Sound.class);
         this.diceShakeSound = this.assetManager.get(SoundEffect.SOUND_DICE_SHAKE.soundPath, Sound.class);
         this.thuaSoChiSound = this.assetManager.get(SoundEffect.THUA_SO_CHI.soundPath, Sound.class);
         this.thangSoChiSound = this.assetManager.get(SoundEffect.THANG_SO_CHI.soundPath, Sound.class);
         this.batSapNaySound = this.assetManager.get(SoundEffect.BAT_SAP_NAY.soundPath, Sound.class);
         this.binhLungSound = this.assetManager.get(SoundEffect.BINH_LUNG.soundPath, Sound.class);
         this.mauBinhSound = this.assetManager.get(SoundEffect.MAU_BINH.soundPath, Sound.class);
         this.sapRoiSound = this.assetManager.get(SoundEffect.SAP_ROI.soundPath, Sound.class);
         this.thuaFinishSound = this.assetManager.get(SoundEffect.THUA_FINISH.soundPath, Sound.class);
         this.thangFinishSound = this.assetManager.get(SoundEffect.THANG_FINISH.soundPath, Sound.class);
         this.culuSound = this.assetManager.get(SoundEffect.CULU.soundPath, Sound.class);
         this.culuHaiChiSound = this.assetManager.get(SoundEffect.CULU_HAICHI.soundPath, Sound.class);
         this.doiSound = this.assetManager.get(SoundEffect.DOI.soundPath, Sound.class);
         this.mauThauSound = this.assetManager.get(SoundEffect.MAUTHAU.soundPath, Sound.class);
         this.samChiSound = this.assetManager.get(SoundEffect.SAMCHI.soundPath, Sound.class);
         this.sanhSound = this.assetManager.get(SoundEffect.SANH.soundPath, Sound.class);
         this.thuSound = this.assetManager.get(SoundEffect.THU.soundPath, Sound.class);
         this.thungSound = this.assetManager.get(SoundEffect.THUNG.soundPath, Sound.class);
         this.thungPhaSanhSound = this.assetManager.get(SoundEffect.THUNG_PHA_SANH.soundPath, Sound.class);
         this.tuQuySound = this.assetManager.get(SoundEffect.TU_QUY.soundPath, Sound.class);
      }
   }
}
