// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// the commands of the script engine.
package com.google.android.gms.internal.measurement;

public enum Command {
    ADD, AND, APPLY, ASSIGN, BREAK, CONST, CONTINUE, EQUALS, GET, IF, NOT, OR, RETURN, SUBTRACT, VAR
}
