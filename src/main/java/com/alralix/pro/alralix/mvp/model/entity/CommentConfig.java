/*
 * Mutable holder for where a comment being entered belongs: the post's list position, the comment
 * position, the comment type, the user being replied to and the parent item id.
 */
package com.alralix.pro.alralix.mvp.model.entity;

public class CommentConfig {
    public int commentPosition;
    public Type commentType;
    public User replyUser;
    public int parentItemId;

    public int circlePosition;

    @Override
    public String toString() {
        // A null replyUser prints as empty text.
        String replyUserStr = replyUser != null ? replyUser.toString() : "";
        return "circlePosition = " + circlePosition + "; commentPosition = " + commentPosition + "; commentType ＝ " + commentType + "; replyUser = " + replyUserStr;
    }

    public enum Type {
        PUBLIC("public"), REPLY("reply"), SHELF("shelf");


        private String value;

        private Type(String value) {
            this.value = value;
        }
    }
}
