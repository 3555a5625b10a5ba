/*
 * Holds the single binding id constant _all, set to 0.
 */
package com.daldalia.location;

public class BR {
  public static final int _all = 0;
}
