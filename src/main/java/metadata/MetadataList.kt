/*
 * A list of ID3 frames that delegates every List call to the list given at construction.
 */
package metadata

import id3.Id3Frame

class MetadataList(frames: List<Id3Frame>) : List<Id3Frame> by frames
