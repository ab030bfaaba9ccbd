/*
 * Constant tables for a makeup picker: drawable resource ids for lip, hair colour, glitter, brush
 * and makeup choices, plus hex colour strings. Each colour table has exactly as many entries as
 * the drawable table before it, so an index valid in one is valid in the other; hair colours have
 * no colour table. The class is abstract with only static members and is used without an instance.
 */
package app.beauty.effect;

import com.camera.x.R;

public abstract class MakeupResources {
    /**
     * 36 lip drawables whose names run out of order and skip numbers, neutrals starting at 3 and
     * pinks skipping 6 and 8, so an index here is a position in the array, not the number in a
     * resource name.
     */
    public static final int[] lipDrawables = {
        R.drawable.lips_new_1,
        R.drawable.lips_new_2,
        R.drawable.lips_new_3,
        R.drawable.lips_new_4,
        R.drawable.lips_new_5,
        R.drawable.lips_new_6,
        R.drawable.lips_new_7,
        R.drawable.lips_new_8,
        R.drawable.lips_new_9,
        R.drawable.lips_new_10,
        R.drawable.lips_corals_1,
        R.drawable.lips_corals_2,
        R.drawable.lips_corals_3,
        R.drawable.lips_corals_4,
        R.drawable.lips_neutrals_3,
        R.drawable.lips_neutrals_4,
        R.drawable.lips_pinks_1,
        R.drawable.lips_pinks_2,
        R.drawable.lips_pinks_3,
        R.drawable.lips_pinks_4,
        R.drawable.lips_pinks_5,
        R.drawable.lips_pinks_7,
        R.drawable.lips_pinks_9,
        R.drawable.lips_plums_1,
        R.drawable.lips_plums_2,
        R.drawable.lips_plums_3,
        R.drawable.lips_plums_4,
        R.drawable.lips_plums_5,
        R.drawable.lips_plums_6,
        R.drawable.lips_reds_1,
        R.drawable.lips_reds_2,
        R.drawable.lips_reds_3,
        R.drawable.lips_reds_4,
        R.drawable.lips_reds_5,
        R.drawable.lips_reds_6,
        R.drawable.lips_reds_7,
    };

    /**
     * 36 entries, the same count as lipDrawables. Each is a #RRGGBB string, a form that
     * android.graphics.Color.parseColor accepts.
     */
    public static final String[] lipColors = {
        "#E17559",
        "#CD4839",
        "#BD3630",
        "#8D3B51",
        "#B64D3A",
        "#A84E57",
        "#9A2D28",
        "#D04C37",
        "#F58174",
        "#CD553A",
        "#F16A3E",
        "#EF4F31",
        "#D53D20",
        "#F57A63",
        "#B4494A",
        "#DE8882",
        "#F46B81",
        "#F96073",
        "#E84474",
        "#DD6469",
        "#F27378",
        "#FC9FB4",
        "#F07D88",
        "#FA77A2",
        "#AC4172",
        "#EC81AF",
        "#EC4897",
        "#E94B6F",
        "#F08196",
        "#ED4242",
        "#E43465",
        "#CC5058",
        "#B12D51",
        "#A1232D",
        "#F16B72",
        "#F67088",
    };

    /**
     * 54 hair colour drawables. The first three are numbers 38, 54 and 53, then 1 to 37 and 39 to
     * 52 follow, so index 0 is hair_color_38 and index 3 is hair_color_1; code that assumes index
     * plus one equals the name number will pick the wrong drawable.
     */
    public static final int[] hairColorDrawables = {
        R.drawable.hair_color_38,
        R.drawable.hair_color_54,
        R.drawable.hair_color_53,
        R.drawable.hair_color_1,
        R.drawable.hair_color_2,
        R.drawable.hair_color_3,
        R.drawable.hair_color_4,
        R.drawable.hair_color_5,
        R.drawable.hair_color_6,
        R.drawable.hair_color_7,
        R.drawable.hair_color_8,
        R.drawable.hair_color_9,
        R.drawable.hair_color_10,
        R.drawable.hair_color_11,
        R.drawable.hair_color_12,
        R.drawable.hair_color_13,
        R.drawable.hair_color_14,
        R.drawable.hair_color_15,
        R.drawable.hair_color_16,
        R.drawable.hair_color_17,
        R.drawable.hair_color_18,
        R.drawable.hair_color_19,
        R.drawable.hair_color_20,
        R.drawable.hair_color_21,
        R.drawable.hair_color_22,
        R.drawable.hair_color_23,
        R.drawable.hair_color_24,
        R.drawable.hair_color_25,
        R.drawable.hair_color_26,
        R.drawable.hair_color_27,
        R.drawable.hair_color_28,
        R.drawable.hair_color_29,
        R.drawable.hair_color_30,
        R.drawable.hair_color_31,
        R.drawable.hair_color_32,
        R.drawable.hair_color_33,
        R.drawable.hair_color_34,
        R.drawable.hair_color_35,
        R.drawable.hair_color_36,
        R.drawable.hair_color_37,
        R.drawable.hair_color_39,
        R.drawable.hair_color_40,
        R.drawable.hair_color_41,
        R.drawable.hair_color_42,
        R.drawable.hair_color_43,
        R.drawable.hair_color_44,
        R.drawable.hair_color_45,
        R.drawable.hair_color_46,
        R.drawable.hair_color_47,
        R.drawable.hair_color_48,
        R.drawable.hair_color_49,
        R.drawable.hair_color_50,
        R.drawable.hair_color_51,
        R.drawable.hair_color_52,
    };

    /**
     * Ten glitter drawables numbered 1 to 10 in order, the same count as glitterThumbDrawables and
     * glitterThumbColors.
     */
    public static final int[] glitterDrawables = {
        R.drawable.ic_glitter_1,
        R.drawable.ic_glitter_2,
        R.drawable.ic_glitter_3,
        R.drawable.ic_glitter_4,
        R.drawable.ic_glitter_5,
        R.drawable.ic_glitter_6,
        R.drawable.ic_glitter_7,
        R.drawable.ic_glitter_8,
        R.drawable.ic_glitter_9,
        R.drawable.ic_glitter_10
    };

    /**
     * Ten thumbnail drawables, also numbered 1 to 10 in order, so index i names
     * ic_glitter_thumb_(i+1).
     */
    public static final int[] glitterThumbDrawables = {
        R.drawable.ic_glitter_thumb_1,
        R.drawable.ic_glitter_thumb_2,
        R.drawable.ic_glitter_thumb_3,
        R.drawable.ic_glitter_thumb_4,
        R.drawable.ic_glitter_thumb_5,
        R.drawable.ic_glitter_thumb_6,
        R.drawable.ic_glitter_thumb_7,
        R.drawable.ic_glitter_thumb_8,
        R.drawable.ic_glitter_thumb_9,
        R.drawable.ic_glitter_thumb_10
    };

    /**
     * These ten values repeat the first ten entries of brushColors in the same order, so editing
     * one table without the other makes the two differ.
     */
    public static final String[] glitterThumbColors = {
        "#FFF0EB",
        "#FFF0E7",
        "#FFEDDF",
        "#F7DEC2",
        "#EBBBB5",
        "#E9C2A2",
        "#DAD6E7",
        "#D4D3D1",
        "#CFDBD4",
        "#BFD5E6"
    };
    
    /**
     * 15 brush drawables numbered 1 to 15 in order, so index i names ic_brush_(i+1).
     */
    public static final int[] brushDrawables = {
        R.drawable.ic_brush_1,
        R.drawable.ic_brush_2,
        R.drawable.ic_brush_3,
        R.drawable.ic_brush_4,
        R.drawable.ic_brush_5,
        R.drawable.ic_brush_6,
        R.drawable.ic_brush_7,
        R.drawable.ic_brush_8,
        R.drawable.ic_brush_9,
        R.drawable.ic_brush_10,
        R.drawable.ic_brush_11,
        R.drawable.ic_brush_12,
        R.drawable.ic_brush_13,
        R.drawable.ic_brush_14,
        R.drawable.ic_brush_15,
    };

    /**
     * 15 entries to match brushDrawables; the first ten equal glitterThumbColors and the last five
     * are additional values, the final one written in lower-case hex.
     */
    public static final String[] brushColors = {
        "#FFF0EB",
        "#FFF0E7",
        "#FFEDDF",
        "#F7DEC2",
        "#EBBBB5",
        "#E9C2A2",
        "#DAD6E7",
        "#D4D3D1",
        "#CFDBD4",
        "#BFD5E6",
        "#573129",
        "#332826",
        "#44341B",
        "#452B2A",
        "#7b6951"
    };
    
    /**
     * 14 makeup drawables numbered 1 to 14 in order, so index i names ic_makeup_(i+1).
     */
    public static final int[] makeupDrawables = {
        R.drawable.ic_makeup_1,
        R.drawable.ic_makeup_2,
        R.drawable.ic_makeup_3,
        R.drawable.ic_makeup_4,
        R.drawable.ic_makeup_5,
        R.drawable.ic_makeup_6,
        R.drawable.ic_makeup_7,
        R.drawable.ic_makeup_8,
        R.drawable.ic_makeup_9,
        R.drawable.ic_makeup_10,
        R.drawable.ic_makeup_11,
        R.drawable.ic_makeup_12,
        R.drawable.ic_makeup_13,
        R.drawable.ic_makeup_14
    };

    /**
     * 14 colour strings, the same count as makeupDrawables, each in #RRGGBB form.
     */
    public static final String[] makeupColors = {
        "#A31B1B",
        "#D7392B",
        "#7CE8EC",
        "#50AC83",
        "#FBB50E",
        "#651A2C",
        "#F15F7E",
        "#9C5B59",
        "#18895D",
        "#D18850",
        "#724691",
        "#C8C7C6",
        "#2D3A77",
        "#985E57"
    };
}
