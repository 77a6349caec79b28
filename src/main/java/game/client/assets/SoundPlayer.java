/*
 * Plays the game's sound effects, but only while a feature flag allows it. Every play method
 * repeats the same gate: it looks up the FeatureFlag through GlobalServices' BasicServiceRegistry
 * at call time. When the flag is present and its enabled value is true, it calls play on a Sound.
 * That Sound is either one held by the SoundManager singleton or, for playSound, one the caller
 * passes in. Nothing is cached, so a flag that is registered, replaced or switched off takes
 * effect on the next call. One shared instance is handed out by getInstance.
 */
package game.client.assets;

import com.badlogic.gdx.audio.Sound;

import game.client.GlobalServices;
import game.client.a.services.BasicServiceRegistry;
import game.client.a.services.connect.FeatureFlag;

public class SoundPlayer {
    /**
     * Built lazily by getInstance and then kept for the life of the process; nothing here clears
     * or replaces it.
     */
    private static SoundPlayer instance;

    /**
     * Constructs the player on the first call and returns that same object on every later call.
     */
    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * Plays SoundManager's chipSound once per call; each call starts a new playback of the clip
     * rather than restarting one already playing.
     */
    public void playChipSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        // The order of the three tests matters. featureFlag must be non-null before getEnabled is
        // called, and the Boolean must be non-null before the third test unboxes it, or a
        // NullPointerException is thrown. So a missing flag, a null value and false all mean
        // silence.
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().chipSound.play();
        }
    }

    /**
     * Uses the same gate as the named methods but plays whatever Sound the caller supplies. With
     * the flag on, the argument must be a loaded, non-null Sound. With the flag off, the argument
     * is never touched, so a null passes without error.
     */
    public void playSound(Sound sound) {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            sound.play();
        }
    }

    /**
     * Reads diceShakeSound from SoundManager; the method name and the field name differ, so search
     * by field when tracing this sound.
     */
    public void playShakeSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().diceShakeSound.play();
        }
    }

    public void playKoinOutSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().koinOutSound.play();
        }
    }

    /**
     * Screen changes and popups go through the same gate, so turning the flag off also silences
     * navigation.
     */
    public void playChangeScreenSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().changeScreenSound.play();
        }
    }

    public void playPopupScreenSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().popupScreenSound.play();
        }
    }

    public void playWinSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().winSound.play();
        }
    }

    public void playChatSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().chatSound.play();
        }
    }

    public void playRevealPhomSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().revealPhomSound.play();
        }
    }

    public void playPickCardSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().pickCardSound.play();
        }
    }

    public void playRevealCardSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().revealCardSound.play();
        }
    }

    public void playSendPhomSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().sendPhomSound.play();
        }
    }

    /**
     * deal3Sound, deal13Sound and dealSound10 are separate SoundManager fields. The caller picks
     * one by choosing which method to invoke; none of these methods takes a count.
     */
    public void playDeal3Sound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().deal3Sound.play();
        }
    }

    public void playDealCardSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().dealCardSound.play();
        }
    }

    public void playDeal13Sound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().deal13Sound.play();
        }
    }

    /**
     * Reads dealSound10, whose name is ordered differently from deal3Sound and deal13Sound;
     * renaming that field in SoundManager means updating this line to match.
     */
    public void playDeal10Sound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().dealSound10.play();
        }
    }

    public void playCardFlipSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().cardFlipSound.play();
        }
    }

    public void playThrowCardSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().throwCardSound.play();
        }
    }

    public void playTakenCardSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().takenCardSound.play();
        }
    }

    /**
     * Repeated calls start further playbacks of clockSound, so calling it on every tick layers the
     * clip over itself if the clip lasts longer than the tick.
     */
    public void playClockSound() {
        FeatureFlag featureFlag = GlobalServices.getServices().find(BasicServiceRegistry.class).find(FeatureFlag.class);
        if (featureFlag != null && featureFlag.getEnabled() != null && featureFlag.getEnabled()) {
            SoundManager.getInstance().clockSound.play();
        }
    }
}
