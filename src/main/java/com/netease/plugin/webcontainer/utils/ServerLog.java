/*
 * Posts text messages over HTTP to a fixed log endpoint, off the caller's thread.
 */
package com.netease.plugin.webcontainer.utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class ServerLog {
    
	static Handler handler;
	static{
		// One background thread named error_log starts when the class loads. sendData queues each
		// message on it, so sends run one at a time, in order.
		HandlerThread thread = new HandlerThread("error_log");
		thread.start();
		handler = new Handler(thread.getLooper());
	}
	
    private static void sendDataSync(String message){
    	HttpPost httpPost =  new HttpPost("http://log.example/https_fail" );   
        BasicHttpParams httpParameters = new BasicHttpParams();   
        HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);   
        HttpConnectionParams.setSoTimeout(httpParameters, 10000);   
        
        HttpClient httpclient = new DefaultHttpClient(httpParameters); 
      
        try {
			// The message is sent as UTF-8 bytes with 10-second connect and read timeouts.
			// IOExceptions are ignored and the response is not read.
			httpPost.setEntity(new ByteArrayEntity(message.getBytes("UTF-8")));

	        httpclient.execute(httpPost);

		} catch (IOException e) {

		}
    }
    
    public static void sendData(final String message){
    	handler.post(new Runnable() {		
			@Override
			public void run() {
				sendDataSync(message);				
			}
		});
    }
}
