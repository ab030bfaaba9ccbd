/*
 * Marks the activity's text-to-speech as ready when the engine reports SUCCESS; any other status
 * leaves the flag unchanged.
 */
package app.camera.listeners2;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainActivityTask owner;

    public TtsInitListener(MainActivityTask owner) {
        this.owner = owner;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            owner.activity.ttsReady = true;
        }
    }
}
