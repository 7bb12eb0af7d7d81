package com.bellabex.txtturn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /speechtotext/query, in Baidu's shape: tasks_info holds the queried task. Serializable,
 * because the list screen hands it to the result screen in an Intent.
 */
public class QueryBean_oss implements Serializable {

    private List<TasksInfo> tasks_info;

    public List<TasksInfo> getTasks_info() {
        return tasks_info;
    }

    public void setTasks_info(List<TasksInfo> tasks_info) {
        this.tasks_info = tasks_info;
    }

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "QueryBean_oss{" +
            "tasks_info=" + tasks_info +
            '}';
    }

    /**
     * One task: its status (Running, Success, Failure) and, on success, its result.
     */
    public static class TasksInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private String task_status;
        private TaskResult task_result;

        public String getTask_status() {
            return task_status;
        }

        public void setTask_status(String task_status) {
            this.task_status = task_status;
        }

        public TaskResult getTask_result() {
            return task_result;
        }

        public void setTask_result(TaskResult task_result) {
            this.task_result = task_result;
        }
    }

    /**
     * The recognised text, in segments.
     */
    public static class TaskResult implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<String> result;

        public List<String> getResult() {
            return result;
        }

        public void setResult(List<String> result) {
            this.result = result;
        }
    }
}
