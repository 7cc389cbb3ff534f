/*
 * A concrete subclass of SequenceBase that adds no members.
 */
package sequence;

public class DefaultSequence extends SequenceBase {
}
