/*
 * Holds the fields of a task reply: log and task ids, a task status string, and an error code with
 * its message. Only getters and setters act on them.
 */
package com.bellabex.txtturn.tools.baidu;

public class BaiduBean {

    private String log_id;
    /**
     * An int, so it reads 0 until set, unlike the String fields, which start null.
     */
    private int error_code;
    private String task_id;
    private String task_status;
    private String error_msg;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    /**
     * Only log_id and error_code print without quotes, so a null string field shows as 'null'
     * inside quotes.
     */
    @Override
    public String toString() {
        return "BaiduBean{" +
                "log_id=" + log_id +
                ", error_code=" + error_code +
                ", task_id='" + task_id + '\'' +
                ", task_status='" + task_status + '\'' +
                ", error_msg='" + error_msg + '\'' +
                '}';
    }
}
