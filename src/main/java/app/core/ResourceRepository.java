package app.core;

import android.content.Context;

import java.util.ArrayList;

import app.filter2.FilterGroupInfo;

/**
 * The catalogue of the 24 downloadable LUT filter groups, in the order of the editor's download
 * slots (0 outside_r ... 23 oil_painting). Each group is a zip of LUT images, unpacked under
 * files/filter/<name> (FilterGroupUtils.getGroupDir), where the filter lists read them; the group's
 * localDirectory is its <name>, the flag that the download dialog and the shop rows go by.
 */
public final class ResourceRepository {
    /** The server folder of the group zips; a group's zip is BASE_URL + name + ".zip". */
    public static String BASE_URL = "https://downloads.example/camera_filter/s20_camera/Lut/";
    public static ResourceRepository instance;

    /** {local name, class, subclass} of each group, in slot order. */
    static final String[][] GROUPS = {
            {"outside_r", "Outside", "Retro"}, {"blackwhite", "Black White", "Classic"},
            {"life_1", "Life", "Daily"}, {"portrait_b", "Portrait", "Blonde"},
            {"portrait_m", "Portrait", "Mellow"}, {"seaside_a_1", "Seaside", "Azure"},
            {"foodie_a", "Foodie", "Appetite"}, {"stilllife_c", "Still Life", "Calm"},
            {"architecture_m", "Architecture", "Modern"}, {"outside_v", "Outside", "Vibrant"},
            {"season", "Season", "Season"}, {"nature", "Nature", "Nature"},
            {"quality", "Quality", "Quality"}, {"polaroid", "Polaroid", "Polaroid"},
            {"blackwhite_2", "Black White", "Mono"}, {"delicacy", "Delicacy", "Delicacy"},
            {"fantastic", "Fantastic", "Fantastic"}, {"film", "Film", "Film"},
            {"retro_2", "Retro", "Retro"}, {"dreamy", "Dreamy", "Dreamy"},
            {"fresh", "Fresh", "Fresh"}, {"millennials", "Millennials", "Millennials"},
            {"movie", "Movie", "Movie"}, {"oil_painting", "Oil Painting", "Oil Painting"}};

    /** The space a group's download is given, in the "<megabytes>M" form the shop shows and checks. */
    static final String SIZE = "1M";

    public final ArrayList filterGroups = new ArrayList();

    public ResourceRepository() {
        for (String[] group : GROUPS) {
            FilterGroupInfo info = new FilterGroupInfo();
            info.localDirectory = group[0];
            info.filterClass = group[1];
            info.filterGroupSubclass = group[2];
            info.url = BASE_URL + group[0] + ".zip";
            info.size = SIZE;
            filterGroups.add(info);
        }
    }

    public static synchronized ResourceRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceRepository();
        }
        return instance;
    }
}
