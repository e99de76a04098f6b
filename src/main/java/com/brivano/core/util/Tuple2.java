/*
 * Holds a pair of values that cannot be reassigned once built; either value may be null, since the
 * constructor does not check them.
 */
package com.brivano.core.util;

/**
 * Two final values held together.
 */
public class Tuple2<A, B> {

    public final A first;
    public final B second;

    public Tuple2(A first, B second) {
        this.first = first;
        this.second = second;
    }

}
