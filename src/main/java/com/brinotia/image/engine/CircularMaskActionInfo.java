package com.brinotia.image.engine;

/**
 * Carries no parameters; the action type alone selects the effect.
 */
public class CircularMaskActionInfo extends ActionInfo {

    public CircularMaskActionInfo() {
        super(ActionType.CIRCULAR_MASK);
    }
}
