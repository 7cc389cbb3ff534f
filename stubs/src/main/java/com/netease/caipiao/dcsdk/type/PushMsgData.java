// Stand-in for the Netease data-collection SDK (dcsdk): a push message as the SDK records it.
package com.netease.caipiao.dcsdk.type;

public class PushMsgData {

    private final String content;
    private final String uri;
    private final String jobid;

    public PushMsgData(String content, String uri, String jobid) {
        this.content = content;
        this.uri = uri;
        this.jobid = jobid;
    }

    public String getContent() {
        return content;
    }

    public String getUri() {
        return uri;
    }

    public String getJobid() {
        return jobid;
    }
}
