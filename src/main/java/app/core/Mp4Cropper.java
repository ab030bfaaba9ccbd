package app.core;

import app.aspect.ParseGuard;
import app.boxes.Box;
import app.boxes.MediaBox;
import app.boxes.MovieBox;
import app.boxes.TrackBox;
import app.builder.MovieBuilder;
import app.container.Container;
import app.container.FileSource;
import app.crop.CropOperation;
import app.iso.IsoFile;
import app.iso.ParserContext;
import app.joinpoint.JoinPoints;
import app.movie.DownloadCallback;
import app.text.TextUtil;
import app.tracks.BoxTrack;
import app.tracks.TrackEntry;
import app.util.BoxPath;
import app.util.Mode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

public abstract class Mp4Cropper {

    public static void cropFile(String source, String destination, double startMs, double endMs) throws IOException {
        Object lock = FileSource.LOCK;
        File file = new File(source);
        FileSource fileSource = new FileSource();
        fileSource.channel = new FileInputStream(file).getChannel();
        fileSource.name = file.getName();
        ParserContext parserContext = new ParserContext();
        parserContext.boxFactory = new com.google.android.gms.internal.mlkit_vision_mediapipe.j_2(5);
        parserContext.pattern = Pattern.compile("(.*)\\((.*?)\\)");
        parserContext.builder = new StringBuilder();
        parserContext.localState = new ThreadLocal<>();
        parserContext.localCache = new ThreadLocal<>();
        InputStream resourceAsStream = ParserContext.class.getResourceAsStream("/isoparser-default.properties");
        try {
            Properties properties = new Properties();
            parserContext.properties = properties;
            try {
                properties.load(resourceAsStream);
                ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
                if (contextClassLoader == null) {
                    contextClassLoader = ClassLoader.getSystemClassLoader();
                }
                Enumeration<URL> resources = contextClassLoader.getResources("isoparser-custom.properties");
                while (resources.hasMoreElements()) {
                    InputStream stream = resources.nextElement().openStream();
                    try {
                        parserContext.properties.load(stream);
                    } finally {
                        stream.close();
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } finally {
            try {
                resourceAsStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        Container isoFile = new IsoFile();
        long size;
        synchronized (fileSource) {
            size = fileSource.channel.size();
        }
        isoFile.dataSource = fileSource;
        isoFile.startPosition = isoFile.position = fileSource.position();
        fileSource.position(fileSource.position() + size);
        isoFile.endPosition = fileSource.position();
        isoFile.context = parserContext;
        DownloadCallback downloadCallback = new DownloadCallback(23, false);
        downloadCallback.mode = Mode.DEFAULT;
        downloadCallback.pending = new LinkedList<>();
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
        Iterator mediaBoxes = movieBox.getBoxes(MediaBox.class).iterator();
        while (mediaBoxes.hasNext()) {
            MediaBox mediaBox = (MediaBox) mediaBoxes.next();
            if (BoxPath.find(mediaBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]") != null) {
                throw new ClassCastException();
            }
            downloadCallback.add(new BoxTrack(fileSource.name + "[" + mediaBox.getHeader().getTrackId() + "]", mediaBox, new IsoFile[0]));
        }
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
        TrackBox trackBox = null;
        for (Box box3 : (List<Box>) movieBox2.getBoxes()) {
            if (box3 instanceof TrackBox) {
                trackBox = (TrackBox) box3;
                break;
            }
        }
        trackBox.getClass();
        ParseGuard.before(JoinPoints.make(TrackBox.KEY, trackBox, trackBox));
        downloadCallback.mode = trackBox.timescale;
        List list = (List) downloadCallback.pending;
        downloadCallback.pending = new LinkedList<>();
        double start = startMs / 1000.0d;
        double end = endMs / 1000.0d;
        // Snap the requested range to sync samples, stopping at the first video track.
        for (TrackEntry trackEntry : (List<TrackEntry>) list) {
            if (trackEntry.getSyncSamples() == null || trackEntry.getSyncSamples().length <= 0) {
                continue;
            }
            start = sampleTimeAt(trackEntry, start, false);
            end = sampleTimeAt(trackEntry, end, true);
            if (trackEntry.getHandlerType().equals("vide")) {
                break;
            }
        }
        for (TrackEntry trackEntry2 : (List<TrackEntry>) list) {
            double time = 0.0d;
            long fromSample = -1;
            long sample = 0;
            double previousTime = -1.0d;
            long toSample = -1;
            for (int i = 0; i < trackEntry2.getSampleDurations().length; i++) {
                long duration = trackEntry2.getSampleDurations()[i];
                if (time > previousTime && time <= start) {
                    fromSample = sample;
                }
                if (time > previousTime && time <= end) {
                    toSample = sample;
                }
                double nextTime = (double) duration / trackEntry2.getMediaHeader().timescale + time;
                sample++;
                previousTime = time;
                time = nextTime;
            }
            if (fromSample <= 0 && toSample <= 0) {
                throw new RuntimeException("clip failed !!");
            }
            CropOperation cropOperation = new CropOperation(TextUtil.concat(new StringBuilder("crop("), trackEntry2.name, ")"));
            cropOperation.track = trackEntry2;
            cropOperation.fromSample = (int) fromSample;
            cropOperation.toSample = (int) toSample;
            downloadCallback.add(cropOperation);
        }
        MovieBuilder movieBuilder = new MovieBuilder();
        movieBuilder.chunkMap = new HashMap<>();
        movieBuilder.boxSet = new HashSet<>();
        movieBuilder.offsetMap = new HashMap<>();
        movieBuilder.sizeMap = new HashMap<>();
        Container container = movieBuilder.build(downloadCallback);
        FileOutputStream fileOutputStream = new FileOutputStream(destination);
        FileChannel channel = fileOutputStream.getChannel();
        container.writeTo(channel);
        channel.close();
        fileOutputStream.close();
    }

    /** Returns the sync-sample time next to the given time: the following one if roundUp is set, else the preceding one. */
    public static double sampleTimeAt(TrackEntry trackEntry, double seconds, boolean roundUp) {
        int length = trackEntry.getSyncSamples().length;
        double[] syncTimes = new double[length];
        long sampleNumber = 0;
        double previous = 0.0d;
        double time = 0.0d;
        for (int i = 0; i < trackEntry.getSampleDurations().length; i++) {
            long duration = trackEntry.getSampleDurations()[i];
            long[] syncSamples = trackEntry.getSyncSamples();
            sampleNumber++;
            int index = Arrays.binarySearch(syncSamples, sampleNumber);
            if (index >= 0) {
                syncTimes[index] = time;
            }
            time += (double) duration / trackEntry.getMediaHeader().timescale;
        }
        for (double syncTime : syncTimes) {
            if (syncTime > seconds) {
                return roundUp ? syncTime : previous;
            }
            previous = syncTime;
        }
        return syncTimes[length - 1];
    }
}
