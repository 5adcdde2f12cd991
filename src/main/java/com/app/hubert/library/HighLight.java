/*
 * Keeps a target view, a shape and a corner value, and measures the view fresh on every call, so
 * results follow its current size and position and nothing is cached.
 */
package com.app.hubert.library;

import android.graphics.RectF;
import android.view.View;

/**
 * A view to leave uncovered by GuideLayout, in the given shape.
 */
public class HighLight {

    public enum Type {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private View mHole;
    private Type type;
    private int round;

    public HighLight(View hole, Type type) {
        this.mHole = hole;
        this.type = type;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getRound() {
        return round;
    }

    /**
     * Half of the larger side: a 100x40 view gives max(50, 20) = 50, so a circle of that radius
     * reaches both ends of the wide side.
     */
    public float getRadius() {
        return Math.max(mHole.getWidth() / 2f, mHole.getHeight() / 2f);
    }

    /**
     * Uses screen coordinates, not coordinates inside the parent; before layout the width and
     * height are 0, so the rectangle is empty.
     */
    public RectF getRectF() {
        int[] location = new int[2];
        mHole.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + mHole.getWidth(), location[1] + mHole.getHeight());
    }

    public Type getType() {
        return type;
    }
}
