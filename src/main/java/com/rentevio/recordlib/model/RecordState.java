/*
 * States of a recording session: initial, recording, paused and finished.
 */
package com.rentevio.recordlib.model;

public enum RecordState {

    INIT,

    RECORDING,

    PAUSE,

    FINISH;

}
