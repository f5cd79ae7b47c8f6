/*
 * Stand-in for Google Places' type filter (see api/Places.java). The shipped list holds street
 * addresses only, so ADDRESS is the one kind there is.
 */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
