/*
 * Declares an empty public class with no members.
 */
package com.daldalia.location;

public class DataBindingInfo {

}
