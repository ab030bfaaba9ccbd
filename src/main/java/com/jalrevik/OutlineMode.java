package com.jalrevik;

/**
 * How the outline around the cut-out is drawn.
 */
public enum OutlineMode {
    ORIGINAL_OUTLINE_MODE,
    NORMAL_OUTLINE_MODE,
    DASH_OUTLINE_MODE,
    LIGHT_OUTLINE_MODE,
    SHADOW_OVERLAY_MODE,
    PAPER_CUT_OUTLINE_MODE,
    CONTINUE_OUTLINE_MODE
}
