/*
 * Renders each comment as a row from the list it is given, without copying it. onCreateViewHolder
 * inflates the data-bound row layout. onBindViewHolder URL-decodes the comment text, shows date
 * and name as received, and loads the avatar through Glide with a fallback image.
 */
package com.app.bbq.saathi.RangManch.comment_screen;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.databinding.RecyclerItemCommentBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context mContext;
    /**
     * Same list object the activity refills, so item count and content follow that list.
     */
    private ArrayList<CommentDataProvider> mCommentList;

    public CommentAdapter(Context context, ArrayList<CommentDataProvider> commentDataProviderArrayList)
    {
        mContext = context;
        mCommentList = commentDataProviderArrayList;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder
    {
        private RecyclerItemCommentBinding mBinding;
        public CommentViewHolder(RecyclerItemCommentBinding binding)
        {
            super(binding.getRoot());
            this.mBinding=binding;
        }
    }

    /**
     * Parses text in the "yyyy-MM-dd hh:mm:ss" pattern; if parsing throws, the current time is
     * returned in its place, so the result is never null.
     */
    private Date convertStringDate(String dateToConvert)
    {
        Date date;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            date = formatter.parse(dateToConvert);
            Log.d("ddd", dateToConvert);
            return date;

        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return new Date();

    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerItemCommentBinding recyclerItemCommentBinding=RecyclerItemCommentBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new CommentViewHolder(recyclerItemCommentBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The row is looked up by the holder's current adapter position.
        final int mPosition = holder.getAdapterPosition();
        final CommentDataProvider commentDataProvider =   mCommentList.get(mPosition);


        CommentViewHolder cmtHolder = (CommentViewHolder)holder;



        String comment;
        try
        {
            // Reverses the encoding used when posting, so "hi+there%21" is shown as "hi there!".
            comment = URLDecoder.decode(commentDataProvider.getComment(), "UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            // Falls back to a blank comment rather than failing the bind.
            comment = "";
            e.printStackTrace();
        }
        cmtHolder.mBinding.textViewComment.setText(comment);
        cmtHolder.mBinding.textViewCommentTime.setText(commentDataProvider.getDate());
        cmtHolder.mBinding.textViewUserName.setText(commentDataProvider.getName());
        // The same orange user icon is shown while the image loads and when it fails or the URL is
        // empty.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.one_user_orange).error(R.drawable.one_user_orange);
        Glide.with(mContext).load(commentDataProvider.getPic_url()).apply(options).into(cmtHolder.mBinding.imageViewUserLabel);



    }

    @Override
    public int getItemCount()
    {
        return mCommentList.size();
    }




}
