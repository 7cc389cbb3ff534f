// Stand-in for the Tornetra mediation SDK (not served): the native ad content that the network adapters
// fill in.
package com.tornetra.common.bean;

public class AdNativeInfo extends TAdNativeInfo {
}
