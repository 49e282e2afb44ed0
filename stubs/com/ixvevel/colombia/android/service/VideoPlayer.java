// Stand-in for the Colombia ad SDK core: the inline video player, a MediaPlayer that keeps its
// state, tells its listener and fires the item's VAST trackers.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.network.UrlTracker;

import java.io.IOException;

final class VideoPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    interface VideoPlayerListener {
        void onVideoReset();
        void onVideoStarted();
        void onVideoPaused();
        void onVideoEnded();
        void onVideoError();
        void onCtaReady();
    }

    VideoPlayerListener listener;
    COLOMBIA_PLAYER_STATE state;
    CommonUtil.VideoPauseMode pauseMode = CommonUtil.VideoPauseMode.NONE;
    boolean muted;
    boolean errorOccurred;
    private final Context context;
    private final Uri uri;
    private final NativeItem item;
    private final ProgressBar progressBar;

    VideoPlayer(Context context, Uri uri, Item item, ProgressBar progressBar) {
        this.context = context;
        this.uri = uri;
        this.item = (NativeItem) item;
        this.progressBar = progressBar;
    }

    void initialize() throws IOException {
        setDataSource(context, uri);
        setOnPreparedListener(this);
        setOnCompletionListener(this);
        setOnErrorListener(this);
        state = COLOMBIA_PLAYER_STATE.INITIALIZED;
    }

    @Override
    public void prepareAsync() {
        state = COLOMBIA_PLAYER_STATE.PREPARING;
        super.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        state = COLOMBIA_PLAYER_STATE.PREPARED;
        progressBar.setVisibility(View.GONE);
        listener.onVideoReset();
        listener.onCtaReady();
        if (item.getPlayMode() == CommonUtil.AutoPlay.ON && !CommonUtil.isAutoPlayBlocked(context))
            play(true);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = COLOMBIA_PLAYER_STATE.COMPLETED;
        track(5);
        listener.onVideoEnded();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state = COLOMBIA_PLAYER_STATE.ERROR;
        errorOccurred = true;
        listener.onVideoError();
        return true;
    }

    CommonUtil.VideoPauseMode getPauseMode() {
        return pauseMode;
    }

    void play(boolean fromStart) {
        if (fromStart)
            track(1);
        start();
    }

    @Override
    public void start() {
        super.start();
        state = COLOMBIA_PLAYER_STATE.STARTED;
        pauseMode = CommonUtil.VideoPauseMode.NONE;
        listener.onVideoStarted();
    }

    @Override
    public void pause() {
        super.pause();
        state = COLOMBIA_PLAYER_STATE.PAUSED;
    }

    void handlePause() {
        listener.onVideoPaused();
    }

    void resumeBuffering() {
        start();
    }

    void trackPause() { track(9); }
    void trackMute() { track(6); }
    void trackUnmute() { track(7); }

    private void track(int type) {
        if (item.getVastHelper() != null)
            UrlTracker.trackUrls(item.getVastHelper().getVastTrackingByType(type), 5, "video event tracked.");
    }
}
