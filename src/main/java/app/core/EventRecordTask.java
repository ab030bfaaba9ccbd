/*
 * Runnable that appends one timestamp to an aggregation store and, when the store says a dispatch
 * is due, posts a follow-up task to MainExecutor. The type field picks the branch: 0 for the
 * RecordStore constructor, 1 for the ModelRecordStore one. key, callback and store are typed
 * Object so one class serves both, and run casts them back. Each branch creates the aggregated
 * entry on first use, appends under the key, stamps lastRecorded with the current elapsed
 * realtime, then dispatches.
 */
package app.core;

import android.os.SystemClock;

import app.async.MainExecutor;
import app.async.MediaDeniedCallback;
import app.segmentation.ModelRecordStore;
import app.segmentation.SegmentKey;
import app.segmentation.SegmentationEntry;
import app.segmentation.SegmentationEntryMap;
import app.segmentation.SegmentationKind;
import app.ai.tasks.ActionHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** Records an event timestamp in an aggregation store and dispatches the aggregated log when it is due. */
public final class EventRecordTask implements Runnable {
    /**
     * 0 selects the RecordStore branch in run; any other value takes the default branch.
     */
    public final int type;
    public final Object key;
    public final Object callback;
    public final long timestamp;
    /**
     * Holds either a RecordStore or a ModelRecordStore. run casts it according to type, so the two
     * must agree.
     */
    public final Object store;

    public EventRecordTask(RecordStore recordStore, DetectionKey detectionKey, long timestamp, ActionHandler recordHandler) {
        this.type = 0;
        this.store = recordStore;
        this.key = detectionKey;
        this.timestamp = timestamp;
        this.callback = recordHandler;
    }

    public EventRecordTask(ModelRecordStore modelRecordStore, SegmentKey segmentKey, long timestamp, MediaDeniedCallback mediaDeniedCallback) {
        this.type = 1;
        SegmentationKind kind = SegmentationKind.UNKNOWN_EVENT;
        this.store = modelRecordStore;
        this.key = segmentKey;
        this.timestamp = timestamp;
        this.callback = mediaDeniedCallback;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0: {
                RecordStore recordStore = (RecordStore) this.store;
                HashMap entries = recordStore.entries;
                DetectionKind detectionKind = DetectionKind.AGGREGATED_ON_DEVICE_FACE_DETECTION;
                // The aggregated entry is created only on first use. Later runs reuse it and its
                // map, so timestamps accumulate across tasks sharing the store.
                if (!entries.containsKey(detectionKind)) {
                    DetectionEntryMap detectionEntryMap = new DetectionEntryMap();
                    DetectionEntry holderEntry = new DetectionEntry();
                    // The exception is thrown only if a freshly built map already reports entries.
                    if (detectionEntryMap.isEmpty()) {
                        holderEntry.entries = detectionEntryMap;
                        entries.put(detectionKind, holderEntry);
                    } else {
                        throw new IllegalArgumentException();
                    }
                }
                DetectionEntry holderEntry2 = (DetectionEntry) entries.get(detectionKind);
                // Boxed to Long because the per-key collections hold objects.
                Long recordTimestamp = this.timestamp;
                Map map2 = holderEntry2.entries;
                Object recordKey = this.key;
                Collection collection = (Collection) map2.get(recordKey);
                // First timestamp for this key: start a list with capacity 3 and count it. For
                // example, a count of 4 becomes 5.
                if (collection == null) {
                    ArrayList arrayList = new ArrayList<>(3);
                    if (!arrayList.add(recordTimestamp)) {
                        throw new AssertionError("New Collection violated the Collection spec");
                    }
                    holderEntry2.count++;
                    map2.put(recordKey, arrayList);
                } else if (collection.add(recordTimestamp)) {
                    holderEntry2.count++;
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // lastRecorded is updated before the dispatch is posted, so a later shouldRecord
                // check is made against this time.
                if (recordStore.shouldRecord(detectionKind, elapsedRealtime)) {
                    recordStore.lastRecorded.put(detectionKind, Long.valueOf(elapsedRealtime));
                    MainExecutor executor = MainExecutor.INSTANCE;
                    ActionHandler handler = (ActionHandler) this.callback;
                    // The follow-up runs on MainExecutor, not on the thread running this task, and
                    // receives the store and handler.
                    executor.execute(new androidx.fragment.app.d_2(recordStore, handler));
                }
                return;
            }
            // The segmentation branch mirrors case 0 but keeps no count on the entry.
            default: {
                ModelRecordStore modelRecordStore = (ModelRecordStore) this.store;
                HashMap entries = modelRecordStore.entries;
                SegmentationKind segmentationKind = SegmentationKind.AGGREGATED_ON_DEVICE_SEGMENTATION;
                if (!entries.containsKey(segmentationKind)) {
                    SegmentationEntryMap segmentationEntryMap = new SegmentationEntryMap();
                    SegmentationEntry holderEntry3 = new SegmentationEntry();
                    if (segmentationEntryMap.isEmpty()) {
                        holderEntry3.entries = segmentationEntryMap;
                        entries.put(segmentationKind, holderEntry3);
                    } else {
                        throw new IllegalArgumentException();
                    }
                }
                SegmentationEntry segmentationEntry = (SegmentationEntry) entries.get(segmentationKind);
                Long recordTimestamp = this.timestamp;
                Map map4 = segmentationEntry.entries;
                Object recordKey = this.key;
                Collection collection = (Collection) map4.get(recordKey);
                if (collection == null) {
                    ArrayList arrayList2 = new ArrayList<>(3);
                    if (!arrayList2.add(recordTimestamp)) {
                        throw new AssertionError("New Collection violated the Collection spec");
                    }
                    map4.put(recordKey, arrayList2);
                } else {
                    // The result of add is not checked here, since no count depends on it.
                    collection.add(recordTimestamp);
                }
                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                // As in case 0, the time is stored before posting, so the next check in
                // shouldRecord sees this dispatch.
                if (modelRecordStore.shouldRecord(segmentationKind, elapsedRealtime2)) {
                    modelRecordStore.lastRecorded.put(segmentationKind, Long.valueOf(elapsedRealtime2));
                    MainExecutor executor = MainExecutor.INSTANCE;
                    MediaDeniedCallback deniedCallback = (MediaDeniedCallback) this.callback;
                    executor.execute(new com.google.android.gms.internal.play_billing.w0_2(modelRecordStore, deniedCallback));
                }
                return;
            }
        }
    }
}
