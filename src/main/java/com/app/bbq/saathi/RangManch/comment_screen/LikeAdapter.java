/*
 * Lists the users who liked a post as rows with a name and avatar. It reads the LikeDataProvider
 * fields directly from the list handed in and uses a data-bound row layout. Avatars load through
 * Glide with a placeholder.
 */
package com.app.bbq.saathi.RangManch.comment_screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.databinding.LikeRowBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class LikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    Context mContext;
    List<LikeDataProvider>likeDataProviderArrayList;
    public LikeAdapter(List<LikeDataProvider>likeDataProviderArrayList,Context context)
    {
        // Kept by reference; LikeListActivity builds a new adapter whenever it swaps in a new
        // list.
        this.likeDataProviderArrayList=likeDataProviderArrayList;
        this.mContext=context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LikeRowBinding likeRowBinding=LikeRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new LikeViewHolder(likeRowBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Uses the holder's current adapter position to pick the entry.
        final int mPosition = holder.getAdapterPosition();
        LikeViewHolder _holder = (LikeViewHolder)holder;
        _holder.mBinding.textViewUserLikeName.setText(likeDataProviderArrayList.get(mPosition).name);
        // The orange user icon covers both the loading state and a failed or missing pic_url.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.one_user_orange).error(R.drawable.one_user_orange);
        Glide.with(mContext).load(likeDataProviderArrayList.get(mPosition).pic_url).apply(options).into(_holder.mBinding.imageViewUserLike);

    }

    @Override
    public int getItemCount()
    {
        return likeDataProviderArrayList.size();
    }
    /**
     * Holds the row binding so binds can reach the name and image views without lookups.
     */
    public class LikeViewHolder extends RecyclerView.ViewHolder
    {
        private LikeRowBinding mBinding;
        public LikeViewHolder(LikeRowBinding likeRowBinding)
        {
            super(likeRowBinding.getRoot());
            this.mBinding=likeRowBinding;

        }
    }
}
