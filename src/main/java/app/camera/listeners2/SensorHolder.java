/*
 * Pairs the main activity with a raw list; it only stores both and adds no behavior.
 */
package app.camera.listeners2;

import com.ss.camera.MainActivity;

import java.util.List;

public final class SensorHolder {
    public final MainActivity activity;
    public final List list;
    public SensorHolder(MainActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }
}
