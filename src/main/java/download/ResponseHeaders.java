/*
 * A single-method contract that maps one response string to another string.
 */
package download;

public interface ResponseHeaders {

    String transform(String response) ;
}
