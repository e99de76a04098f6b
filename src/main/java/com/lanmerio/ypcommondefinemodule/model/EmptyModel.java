/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class EmptyModel {
}
