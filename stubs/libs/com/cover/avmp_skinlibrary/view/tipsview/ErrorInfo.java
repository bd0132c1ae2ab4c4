// Stand-in for ErrorInfo of the Aliyun player skin library (com.cover.avmp_skinlibrary), written from the app's call sites.
package com.cover.avmp_skinlibrary.view.tipsview;

/**
 * Stand-in for the Aliyun player skin's ErrorInfo: the kind of problem the tips view shows.
 */
public enum ErrorInfo {
    Normal,
    UnConnectInternet
}
