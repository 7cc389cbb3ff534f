/*
 * Body that CloudConfigParam serializes: app id, test flag, app, device and user parts, and the
 * code-seat filter switch and ids.
 */
package com.tornetra.common.param;

import java.util.List;

public class CloudConfigPostBody {

    //联盟申请的id
    public String applicationId;
    //是否为测试请求
    public Boolean testRequest;
    public ApplicationDTO application;
    public DeviceDTO device;
    public UserDTO user;

    //是否开启代码位维度的过滤 true为开启
    public boolean codeSeatFilterEnable;

    //代码位维度的过滤ID
    public List<String> codeSeatFilterIds;
}
