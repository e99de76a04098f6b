/*
 * Kinds of clip event: a clip completed, deleted or selected.
 */
package com.rentevio.recordlib.model;

public enum ClipEvent {
    COMPLETE_CLIP,

    DELETE_CLIP,

    SELECTED_CLIP;

}
