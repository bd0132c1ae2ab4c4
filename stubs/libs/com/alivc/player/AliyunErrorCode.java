// Stand-in for AliyunErrorCode of the Aliyun VOD player SDK, written from the app's call sites.
package com.alivc.player;

/**
 * Stand-in for Aliyun's AliyunErrorCode: the error codes the player reports through
 * {@code IAliyunVodPlayer.OnErrorListener}.
 */
public enum AliyunErrorCode {

    /** The local file to play is missing or cannot be read. */
    ALIVC_ERR_INVALID_INPUTFILE(4003);

    /**
     * Only the one code the stub reports is defined here; the SDK's enum has many more.
     */
    private final int code;

    AliyunErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
