/*
 * Plain mutable record for one video: id, title, file path, duration and size.
 */
package com.lanrivo.app.domain;

public class VideoEntity {
    // ID
    public int ID ;

    // 视频名称
    public String title ;

    // 视频路径
    public String filePath ;

    // 视频播放时间
    public int duration ;

    // 视频大小
    public int size ;

    public VideoEntity() {
    }
}
