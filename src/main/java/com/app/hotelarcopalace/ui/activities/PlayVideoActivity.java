/*
 * Plays a video from the address passed in the launching intent, using a standard media controller
 * and the shared progress indicator. onCreate closes the screen at once when no address is given;
 * otherwise the controller and source are set, and playback starts only once the player reports it
 * is prepared.
 */
package com.app.hotelarcopalace.ui.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.commonclasses.BaseActivity;
import com.app.hotelarcopalace.helper.Constants;

public class PlayVideoActivity extends BaseActivity implements View.OnClickListener {

    private VideoView mVideoView;
    private MediaController mediaControls;
    private int position = 0;
    private String videoUrl;
    private TextView mTextEditProfile;
    private LinearLayout mLinearBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        findViews();


        // The launching intent must carry extras, because getExtras() is read here without a null
        // check.
        videoUrl = getIntent().getExtras().getString(Constants.VIDEO_URL);
        if (videoUrl != null)
            setMediaControls();
        else {
            finish();
        }
    }

    private void findViews() {
        mTextEditProfile = findViewById(R.id.mTextEditProfile);
        mTextEditProfile.setVisibility(View.GONE);
        mLinearBack = findViewById(R.id.mLinearBack);
        mLinearBack.setOnClickListener(this);
        mVideoView = findViewById(R.id.mVideoView);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLinearBack:
                finish();
                break;
        }
    }

    private void setMediaControls() {
        // Reuses an existing controller so repeated calls do not create a new one.
        if (mediaControls == null) {
            // create an object of media controller class
            mediaControls = new MediaController(this);
        }
        // Stays visible until onPrepared below dismisses it.
        displayProgressBar(false);
        // set the media controller for video view
        try {
            mVideoView.setMediaController(mediaControls);
            mVideoView.setVideoURI(Uri.parse(videoUrl));
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        mVideoView.requestFocus();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // close the progress bar and play the video
            public void onPrepared(MediaPlayer mediaPlayer) {
                dismissProgressBar();
                mVideoView.start();
            }
        });
    }
}
