/*
 * Decoder preference handed to DecodeCore; only SW forces software decoding.
 */
package com.brinotia.media.decode;

public enum DecodeType {
    HW,
    SW;
}
