/*
 * Shows a list of feed posts as RecyclerView rows and handles taps on them. Every row is built
 * from the image item layout. getItemViewType maps each post's type string to image, video or
 * text. onBindViewHolder uses that kind to decide whether the media area shows a picture, a video
 * thumbnail with a play button, or decoded text. Taps on the profile picture, image, play button
 * and like button post events on the default EventBus carrying the post, while the comment and
 * like-count areas start CommentActivity or LikeListActivity with the post ID. The like handler
 * writes the new like state and count into the shared FeedPostModel, so a later rebind shows them.
 */
package com.app.bbq.saathi.RangManch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.RangManch.comment_screen.CommentActivity;
import com.app.bbq.saathi.RangManch.comment_screen.LikeListActivity;
import com.app.bbq.saathi.RangManch.event.ImageClickEvent;
import com.app.bbq.saathi.RangManch.event.LikeClickEvent;
import com.app.bbq.saathi.RangManch.event.ProfilePicClickEvent;
import com.app.bbq.saathi.RangManch.event.VideoClickEvent;
import com.app.bbq.saathi.RangManch.model.FeedPostModel;
import com.app.bbq.saathi.databinding.RecyclerItemRangmanchImageBinding;
import com.app.bbq.saathi.databinding.RecyclerItemRangmanchTextBinding;
import com.app.bbq.saathi.databinding.RecyclerItemRangmanchVideoBinding;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RangmanchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-local view-type codes returned by getItemViewType; they are not the post type
     * strings, where "2" maps to IMAGE_TYPE and "1" to VIDEO_TYPE.
     */
    private static final int VIDEO_TYPE = 1;
    private static final int IMAGE_TYPE = 2;
    private static final int TEXT_TYPE = 3;
    /**
     * The constructor keeps the caller's list reference, so the like handler's writes into its
     * models are seen by whoever owns the list.
     */
    private ArrayList<FeedPostModel> mFeedList;
    /**
     * Used for Glide requests, drawables, LocalStorage and starting the comment and like-list
     * screens.
     */
    private Context mContext;

    public RangmanchAdapter(Context context, ArrayList<FeedPostModel> feedPostModelArrayList) {
        mContext = context;
        mFeedList = feedPostModelArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every post type is shown with the image item layout
        RecyclerItemRangmanchImageBinding imageBinding = RecyclerItemRangmanchImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // onBindViewHolder casts every holder to ImageViewHolder, which works because this method
        // returns that class for every viewType.
        return new ImageViewHolder(imageBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The kind and the post are both read at the holder's adapter position; the kind picks one
        // of the three media branches at the end of this method.
        int itemType = getItemViewType(holder.getAdapterPosition());
        final FeedPostModel mFeed = mFeedList.get(holder.getAdapterPosition());

        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // The profile picture shows one_user_orange while loading and on failure, and the decoded
        // image is kept in the disk cache (DiskCacheStrategy.RESOURCE).
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.one_user_orange).error(R.drawable.one_user_orange);
        Glide.with(mContext).load(mFeed.getPicUrl()).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageViewHolder.mBinding.userImage);

        imageViewHolder.mBinding.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener closes over mFeed, so the event carries the post bound here; a
                // later bind replaces the listener.
                EventBus.getDefault().post(new ProfilePicClickEvent(mFeed));
            }
        });

        imageViewHolder.mBinding.textViewDateTime.setText(mFeed.getCreatedAt());

        // Both count labels are reset to VISIBLE first because a recycled row may still have them
        // INVISIBLE from another post; the checks below hide only what this post needs.
        imageViewHolder.mBinding.layoutCommentCount.setVisibility(View.VISIBLE);
        imageViewHolder.mBinding.layoutLikeCount.setVisibility(View.VISIBLE);

        if (mFeed.getLike())
            imageViewHolder.mBinding.imageViewLikeButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.like_enable));
        else
            imageViewHolder.mBinding.imageViewLikeButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.like_disable));

        imageViewHolder.mBinding.textViewUserName.setText(mFeed.getUserName());
        imageViewHolder.mBinding.textViewLikeCount.setText(mFeed.getPostLikeCount() + " Like");
        imageViewHolder.mBinding.textViewCommentCount.setText(mFeed.getPostCommentCount() + " Comment");

        // With both counts at zero the label row and divider are hidden. Otherwise the row shows
        // and a zero count keeps its label's space but makes it INVISIBLE. Example: 0 likes and 3
        // comments gives a visible row with an invisible like label.
        if (mFeed.getPostCommentCount() == 0 && mFeed.getPostLikeCount() == 0) {
            imageViewHolder.mBinding.linearLayoutLikeCommentLabel.setVisibility(View.GONE);
            imageViewHolder.mBinding.view1.setVisibility(View.GONE);
        } else {
            imageViewHolder.mBinding.linearLayoutLikeCommentLabel.setVisibility(View.VISIBLE);
            imageViewHolder.mBinding.view1.setVisibility(View.VISIBLE);
            if (mFeed.getPostLikeCount() == 0) {
                imageViewHolder.mBinding.layoutLikeCount.setVisibility(View.INVISIBLE);
            } else if (mFeed.getPostCommentCount() == 0) {
                Log.e(RangmanchAdapter.class.getSimpleName(), "Comment count 0");
                imageViewHolder.mBinding.layoutCommentCount.setVisibility(View.INVISIBLE);
            }
        }

        // The like toggle works out the new count from the model, updates the model's flag and
        // count, and changes this row's views directly without notifying the adapter. It then
        // posts LikeClickEvent with the updated model. Example: not liked with 4 likes becomes
        // liked with 5, shown as "5 Like".
        imageViewHolder.mBinding.constraintLayoutLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int postLikeCount = mFeed.getPostLikeCount();
                if (!mFeed.getLike()) {
                    postLikeCount = postLikeCount + 1;
                    mFeed.setLike(true);
                    imageViewHolder.mBinding.linearLayoutLikeCommentLabel.setVisibility(View.VISIBLE);
                    imageViewHolder.mBinding.view1.setVisibility(View.VISIBLE);

                    if (mFeed.getPostCommentCount() == 0)
                        imageViewHolder.mBinding.layoutCommentCount.setVisibility(View.INVISIBLE);

                    imageViewHolder.mBinding.imageViewLikeButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.like_enable));
                    imageViewHolder.mBinding.layoutLikeCount.setVisibility(View.VISIBLE);
                } else {
                    // An unlike is applied only when the count is above zero; if the post is liked
                    // with a count of 0, nothing changes, the same 0 is written back and the event
                    // is still posted.
                    if (postLikeCount > 0) {
                        postLikeCount = postLikeCount - 1;
                        mFeed.setLike(false);

                        imageViewHolder.mBinding.imageViewLikeButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.like_disable));
                        // Example: removing the last like (1 to 0) on a post with no comments
                        // collapses the label row and divider, matching the bind-time rule.
                        if (postLikeCount == 0 && mFeed.getPostCommentCount() == 0) {
                            imageViewHolder.mBinding.linearLayoutLikeCommentLabel.setVisibility(View.GONE);
                            imageViewHolder.mBinding.view1.setVisibility(View.GONE);
                        } else {
                            if (postLikeCount == 0)
                                imageViewHolder.mBinding.layoutLikeCount.setVisibility(View.INVISIBLE);
                            if (mFeed.getPostCommentCount() == 0)
                                imageViewHolder.mBinding.layoutCommentCount.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // The count is written back on both paths, so the model holds the new value before
                // the event is sent and before any rebind reads it.
                mFeed.setPostLikeCount(postLikeCount);
                imageViewHolder.mBinding.textViewLikeCount.setText(postLikeCount + " Like");
                EventBus.getDefault().post(new LikeClickEvent(mFeed));
            }
        });

        // Both entry points (the Comment button and the count label) record the post index and reset
        // the stored comment count before opening comments.
        View.OnClickListener openComments = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both screens receive the post ID under the "postId" extra.
                Intent intent = new Intent(mContext, CommentActivity.class);
                intent.putExtra("postId", mFeed.getID());
                LocalStorage localStorage = new LocalStorage(mContext);
                Log.e(RangmanchAdapter.class.getSimpleName(), "position: " + position);
                // position is the value onBindViewHolder received when this listener was built; it
                // is not read again at click time.
                localStorage.setFeedPostIndex(mContext, position);
                localStorage.setCommentCount(mContext, 0); // reset to zero

                mContext.startActivity(intent);
            }
        };
        imageViewHolder.mBinding.constraintLayoutCommentButton.setOnClickListener(openComments);
        imageViewHolder.mBinding.layoutCommentCount.setOnClickListener(openComments);

        // Tapping the like-count label opens the list of users who liked this post.
        imageViewHolder.mBinding.layoutLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LikeListActivity.class);
                intent.putExtra("postId", mFeed.getID());

                mContext.startActivity(intent);
            }
        });

        // Captions are stored URL-encoded. Decoding turns "Hi%20there" or "Hi+there" into "Hi
        // there". If decoding throws, the caption stays an empty string.
        if (TextUtils.isEmpty(mFeed.getCaption()))
            imageViewHolder.mBinding.textViewCaption.setVisibility(View.GONE);
        else {
            imageViewHolder.mBinding.textViewCaption.setVisibility(View.VISIBLE);
            String caption = "";
            try {
                caption = URLDecoder.decode(mFeed.getCaption(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            imageViewHolder.mBinding.textViewCaption.setText(caption);
        }

        // The latest-comment block is set to GONE when there is no comment, so a recycled row
        // never shows another post's comment.
        if (TextUtils.isEmpty(mFeed.getLatestComment()))
            imageViewHolder.mBinding.commentLayout.setVisibility(View.GONE);
        else {
            imageViewHolder.mBinding.commentLayout.setVisibility(View.VISIBLE);
            RequestOptions requestOptions1 = new RequestOptions().placeholder(R.drawable.one_user_orange).error(R.drawable.one_user_orange);
            Glide.with(mContext).load(mFeed.getCommentedUserPicURL()).apply(requestOptions1).into(imageViewHolder.mBinding.imageViewCommentedUser);
            // Unlike the caption, this starts as null, so setText receives null if the decode
            // throws.
            String comment = null;
            try {
                comment = URLDecoder.decode(mFeed.getLatestComment(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            imageViewHolder.mBinding.textViewComment.setText(comment);
            imageViewHolder.mBinding.textViewCommentedUserName.setText(mFeed.getCommentedUserName());
        }


        // For images, the asset URL is loaded into the media view, and a tap sends
        // ImageClickEvent. For videos, the thumbnail is loaded, and only the play button sends
        // VideoClickEvent. For other kinds, the media container is hidden.
        if (itemType == IMAGE_TYPE) {
            imageViewHolder.mBinding.imageViewPlayButton.setVisibility(View.GONE);
            RequestOptions requestOptions2 = new RequestOptions().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder);
            Glide.with(mContext).load(mFeed.getAssetURL()).apply(requestOptions2).into(imageViewHolder.mBinding.imageView);
            imageViewHolder.mBinding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(RangmanchAdapter.class.getSimpleName(), "onClick: 11");
                    EventBus.getDefault().post(new ImageClickEvent(mFeed));
                }
            });
            imageViewHolder.mBinding.imageViewHolderPost.setVisibility(View.VISIBLE);
        } else if (itemType == VIDEO_TYPE) {
            imageViewHolder.mBinding.imageViewPlayButton.setVisibility(View.VISIBLE);
            RequestOptions requestOptions2 = new RequestOptions().placeholder(R.drawable.video_placeholder).error(R.drawable.video_placeholder);
            Glide.with(mContext).load(mFeed.getThumbnailURL()).apply(requestOptions2).into(imageViewHolder.mBinding.imageView);
            imageViewHolder.mBinding.imageViewPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(RangmanchAdapter.class.getSimpleName(), "onClick: 12");
                    EventBus.getDefault().post(new VideoClickEvent(mFeed));
                }
            });
            imageViewHolder.mBinding.imageViewHolderPost.setVisibility(View.VISIBLE);
        } else {
            // Text posts carry their text in the asset URL field
            imageViewHolder.mBinding.imageViewPlayButton.setVisibility(View.GONE);
            // Text posts reuse textViewCaption: the decoded text replaces any caption set above
            // and is forced visible even when the caption was empty.
            String text = "";
            try {
                text = URLDecoder.decode(mFeed.getAssetURL(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            imageViewHolder.mBinding.textViewCaption.setText(text);
            imageViewHolder.mBinding.imageViewHolderPost.setVisibility(View.GONE);
            imageViewHolder.mBinding.textViewCaption.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One row per post in the shared list.
        return mFeedList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // "2" means image and "1" means video; any other string means text, and a null type throws
        // a NullPointerException from equals.
        if (mFeedList.get(position).getType().equals("2"))
            return IMAGE_TYPE;
        else if (mFeedList.get(position).getType().equals("1"))
            return VIDEO_TYPE;
        else
            return TEXT_TYPE;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private RecyclerItemRangmanchVideoBinding mBinding;

        public VideoViewHolder(RecyclerItemRangmanchVideoBinding recyclerItemRangmanchVideoBinding) {
            super(recyclerItemRangmanchVideoBinding.getRoot());
            mBinding = recyclerItemRangmanchVideoBinding;
        }
    }

    /**
     * The only holder that onCreateViewHolder creates; mBinding gives onBindViewHolder direct
     * access to the item's views.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private RecyclerItemRangmanchImageBinding mBinding;

        public ImageViewHolder(RecyclerItemRangmanchImageBinding recyclerItemRangmanchImageBinding) {
            super(recyclerItemRangmanchImageBinding.getRoot());
            mBinding = recyclerItemRangmanchImageBinding;
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        private RecyclerItemRangmanchTextBinding mBinding;

        public TextViewHolder(RecyclerItemRangmanchTextBinding recyclerItemRangmanchTextBinding) {
            super(recyclerItemRangmanchTextBinding.getRoot());
            mBinding = recyclerItemRangmanchTextBinding;
        }
    }
}
