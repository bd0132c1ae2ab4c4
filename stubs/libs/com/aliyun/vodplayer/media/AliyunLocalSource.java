// Stand-in for AliyunLocalSource of the Aliyun VOD player SDK, written from the app's call sites.
package com.aliyun.vodplayer.media;

/**
 * Stand-in for Aliyun's AliyunLocalSource: a media file on the device, made with
 * {@link AliyunLocalSourceBuilder}.
 */
public class AliyunLocalSource {

    private final String source;
    private final String title;

    private AliyunLocalSource(String source, String title) {
        this.source = source;
        this.title = title;
    }

    /** The file's path. */
    public String getSource() {
        return source;
    }

    public static class AliyunLocalSourceBuilder {

        private String source;
        private String title;

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(source, title);
        }
    }
}
