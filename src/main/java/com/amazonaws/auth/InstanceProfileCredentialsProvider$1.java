/*
 * A Runnable bound to one InstanceProfileCredentialsProvider that, when run, may call refresh on
 * the provider's a_5. Any AmazonClientException, RuntimeException or Error that escapes is passed
 * to the provider's static b method.
 */
package com.amazonaws.auth;

import com.amazonaws.AmazonClientException;

class InstanceProfileCredentialsProvider$1 implements Runnable {

    final InstanceProfileCredentialsProvider provider;


    public InstanceProfileCredentialsProvider$1(InstanceProfileCredentialsProvider provider) {
        this.provider = provider;
    }

    @Override public void run() {
        try {
            // Refresh only while the provider's flag is set
            if (provider.b) {
                provider.a_5.refresh();
            }
        } catch (AmazonClientException ace) {
            InstanceProfileCredentialsProvider.b(provider, ace);
        } catch (RuntimeException re) {
            InstanceProfileCredentialsProvider.b(provider, re);
        } catch (Error error) {
            InstanceProfileCredentialsProvider.b(provider, error);
        }
    }

}
