package com.briratec.humanchain.entity;

/**
 * Play or download credentials for one product. The fields sit under list, a single object
 * despite its name.
 */
public class PlayBean {
    private int code;
    /**
     * A single ListBean, not a collection, despite the key name; parsing it as a list would fail
     * on the object.
     */
    private ListBean list;

    public int getCode() {
        return code;
    }

    public ListBean getList() {
        return list;
    }

    /**
     * Aliyun VOD play auth (vid, stsToken, access keys, authInfo, domainRegion) or OSS download
     * facts (bucket, endpoint, file names), and for audio the play source and its type.
     */
    public static class ListBean {
        private String vid;
        private String stsToken;
        /**
         * accessKeyId, accessKeySecret and stsToken form one credential set and are used together.
         */
        private String accessKeyId;
        private String accessKeySecret;
        private String authInfo;
        private String domainRegion;
        /**
         * bucket and endpoint locate the OSS object; sourceFileName and saveFileName are the file
         * names.
         */
        private String bucket;
        private String endpoint;
        private String sourceFileName;
        private String saveFileName;
        /**
         * For audio, src is the play source and type is its kind, as the server codes it.
         */
        private String src;
        private int type;

        public String getVid() {
            return vid;
        }

        public String getStsToken() {
            return stsToken;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getAuthInfo() {
            return authInfo;
        }

        public String getDomainRegion() {
            return domainRegion;
        }

        public String getBucket() {
            return bucket;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getSourceFileName() {
            return sourceFileName;
        }

        public String getSaveFileName() {
            return saveFileName;
        }

        public String getSrc() {
            return src;
        }

        public int getType() {
            return type;
        }
    }
}
