/*
 * Tracks one file's transfer progress: a FileChunk header, the bytes done so far, a target path
 * and an Integer state taken from the constants. Static factories build beans in a fixed state,
 * with currentSize at zero except in buildFinish, which sets it to the header's size. buildList
 * and buildStopList apply a factory to each header in order and return a new list. None of the
 * factories sets targetAbsoluteName; only the four-argument constructor or the setter does.
 */
package com.ellerix.mirrorto.bean;

import java.util.ArrayList;
import java.util.List;

import filesend.FileChunk;

public class FileTranBean {

    /**
     * Boxed state codes 0 to 6 stored in state; because state is an Integer and may be null,
     * compare it with equals.
     */
    public static final Integer start = 0;
    public static final Integer transfer = 1;
    public static final Integer waitStart = 2;
    public static final Integer stop = 3;
    public static final Integer error = 4;
    public static final Integer completed = 5;
    public static final Integer failed = 6;
    private Integer state;

    private FileChunk fileHeaderBean;

    private Long currentSize;

    private String targetAbsoluteName;

    public FileTranBean() {
    }

    public FileTranBean(String targetAbsoluteName, Integer state, Long currentSize, FileChunk fileHeaderBean) {
        this.targetAbsoluteName=targetAbsoluteName;
        this.state = state;
        this.currentSize = currentSize;
        this.fileHeaderBean = fileHeaderBean;
    }

    /**
     * Marks the file as done by copying the header's size into currentSize, e.g. a 2048-byte
     * header yields currentSize 2048 and state completed.
     */
    public static FileTranBean buildFinish(FileChunk header) {
        FileTranBean temp = new FileTranBean();
        temp.fileHeaderBean = header;
        temp.currentSize = header.getSize();
        temp.state = completed;
        return temp;
    }

    /**
     * An empty headerList gives an empty list; a null one throws when the loop starts.
     */
    public static List<FileTranBean> buildList(List<FileChunk> headerList, Integer state) {
        List<FileTranBean> list = new ArrayList<>();
        for (FileChunk bean : headerList) {
            FileTranBean temp = buildState(bean, state);
            list.add(temp);
        }
        return list;
    }

    /**
     * Progress starts at 0L whatever state is passed, so even a transfer state built here shows no
     * bytes done.
     */
    public static FileTranBean buildState(FileChunk header, Integer state) {
        FileTranBean temp = new FileTranBean();
        temp.fileHeaderBean = header;
        temp.currentSize = 0L;
        temp.state = state;
        return temp;
    }

    /**
     * Records the file as failed with zero progress.
     */
    public static FileTranBean buildStop(FileChunk header) {
        FileTranBean temp = new FileTranBean();
        temp.fileHeaderBean = header;
        temp.currentSize = 0L;
        temp.state = failed;
        return temp;
    }

    public static List<FileTranBean> buildStopList(List<FileChunk> headerList) {
        List<FileTranBean> list = new ArrayList<>();
        for (FileChunk bean : headerList) {
            FileTranBean temp = buildStop(bean);
            list.add(temp);
        }
        return list;
    }

    public static FileTranBean buildWaitStart(FileChunk header) {
        FileTranBean temp = new FileTranBean();
        temp.fileHeaderBean = header;
        temp.currentSize = 0L;
        temp.state = waitStart;
        return temp;
    }

    public Long getCurrentSize() {
        return currentSize;
    }

    public FileChunk getFileHeaderBean() {
        return fileHeaderBean;
    }

    public Integer getState() {
        return state;
    }

    public String getTargetAbsoluteName() {
        return targetAbsoluteName;
    }

    public void setCurrentSize(Long currentSize) {
        this.currentSize = currentSize;
    }

    public void setFileHeaderBean(FileChunk fileHeaderBean) {
        this.fileHeaderBean = fileHeaderBean;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTargetAbsoluteName(String targetAbsoluteName) {
        this.targetAbsoluteName = targetAbsoluteName;
    }

    @Override
    public String toString() {
        // Leaves out currentSize and targetAbsoluteName.
        return "FileTranBean{" +
                "state=" + state +
                ", fileHeaderBean=" + fileHeaderBean +
                '}';
    }
}
