/*
 * Plain record that Gson fills by matching the JSON keys name, pic_url and user_id.
 */
package com.app.bbq.saathi.RangManch.comment_screen;

import java.io.Serializable;

public class LikeDataProvider implements Serializable
{
    public String name;
    public String pic_url;
    public String user_id;
}
