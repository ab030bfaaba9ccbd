/*
 * Lists filter types as plain enum constants with no fields; ordinals follow declaration order, so
 * inserting a constant shifts every later ordinal.
 */
package app.crop;

public enum FilterType {
    None,
    Vintage,
    Fruit,
    Art,
    Halo,
    Outside_r,
    BlackWhite,
    Life_1,
    Portrait_b,
    Portrait_m,
    Foodie_a,
    Seaside_a_1,
    Stilllife_c,
    Architecture_m,
    Outside_v,
    Season,
    Nature,
    Quality,
    Polaroid,
    Blackwhite2,
    Delicacy,
    Fantastic,
    Film,
    Retro2,
    Dreamy,
    Fresh,
    Millennials,
    Movie,
    OilPainting
}
