// Stand-in for the Athena analytics SDK (com.transsion.athena, not served): the events counted for
// one app id in a batch.
package com.transsion.athena.data;

public class AppIdData {
}
