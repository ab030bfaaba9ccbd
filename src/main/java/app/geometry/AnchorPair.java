package app.geometry;

/**
 * The two fixed endpoints of a line used by IntersectionAnchor and ProjectionAnchor.
 */
public final class AnchorPair {
    public final AnchorPoint first;
    public final AnchorPoint second;

    // Reads the corner constants so they are set up together with this class.
    static {
        CornerAnchor leftTop1_ = CornerAnchor.LEFT_TOP;
        CornerAnchor leftTop2_ = CornerAnchor.LEFT_TOP;
        CornerAnchor leftTop3_ = CornerAnchor.LEFT_TOP;
        CornerAnchor leftTop4_ = CornerAnchor.LEFT_TOP;
    }

    public AnchorPair(AnchorPoint a, AnchorPoint b) {
        this.first = a;
        this.second = b;
    }
}
