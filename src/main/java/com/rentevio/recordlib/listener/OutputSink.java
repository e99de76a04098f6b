package com.rentevio.recordlib.listener;

/**
 * Description:文件路径
 *
 * */
public interface OutputSink {

    /**
     *
     * set file path
     *
     * @param path file path
     *
     * */
    void setFilePath(String path);
}
