/*
 * Only a public int, and nothing here checks that value is one of the listed codes.
 */
package detailmodel;

/** Payload of a video detail status row: -1 empty, -3 no comments yet, -7 error, else a code. */
public class OtherItemData {
    public int value;
}
