/*
 * Three-value immutable tuple adding a third field to Tuple2.
 */
package com.brivano.core.util;

public class Tuple3<A, B, C> extends Tuple2<A, B> {

    public final C third;
    public Tuple3(A first, B second, C third) {
        super(first, second);
        this.third = third;
    }

}
