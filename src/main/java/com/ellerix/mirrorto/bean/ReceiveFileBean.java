/*
 * A Room entity mapped to the receive_file table, one row per received file with name, path, media
 * flag, size, type, sender and finish time. The six-argument constructor stamps finishTime with
 * the current epoch milliseconds; the no-arg constructor leaves it null. Only fileName gets a
 * custom column name; the other fields map by their own names.
 */
package com.ellerix.mirrorto.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "receive_file")
public class ReceiveFileBean {

    /**
     * Room treats an int key of 0 as unset on insert and generates the next id, so new beans need
     * no id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "file_name")
    private String fileName;

    private String path;

    //true是图片、视频false文件
    private Boolean isMedia;

    /**
     * Boxed and nullable; size, type and finishTime may be null for rows built with the no-arg
     * constructor.
     */
    private Long size;

    private Integer type;

    private String fromDevice;

    private Long finishTime;

    public ReceiveFileBean() {
    }

    public ReceiveFileBean(String fileName, String path, Boolean isMedia, Long size, Integer type, String fromDevice) {
        this.fileName = fileName;
        this.path = path;
        this.isMedia = isMedia;
        this.size = size;
        this.type = type;
        this.fromDevice = fromDevice;
        // Set at construction, not when the row is saved, so a bean built early records that
        // earlier time.
        this.finishTime = System.currentTimeMillis();
    }

    public String getFileName() {
        return fileName;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public String getFromDevice() {
        return fromDevice;
    }

    public int getId() {
        return id;
    }

    public Boolean getMedia() {
        return isMedia;
    }

    public String getPath() {
        return path;
    }

    public Long getSize() {
        return size;
    }

    public Integer getType() {
        return type;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public void setFromDevice(String fromDevice) {
        this.fromDevice = fromDevice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMedia(Boolean isMedia) {
        this.isMedia = isMedia;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ReceiveFileBean{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", path='" + path + '\'' +
                ", isMedia=" + isMedia +
                ", size=" + size +
                ", type=" + type +
                ", fromDevice='" + fromDevice + '\'' +
                ", finishTime=" + finishTime +
                '}';
    }
}
