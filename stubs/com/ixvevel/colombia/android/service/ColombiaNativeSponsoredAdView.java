// Stand-in for the Colombia ad SDK core: the sponsored (audio companion) ad view. commit() plays
// the pre-roll companion audio of the item's VAST sponsored extension.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.internal.SdkInfo;
import com.ixvevel.colombia.android.vast.VastSponsoredAdConfig;

public class ColombiaNativeSponsoredAdView extends ColombiaNativeAdView {
    static String LOG_TAG = SdkInfo.LOG_TAG;
    long clickTime;
    final Handler handler = new Handler(Looper.getMainLooper());
    MediaPlayer mediaPlayer;
    boolean playAudio;
    private COLOMBIA_PLAYER_STATE playerState;

    public ColombiaNativeSponsoredAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View.OnClickListener clickListener() {
        return new SponsoredClickListener(this);
    }

    @Override
    public void commit() {
        super.commit();
        setOnTouchListener(new SponsoredTouchListener(this));
        VASTHelper vast = nativeAd instanceof NativeItem ? ((NativeItem) nativeAd).getVastHelper() : null;
        VastSponsoredAdConfig config = vast == null ? null : vast.getSponsoredAdConfig();
        if (config == null || config.getPreAudioCompanion() == null || config.getPreAudioCompanion().getAudioSrc() == null)
            return;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(config.getPreAudioCompanion().getAudioSrc());
            playAudio = true;
            setMediaPlayerState(COLOMBIA_PLAYER_STATE.PREPARING);
            mediaPlayer.setOnPreparedListener(new SponsoredPreparedListener(this, mediaPlayer));
            mediaPlayer.setOnCompletionListener(new SponsoredCompletionListener(this));
            mediaPlayer.setOnErrorListener(new SponsoredErrorListener(this));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            releaseMediaPlayer();
        }
    }

    void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    void setMediaPlayerState(COLOMBIA_PLAYER_STATE state) {
        playerState = state;
    }

    COLOMBIA_PLAYER_STATE getMediaPlayerState() {
        return playerState;
    }
}
