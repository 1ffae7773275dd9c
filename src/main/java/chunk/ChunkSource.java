/*
 * An interface with no methods; implementing it adds no behavior.
 */
package chunk;

public interface ChunkSource {
}
