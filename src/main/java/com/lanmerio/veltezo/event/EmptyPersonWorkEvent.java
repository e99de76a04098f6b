/*
 * Carries no fields; only its type tells receivers what happened.
 */
package com.lanmerio.veltezo.event;

public class EmptyPersonWorkEvent {
    public EmptyPersonWorkEvent() {
    }
}
