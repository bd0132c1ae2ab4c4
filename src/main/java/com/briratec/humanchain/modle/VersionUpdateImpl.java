/*
 * Contract with one method, bindService, which receives a download URL string.
 */
package com.briratec.humanchain.modle;

public interface VersionUpdateImpl {

    void bindService(String appUrl);
}
