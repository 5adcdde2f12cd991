/*
 * Response holder with a flag, a message and a list of message entries, each with an id, a read
 * marker, content and a creation date as strings.
 */
package com.quadevan.bean;

import java.util.List;

public class MessageListBean {

    private String flag;
    private String msg;
    private List<MessageListEntity> data;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<MessageListEntity> getData() {
        return data;
    }

    public static class MessageListEntity {

        private String id;
        /**
         * A String, not a boolean, so callers must compare its text to decide whether a message is
         * read.
         */
        private String isRead;
        private String content;
        private String createDate;

        public String getId() {
            return id;
        }

        public String getIsRead() {
            return isRead;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
