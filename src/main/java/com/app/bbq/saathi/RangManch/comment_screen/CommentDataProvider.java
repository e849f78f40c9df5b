/*
 * Immutable holder for one comment row, filled by the constructor and read through getters by
 * CommentAdapter.
 */
package com.app.bbq.saathi.RangManch.comment_screen;

public class CommentDataProvider
{
    private String comment,id;
    private String date,name,pic_url;

    public String getPic_url()
    {
        return pic_url;
    }

    /**
     * Returns the first constructor argument.
     */
    public String getCommentNo() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    /**
     * Argument order is id, comment, date, name, pic_url; callers must match it since all are
     * Strings.
     */
    public CommentDataProvider(String id, String comment, String date, String name,String pic_url) {
        this.id = id;
        this.comment = comment;
        this.date = date;
        this.name = name;
        this.pic_url = pic_url;
    }
}
