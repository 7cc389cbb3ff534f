// Stand-in for the Tornetra mediation SDK (not served): the cloud-control config, the code seats (ad
// units) of the app and the networks each one may be filled from.
package com.tornetra.mediation.bean;

import com.tornetra.common.bean.Network;

import java.util.ArrayList;
import java.util.List;

public class CloudControlConfig {
    public List<CodeSeat> codeSeats = new ArrayList<>();

    public static class CodeSeat {
        public String codeSeatId;
        public Integer codeSeatType;
        public boolean defaultAdEnable;
        public boolean cloudControlEnable;
        public List<Network> networks = new ArrayList<>();

        public Integer getCodeSeatType() {
            return codeSeatType;
        }

        public boolean getCloudControlEnable() {
            return cloudControlEnable;
        }

        public List<Network> getNetworks() {
            return networks;
        }
    }
}
