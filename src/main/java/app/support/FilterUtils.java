/*
 * Turns filter types into the string and drawable resource ids a picker shows, and turns saved
 * filter names and group keys back into filter types. It has four static lookups that share no
 * state, so they can be called in any order. A typical flow: fromName("Cherry") gives N1977,
 * getNameResId(N1977) then gives R.string.filter_n1977, and getThumbResId(N1977) gives
 * R.drawable.filter_thumb_1977. getFiltersByGroup builds the list of related types for a group
 * key. Adding a filter type means adding a case to each lookup that should know about it; any
 * lookup left out quietly falls back to its default.
 */
package app.support;

import com.camera.x.R;

import java.util.ArrayList;

import filter.FilterType;

/**
 * 滤镜显示工具类
 */
public abstract class FilterUtils {

	/**
	 * Returns the string resource id of a filter's display name. It starts from
	 * R.string.filter_none and overwrites it only when the switch matches, so NONE, any type not
	 * listed and a null argument all get the "none" label.
	 */
	public static int getNameResId(FilterType filterType) {
		// This is the fallback label. For example, FilterType.NONE has no case below, so the
		// method returns this value unchanged.
		int resId = R.string.filter_none;
		// The empty catch also covers a null filterType. A switch on a null enum throws
		// NullPointerException before any case is tested, the exception is swallowed, and the
		// method returns the default id set above.
		try {
			// Each case only assigns and breaks, so no case falls through into the next one. When
			// adding a case, keep its break, or the id will be overwritten by the following case.
			switch (filterType) {
			case FAIRYTALE:
				resId = R.string.filter_fairytale;
				break;
			case SUNRISE:
				resId = R.string.filter_sunrise;
				break;
			case SUNSET:
				resId = R.string.filter_sunset;
				break;
			case WHITECAT:
				resId = R.string.filter_whitecat;
				break;
			case BLACKCAT:
				resId = R.string.filter_blackcat;
				break;
			case SKINWHITEN:
				resId = R.string.filter_skinwhiten;
				break;
			case HEALTHY:
				resId = R.string.filter_healthy;
				break;
			case SWEETS:
				resId = R.string.filter_sweets;
				break;
			case ROMANCE:
				resId = R.string.filter_romance;
				break;
			case SAKURA:
				resId = R.string.filter_sakura;
				break;
			case WARM:
				resId = R.string.filter_warm;
				break;
			case ANTIQUE:
				resId = R.string.filter_antique;
				break;
			case NOSTALGIA:
				resId = R.string.filter_nostalgia;
				break;
			case CALM:
				resId = R.string.filter_calm;
				break;
			case LATTE:
				resId = R.string.filter_latte;
				break;
			case TENDER:
				resId = R.string.filter_tender;
				break;
			case COOL:
				resId = R.string.filter_cool;
				break;
			case EMERALD:
				resId = R.string.filter_emerald;
				break;
			case EVERGREEN:
				resId = R.string.filter_evergreen;
				break;
			case CRAYON:
				resId = R.string.filter_crayon;
				break;
			case SKETCH:
				resId = R.string.filter_sketch;
				break;
			case AMARO:
				resId = R.string.filter_amaro;
				break;
			case BRANNAN:
				resId = R.string.filter_brannan;
				break;
			case BROOKLYN:
				resId = R.string.filter_brooklyn;
				break;
			case EARLYBIRD:
				// The resource name here has a capital E. R field names are generated from the
				// resource names exactly as written, so this reference must match that spelling.
				resId = R.string.filter_Earlybird;
				break;
			case FREUD:
				resId = R.string.filter_freud;
				break;
			case HEFE:
				resId = R.string.filter_hefe;
				break;
			case HUDSON:
				resId = R.string.filter_hudson;
				break;
			case INKWELL:
				resId = R.string.filter_inkwell;
				break;
			case KEVIN:
				resId = R.string.filter_kevin;
				break;
			case LOMO:
				resId = R.string.filter_lomo;
				break;
			case NASHVILLE:
				resId = R.string.filter_nashville;
				break;
			case PIXAR:
				resId = R.string.filter_pixar;
				break;
			case RISE:
				resId = R.string.filter_rise;
				break;
			case SIERRA:
				resId = R.string.filter_sierra;
				break;
			case SUTRO:
				resId = R.string.filter_sutro;
				break;
			case TOASTER2:
				// TOASTER2 maps to the resource filter_toastero. fromName reaches this type from
				// the name "Toaster".
				resId = R.string.filter_toastero;
				break;
			case VALENCIA:
				resId = R.string.filter_valencia;
				break;
			case WALDEN:
				resId = R.string.filter_walden;
				break;
			case XPROII:
				resId = R.string.filter_xproii;
				break;

			// The prefixed families that start here (portrait, black-and-white, seaside and the
			// others below) have name resources but no case in getThumbResId. In the picker they
			// therefore pair their own label with the original thumbnail.
			case PORTRAIT_B1:
				resId = R.string.filter_lut_portrait_b1;
				break;
			case PORTRAIT_B2:
				resId = R.string.filter_lut_portrait_b2;
				break;
			case PORTRAIT_B3:
				resId = R.string.filter_lut_portrait_b3;
				break;
				
			// These seven types make up the "blackwhite_2" group in getFiltersByGroup. fromName
			// reaches them from names such as "BlackWhite2-B1".
			case BLACKWHITE_2_B1:
				resId = R.string.filter_lut_blackwhite_2_b1;
				break;
			case BLACKWHITE_2_B2:
				resId = R.string.filter_lut_blackwhite_2_b2;
				break;
			case BLACKWHITE_2_B3:
				resId = R.string.filter_lut_blackwhite_2_b3;
				break;
			case BLACKWHITE_2_B4:
				resId = R.string.filter_lut_blackwhite_2_b4;
				break;
			case BLACKWHITE_2_B5:
				resId = R.string.filter_lut_blackwhite_2_b5;
				break;
			case BLACKWHITE_2_B6:
				resId = R.string.filter_lut_blackwhite_2_b6;
				break;
			case BLACKWHITE_2_B7:
				resId = R.string.filter_lut_blackwhite_2_b7;
				break;
				
			case PORTRAIT_M1:
				resId = R.string.filter_lut_portrait_m1;
				break;
			case PORTRAIT_M2:
				resId = R.string.filter_lut_portrait_m2;
				break;
			case PORTRAIT_M3:
				resId = R.string.filter_lut_portrait_m3;
				break;
			case PORTRAIT_M4:
				resId = R.string.filter_lut_portrait_m4;
				break;
			case PORTRAIT_M5:
				resId = R.string.filter_lut_portrait_m5;
				break;
			case PORTRAIT_M6:
				resId = R.string.filter_lut_portrait_m6;
				break;
			case PORTRAIT_M7:
				resId = R.string.filter_lut_portrait_m7;
				break;
			case PORTRAIT_M8:
				resId = R.string.filter_lut_portrait_m8;
				break;
			case PORTRAIT_M9:
				resId = R.string.filter_lut_portrait_m9;
				break;
			case PORTRAIT_M10:
				resId = R.string.filter_lut_portrait_m10;
				break;
			case SEASIDE_A1:
				resId = R.string.filter_lut_seaside_a1;
				break;
			case SEASIDE_A2:
				resId = R.string.filter_lut_seaside_a2;
				break;
			case SEASIDE_A3:
				resId = R.string.filter_lut_seaside_a3;
				break;
			case SEASIDE_A4:
				resId = R.string.filter_lut_seaside_a4;
				break;
			case OUTSIDE_R1:
				resId = R.string.filter_lut_outside_r1;
				break;
			case OUTSIDE_R2:
				resId = R.string.filter_lut_outside_r2;
				break;
			case OUTSIDE_R3:
				resId = R.string.filter_lut_outside_r3;
				break;
			case FOODIE_A1:
				resId = R.string.filter_lut_foodie_a1;
				break;
			case FOODIE_A2:
				resId = R.string.filter_lut_foodie_a2;
				break;
			case FOODIE_A3:
				resId = R.string.filter_lut_foodie_a3;
				break;
			case ARCHITECTURE_M1:
				resId = R.string.filter_lut_architecture_m1;
				break;
			case ARCHITECTURE_M2:
				resId = R.string.filter_lut_architecture_m2;
				break;
			case ARCHITECTURE_M3:
				resId = R.string.filter_lut_architecture_m3;
				break;
			case ARCHITECTURE_M4:
				resId = R.string.filter_lut_architecture_m4;
				break;
			// These three C-series black-and-white types have their own labels here. getThumbResId
			// lists them but gives them the original thumbnail.
			case BLACKWHITE_C1:
				resId = R.string.filter_lut_blackwhite_c1;
				break;
			case BLACKWHITE_C2:
				resId = R.string.filter_lut_blackwhite_c2;
				break;
			case BLACKWHITE_C3:
				resId = R.string.filter_lut_blackwhite_c3;
				break;
			case STILLLIFE_C1:
				resId = R.string.filter_lut_stilllife_c1;
				break;
			case STILLLIFE_C2:
				resId = R.string.filter_lut_stilllife_c2;
				break;
			case STILLLIFE_C3:
				resId = R.string.filter_lut_stilllife_c3;
				break;
			case STILLLIFE_C4:
				resId = R.string.filter_lut_stilllife_c4;
				break;
			case STILLLIFE_C5:
				resId = R.string.filter_lut_stilllife_c5;
				break;
			case STILLLIFE_C6:
				resId = R.string.filter_lut_stilllife_c6;
				break;

			case OUTSIDE_V1:
				resId = R.string.filter_lut_outside_v1;
				break;
			case OUTSIDE_V2:
				resId = R.string.filter_lut_outside_v2;
				break;
			case OUTSIDE_V3:
				resId = R.string.filter_lut_outside_v3;
				break;
			case NATURE_N1:
				resId = R.string.filter_lut_nature_n1;
				break;
			case NATURE_N2:
				resId = R.string.filter_lut_nature_n2;
				break;
			case NATURE_N3:
				resId = R.string.filter_lut_nature_n3;
				break;
			case NATURE_N4:
				resId = R.string.filter_lut_nature_n4;
				break;
			case NATURE_N5:
				resId = R.string.filter_lut_nature_n5;
				break;
			case NATURE_N6:
				resId = R.string.filter_lut_nature_n6;
				break;
			case QUALITY_Q1:
				resId = R.string.filter_lut_quality_q1;
				break;
			case QUALITY_Q2:
				resId = R.string.filter_lut_quality_q2;
				break;
			case QUALITY_Q3:
				resId = R.string.filter_lut_quality_q3;
				break;
			case QUALITY_Q4:
				resId = R.string.filter_lut_quality_q4;
				break;
			case QUALITY_Q5:
				resId = R.string.filter_lut_quality_q5;
				break;
			case QUALITY_Q6:
				resId = R.string.filter_lut_quality_q6;
				break;
			case QUALITY_Q7:
				resId = R.string.filter_lut_quality_q7;
				break;
			case QUALITY_Q8:
				resId = R.string.filter_lut_quality_q8;
				break;
			case POLAROID_P1:
				resId = R.string.filter_lut_polaroid_p1;
				break;
			case POLAROID_P2:
				resId = R.string.filter_lut_polaroid_p2;
				break;
			case POLAROID_P3:
				resId = R.string.filter_lut_polaroid_p3;
				break;
			case POLAROID_P4:
				resId = R.string.filter_lut_polaroid_p4;
				break;
			case POLAROID_P5:
				resId = R.string.filter_lut_polaroid_p5;
				break;
			case POLAROID_P6:
				resId = R.string.filter_lut_polaroid_p6;
				break;
			// The eleven OUTSIDE_S types are returned together by getFiltersByGroup under the key
			// "season", not under any "outside" key.
			case OUTSIDE_S1:
				resId = R.string.filter_lut_outside_s1;
				break;
			case OUTSIDE_S2:
				resId = R.string.filter_lut_outside_s2;
				break;
			case OUTSIDE_S3:
				resId = R.string.filter_lut_outside_s3;
				break;
			case OUTSIDE_S4:
				resId = R.string.filter_lut_outside_s4;
				break;
			case OUTSIDE_S5:
				resId = R.string.filter_lut_outside_s5;
				break;
			case OUTSIDE_S6:
				resId = R.string.filter_lut_outside_s6;
				break;
			case OUTSIDE_S7:
				resId = R.string.filter_lut_outside_s7;
				break;
			case OUTSIDE_S8:
				resId = R.string.filter_lut_outside_s8;
				break;
			case OUTSIDE_S9:
				resId = R.string.filter_lut_outside_s9;
				break;
			case OUTSIDE_S10:
				resId = R.string.filter_lut_outside_s10;
				break;
			case OUTSIDE_S11:
				resId = R.string.filter_lut_outside_s11;
				break;
			case N1977:
				// N1977 is the type that fromName returns for the name "Cherry". The same type
				// also has its own thumbnail in getThumbResId.
				resId = R.string.filter_n1977;
				break;
			case RETRO_2_R1:
				resId = R.string.filter_lut_retro_2_r1;
				break;
			case RETRO_2_R2:
				resId = R.string.filter_lut_retro_2_r2;
				break;
			case RETRO_2_R3:
				resId = R.string.filter_lut_retro_2_r3;
				break;
			case RETRO_2_R4:
				resId = R.string.filter_lut_retro_2_r4;
				break;
			case RETRO_2_R5:
				resId = R.string.filter_lut_retro_2_r5;
				break;
			case RETRO_2_R6:
				resId = R.string.filter_lut_retro_2_r6;
				break;
			case RETRO_2_R7:
				resId = R.string.filter_lut_retro_2_r7;
				break;
			case RETRO_2_R8:
				resId = R.string.filter_lut_retro_2_r8;
				break;
			// The LIFE_F types form the group that getFiltersByGroup returns for the key "life_1".
			case LIFE_F1:
				resId = R.string.filter_lut_life_f1;
				break;
			case LIFE_F2:
				resId = R.string.filter_lut_life_f2;
				break;
			case LIFE_F3:
				resId = R.string.filter_lut_life_f3;
				break;
			case DELICACY_D1:
				resId = R.string.filter_lut_delicacy_d1;
				break;
			case DELICACY_D2:
				resId = R.string.filter_lut_delicacy_d2;
				break;
			case DELICACY_D3:
				resId = R.string.filter_lut_delicacy_d3;
				break;
			case DELICACY_D4:
				resId = R.string.filter_lut_delicacy_d4;
				break;
			case DELICACY_D5:
				resId = R.string.filter_lut_delicacy_d5;
				break;
			case DELICACY_D6:
				resId = R.string.filter_lut_delicacy_d6;
				break;
			case DELICACY_D7:
				resId = R.string.filter_lut_delicacy_d7;
				break;

			case FANTASTIC_F1:
				resId = R.string.filter_lut_fantastic_f1;
				break;
			case FANTASTIC_F2:
				resId = R.string.filter_lut_fantastic_f2;
				break;
			case FANTASTIC_F3:
				resId = R.string.filter_lut_fantastic_f3;
				break;
			case FANTASTIC_F4:
				resId = R.string.filter_lut_fantastic_f4;
				break;
			case FANTASTIC_F5:
				resId = R.string.filter_lut_fantastic_f5;
				break;
			case FANTASTIC_F6:
				resId = R.string.filter_lut_fantastic_f6;
				break;
			case FANTASTIC_F7:
				resId = R.string.filter_lut_fantastic_f7;
				break;
			case FANTASTIC_F8:
				resId = R.string.filter_lut_fantastic_f8;
				break;
			case FILM_F1:
				resId = R.string.filter_lut_film_f1;
				break;
			case FILM_F2:
				resId = R.string.filter_lut_film_f2;
				break;
			case FILM_F3:
				resId = R.string.filter_lut_film_f3;
				break;
			case FILM_F4:
				resId = R.string.filter_lut_film_f4;
				break;
			case FILM_F5:
				resId = R.string.filter_lut_film_f5;
				break;
			case FILM_F6:
				resId = R.string.filter_lut_film_f6;
				break;
			case FILM_F7:
				resId = R.string.filter_lut_film_f7;
				break;
			}
		} catch (Exception e) {
		}
		// This is reached both after a normal match and after the swallowed exception, so callers
		// always get a usable string resource id.
		return resId;
	}

	/**
	 * Returns the drawable id of the preview thumbnail for a filter type. It uses the same
	 * default-then-overwrite pattern as getNameResId, with R.drawable.filter_thumb_original as the
	 * fallback.
	 */
	public static int getThumbResId(FilterType filterType) {
		// Any type without its own case keeps this original thumbnail. This includes NONE and
		// every prefixed family, such as PORTRAIT_M3 or FILM_F1.
		int resId = R.drawable.filter_thumb_original;

		// Unlike getNameResId, there is no try/catch here. A null filterType makes this switch
		// throw NullPointerException to the caller instead of returning the original thumbnail.
		switch (filterType) {
		case AMARO:
			resId = R.drawable.filter_thumb_amaro;
			break;
		case ANTIQUE:
			resId = R.drawable.filter_thumb_antique;
			break;
		// The three BLACKWHITE_C cases break without assigning anything. They end up with the
		// original thumbnail, exactly like a type that is not listed at all.
		case BLACKWHITE_C1:
			break;
		case BLACKWHITE_C2:
			break;
		case BLACKWHITE_C3:
			break;
		case BROOKLYN:
			resId = R.drawable.filter_thumb_brooklyn;
			break;
		case CALM:
			resId = R.drawable.filter_thumb_calm;
			break;
		case CRAYON:
			resId = R.drawable.filter_thumb_crayon;
			break;
		case EARLYBIRD:
			resId = R.drawable.filter_thumb_earlybird;
			break;
		case EMERALD:
			resId = R.drawable.filter_thumb_emerald;
			break;
		case EVERGREEN:
			resId = R.drawable.filter_thumb_evergreen;
			break;
		case FAIRYTALE:
			resId = R.drawable.filter_thumb_fairytale;
			break;
		case FREUD:
			resId = R.drawable.filter_thumb_freud;
			break;
		case HEALTHY:
			resId = R.drawable.filter_thumb_healthy;
			break;
		case HEFE:
			resId = R.drawable.filter_thumb_hefe;
			break;
		case HUDSON:
			resId = R.drawable.filter_thumb_hudson;
			break;
		case INKWELL:
			resId = R.drawable.filter_thumb_inkwell;
			break;
		case KEVIN:
			resId = R.drawable.filter_thumb_kevin;
			break;
		case LATTE:
			resId = R.drawable.filter_thumb_latte;
			break;
		case LOMO:
			resId = R.drawable.filter_thumb_lomo;
			break;
		case N1977:
			// The drawable name drops the leading N of the enum constant, so this thumbnail is
			// filter_thumb_1977.
			resId = R.drawable.filter_thumb_1977;
			break;
		case BRANNAN:
			resId = R.drawable.filter_thumb_brannan;
			break;
		case NASHVILLE:
			resId = R.drawable.filter_thumb_nashville;
			break;
		case NOSTALGIA:
			resId = R.drawable.filter_thumb_nostalgia;
			break;
		case PIXAR:
			resId = R.drawable.filter_thumb_pixar;
			break;
		case RISE:
			resId = R.drawable.filter_thumb_rise;
			break;
		case ROMANCE:
			resId = R.drawable.filter_thumb_romance;
			break;
		case SAKURA:
			resId = R.drawable.filter_thumb_sakura;
			break;
		case SIERRA:
			resId = R.drawable.filter_thumb_sierra;
			break;
		case SKETCH:
			resId = R.drawable.filter_thumb_sketch;
			break;
		case SKINWHITEN:
			resId = R.drawable.filter_thumb_skinwhiten;
			break;
		case SUNRISE:
			resId = R.drawable.filter_thumb_sunrise;
			break;
		case SUNSET:
			resId = R.drawable.filter_thumb_sunset;
			break;
		case SUTRO:
			resId = R.drawable.filter_thumb_sutro;
			break;
		case SWEETS:
			resId = R.drawable.filter_thumb_sweets;
			break;
		case TENDER:
			resId = R.drawable.filter_thumb_tender;
			break;
		case TOASTER2:
			// The drawable keeps the 2 from the enum name (filter_thumb_toaster2), while the
			// matching string resource in getNameResId is filter_toastero.
			resId = R.drawable.filter_thumb_toaster2;
			break;
		case VALENCIA:
			resId = R.drawable.filter_thumb_valencia;
			break;
		case WALDEN:
			resId = R.drawable.filter_thumb_walden;
			break;
		case WARM:
			resId = R.drawable.filter_thumb_warm;
			break;
		case WHITECAT:
			resId = R.drawable.filter_thumb_whitecat;
			break;
		case BLACKCAT:
			resId = R.drawable.filter_thumb_blackcat;
			break;
		case XPROII:
			resId = R.drawable.filter_thumb_xproii;
			break;
		case COOL:
			resId = R.drawable.filter_thumb_cool;
			break;

		}

		// This value is the original thumbnail unless one of the cases above assigned a specific
		// drawable.
		return resId;

	}

	/**
	 * Parses an external filter name into a FilterType by exact, case-sensitive string match. Any
	 * name not listed gives NONE. The names differ from the enum constants ("Cherry" gives N1977,
	 * "Portarait-M3" gives PORTRAIT_M3), so FilterType.valueOf could not replace this lookup.
	 */
	public static FilterType fromName(String typeName) {

		// This default is what an unknown, misspelled or differently cased name produces. For
		// example, "amaro" in lower case returns NONE rather than AMARO.
		FilterType type = FilterType.NONE;

		// A switch on a String calls typeName.hashCode() first, so a null name throws
		// NullPointerException instead of returning NONE. Only non-null names reach the default.
		switch (typeName) {
		// "Original" returns the same value as an unknown name, so callers cannot tell the two
		// apart from the result alone.
		case "Original":
			type = FilterType.NONE;
			break;
		case "Amaro":
			type = FilterType.AMARO;
			break;
		case "Antique":
			type = FilterType.ANTIQUE;
			break;
		case "BlackWhite-C1":
			type = FilterType.BLACKWHITE_C1;
			break;
		case "BlackWhite-C2":
			type = FilterType.BLACKWHITE_C2;
			break;
		case "BlackWhite-C3":
			type = FilterType.BLACKWHITE_C3;
			break;
		case "Brannan":
			type = FilterType.BRANNAN;
			break;
		case "Brooklyn":
			type = FilterType.BROOKLYN;
			break;
		case "Calm":
			type = FilterType.CALM;
			break;
		// "Cherry" is the only name that yields N1977. No case here uses the text "1977".
		case "Cherry":
			type = FilterType.N1977;
			break;
		case "Cool":
			type = FilterType.COOL;
			break;
		case "Crayon":
			type = FilterType.CRAYON;
			break;
		case "EarlyBird":
			type = FilterType.EARLYBIRD;
			break;
		case "Emerald":
			type = FilterType.EMERALD;
			break;
		case "Evergreen":
			type = FilterType.EVERGREEN;
			break;
		case "Fairytale":
			type = FilterType.FAIRYTALE;
			break;
		case "Freud":
			type = FilterType.FREUD;
			break;
		case "Healthy":
			type = FilterType.HEALTHY;
			break;
		case "Hefe":
			type = FilterType.HEFE;
			break;
		case "Hudson":
			type = FilterType.HUDSON;
			break;
		case "Inkwell":
			type = FilterType.INKWELL;
			break;
		case "Kevin":
			type = FilterType.KEVIN;
			break;
		case "Latte":
			type = FilterType.LATTE;
			break;
		case "Lomo":
			type = FilterType.LOMO;
			break;
		case "Nashville":
			type = FilterType.NASHVILLE;
			break;
		case "Nostalgia":
			type = FilterType.NOSTALGIA;
			break;
		case "Pixar":
			type = FilterType.PIXAR;
			break;
		case "Rise":
			type = FilterType.RISE;
			break;
		case "Romance":
			type = FilterType.ROMANCE;
			break;
		case "Sakura":
			type = FilterType.SAKURA;
			break;
		case "Sierra":
			type = FilterType.SIERRA;
			break;
		case "Sketch":
			type = FilterType.SKETCH;
			break;
		case "SkinWhiten":
			type = FilterType.SKINWHITEN;
			break;
		case "Sunrise":
			type = FilterType.SUNRISE;
			break;
		case "Sunset":
			type = FilterType.SUNSET;
			break;
		case "Sutro":
			type = FilterType.SUTRO;
			break;
		case "Sweets":
			type = FilterType.SWEETS;
			break;
		case "Tender":
			type = FilterType.TENDER;
			break;
		// "Toaster" without the 2 is the spelling that selects TOASTER2. The label comes from
		// filter_toastero and the thumbnail from filter_thumb_toaster2.
		case "Toaster":
			type = FilterType.TOASTER2;
			break;
		case "Valencia":
			type = FilterType.VALENCIA;
			break;
		case "Walden":
			type = FilterType.WALDEN;
			break;
		case "Warm":
			type = FilterType.WARM;
			break;
		case "WhiteCat":
			type = FilterType.WHITECAT;
			break;
		case "BlackCat":
			type = FilterType.BLACKCAT;
			break;
		case "XproII":
			type = FilterType.XPROII;
			break;
			// The portrait names are matched with the spelling "Portarait". The strings callers
			// pass must use that exact spelling to get a PORTRAIT type; "Portrait-B1" would return
			// NONE.
			case "Portarait-B1":
				type =FilterType.PORTRAIT_B1;
				break;
			case "Portarait-B2":
				type =FilterType.PORTRAIT_B2;
				break;
			case "Portarait-B3":
				type =FilterType.PORTRAIT_B3;
				break;
			case "Portarait-M1":
				type =FilterType.PORTRAIT_M1;
				break;
			case "Portarait-M2":
				type =FilterType.PORTRAIT_M2;
				break;
			case "Portarait-M3":
				type =FilterType.PORTRAIT_M3;
				break;
			case "Portarait-M4":
				type =FilterType.PORTRAIT_M4;
				break;
			case "Portarait-M5":
				type =FilterType.PORTRAIT_M5;
				break;
			case "Portarait-M6":
				type =FilterType.PORTRAIT_M6;
				break;
			case "Portarait-M7":
				type =FilterType.PORTRAIT_M7;
				break;
			case "Portarait-M8":
				type =FilterType.PORTRAIT_M8;
				break;
			case "Portarait-M9":
				type =FilterType.PORTRAIT_M9;
				break;
			case "Portarait-M10":
				type =FilterType.PORTRAIT_M10;
				break;
			case "Seaside-A1":
				type =FilterType.SEASIDE_A1;
				break;
			case "Seaside-A2":
				type =FilterType.SEASIDE_A2;
				break;
			case "Seaside-A3":
				type =FilterType.SEASIDE_A3;
				break;
			case "Seaside-A4":
				type =FilterType.SEASIDE_A4;
				break;
			case "Foodie-A1":
				type =FilterType.FOODIE_A1;
				break;
			case "Foodie-A2":
				type =FilterType.FOODIE_A2;
				break;
			case "Foodie-A3":
				type =FilterType.FOODIE_A3;
				break;
			// The architecture names use the shorter prefix "Architect-" even though they map to
			// ARCHITECTURE_* constants.
			case "Architect-M1":
				type =FilterType.ARCHITECTURE_M1;
				break;
			case "Architect-M2":
				type =FilterType.ARCHITECTURE_M2;
				break;
			case "Architect-M3":
				type =FilterType.ARCHITECTURE_M3;
				break;
			case "Architect-M4":
				type =FilterType.ARCHITECTURE_M4;
				break;
			case "Stilllife-C1":
				type =FilterType.STILLLIFE_C1;
				break;
			case "Stilllife-C2":
				type =FilterType.STILLLIFE_C2;
				break;
			case "Stilllife-C3":
				type =FilterType.STILLLIFE_C3;
				break;
			case "Stilllife-C4":
				type =FilterType.STILLLIFE_C4;
				break;
			case "Stilllife-C5":
				type =FilterType.STILLLIFE_C5;
				break;
			case "Stilllife-C6":
				type =FilterType.STILLLIFE_C6;
				break;

			// Each of the outside families R, V and S shares the prefix "Outside-". The letter
			// after the dash picks the family, so "Outside-V2" gives OUTSIDE_V2, not OUTSIDE_R2.
			case "Outside-R1":
				type =FilterType.OUTSIDE_R1;
				break;
			case "Outside-R2":
				type =FilterType.OUTSIDE_R2;
				break;
			case "Outside-R3":
				type =FilterType.OUTSIDE_R3;
				break;
			case "Outside-V1":
				type =FilterType.OUTSIDE_V1;
				break;
			case "Outside-V2":
				type =FilterType.OUTSIDE_V2;
				break;
			case "Outside-V3":
				type =FilterType.OUTSIDE_V3;
				break;
			case "Nature-N1":
				type =FilterType.NATURE_N1;
				break;
			case "Nature-N2":
				type =FilterType.NATURE_N2;
				break;
			case "Nature-N3":
				type =FilterType.NATURE_N3;
				break;
			case "Nature-N4":
				type =FilterType.NATURE_N4;
				break;
			case "Nature-N5":
				type =FilterType.NATURE_N5;
				break;
			case "Nature-N6":
				type =FilterType.NATURE_N6;
				break;
			case "Quality-Q1":
				type =FilterType.QUALITY_Q1;
				break;
			case "Quality-Q2":
				type =FilterType.QUALITY_Q2;
				break;
			case "Quality-Q3":
				type =FilterType.QUALITY_Q3;
				break;
			case "Quality-Q4":
				type =FilterType.QUALITY_Q4;
				break;
			case "Quality-Q5":
				type =FilterType.QUALITY_Q5;
				break;
			case "Quality-Q6":
				type =FilterType.QUALITY_Q6;
				break;
			case "Quality-Q7":
				type =FilterType.QUALITY_Q7;
				break;
			case "Quality-Q8":
				type =FilterType.QUALITY_Q8;
				break;
			case "Polaroid-P1":
				type =FilterType.POLAROID_P1;
				break;
			case "Polaroid-P2":
				type =FilterType.POLAROID_P2;
				break;
			case "Polaroid-P3":
				type =FilterType.POLAROID_P3;
				break;
			case "Polaroid-P4":
				type =FilterType.POLAROID_P4;
				break;
			case "Polaroid-P5":
				type =FilterType.POLAROID_P5;
				break;
			case "Polaroid-P6":
				type =FilterType.POLAROID_P6;
				break;
			// These names map to the OUTSIDE_S types. getFiltersByGroup returns the same types
			// under the key "season".
			case "Outside-S1":
				type =FilterType.OUTSIDE_S1;
				break;
			case "Outside-S2":
				type =FilterType.OUTSIDE_S2;
				break;
			case "Outside-S3":
				type =FilterType.OUTSIDE_S3;
				break;
			case "Outside-S4":
				type =FilterType.OUTSIDE_S4;
				break;
			case "Outside-S5":
				type =FilterType.OUTSIDE_S5;
				break;
			case "Outside-S6":
				type =FilterType.OUTSIDE_S6;
				break;
			case "Outside-S7":
				type =FilterType.OUTSIDE_S7;
				break;
			case "Outside-S8":
				type =FilterType.OUTSIDE_S8;
				break;
			case "Outside-S9":
				type =FilterType.OUTSIDE_S9;
				break;
			case "Outside-S10":
				type =FilterType.OUTSIDE_S10;
				break;
			case "Outside-S11":
				type =FilterType.OUTSIDE_S11;
				break;

			// This retro family is matched in upper case as "RETRO2-", unlike the mixed-case
			// prefixes used by most other families.
			case "RETRO2-R1":
				type =FilterType.RETRO_2_R1;
				break;
			case "RETRO2-R2":
				type =FilterType.RETRO_2_R2;
				break;
			case "RETRO2-R3":
				type =FilterType.RETRO_2_R3;
				break;
			case "RETRO2-R4":
				type =FilterType.RETRO_2_R4;
				break;
			case "RETRO2-R5":
				type =FilterType.RETRO_2_R5;
				break;
			case "RETRO2-R6":
				type =FilterType.RETRO_2_R6;
				break;
			case "RETRO2-R7":
				type =FilterType.RETRO_2_R7;
				break;
			case "RETRO2-R8":
				type =FilterType.RETRO_2_R8;
				break;
			case "Life-F1":
				type =FilterType.LIFE_F1;
				break;
			case "Life-F2":
				type =FilterType.LIFE_F2;
				break;
			case "Life-F3":
				type =FilterType.LIFE_F3;
				break;
			// "BlackWhite2-B*" selects the seven-member BLACKWHITE_2 family. "BlackWhite-C*"
			// (earlier in this switch) selects the three BLACKWHITE_C types.
			case "BlackWhite2-B1":
				type =FilterType.BLACKWHITE_2_B1;
				break;
			case "BlackWhite2-B2":
				type =FilterType.BLACKWHITE_2_B2;
				break;
			case "BlackWhite2-B3":
				type =FilterType.BLACKWHITE_2_B3;
				break;
			case "BlackWhite2-B4":
				type =FilterType.BLACKWHITE_2_B4;
				break;
			case "BlackWhite2-B5":
				type =FilterType.BLACKWHITE_2_B5;
				break;
			case "BlackWhite2-B6":
				type =FilterType.BLACKWHITE_2_B6;
				break;
			case "BlackWhite2-B7":
				type =FilterType.BLACKWHITE_2_B7;
				break;
			case "Delicacy-D1":
				type =FilterType.DELICACY_D1;
				break;
			case "Delicacy-D2":
				type =FilterType.DELICACY_D2;
				break;
			case "Delicacy-D3":
				type =FilterType.DELICACY_D3;
				break;
			case "Delicacy-D4":
				type =FilterType.DELICACY_D4;
				break;
			case "Delicacy-D5":
				type =FilterType.DELICACY_D5;
				break;
			case "Delicacy-D6":
				type =FilterType.DELICACY_D6;
				break;
			case "Delicacy-D7":
				type =FilterType.DELICACY_D7;
				break;
			case "Fantastic-F1":
				type =FilterType.FANTASTIC_F1;
				break;
			case "Fantastic-F2":
				type =FilterType.FANTASTIC_F2;
				break;
			case "Fantastic-F3":
				type =FilterType.FANTASTIC_F3;
				break;
			case "Fantastic-F4":
				type =FilterType.FANTASTIC_F4;
				break;
			case "Fantastic-F5":
				type =FilterType.FANTASTIC_F5;
				break;
			case "Fantastic-F6":
				type =FilterType.FANTASTIC_F6;
				break;
			case "Fantastic-F7":
				type =FilterType.FANTASTIC_F7;
				break;
			case "Fantastic-F8":
				type =FilterType.FANTASTIC_F8;
				break;
			case "Film-F1":
				type =FilterType.FILM_F1;
				break;
			case "Film-F2":
				type =FilterType.FILM_F2;
				break;
			case "Film-F3":
				type =FilterType.FILM_F3;
				break;
			case "Film-F4":
				type =FilterType.FILM_F4;
				break;
			case "Film-F5":
				type =FilterType.FILM_F5;
				break;
			case "Film-F6":
				type =FilterType.FILM_F6;
				break;
			case "Film-F7":
				type =FilterType.FILM_F7;
				break;
		}
		// The result is never null. Either a matched type or NONE is returned.
		return type;
	}
	
	/**
	 * Returns the filter types that belong to a named group, in ascending suffix order. For
	 * example, "portrait_m" gives PORTRAIT_M1 through PORTRAIT_M10, 10 items. The list is raw and
	 * filled only with FilterType values, so callers must cast its elements. The single-name
	 * filters such as AMARO or N1977 belong to no group.
	 */
	public static ArrayList getFiltersByGroup(String name)
	{
		// A new list is built on every call, so the caller owns it and can change it without
		// affecting later calls.
		ArrayList subList = new ArrayList();
		// The comparisons call equals on the string literal, so a null name matches nothing and
		// safely yields an empty list. Matching is exact, which is why "blackwhite" and
		// "blackwhite_2" do not collide.
		if ("outside_r".equals(name)) {
			subList.add(FilterType.OUTSIDE_R1);
			subList.add(FilterType.OUTSIDE_R2);
			subList.add(FilterType.OUTSIDE_R3);
		} else if ("blackwhite".equals(name)) {
			subList.add(FilterType.BLACKWHITE_C1);
			subList.add(FilterType.BLACKWHITE_C2);
			subList.add(FilterType.BLACKWHITE_C3);
		} else if ("life_1".equals(name)) {
			subList.add(FilterType.LIFE_F1);
			subList.add(FilterType.LIFE_F2);
			subList.add(FilterType.LIFE_F3);
		} else if ("portrait_b".equals(name)) {
			subList.add(FilterType.PORTRAIT_B1);
			subList.add(FilterType.PORTRAIT_B2);
			subList.add(FilterType.PORTRAIT_B3);
		} else if ("portrait_m".equals(name)) {
			subList.add(FilterType.PORTRAIT_M1);
			subList.add(FilterType.PORTRAIT_M2);
			subList.add(FilterType.PORTRAIT_M3);
			subList.add(FilterType.PORTRAIT_M4);
			subList.add(FilterType.PORTRAIT_M5);
			subList.add(FilterType.PORTRAIT_M6);
			subList.add(FilterType.PORTRAIT_M7);
			subList.add(FilterType.PORTRAIT_M8);
			subList.add(FilterType.PORTRAIT_M9);
			subList.add(FilterType.PORTRAIT_M10);
		} else if ("seaside_a_1".equals(name)) {
			subList.add(FilterType.SEASIDE_A1);
			subList.add(FilterType.SEASIDE_A2);
			subList.add(FilterType.SEASIDE_A3);
			subList.add(FilterType.SEASIDE_A4);
		} else if ("foodie_a".equals(name)) {
			subList.add(FilterType.FOODIE_A1);
			subList.add(FilterType.FOODIE_A2);
			subList.add(FilterType.FOODIE_A3);
		} else if ("stilllife_c".equals(name)) {
			subList.add(FilterType.STILLLIFE_C1);
			subList.add(FilterType.STILLLIFE_C2);
			subList.add(FilterType.STILLLIFE_C3);
			subList.add(FilterType.STILLLIFE_C4);
			subList.add(FilterType.STILLLIFE_C5);
			subList.add(FilterType.STILLLIFE_C6);
		} else if ("architecture_m".equals(name)) {
			subList.add(FilterType.ARCHITECTURE_M1);
			subList.add(FilterType.ARCHITECTURE_M2);
			subList.add(FilterType.ARCHITECTURE_M3);
			subList.add(FilterType.ARCHITECTURE_M4);
		} else if ("outside_v".equals(name)) {
			subList.add(FilterType.OUTSIDE_V1);
			subList.add(FilterType.OUTSIDE_V2);
			subList.add(FilterType.OUTSIDE_V3);
		} else if ("season".equals(name)) {
			subList.add(FilterType.OUTSIDE_S1);
			subList.add(FilterType.OUTSIDE_S2);
			subList.add(FilterType.OUTSIDE_S3);
			subList.add(FilterType.OUTSIDE_S4);
			subList.add(FilterType.OUTSIDE_S5);
			subList.add(FilterType.OUTSIDE_S6);
			subList.add(FilterType.OUTSIDE_S7);
			subList.add(FilterType.OUTSIDE_S8);
			subList.add(FilterType.OUTSIDE_S9);
			subList.add(FilterType.OUTSIDE_S10);
			subList.add(FilterType.OUTSIDE_S11);
		} else if ("nature".equals(name)) {
			subList.add(FilterType.NATURE_N1);
			subList.add(FilterType.NATURE_N2);
			subList.add(FilterType.NATURE_N3);
			subList.add(FilterType.NATURE_N4);
			subList.add(FilterType.NATURE_N5);
			subList.add(FilterType.NATURE_N6);
		} else if ("quality".equals(name)) {
			subList.add(FilterType.QUALITY_Q1);
			subList.add(FilterType.QUALITY_Q2);
			subList.add(FilterType.QUALITY_Q3);
			subList.add(FilterType.QUALITY_Q4);
			subList.add(FilterType.QUALITY_Q5);
			subList.add(FilterType.QUALITY_Q6);
			subList.add(FilterType.QUALITY_Q7);
			subList.add(FilterType.QUALITY_Q8);
		} else if ("polaroid".equals(name)) {
			subList.add(FilterType.POLAROID_P1);
			subList.add(FilterType.POLAROID_P2);
			subList.add(FilterType.POLAROID_P3);
			subList.add(FilterType.POLAROID_P4);
			subList.add(FilterType.POLAROID_P5);
			subList.add(FilterType.POLAROID_P6);
		} else if ("blackwhite_2".equals(name)) {
			subList.add(FilterType.BLACKWHITE_2_B1);
			subList.add(FilterType.BLACKWHITE_2_B2);
			subList.add(FilterType.BLACKWHITE_2_B3);
			subList.add(FilterType.BLACKWHITE_2_B4);
			subList.add(FilterType.BLACKWHITE_2_B5);
			subList.add(FilterType.BLACKWHITE_2_B6);
			subList.add(FilterType.BLACKWHITE_2_B7);
		} else if ("delicacy".equals(name)) {
			subList.add(FilterType.DELICACY_D1);
			subList.add(FilterType.DELICACY_D2);
			subList.add(FilterType.DELICACY_D3);
			subList.add(FilterType.DELICACY_D4);
			subList.add(FilterType.DELICACY_D5);
			subList.add(FilterType.DELICACY_D6);
			subList.add(FilterType.DELICACY_D7);
		} else if ("fantastic".equals(name)) {
			subList.add(FilterType.FANTASTIC_F1);
			subList.add(FilterType.FANTASTIC_F2);
			subList.add(FilterType.FANTASTIC_F3);
			subList.add(FilterType.FANTASTIC_F4);
			subList.add(FilterType.FANTASTIC_F5);
			subList.add(FilterType.FANTASTIC_F6);
			subList.add(FilterType.FANTASTIC_F7);
			subList.add(FilterType.FANTASTIC_F8);

		} else if ("film".equals(name)) {
			subList.add(FilterType.FILM_F1);
			subList.add(FilterType.FILM_F2);
			subList.add(FilterType.FILM_F3);
			subList.add(FilterType.FILM_F4);
			subList.add(FilterType.FILM_F5);
			subList.add(FilterType.FILM_F6);
			subList.add(FilterType.FILM_F7);
		} else if ("retro_2".equals(name)) {
			subList.add(FilterType.RETRO_2_R1);
			subList.add(FilterType.RETRO_2_R2);
			subList.add(FilterType.RETRO_2_R3);
			subList.add(FilterType.RETRO_2_R4);
			subList.add(FilterType.RETRO_2_R5);
			subList.add(FilterType.RETRO_2_R6);
			subList.add(FilterType.RETRO_2_R7);
			subList.add(FilterType.RETRO_2_R8);
		}
		// An unknown key returns an empty list, not null, so callers can iterate the result
		// without a null check.
		return subList;
	}
	
	
}
