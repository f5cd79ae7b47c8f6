/*
 * Declares an empty interface carrying one type parameter, with no members.
 */
package runtime

interface Marker<R>
