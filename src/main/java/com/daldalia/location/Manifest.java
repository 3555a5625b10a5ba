/*
 * Holds the app's custom permission name for JPush messages.
 */
package com.daldalia.location;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.daldalia.location.permission.JPUSH_MESSAGE";
  }
}
