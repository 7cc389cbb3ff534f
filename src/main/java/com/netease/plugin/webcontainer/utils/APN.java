package com.netease.plugin.webcontainer.utils;

/** APN信息 */
public class APN {

    /**
     * 获取APN类型
     *
     * @return APN类型
     */
    public String getApnType() {
        return apnType;
    }

    /**
     * 获取APN名称
     *
     * @return APN名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取代理服务
     *
     * @return 代理服务
     */
    public Server getProxyServer() {
        return proxyServer;
    }

    /**
     * 设置APN类型
     *
     * @param name APN类型
     */
    public void setApnType(String name) {
        this.apnType = name;
    }

    /**
     * 设置APN名称
     *
     * @param name APN名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置代理服务
     *
     * @param proxyServer 代理服务
     */
    public void setProxyServer(Server proxyServer) {
        this.proxyServer = proxyServer;
    }

    /**
     * Fields are all null until set; getApn fills them only for recognised WAP names or a
     * preferred-APN row, so callers must allow null type and proxy.
     */
    private String apnType;
    private String name;
    private Server proxyServer;
}
