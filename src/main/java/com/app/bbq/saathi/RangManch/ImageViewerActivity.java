/*
 * Shows one image from a URL passed in the intent, with a placeholder while loading or on failure.
 */
package com.app.bbq.saathi.RangManch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.databinding.ActivityImageViewerBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ImageViewerActivity extends AppCompatActivity {

    private ActivityImageViewerBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_image_viewer);

        // The urlList extra is copied and only its first entry is shown; a missing extra or an
        // empty list makes this throw.
        ArrayList<String> urlList = new ArrayList<>(getIntent().getStringArrayListExtra("urlList"));
        Glide.with(this)
                .load(urlList.get(0))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder))
                .into(mBinding.imageView);


    }
}
