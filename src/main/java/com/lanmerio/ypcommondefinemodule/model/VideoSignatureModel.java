/*
 * Describes where an upload goes and what it may use: access key id and secret, security token,
 * endpoint, bucket, path and file_id, all strings with getters only.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class VideoSignatureModel {
    private String access_key_id;
    private String access_key_secret;
    private String security_token;
    private String end_point;
    private String bucket;
    private String path;
    private String file_id;

    public String getAccess_key_id() {
        return access_key_id;
    }

    public String getAccess_key_secret() {
        return access_key_secret;
    }

    public String getSecurity_token() {
        return security_token;
    }

    public String getEnd_point() {
        return end_point;
    }

    public String getBucket() {
        return bucket;
    }

    public String getPath() {
        return path;
    }

    public String getFile_id() {
        return file_id;
    }

}
