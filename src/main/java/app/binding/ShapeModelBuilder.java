package app.binding;

import corners.Corner;

import shape.AlternateCorner;
import shape.CornerSizing;
import shape.DefaultCorner;
import shape.Edge;
import shape.FixedCornerSizing;
import shape.ShapeModel;

/**
 * Library code (Material's ShapeAppearanceModel builder) moved out of the merged ShapeStateHolder;
 * nothing in the app calls it, so it stays out of the build.
 * Holds the twelve parts of a shape as untyped fields; buildShapeModel casts them back, so each
 * must hold the matching type.
 */
public final class ShapeModelBuilder {
    /**
     * Fields run corners, then sizes, then edges, each group in the order top, right, bottom,
     * left.
     */
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public Object topLeftSize;
    public Object topRightSize;
    public Object bottomRightSize;
    public Object bottomLeftSize;
    public Object topEdge;
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;

    /**
     * Defaults are default corners, zero corner sizes and edges built with 0.
     */
    public ShapeModelBuilder() {
        // Each corner gets its own instance, so changing one never affects another.
        this.topLeftCorner = new DefaultCorner();
        this.topRightCorner = new DefaultCorner();
        this.bottomRightCorner = new DefaultCorner();
        this.bottomLeftCorner = new DefaultCorner();
        // Every corner size starts at 0.0f until it is replaced.
        this.topLeftSize = new FixedCornerSizing(0.0f);
        this.topRightSize = new FixedCornerSizing(0.0f);
        this.bottomRightSize = new FixedCornerSizing(0.0f);
        this.bottomLeftSize = new FixedCornerSizing(0.0f);
        this.topEdge = new Edge(0);
        this.rightEdge = new Edge(0);
        this.bottomEdge = new Edge(0);
        this.leftEdge = new Edge(0);
    }

    // Only inspects the corner's type; nothing is changed.
    public static void clearShapeState(Corner treatment) {
        if (treatment instanceof DefaultCorner) {
            ((DefaultCorner) treatment).getClass();
            return;
        }
        if (treatment instanceof AlternateCorner) {
            ((AlternateCorner) treatment).getClass();
        }
    }

    /**
     * Rule: each field must hold a Corner, CornerSizing or Edge as fits its slot, or the cast
     * throws ClassCastException.
     */
    public ShapeModel buildShapeModel() {
        // Every one of the model's twelve parts is overwritten below, so only the constructor
        // argument 0 remains from creation.
        ShapeModel model = new ShapeModel(0);

        // The model gets the holder's own objects, not copies.
        model.topLeftCorner = (Corner) this.topLeftCorner;
        model.topRightCorner = (Corner) this.topRightCorner;
        model.bottomRightCorner = (Corner) this.bottomRightCorner;
        model.bottomLeftCorner = (Corner) this.bottomLeftCorner;

        model.topLeftSize = (CornerSizing) this.topLeftSize;
        model.topRightSize = (CornerSizing) this.topRightSize;
        model.bottomRightSize = (CornerSizing) this.bottomRightSize;
        model.bottomLeftSize = (CornerSizing) this.bottomLeftSize;

        model.topEdge = (Edge) this.topEdge;
        model.rightEdge = (Edge) this.rightEdge;
        model.bottomEdge = (Edge) this.bottomEdge;
        model.leftEdge = (Edge) this.leftEdge;

        // Because parts are shared, two models built from one holder share the same twelve
        // objects.
        return model;
    }
}
