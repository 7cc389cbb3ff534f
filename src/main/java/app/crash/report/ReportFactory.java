/*
 * Holds an empty final class in this package, with no members or behaviour.
 */
package app.crash.report;

public final class ReportFactory {

}
