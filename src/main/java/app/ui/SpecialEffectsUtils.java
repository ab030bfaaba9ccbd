/*
 * Static helpers around view visibility, plus small string, preference and text-color chores.
 * Integer codes tie the visibility helpers together: visibilityToState and getViewState give 2 for
 * visible, 3 for gone and 4 for invisible, visibilityName names those codes with 1 as removed, and
 * applyVisibility acts on a code after TouchModeUtils.ordinal maps it. Other helpers build
 * strings, read or write default SharedPreferences booleans, and throw ClassCastException on given
 * inputs.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.crop.MainMenuFragment;

import com.blur.blurphoto.activity.BlurMainActivity;
import com.jalrevik.CutOutActivity;
import com.jalrevik.CutOutEditActivity;
import com.google.android.gms.internal.mlkit_vision_face_bundled.vg_2;
import com.google.android.gms.internal.mlkit_vision_mediapipe.o3_2;
import com.google.android.gms.internal.play_billing.s2;
import util.TouchModeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public abstract class SpecialEffectsUtils {
    /**
     * Any code other than 1, 2 or 3 gives the text "null", not a null reference.
     */
    public static String operationName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "null" : "REMOVING" : "ADDING" : "NONE";
    }

    /**
     * Uses the codes that visibilityToState returns, plus 1 for a removed view; other codes give
     * the text "null".
     */
    public static String visibilityName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "INVISIBLE" : "GONE" : "VISIBLE" : "REMOVED";
    }

    /**
     * After TouchModeUtils.ordinal, 0 detaches the view, and 1, 2 and 3 set VISIBLE, GONE and
     * INVISIBLE. Any other value leaves the view alone.
     */
    public static final void applyVisibility(View view, int i) {
        int convert = TouchModeUtils.ordinal(i);
        if (convert == 0) {
            // A view without a parent is left as it is, so a second detach does nothing.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                // Level 2 is Log.VERBOSE, so the message is built only when verbose logging is on
                // for the FragmentManager tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
                }
                viewGroup.removeView(view);
            }
        } else if (convert == 1) {
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            view.setVisibility(View.VISIBLE);
        } else if (convert == 2) {
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
            }
            view.setVisibility(View.GONE);
        } else if (convert == 3) {
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
            }
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps View.VISIBLE to 2, INVISIBLE to 4 and GONE to 3. Any other value throws
     * IllegalArgumentException.
     */
    public static int visibilityToState(int i) {
        if (i == View.VISIBLE) {
            return 2;
        }
        if (i != View.INVISIBLE) {
            if (i == View.GONE) {
                return 3;
            }
            throw new IllegalArgumentException(s2.i(i, "Unknown visibility "));
        }
        return 4;
    }

    /**
     * A visible view at alpha 0 cannot be seen, so it counts as 4 like an invisible one; at alpha
     * 0.5 it stays 2. A gone view gives 3 whatever its alpha.
     */
    public static int getViewState(View view) {
        return (view.getAlpha() == 0.0f && view.getVisibility() == View.VISIBLE) ? 4 : visibilityToState(view.getVisibility());
    }

    /**
     * Codes are 1 for Boolean, 2 for String, 3 for Long and 4 for Double. An Integer or any other
     * type raises AssertionError, and null throws NullPointerException at obj.getClass().
     */
    public static int getTagType(Object obj) {
        if (obj instanceof String) {
            return 2;
        }
        if (obj instanceof Boolean) {
            return 1;
        }
        if (obj instanceof Long) {
            return 3;
        }
        if (obj instanceof Double) {
            return 4;
        }
        throw new AssertionError("invalid tag type: ".concat(String.valueOf(obj.getClass())));
    }

    public static com.google.android.gms.internal.mlkit_vision_face_bundled.s_2 wrapUnmodifiable(HashMap hashMap, int i) {
        Collections.unmodifiableMap(new HashMap(hashMap));
        return new com.google.android.gms.internal.mlkit_vision_face_bundled.s_2(i);
    }

    /**
     * Joins as str, i, str2, i2: buildKey(3, 7, "x", "-") gives "x3-7".
     */
    public static String buildKey(int i, int i2, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static String buildFragmentString(String str, androidx.fragment.app.s_2 fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after the call.
     */
    public static String formatNowPath(SimpleDateFormat simpleDateFormat, StringBuilder sb, String str) {
        sb.append(simpleDateFormat.format(new Date()));
        sb.append(str);
        return sb.toString();
    }

    /**
     * The formatted date plus suffix is passed as the directory type to
     * getExternalStoragePublicDirectory and that directory's path is returned; the directory is
     * not created here.
     */
    public static String buildPublicDirPath(SimpleDateFormat simpleDateFormat, Date date, StringBuilder sb, String str) {
        sb.append(simpleDateFormat.format(date));
        sb.append(str);
        return Environment.getExternalStoragePublicDirectory(sb.toString()).getPath();
    }

    /**
     * apply writes the preference asynchronously; the returned list is null when the intent has no
     * such extra.
     */
    public static ArrayList putBooleanAndGetList(SharedPreferences.Editor editor, String str, boolean z, Intent intent, String str2) {
        editor.putBoolean(str, z).apply();
        return intent.getStringArrayListExtra(str2);
    }

    /**
     * Appends the four strings to sb in order, then returns the current time.
     */
    public static Date appendAndNow(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return new Date();
    }

    public static HashMap singletonMap(Class cls, com.google.android.gms.internal.mlkit_vision_face_bundled.s_2 value) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, value);
        return hashMap;
    }

    public static void setPreferenceBoolean(MainMenuFragment mainMenuFragment, String str, boolean z) {
        PreferenceManager.getDefaultSharedPreferences(mainMenuFragment.getContext()).edit().putBoolean(str, z).apply();
    }

    public static void setBlurTextColor(BlurMainActivity blurMainActivity, int i, TextView textView) {
        // i is a color resource id, not a color value; the same holds for the two cut-out helpers
        // below.
        textView.setTextColor(blurMainActivity.getResources().getColor(i));
    }

    public static void setCutOutTextColor(CutOutActivity cutOutActivity, int i, TextView textView) {
        textView.setTextColor(cutOutActivity.getResources().getColor(i));
    }

    public static void setCutOutEditTextColor(CutOutEditActivity cutOutEditActivity, int i, TextView textView) {
        textView.setTextColor(cutOutEditActivity.getResources().getColor(i));
    }

    /**
     * Throws for every value passed, null included.
     */
    public static void throwCastError(vg_2 value) {
        throw new ClassCastException();
    }

    /**
     * Passes only for null; any non-null value throws ClassCastException.
     */
    public static void checkNullCast(o3_2 value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Same rule as checkNullCast: only null passes.
     */
    public static void checkComparableNull(Comparable comparable) {
        if (comparable != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws for every value passed.
     */
    public static void throwCastErrorObject(Object obj) {
        throw new ClassCastException();
    }

    /**
     * Uses the default preferences of the fragment's activity; requireActivity throws
     * IllegalStateException if the fragment is not attached.
     */
    public static boolean getPrefBoolean(HomeFragment homeFragment, String str, boolean z) {
        return PreferenceManager.getDefaultSharedPreferences(homeFragment.requireActivity()).getBoolean(str, z);
    }

    public static boolean readPrefBoolean(MainMenuFragment mainMenuFragment, String str, boolean z) {
        return PreferenceManager.getDefaultSharedPreferences(mainMenuFragment.getContext()).getBoolean(str, z);
    }

    /**
     * True when str4 contains str, str2 and str3 joined in that order: ("a", "b", "c", "xabcx")
     * gives true.
     */
    public static boolean containsConcat(String str, String str2, String str3, String str4) {
        return str4.contains(new StringBuilder(str).append(str2).append(str3).toString());
    }
}
