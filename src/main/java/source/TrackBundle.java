/*
 * A class with no members; TrackBundles holds instances of it by index.
 */
package source;

public class TrackBundle {
}
