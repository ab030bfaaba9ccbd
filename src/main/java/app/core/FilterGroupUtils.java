package app.core;

import java.io.File;
import java.util.ArrayList;

import app.filter2.FilterGroupInfo;

/**
 * Where a filter group comes from and where it is unpacked: files/filter/<localDirectory>, the
 * folder that the filter lists read.
 */
public abstract class FilterGroupUtils {

    /** The download addresses of group; empty when it has none. */
    public static ArrayList getFilterUrls(FilterGroupInfo group) {
        ArrayList urls = new ArrayList();
        if (group.url != null && group.url.length() > 0) {
            urls.add(group.url);
        }
        return urls;
    }

    /** The folder of the group named localDirectory under the files directory filesDir. */
    public static String getGroupDir(String filesDir, String localDirectory) {
        return filesDir + File.separator + "filter" + File.separator + localDirectory;
    }
}
