// Stand-in for PlayParameter of the Aliyun player skin library (com.cover.avmp_skinlibrary), written from the app's call sites.
package com.cover.avmp_skinlibrary.constants;

/**
 * Stand-in for the Aliyun player skin's PlayParameter: settings of the skin's demo player.
 */
public class PlayParameter {

    /** The kind of source played: "vidsts" is a VOD video opened with STS credentials. */
    public static String PLAY_PARAM_TYPE = "vidsts";

    private PlayParameter() {
    }
}
