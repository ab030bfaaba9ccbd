/*
 * Turns the collage layouts in a bundled JSON asset into ConstraintSet objects, one per layout,
 * with a set named "free" put first when loading succeeds. loadCollages reads and parses the
 * asset, then parseCollages resolves each layout through a label-to-anchor map filled in fixed
 * passes: corner and free points, then vectors as anchor pairs, then points on or at crossings of
 * those vectors, and last the frame polygons and move buttons. The map and the pair store are
 * rebuilt for every layout.
 */
package app.support;

import android.content.Context;
import android.graphics.Matrix;

import app.collage.CollageFrame;
import app.collage.CollageLayout;
import app.collage.CollageLayoutContainer;
import app.collage.CollagePoint;
import app.collage.CollageVector;
import app.collage.MoveButton;
import app.geometry.AnchorPair;
import app.geometry.AnchorPoint;
import app.geometry.AnchorSpec;
import app.geometry.ConstraintSet;
import app.geometry.CornerAnchor;
import app.geometry.IntersectionAnchor;
import app.geometry.PolygonShape;
import app.geometry.ProjectionAnchor;
import app.json.JsonMapper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public abstract class CollageLoader {

    /**
     * Returns null, with the exception swallowed, when opening the asset or anything else in the
     * try block throws IOException; the reader is closed either way, and a failure to close is
     * ignored.
     */
    public static ArrayList loadCollages(Context context) {
        ArrayList result = null;
        try {
            InputStreamReader isr = new InputStreamReader(context.getResources().getAssets().open("collagelist.json"));
            JsonMapper gson = new JsonMapper();
            CollageLayoutContainer collages;
            try {
                collages = (CollageLayoutContainer) gson.parse(isr, CollageLayoutContainer.class);
            } finally {
                try {
                    isr.close();
                } catch (IOException iOException) {
                }
            }
            result = parseCollages(collages);
        } catch (IOException iOException) {
        }
        if(result != null)
            result.add(0, new ConstraintSet("free"));
        return result;
    }

    /**
     * A null layoutList, points, vectors, frames or moveButtons list throws NullPointerException,
     * since each is iterated without a check.
     */
    public static ArrayList parseCollages(CollageLayoutContainer container) {
        ArrayList result = new ArrayList();
        for (CollageLayout layout : container.layoutList) {
            ConstraintSet set = new ConstraintSet(layout.layoutId);
            ArrayList polys = new ArrayList();
            ArrayList links = new ArrayList();
            HashMap idMap = new HashMap();
            HashSet activePoints = new HashSet();
            HashMap pairStore = new HashMap();
            // The corner constants are copied so each layout owns its own instances; a layout
            // point with a corner's label replaces that copy in the next loop.
            idMap.put(CornerAnchor.LEFT_TOP.label, CornerAnchor.LEFT_TOP.copy());
            idMap.put(CornerAnchor.LEFT_BOTTOM.label, CornerAnchor.LEFT_BOTTOM.copy());
            idMap.put(CornerAnchor.RIGHT_TOP.label, CornerAnchor.RIGHT_TOP.copy());
            idMap.put(CornerAnchor.RIGHT_BOTTOM.label, CornerAnchor.RIGHT_BOTTOM.copy());
            for (CollagePoint point : layout.points) {
                if (point.vectorName != null)
                    continue;
                // A point is movable unless movable equals "NO" ignoring case; a null value counts
                // as movable because equalsIgnoreCase(null) is false.
                CornerAnchor cornerAnchor = new CornerAnchor(point.pointId, point.posX, point.posY, !"NO".equalsIgnoreCase(point.movable));
                idMap.put(point.pointId, cornerAnchor);
            }
            for (CollageVector vector : layout.vectors) {
                AnchorPoint start = (AnchorPoint) idMap.get(vector.start);
                // An endpoint that is not defined yet gets an empty ProjectionAnchor under its
                // label; the pair keeps this same object, so when the later points pass fills it
                // in, the pair sees the change too.
                if(start == null){
                    start = new ProjectionAnchor(vector.start);
                    idMap.put(start.label, start);
                }
                AnchorPoint end = (AnchorPoint) idMap.get(vector.end);
                if(end == null){
                    end = new ProjectionAnchor(vector.end);
                    idMap.put(end.label, end);
                }
                AnchorPair pair = new AnchorPair(start, end);
                pairStore.put(vector.vectorId, pair);
            }
            // Runs after every vector pair exists; a vector name with no pair leaves the line
            // null.
            for (CollagePoint point : layout.points) {
                if (point.crossVector != null) {
                    IntersectionAnchor existing = (IntersectionAnchor) idMap.get(point.pointId);
                    // Intersections start disabled and are built once per id; a repeated id keeps
                    // the first one.
                    if (existing == null) {
                        AnchorPair a_b = (AnchorPair) pairStore.get(point.vectorName);
                        AnchorPair c_d = (AnchorPair) pairStore.get(point.crossVector);
                        existing = new IntersectionAnchor();
                        existing.label = point.pointId;
                        existing.lineA = a_b;
                        existing.lineB = c_d;
                        existing.enabled = false;
                        idMap.put(point.pointId, existing);
                    }
                } else if(point.vectorName != null) {
                    ProjectionAnchor projAnchor = (ProjectionAnchor) idMap.get(point.pointId);
                    // For a placeholder made in the vector pass, only line and ratio are set, and
                    // enabled is left as the placeholder had it; a fresh anchor takes enabled from
                    // the same "NO" rule as corners.
                    if (projAnchor == null) {
                        AnchorPair vec = (AnchorPair) pairStore.get(point.vectorName);
                        projAnchor = new ProjectionAnchor();
                        projAnchor.label = point.pointId;
                        projAnchor.line = vec;
                        projAnchor.ratio = point.scalar;
                        projAnchor.enabled = !"NO".equalsIgnoreCase(point.movable);
                        idMap.put(point.pointId, projAnchor);
                    } else {
                        AnchorPair vec = (AnchorPair) pairStore.get(point.vectorName);
                        projAnchor.line = vec;
                        projAnchor.ratio = point.scalar;
                    }
                }
            }
            for (CollageFrame template : layout.frames) {
                PolygonShape poly = new PolygonShape();
                poly.anchors = new ArrayList();
                new Matrix();
                for (Object pointId : template.polygon) {
                    AnchorPoint ap = (AnchorPoint) idMap.get(pointId);
                    poly.anchors.add(ap);
                    activePoints.add(ap);
                }
                polys.add(poly);
            }
            for (MoveButton button : layout.moveButtons) {
                AnchorSpec link = new AnchorSpec();
                link.anchors = new ArrayList();
                link.points = new ArrayList();
                for (String pointId : button.displayPoints) {
                    AnchorPoint ap = (AnchorPoint) idMap.get(pointId);
                    link.anchors.add(ap);
                }
                link.axis = button.direction;
                for (String pointId : button.moveWith) {
                    AnchorPoint ap = (AnchorPoint) idMap.get(pointId);
                    link.points.add(ap);
                }
                links.add(link);
            }
            // leftSide holds only anchors reached from a frame, while rightSide takes every vector
            // pair of the layout.
            set.leftSide.addAll(activePoints);
            // HashSet order is undefined, so sorting gives leftSide a repeatable order.
            Collections.sort(set.leftSide);
            set.rightSide.addAll(pairStore.values());
            set.tags = polys;
            set.links = links;
            result.add(set);
        }
        return result;
    }

}
