package com.brinotia.image.engine;

/**
 * Carries no parameters; the action type alone selects the effect.
 */
public class DarkCornerActionInfo extends ActionInfo {

    public DarkCornerActionInfo() {
        super(ActionType.DARK_CORNER);
    }
}
