/*
 * Holds a host address and an optional port, parsed from separate values or from a "host:port"
 * string. An unparsable port stays null.
 */
package com.netease.plugin.webcontainer.utils;

public class Server {
	/*****************************************************************
	* 服务设置
	*****************************************************************/


	private String address;
	private Integer port = null;
	public Integer getPort() {
		// A null port reads as 80 here, but getUrl then leaves the port out.
		if(port!=null)return port;
		else return 80;
	}
	public String getUrl() {
		if(address==null)return null;
		else{
			String url;
			if(port!=null){
				url=this.address+":"+port;
			}else{
				url=this.address;
			}
			return url;
		}
	}
	public Server(String url,int port){
		this.address=url;
		this.port=port;
	}

	public Server(String url,String port){
		this.address=url;
		if(!Tools.isEmpty(port)){
			try{
				this.port=Integer.parseInt(port);
			}catch(Exception ex){}
		}
	}
	public Server(String url){
		// For example, "host:8080" gives address "host" and port 8080, while "host" alone leaves
		// port null.
		String[] temp = url.split(":");
		this.address = temp[0];
		if(temp.length>1){
			try{
				this.port = Integer.parseInt(temp[1]);
			}catch(Exception ex){}
		}
	}
	public Server(){}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setPort(Integer port) {
		this.port = port;
	}


}
