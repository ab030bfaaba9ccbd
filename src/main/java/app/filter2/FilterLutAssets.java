/*
 * Fixed catalogue of asset file names: a directory prefix plus twenty-four lut arrays and
 * twenty-four thumb arrays, declared as two blocks in the same group order. Each lut array has a
 * thumb counterpart of equal length. The entry at the same index in both arrays shares its stem,
 * and differs only in the lut/thumb word and sometimes in the extension. Nothing here is computed:
 * the class holds only constants and, being abstract, cannot be instantiated directly.
 */
package app.filter2;

import java.io.File;

public abstract class FilterLutAssets {
    /**
     * The result is "filter/" on Unix-like systems and "filter\" on Windows. The trailing
     * separator means a name can be appended directly, e.g. filterDirectory + lutFoodie[0] gives
     * "filter/filter_lut_foodie_a0.png".
     */
    public static final String filterDirectory = "filter" + File.separator; // Use os dependent separator.
    /**
     * Three entries, r1 to r3, with the same stems and png extension as thumbOutsideRetro, so
     * index i here matches index i there.
     */
    public static final String[] lutOutsideRetro = {"filter_lut_outside_retro_r1.png", "filter_lut_outside_retro_r2.png", "filter_lut_outside_retro_r3.png"};
    /**
     * Three entries, c1 to c3; lutBlackwhite2 is a separate group of seven jpg files with
     * k-numbering.
     */
    public static final String[] lutBlackwhite = {"filter_lut_blackwhite_c1.png", "filter_lut_blackwhite_c2.png", "filter_lut_blackwhite_c3.png"};
    /**
     * Numbered k1 to k3 while the two groups above use r and c, so suffix letters differ per group
     * and cannot be assumed.
     */
    public static final String[] lutLife1 = {"filter_lut_life_1_k1.png", "filter_lut_life_1_k2.png", "filter_lut_life_1_k3.png"};
    /**
     * Numbering starts at b0, and thumbPortraitB uses jpg for the same stems, so a thumb name
     * cannot be built by swapping lut for thumb alone.
     */
    public static final String[] lutPortraitB = {"filter_lut_portrait_b0.png", "filter_lut_portrait_b1.png", "filter_lut_portrait_b2.png"};
    /**
     * Ten entries with zero-padded suffixes m01 to m10, so sorting these names as strings puts m10
     * last instead of right after m01.
     */
    public static final String[] lutPortraitM = {"filter_lut_portrait_m01.png", "filter_lut_portrait_m02.png", "filter_lut_portrait_m03.png", "filter_lut_portrait_m04.png", "filter_lut_portrait_m05.png", "filter_lut_portrait_m06.png", "filter_lut_portrait_m07.png", "filter_lut_portrait_m08.png", "filter_lut_portrait_m09.png", "filter_lut_portrait_m10.png"};
    /**
     * Three png entries, a0 to a2; the matching thumbs are jpg.
     */
    public static final String[] lutFoodie = {"filter_lut_foodie_a0.png", "filter_lut_foodie_a1.png", "filter_lut_foodie_a2.png"};
    /**
     * Four entries; both this array and thumbSeasideA1 are png, so swapping lut for thumb yields
     * the thumb name here.
     */
    public static final String[] lutSeasideA1 = {"filter_lut_seaside_a_1_k1.png", "filter_lut_seaside_a_1_k2.png", "filter_lut_seaside_a_1_k3.png", "filter_lut_seaside_a_1_k4.png"};
    /**
     * Six png entries, c0 to c5, paired with jpg thumbs.
     */
    public static final String[] lutStilllife = {"filter_lut_stilllife_c0.png", "filter_lut_stilllife_c1.png", "filter_lut_stilllife_c2.png", "filter_lut_stilllife_c3.png", "filter_lut_stilllife_c4.png", "filter_lut_stilllife_c5.png"};
    /**
     * Four png entries, m0 to m3, whose thumbs are jpg.
     */
    public static final String[] lutArchitecture = {"filter_lut_architecture_m0.png", "filter_lut_architecture_m1.png", "filter_lut_architecture_m2.png", "filter_lut_architecture_m3.png"};
    /**
     * Three png entries, v0 to v2, whose thumbs are jpg.
     */
    public static final String[] lutOutsideV = {"filter_lut_outside_v0.png", "filter_lut_outside_v1.png", "filter_lut_outside_v2.png"};
    /**
     * Eleven entries of three kinds: s0 to s2, w0 to w3, then four named ones. The last two, blue
     * and yellow, are jpg while the rest are png, so the extension varies within one array;
     * thumbSeason lists the same stems in the same order.
     */
    public static final String[] lutSeason = {"filter_lut_season_s0.png", "filter_lut_season_s1.png", "filter_lut_season_s2.png"
        , "filter_lut_season_w0.png", "filter_lut_season_w1.png", "filter_lut_season_w2.png", "filter_lut_season_w3.png"
            , "filter_lut_season_venus.png", "filter_lut_season_warm.png","filter_lut_season_blue.jpg", "filter_lut_season_yellow.jpg"};
    /**
     * Six png entries, k1 to k6, matching thumbNature in extension.
     */
    public static final String[] lutNature = {"filter_lut_nature_k1.png", "filter_lut_nature_k2.png", "filter_lut_nature_k3.png", "filter_lut_nature_k4.png", "filter_lut_nature_k5.png", "filter_lut_nature_k6.png"};
    /**
     * Eight png entries, k1 to k8, paired with png thumbs.
     */
    public static final String[] lutQuality = {"filter_lut_quality_k1.png", "filter_lut_quality_k2.png", "filter_lut_quality_k3.png", "filter_lut_quality_k4.png", "filter_lut_quality_k5.png", "filter_lut_quality_k6.png", "filter_lut_quality_k7.png", "filter_lut_quality_k8.png"};
    public static final String[] lutPolaroid = {"filter_lut_polaroid_k1.png", "filter_lut_polaroid_k2.png", "filter_lut_polaroid_k3.png", "filter_lut_polaroid_k4.png", "filter_lut_polaroid_k5.png", "filter_lut_polaroid_k6.png"};
    /**
     * Seven jpg entries. Together with lutDelicacy, lutFilm and lutRetro2, this is one of the
     * groups whose lut and thumb files are both jpg.
     */
    public static final String[] lutBlackwhite2 = {"filter_lut_blackwhite_2_k1.jpg", "filter_lut_blackwhite_2_k2.jpg", "filter_lut_blackwhite_2_k3.jpg", "filter_lut_blackwhite_2_k4.jpg", "filter_lut_blackwhite_2_k5.jpg", "filter_lut_blackwhite_2_k6.jpg", "filter_lut_blackwhite_2_k7.jpg"};
    public static final String[] lutDelicacy = {"filter_lut_delicacy_k1.jpg", "filter_lut_delicacy_k2.jpg", "filter_lut_delicacy_k3.jpg", "filter_lut_delicacy_k4.jpg", "filter_lut_delicacy_k5.jpg", "filter_lut_delicacy_k6.jpg", "filter_lut_delicacy_k7.jpg"};
    /**
     * Eight png entries whose thumbs are jpg, the only png lut group among the jpg groups around
     * it.
     */
    public static final String[] lutFantastic = {"filter_lut_fantastic_k1.png", "filter_lut_fantastic_k2.png", "filter_lut_fantastic_k3.png", "filter_lut_fantastic_k4.png", "filter_lut_fantastic_k5.png", "filter_lut_fantastic_k6.png", "filter_lut_fantastic_k7.png", "filter_lut_fantastic_k8.png"};
    public static final String[] lutFilm = {"filter_lut_film_k1.jpg", "filter_lut_film_k2.jpg", "filter_lut_film_k3.jpg", "filter_lut_film_k4.jpg", "filter_lut_film_k5.jpg", "filter_lut_film_k6.jpg", "filter_lut_film_k7.jpg"};
    public static final String[] lutRetro2 = {"filter_lut_retro_2_k1.jpg", "filter_lut_retro_2_k2.jpg", "filter_lut_retro_2_k3.jpg", "filter_lut_retro_2_k4.jpg", "filter_lut_retro_2_k5.jpg", "filter_lut_retro_2_k6.jpg", "filter_lut_retro_2_k7.jpg", "filter_lut_retro_2_k8.jpg"};
    /**
     * From here through lutOilPainting, each group has five png entries, k1 to k5, with jpg
     * thumbs.
     */
    public static final String[] lutDreamy = {"filter_lut_dreamy_k1.png", "filter_lut_dreamy_k2.png", "filter_lut_dreamy_k3.png", "filter_lut_dreamy_k4.png", "filter_lut_dreamy_k5.png"};
    public static final String[] lutFresh = {"filter_lut_fresh_k1.png", "filter_lut_fresh_k2.png", "filter_lut_fresh_k3.png", "filter_lut_fresh_k4.png", "filter_lut_fresh_k5.png"};
    public static final String[] lutMillennials = {"filter_lut_millennials_k1.png", "filter_lut_millennials_k2.png", "filter_lut_millennials_k3.png", "filter_lut_millennials_k4.png", "filter_lut_millennials_k5.png"};
    public static final String[] lutMovie = {"filter_lut_movie_k1.png", "filter_lut_movie_k2.png", "filter_lut_movie_k3.png", "filter_lut_movie_k4.png", "filter_lut_movie_k5.png"};
    public static final String[] lutOilPainting = {"filter_lut_oil_painting_k1.png", "filter_lut_oil_painting_k2.png", "filter_lut_oil_painting_k3.png", "filter_lut_oil_painting_k4.png", "filter_lut_oil_painting_k5.png"};

    /**
     * Each thumb array mirrors the lut array with the same group name in length and order. A
     * group's two arrays must be edited together to keep their indexes aligned.
     */
    public static final String[] thumbOutsideRetro = {"filter_thumb_outside_retro_r1.png", "filter_thumb_outside_retro_r2.png", "filter_thumb_outside_retro_r3.png"};
    public static final String[] thumbBlackwhite = {"filter_thumb_blackwhite_c1.png", "filter_thumb_blackwhite_c2.png", "filter_thumb_blackwhite_c3.png"};
    public static final String[] thumbLife1 = {"filter_thumb_life_1_k1.png", "filter_thumb_life_1_k2.png", "filter_thumb_life_1_k3.png"};
    /**
     * Jpg files, while lutPortraitB names png files with the same stems.
     */
    public static final String[] thumbPortraitB = {"filter_thumb_portrait_b0.jpg", "filter_thumb_portrait_b1.jpg", "filter_thumb_portrait_b2.jpg"};
    /**
     * Ten jpg entries with the same zero-padded m01 to m10 suffixes as lutPortraitM.
     */
    public static final String[] thumbPortraitM = {"filter_thumb_portrait_m01.jpg", "filter_thumb_portrait_m02.jpg", "filter_thumb_portrait_m03.jpg", "filter_thumb_portrait_m04.jpg", "filter_thumb_portrait_m05.jpg", "filter_thumb_portrait_m06.jpg", "filter_thumb_portrait_m07.jpg", "filter_thumb_portrait_m08.jpg", "filter_thumb_portrait_m09.jpg", "filter_thumb_portrait_m10.jpg"};
    public static final String[] thumbFoodie = {"filter_thumb_foodie_a0.jpg", "filter_thumb_foodie_a1.jpg", "filter_thumb_foodie_a2.jpg"};
    public static final String[] thumbSeasideA1 = {"filter_thumb_seaside_a_1_k1.png", "filter_thumb_seaside_a_1_k2.png", "filter_thumb_seaside_a_1_k3.png", "filter_thumb_seaside_a_1_k4.png"};
    public static final String[] thumbStilllife = {"filter_thumb_stilllife_c0.jpg", "filter_thumb_stilllife_c1.jpg", "filter_thumb_stilllife_c2.jpg", "filter_thumb_stilllife_c3.jpg", "filter_thumb_stilllife_c4.jpg", "filter_thumb_stilllife_c5.jpg"};
    public static final String[] thumbArchitecture = {"filter_thumb_architecture_m0.jpg", "filter_thumb_architecture_m1.jpg", "filter_thumb_architecture_m2.jpg", "filter_thumb_architecture_m3.jpg"};
    public static final String[] thumbOutsideV = {"filter_thumb_outside_v0.jpg", "filter_thumb_outside_v1.jpg", "filter_thumb_outside_v2.jpg"};
    /**
     * Unlike lutSeason, every entry here is jpg, including venus and warm.
     */
    public static final String[] thumbSeason = {"filter_thumb_season_s0.jpg", "filter_thumb_season_s1.jpg", "filter_thumb_season_s2.jpg"
        , "filter_thumb_season_w0.jpg", "filter_thumb_season_w1.jpg", "filter_thumb_season_w2.jpg", "filter_thumb_season_w3.jpg"
            , "filter_thumb_season_venus.jpg","filter_thumb_season_warm.jpg","filter_thumb_season_blue.jpg", "filter_thumb_season_yellow.jpg"};
    /**
     * The Nature through Polaroid thumbs are png, matching the extension of their lut arrays.
     */
    public static final String[] thumbNature = {"filter_thumb_nature_k1.png", "filter_thumb_nature_k2.png", "filter_thumb_nature_k3.png", "filter_thumb_nature_k4.png", "filter_thumb_nature_k5.png", "filter_thumb_nature_k6.png"};
    public static final String[] thumbQuality = {"filter_thumb_quality_k1.png", "filter_thumb_quality_k2.png", "filter_thumb_quality_k3.png", "filter_thumb_quality_k4.png", "filter_thumb_quality_k5.png", "filter_thumb_quality_k6.png", "filter_thumb_quality_k7.png", "filter_thumb_quality_k8.png"};
    public static final String[] thumbPolaroid = {"filter_thumb_polaroid_k1.png", "filter_thumb_polaroid_k2.png", "filter_thumb_polaroid_k3.png", "filter_thumb_polaroid_k4.png", "filter_thumb_polaroid_k5.png", "filter_thumb_polaroid_k6.png"};
    /**
     * The Blackwhite2 through Retro2 thumbs are all jpg; only Fantastic differs from its png lut.
     */
    public static final String[] thumbBlackwhite2 = {"filter_thumb_blackwhite_2_k1.jpg", "filter_thumb_blackwhite_2_k2.jpg", "filter_thumb_blackwhite_2_k3.jpg", "filter_thumb_blackwhite_2_k4.jpg", "filter_thumb_blackwhite_2_k5.jpg", "filter_thumb_blackwhite_2_k6.jpg", "filter_thumb_blackwhite_2_k7.jpg"};
    public static final String[] thumbDelicacy = {"filter_thumb_delicacy_k1.jpg", "filter_thumb_delicacy_k2.jpg", "filter_thumb_delicacy_k3.jpg", "filter_thumb_delicacy_k4.jpg", "filter_thumb_delicacy_k5.jpg", "filter_thumb_delicacy_k6.jpg", "filter_thumb_delicacy_k7.jpg"};
    public static final String[] thumbFantastic = {"filter_thumb_fantastic_k1.jpg", "filter_thumb_fantastic_k2.jpg", "filter_thumb_fantastic_k3.jpg", "filter_thumb_fantastic_k4.jpg", "filter_thumb_fantastic_k5.jpg", "filter_thumb_fantastic_k6.jpg", "filter_thumb_fantastic_k7.jpg", "filter_thumb_fantastic_k8.jpg"};
    public static final String[] thumbFilm = {"filter_thumb_film_k1.jpg", "filter_thumb_film_k2.jpg", "filter_thumb_film_k3.jpg", "filter_thumb_film_k4.jpg", "filter_thumb_film_k5.jpg", "filter_thumb_film_k6.jpg", "filter_thumb_film_k7.jpg"};
    public static final String[] thumbRetro2 = {"filter_thumb_retro_2_k1.jpg", "filter_thumb_retro_2_k2.jpg", "filter_thumb_retro_2_k3.jpg", "filter_thumb_retro_2_k4.jpg", "filter_thumb_retro_2_k5.jpg", "filter_thumb_retro_2_k6.jpg", "filter_thumb_retro_2_k7.jpg", "filter_thumb_retro_2_k8.jpg"};
    /**
     * The last five groups each hold five jpg thumbs for png lut files.
     */
    public static final String[] thumbDreamy = {"filter_thumb_dreamy_k1.jpg", "filter_thumb_dreamy_k2.jpg", "filter_thumb_dreamy_k3.jpg", "filter_thumb_dreamy_k4.jpg", "filter_thumb_dreamy_k5.jpg"};
    public static final String[] thumbFresh = {"filter_thumb_fresh_k1.jpg", "filter_thumb_fresh_k2.jpg", "filter_thumb_fresh_k3.jpg", "filter_thumb_fresh_k4.jpg", "filter_thumb_fresh_k5.jpg"};
    public static final String[] thumbMillennials = {"filter_thumb_millennials_k1.jpg", "filter_thumb_millennials_k2.jpg", "filter_thumb_millennials_k3.jpg", "filter_thumb_millennials_k4.jpg", "filter_thumb_millennials_k5.jpg"};
    public static final String[] thumbMovie = {"filter_thumb_movie_k1.jpg", "filter_thumb_movie_k2.jpg", "filter_thumb_movie_k3.jpg", "filter_thumb_movie_k4.jpg", "filter_thumb_movie_k5.jpg"};
    public static final String[] thumbOilPainting = {"filter_thumb_oil_painting_k1.jpg", "filter_thumb_oil_painting_k2.jpg", "filter_thumb_oil_painting_k3.jpg", "filter_thumb_oil_painting_k4.jpg", "filter_thumb_oil_painting_k5.jpg"};

}
