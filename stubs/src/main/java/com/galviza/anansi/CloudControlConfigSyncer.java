// Stand-in for the Anansi ad mediation SDK (not served): what a mediation SDK reports its start-up to.
package com.galviza.anansi;

public interface CloudControlConfigSyncer {
}
