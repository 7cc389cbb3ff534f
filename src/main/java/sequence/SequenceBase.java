package sequence;

/** The base of the sequence helpers; it holds no state. */
public class SequenceBase {
}
