/*
 * Cuts an MP4 file to a time range and writes the result to another path with mp4parser. cropFile
 * parses the source and wraps each track over its own read-only handle to the file. It widens the
 * requested range to sync-sample times with sampleTimeAt, converts that range to per-track sample
 * indices and builds the clipped movie. The track handles and input stream stay open until the
 * output is written and are closed in the outer finally.
 */
package app.core;

import org.mp4parser.Box;
import org.mp4parser.Container;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.muxer.FileRandomAccessSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Mp4TrackImpl;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.tracks.ClippedTrack;
import org.mp4parser.tools.Path;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class Mp4Cropper {

    /**
     * startMs and endMs are milliseconds from the start of the file, and the range may grow to the
     * surrounding sync samples. This throws if the source has no movie or header box, holds a
     * protected track, or yields no usable sample range.
     */
    public static void cropFile(String source, String destination, double startMs, double endMs) throws IOException {
        File file = new File(source);
        FileInputStream inputStream = new FileInputStream(file);
        List<RandomAccessFile> trackFiles = new LinkedList<>();
        try {
        IsoFile isoFile = new IsoFile(inputStream.getChannel());
        Movie downloadCallback = new Movie();
        Iterator it = isoFile.getBoxes().iterator();
        MovieBox movieBox = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Box box = (Box) it.next();
            if (box instanceof MovieBox) {
                movieBox = (MovieBox) box;
                break;
            }
        }
        Iterator mediaBoxes = movieBox.getBoxes(TrackBox.class).iterator();
        while (mediaBoxes.hasNext()) {
            TrackBox mediaBox = (TrackBox) mediaBoxes.next();
            // A scheme box under the sample entry's protection info marks a protected track, and
            // the whole file is rejected.
            if (Path.getPath(mediaBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]") != null) {
                throw new ClassCastException();
            }
            // Each track gets its own RandomAccessFile, recorded in trackFiles so the finally
            // block closes it even if a later step fails.
            RandomAccessFile trackFile = new RandomAccessFile(file, "r");
            trackFiles.add(trackFile);
            downloadCallback.addTrack(new Mp4TrackImpl(mediaBox.getTrackHeaderBox().getTrackId(), isoFile, new FileRandomAccessSourceImpl(trackFile), file.getName() + "[" + mediaBox.getTrackHeaderBox().getTrackId() + "]"));
        }
        // The movie box is looked up again to reach its header box for the display matrix.
        Iterator it2 = isoFile.getBoxes().iterator();
        MovieBox movieBox2 = null;
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Box box2 = (Box) it2.next();
            if (box2 instanceof MovieBox) {
                movieBox2 = (MovieBox) box2;
                break;
            }
        }
        MovieHeaderBox trackBox = null;
        for (Box box3 : movieBox2.getBoxes()) {
            if (box3 instanceof MovieHeaderBox) {
                trackBox = (MovieHeaderBox) box3;
                break;
            }
        }
        // Fails here with a NullPointerException when the movie has no header box.
        trackBox.getClass();
        downloadCallback.setMatrix(trackBox.getMatrix());
        List list = downloadCallback.getTracks();
        // The original tracks stay in list and the movie is emptied, so only clipped tracks are
        // added back.
        downloadCallback.setTracks(new LinkedList<>());
        // Seconds match the track time units used below; for example, 1500 ms becomes 1.5.
        double start = startMs / 1000.0d;
        double end = endMs / 1000.0d;
        // Snap the requested range to sync samples, stopping at the first video track.
        for (Track trackEntry : (List<Track>) list) {
            // Tracks without a sync-sample list take no part in snapping the range.
            if (trackEntry.getSyncSamples() == null || trackEntry.getSyncSamples().length <= 0) {
                continue;
            }
            start = sampleTimeAt(trackEntry, start, false);
            end = sampleTimeAt(trackEntry, end, true);
            // Each earlier non-video track shifts the range in turn. Once a video track has
            // snapped it, later tracks are not consulted.
            if (trackEntry.getHandler().equals("vide")) {
                break;
            }
        }
        for (Track trackEntry2 : (List<Track>) list) {
            double time = 0.0d;
            // -1 means no sample start has yet fallen at or before the bound.
            long fromSample = -1;
            long sample = 0;
            double previousTime = -1.0d;
            long toSample = -1;
            for (int i = 0; i < trackEntry2.getSampleDurations().length; i++) {
                long duration = trackEntry2.getSampleDurations()[i];
                // Each pass keeps the last sample whose start time is at or before the bound, and
                // the time > previousTime test skips a sample starting at the same time as the one
                // before. Example: four samples of 1000 ticks at timescale 1000 start at 0, 1, 2
                // and 3 s. Start 1.0 and end 2.5 then give fromSample 1 and toSample 2.
                if (time > previousTime && time <= start) {
                    fromSample = sample;
                }
                if (time > previousTime && time <= end) {
                    toSample = sample;
                }
                // Durations are in timescale ticks, so dividing by the timescale gives seconds.
                double nextTime = (double) duration / trackEntry2.getTrackMetaData().getTimescale() + time;
                sample++;
                previousTime = time;
                time = nextTime;
            }
            // Fails only when both indices are 0 or -1, for example when the end falls within the
            // first sample.
            if (fromSample <= 0 && toSample <= 0) {
                throw new RuntimeException("clip failed !!");
            }
            downloadCallback.addTrack(new ClippedTrack(trackEntry2, fromSample, toSample));
        }
        // The builder assembles the clipped tracks into a new container, written through the
        // output channel. The inner finally closes the stream even if writing fails.
        Container container = new DefaultMp4Builder().build(downloadCallback);
        FileOutputStream fileOutputStream = new FileOutputStream(destination);
        try {
            FileChannel channel = fileOutputStream.getChannel();
            container.writeContainer(channel);
            channel.close();
        } finally {
            fileOutputStream.close();
        }
        } finally {
            for (RandomAccessFile trackFile : trackFiles) {
                trackFile.close();
            }
            inputStream.close();
        }
    }

    /** Returns the sync-sample time next to the given time: the following one if roundUp is set, else the preceding one. */
    public static double sampleTimeAt(Track trackEntry, double seconds, boolean roundUp) {
        // Sync sample numbers are 1-based and must be sorted for the binary search. syncTimes[k]
        // receives the start time in seconds of the k-th sync sample.
        int length = trackEntry.getSyncSamples().length;
        double[] syncTimes = new double[length];
        long sampleNumber = 0;
        double previous = 0.0d;
        double time = 0.0d;
        for (int i = 0; i < trackEntry.getSampleDurations().length; i++) {
            long duration = trackEntry.getSampleDurations()[i];
            long[] syncSamples = trackEntry.getSyncSamples();
            sampleNumber++;
            // sampleNumber is advanced before the search so it matches the 1-based numbering of
            // the sync list.
            int index = Arrays.binarySearch(syncSamples, sampleNumber);
            if (index >= 0) {
                syncTimes[index] = time;
            }
            time += (double) duration / trackEntry.getTrackMetaData().getTimescale();
        }
        // Scans for the first sync time past seconds. With sync times 0, 2 and 4 s and seconds 3,
        // this gives 4 when rounding up and 2 otherwise. If the first sync time already exceeds
        // seconds, rounding down gives 0.
        for (double syncTime : syncTimes) {
            if (syncTime > seconds) {
                return roundUp ? syncTime : previous;
            }
            previous = syncTime;
        }
        // No sync time exceeds seconds, so both directions fall back to the last one; seconds 5
        // with the times above gives 4.
        return syncTimes[length - 1];
    }
}
