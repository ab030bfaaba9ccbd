package editor;

/**
 * An adjust page told the value of its slider.
 */
public interface AdjustFragment {

    void onProgressChanged(int progress);
}
