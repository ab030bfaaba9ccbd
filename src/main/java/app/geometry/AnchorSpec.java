/*
 * Holds two untyped lists, anchors and points, next to one MoveDirection axis, with no behaviour.
 */
package app.geometry;

import app.collage.MoveDirection;

import java.util.ArrayList;

public final class AnchorSpec {
    public ArrayList anchors;
    public MoveDirection axis;
    public ArrayList points;
}
