/*
 * Wraps one FeedPostModel in a public, reassignable field so it travels as one object.
 */
package com.app.bbq.saathi.RangManch.event;

import com.app.bbq.saathi.RangManch.model.FeedPostModel;

public class LikeClickEvent {
    public FeedPostModel feedPostModel;

    public LikeClickEvent(FeedPostModel feedPostModel) {
        this.feedPostModel = feedPostModel;

    }
}
