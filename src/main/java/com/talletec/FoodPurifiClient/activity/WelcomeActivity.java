/*
 * Shows an animated welcome image. When a 3000 ms TimeDownUtil countdown reports its finish, it
 * opens MainActivity and closes this screen.
 */
package com.talletec.FoodPurifiClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talletec.FoodPurifiClient.R;
import com.talletec.FoodPurifiClient.util.TimeDownUtil;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.ivGif)
    ImageView ivGif;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome);
        // Fills ivGif; it must follow setContentView, because the image view only exists once the
        // layout is set.
        ButterKnife.bind(this);

        new TimeDownUtil(3000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Calling finish after startActivity closes the welcome screen, so going back from
                // MainActivity does not return here.
                Intent intent = new Intent();
                intent.setClass(WelcomeActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        };

        Glide.with(this)
                .asGif()
                .load(R.mipmap.welcome)
                .centerCrop()
                .into(ivGif);
    }

}
