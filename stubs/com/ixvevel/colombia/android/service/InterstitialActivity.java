// Stand-in for the Colombia ad SDK core: the full-screen video ad. The item is handed over in
// the static field "pending" before the activity starts; a tap on the video is a click.
package com.ixvevel.colombia.android.service;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.commons.USER_ACTION;

public class InterstitialActivity extends Activity {
    static NativeItem pending;
    NativeItem item;
    VideoView videoView;
    COLOMBIA_PLAYER_STATE playerState;
    MediaPlayer mediaPlayer;
    int position;
    final Handler handler = new Handler(Looper.getMainLooper(), msg -> { finish(); return true; });
    final Handler messageHandler = handler;
    private final InterstitialMediaControl mediaControl = new InterstitialMediaControl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = pending;
        if (item == null || item.getVastHelper() == null || item.getVastHelper().getMediaFileUrl() == null) {
            finish();
            return;
        }
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            new InterstitialPreparedListener(this, mp).onPrepared(mp);
        });
        videoView.setOnCompletionListener(new InterstitialCompletionListener(this));
        videoView.setOnErrorListener(new InterstitialErrorListener(this));
        videoView.setOnClickListener(new InterstitialAutoCloseListener(this));
        videoView.setVideoURI(Uri.parse(item.getVastHelper().getMediaFileUrl()));
        playerState = COLOMBIA_PLAYER_STATE.PREPARING;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaControl.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mediaControl.onResume();
    }

    @Override
    public void onBackPressed() {
        if (videoView != null && item != null)
            new InterstitialSkipListener(this).onClick(videoView);
        else
            super.onBackPressed();
    }

    void reportClose(CloseReasons reason, Object extra) {
        playerState = COLOMBIA_PLAYER_STATE.COMPLETED;
    }

    void handleUserAction(USER_ACTION action) {
        releaseMediaPlayer();
        finish();
    }

    void releaseMediaPlayer() {
        mediaPlayer = null;
        if (videoView != null)
            videoView.stopPlayback();
    }

    void closeAfterDelay(long delay) {
        handler.postDelayed(new InterstitialMessageRunnable(this), delay);
    }
}
