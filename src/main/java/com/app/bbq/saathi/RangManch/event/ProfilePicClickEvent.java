/*
 * Wraps one FeedPostModel in a public, reassignable field so it travels as one object.
 */
package com.app.bbq.saathi.RangManch.event;

import com.app.bbq.saathi.RangManch.model.FeedPostModel;

public class ProfilePicClickEvent {
    public FeedPostModel feedPostModel;

    public ProfilePicClickEvent(FeedPostModel feedPostModel) {
        this.feedPostModel = feedPostModel;
    }
}
