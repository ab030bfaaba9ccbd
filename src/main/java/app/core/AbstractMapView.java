/*
 * Gives map-like objects value semantics: equals, hashCode and toString all go through a cached
 * AsMapView that the first asMap call builds from the subclass's delegate.
 */
package app.core;

import java.util.Map;

public abstract class AbstractMapView {
    public transient EntrySetView entrySet;
    public transient AsMapView mapView;

    // Lazily creates and caches the map view.
    public final Map asMap() {
        AsMapView mapView = this.mapView;
        if (mapView == null) {
            // Every subclass must also be a FilterClickListener, or this cast throws
            // ClassCastException on first use.
            FilterClickListener owner = (FilterClickListener) this;
            AsMapView created = new AsMapView(owner, owner.delegate);
            this.mapView = created;
            return created;
        }
        return mapView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractMapView) {
            // Equality ignores the concrete subclass; only the contents of the two views are
            // compared.
            return asMap().equals(((AbstractMapView) obj).asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public final String toString() {
        return ((AsMapView) asMap()).delegate.toString();
    }
}
