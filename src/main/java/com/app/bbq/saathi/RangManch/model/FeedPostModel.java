/*
 * Holds one feed post as plain values: ids, author, media type and URLs, timestamps kept as
 * strings, like and comment counts, and a snapshot of the latest comment with its author. The
 * constructor fills every field except isQuestionAnswered. Only setters change state afterwards,
 * and nothing is validated or derived.
 */
package com.app.bbq.saathi.RangManch.model;

public class FeedPostModel {

    private String mID;
    private String mUserID;
    private String mUserName;
    private String mType;
    private String mAssetURL;
    private String mThumbnailURL;
    private boolean isDeleted;
    private String mCreatedAt;
    private String mUpdatedAt;
    private int mPostLikeCount;
    private int mPostCommentCount;
    /**
     * Boxed so it can be null when no like state was supplied; unboxing a null from getLike() into
     * a boolean throws NullPointerException.
     */
    private Boolean isLike;
    private String picUrl;
    private String caption;
    private String commentedUserId;
    private String commentedUserName;
    private String commentedUserPicURL;
    private String latestComment;
    /**
     * Stored as a String, not a boolean, and not set by the constructor, so it stays null until
     * setQuestionAnswered is called.
     */
    private String isQuestionAnswered;

    public String getThumbnailURL() {
        return mThumbnailURL;
    }

    public void setThumbnailURL(String mThumbnailURL) {
        this.mThumbnailURL = mThumbnailURL;
    }

    /**
     * caption, latestComment, picUrl and the commented-user fields have getters but no setters, so
     * they keep the values passed to the constructor.
     */
    public String getCaption() {
        return caption;
    }

    public String getLatestComment() {
        return latestComment;
    }

    public String getCommentedUserId() {
        return commentedUserId;
    }

    public String getCommentedUserName() {
        return commentedUserName;
    }

    public String getCommentedUserPicURL() {
        return commentedUserPicURL;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setLike(Boolean like) {
        isLike = like;
    }

    public String getQuestionAnswered() {
        return isQuestionAnswered;
    }

    public void setQuestionAnswered(String questionAnswered) {
        isQuestionAnswered = questionAnswered;
    }

    public Boolean getLike() {
        return isLike;
    }

    /**
     * After caption, the order is latestComment, then commentedUserId, commentedUserName and
     * commentedUserPicURL. All of these are Strings, so arguments passed in the wrong order still
     * compile and land in the wrong fields.
     */
    public FeedPostModel(String ID, String UserID, String mUserName, String mType, String mAssetURL,
                         String mThumbnailURL, boolean isDeleted, String mCreatedAt, String mUpdatedAt, int mPostLikeCount,
                         int mPostCommentCount, Boolean isLike, String picUrl,String caption,String latestComment,String commentedUserId,String commentedUserName,String commentedUserPicURL) {
        this.mID = ID;
        this.mUserID = UserID;
        this.mUserName = mUserName;
        this.mType = mType;
        this.mAssetURL = mAssetURL;
        this.mThumbnailURL = mThumbnailURL;
        this.isDeleted = isDeleted;
        this.mCreatedAt = mCreatedAt;
        this.mUpdatedAt = mUpdatedAt;
        this.mPostLikeCount = mPostLikeCount;
        this.mPostCommentCount = mPostCommentCount;
        this.isLike = isLike;
        this.picUrl = picUrl;
        this.caption = caption;
        this.commentedUserId = commentedUserId;
        this.commentedUserName = commentedUserName;
        this.commentedUserPicURL = commentedUserPicURL;
        this.latestComment = latestComment;
    }

    public String getUserID() {
        return mUserID;
    }

    public void setUserID(String mUserID) {
        this.mUserID = mUserID;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getID() {
        return mID;
    }

    public void setID(String mID) {
        this.mID = mID;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getAssetURL() {
        return mAssetURL;
    }

    public void setAssetURL(String mAssetURL) {
        this.mAssetURL = mAssetURL;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String mCreatedAt) {
        this.mCreatedAt = mCreatedAt;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(String mUpdatedAt) {
        this.mUpdatedAt = mUpdatedAt;
    }

    public int getPostLikeCount() {
        return mPostLikeCount;
    }

    public void setPostLikeCount(int mPostLikeCount) {
        this.mPostLikeCount = mPostLikeCount;
    }

    public int getPostCommentCount() {
        return mPostCommentCount;
    }

    public void setPostCommentCount(int mPostCommentCount) {
        this.mPostCommentCount = mPostCommentCount;
    }
}
