package app.core;

import android.content.Context;
import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import svgdata.SvgData;
import svgdata.SvgPathItem;

/**
 * Reads a collage shape from an SVG file (a file path, else an asset path): its view box and the
 * "d" data of each path in document order.
 */
public final class SvgLoader {
    /**
     * The shapes in the file, one per svg element; empty when it cannot be read.
     */
    public static ArrayList load(Context context, String path) {
        ArrayList<SvgData> shapes = new ArrayList<>();
        try (InputStream in = new File(path).exists() ? new FileInputStream(path) : context.getAssets().open(path)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            SvgData shape = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("svg".equals(parser.getName())) {
                    shape = new SvgData();
                    String viewBox = parser.getAttributeValue(null, "viewBox");
                    if (viewBox != null) {
                        String[] v = viewBox.trim().split("[\\s,]+");
                        float left = Float.parseFloat(v[0]);
                        float top = Float.parseFloat(v[1]);
                        shape.viewBox = new RectF(left, top, left + Float.parseFloat(v[2]), top + Float.parseFloat(v[3]));
                    }
                    shapes.add(shape);
                } else if ("path".equals(parser.getName()) && shape != null) {
                    String data = parser.getAttributeValue(null, "d");
                    if (data != null) {
                        shape.items.add(new SvgPathItem(data));
                    }
                }
            }
        } catch (Exception e) {
            shapes.clear();
        }
        return shapes;
    }
}
