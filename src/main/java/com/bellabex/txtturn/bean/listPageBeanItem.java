/*
 * Mutable record of one listed speech-to-text task, combining server fields (ids, status, object
 * name) with the local file's path, name, length, time and size; every field has a plain getter
 * and setter and toString prints all nine.
 */
package com.bellabex.txtturn.bean;

/**
 * One speech-to-text task of /speechtotext/listPage. objectName is empty for a task made from
 * an online URL; duration and lastModified are in milliseconds; localUrl is the audio's path on
 * this device. taskStatus is Running, Success or Failure.
 */
public class listPageBeanItem {

    private String id;
    private String taskId;
    private String taskStatus;
    /**
     * Starts as an empty string rather than null, so an item that never gets an object name reads
     * as empty.
     */
    private String objectName = "";
    private String localUrl;
    private String displayName;
    /**
     * For example 90000 is one and a half minutes.
     */
    private long duration;
    /**
     * Milliseconds, unlike MediaInfo's lastModified in seconds, so copying between them needs a
     * factor of 1000: 1000 seconds becomes 1000000 milliseconds.
     */
    private long lastModified;
    private long size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    /**
     * Any string is accepted; nothing here limits it to the three status values.
     */
    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "listPageBeanItem{" +
            "id='" + id + '\'' +
            ", taskId='" + taskId + '\'' +
            ", taskStatus='" + taskStatus + '\'' +
            ", objectName='" + objectName + '\'' +
            ", localUrl='" + localUrl + '\'' +
            ", displayName='" + displayName + '\'' +
            ", duration=" + duration +
            ", lastModified=" + lastModified +
            ", size=" + size +
            '}';
    }
}
