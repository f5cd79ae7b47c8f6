/*
 * Serializable data class holding one mutable location string; equality and hashing go by that
 * value.
 */
package app.location

import java.io.Serializable

data class LocationTable(var location:String) : Serializable
