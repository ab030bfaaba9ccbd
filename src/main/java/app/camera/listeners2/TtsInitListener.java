package app.camera.listeners2;

import android.speech.tts.TextToSpeech;

/**
 * Marks the host's text-to-speech engine as usable after initialisation.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final ProductionFragment owner;

    public TtsInitListener(ProductionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInit(int status) {
        // Any other status leaves ttsReady untouched.
        if (status == TextToSpeech.SUCCESS) {
            owner.host.ttsReady = true;
        }
    }
}
