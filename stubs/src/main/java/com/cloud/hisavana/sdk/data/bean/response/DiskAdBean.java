// Stand-in for the Hisavana ad SDK (not served): the ads of a code seat kept on disk between runs.
package com.cloud.hisavana.sdk.data.bean.response;

import java.util.List;

public class DiskAdBean {
    private List<AdsDTO> list;

    public List<AdsDTO> getList() {
        return list;
    }

    public void setList(List<AdsDTO> list) {
        this.list = list;
    }
}
