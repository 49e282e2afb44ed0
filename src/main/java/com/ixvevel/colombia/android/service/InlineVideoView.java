/*
 * Drives an inline video ad inside a given RelativeLayout. setItem must run first to load the
 * item's media URL from its VAST helper and the AudioManager; attach then inflates the layout,
 * starts a background thumbnail load, wires the mute, texture and call-to-action listeners, and
 * registers a scroll listener. When the TextureView's surface becomes available a VideoPlayer is
 * created and prepared asynchronously, and its VideoPlayerListener callbacks switch between
 * playing and paused UI. Scroll changes re-check visibility, auto-pausing the video when it leaves
 * view and resuming only auto-paused videos. Host pause and resume and audio focus changes act on
 * the same player state, and release unregisters the event listener and drops the player.
 */
package com.ixvevel.colombia.android.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.internal.DeviceInfo;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.util.SystemEventListener;
import com.ixvevel.colombia.android.internal.util.TextUtil;
import com.ixvevel.colombia.android.internal.util.visibility.VisibilityTracker;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
final class InlineVideoView
  implements AudioManager.OnAudioFocusChangeListener, TextureView.SurfaceTextureListener, VideoPlayer.VideoPlayerListener
{
  private static final String TAG = "BaseVideoView";
  AudioManager audioManager;
  Button muteButton;
  Context context;
  ProgressBar progressBar;
  VideoPlayer player;
  ImageView playIcon;
  Item item;
  SystemEventListener listener;
  private VisibilityTracker visibilityTracker;
  private RelativeLayout container;
  /**
   * Cleared by onHostPause and set again by onHostResume; ScrollChangeListener runs visibility
   * checks only while it is true.
   */
  boolean visibilityCheckEnabled = true;
  private VASTHelper vastHelper;
  private TextureView textureView;
  private FrameLayout contentLayout;
  private String mediaUrl;
  private Surface surface;
  private Button ctaButton;
  private Button replayCtaButton;
  private ImageView thumbView;
  /**
   * Set by onCtaReady and cleared when the video ends; showPlayingUi shows the CTA button only
   * while it is true.
   */
  private boolean ctaShown = false;
  private View parentView;
  private ViewTreeObserver.OnScrollChangedListener scrollListener = new ScrollChangeListener(this);
  private View.OnClickListener textureClickListener = new TextureClickListener(this);
  private View.OnClickListener muteClickListener = new MuteClickListener(this);
  private View.OnClickListener ctaClickListener = new CtaClickListener(this);

  /**
   * Leaves container and parentView null, so onVisibilityChanged returns early for instances built
   * this way.
   */
  private InlineVideoView(Context context)
  {
    this.context = context;
    this.visibilityTracker = new VisibilityTracker();
  }

  /**
   * Performs the same inflation and wiring as attach, without preparing the container or
   * registering the scroll listener.
   */
  private void initViews()
  {
    // While contentLayout is still null, the inflater returns the layout's own root, which the
    // cast expects to be a FrameLayout.
    this.contentLayout = ((FrameLayout)LayoutInflater.from(this.context).inflate(R.layout.inline_video_layout, this.contentLayout, true));
    this.thumbView = ((ImageView)this.contentLayout.findViewById(R.id.thumb));
    // THREAD_POOL_EXECUTOR lets the thumbnail task run alongside other AsyncTasks instead of
    // waiting in the default queue; older releases only offer execute.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
      new ThumbnailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    else
      new ThumbnailTask().execute(new Void[0]);
    this.playIcon = ((ImageView)this.contentLayout.findViewById(R.id.play));
    this.progressBar = ((ProgressBar)this.contentLayout.findViewById(R.id.pbHeaderProgress));
    this.textureView = ((TextureView)this.contentLayout.findViewById(R.id.textureview));
    this.textureView.setSurfaceTextureListener(this);
    this.textureView.setOnClickListener(this.textureClickListener);
    this.muteButton = ((Button)this.contentLayout.findViewById(R.id.mute_btn));
    ((LinearLayout)this.contentLayout.findViewById(R.id.mute_btnlayout)).setOnClickListener(this.muteClickListener);
    this.muteButton.setOnClickListener(this.muteClickListener);
    // CTA buttons are looked up only when both the CTA text and the item URL are non-empty;
    // otherwise they stay null, which is why the UI methods null-check them.
    if ((!TextUtil.isEmpty(this.item.getCtaText())) && (!TextUtil.isEmpty(((NativeItem)this.item).getItemUrl())))
    {
      this.ctaButton = ((Button)this.contentLayout.findViewById(R.id.cta_btn));
      this.replayCtaButton = ((Button)this.contentLayout.findViewById(R.id.replay_cta_btn));
      this.ctaButton.setText(this.item.getCtaText());
      this.replayCtaButton.setText(this.item.getCtaText());
      this.ctaButton.setOnClickListener(this.ctaClickListener);
      this.replayCtaButton.setOnClickListener(this.ctaClickListener);
    }
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    this.container.addView(this.contentLayout, layoutParams);
  }

  /**
   * Re-wires only the mute and call-to-action controls on the already inflated layout.
   */
  private void bindControls()
  {
    this.muteButton = ((Button)this.contentLayout.findViewById(R.id.mute_btn));
    ((LinearLayout)this.contentLayout.findViewById(R.id.mute_btnlayout)).setOnClickListener(this.muteClickListener);
    this.muteButton.setOnClickListener(this.muteClickListener);
    if ((TextUtil.isEmpty(this.item.getCtaText())) || (TextUtil.isEmpty(((NativeItem)this.item).getItemUrl())))
      return;
    this.ctaButton = ((Button)this.contentLayout.findViewById(R.id.cta_btn));
    this.replayCtaButton = ((Button)this.contentLayout.findViewById(R.id.replay_cta_btn));
    this.ctaButton.setText(this.item.getCtaText());
    this.replayCtaButton.setText(this.item.getCtaText());
    this.ctaButton.setOnClickListener(this.ctaClickListener);
    this.replayCtaButton.setOnClickListener(this.ctaClickListener);
  }

  private void startPlayback()
  {
    // Without a media URL no player is built, and the error path only switches to the paused UI.
    if (TextUtil.isEmpty(this.mediaUrl))
    {
      onVideoError();
      return;
    }
    try
    {
      this.player = new VideoPlayer(this.context, Uri.parse(this.mediaUrl), this.item, this.progressBar);
      this.player.listener = this;
      this.player.setSurface(this.surface);
      this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
      this.player.initialize();
      this.player.prepareAsync();
    }
    catch (Exception exception)
    {
      onVideoError();
    }
    // Switches only the UI to a loading state when autoplay is on, not blocked, and the network is
    // up, so the play icon does not show during preparation.
    if ((((NativeItem)this.item).getPlayMode() == CommonUtil.AutoPlay.ON) && (!CommonUtil.isAutoPlayBlocked(this.context)) && (DeviceInfo.isNetworkAvailable(this.context)))
    {
      this.playIcon.setVisibility(View.GONE);
      this.playIcon.setBackgroundResource(R.drawable.play);
      this.progressBar.setVisibility(View.VISIBLE);
    }
    // With auto-mute enabled, a PlayerEventListener is registered that mutes a playing video when
    // its system event starts; release unregisters it.
    if (DeviceInfo.isAutoMuteEnabled())
    {
      this.listener = new PlayerEventListener(this);
      this.listener.register(this.context);
    }
  }

  final void onVisibilityChanged()
  {
    if ((this.container == null) || (this.player == null) || (null == this.visibilityTracker))
      return;
    // The result is compared against InlineVideoVisiblity ordinals, with 60 passed as the
    // threshold. NONE means no decision. VISIBLE resumes the video only if it was auto-paused, so
    // user-paused or unstarted videos stay as they are. Any other result pauses a playing video
    // and marks it AUTO_PAUSE. For example, scrolling a playing video out of view pauses it as
    // AUTO_PAUSE, and scrolling it back in shows the playing UI and starts it again.
    int i = this.visibilityTracker.checkVisibility(this.parentView, this.container, 60);
    if (i == CommonUtil.InlineVideoVisiblity.NONE.ordinal())
      return;
    if (i == CommonUtil.InlineVideoVisiblity.VISIBLE.ordinal())
    {
      if (this.player.getPauseMode() != CommonUtil.VideoPauseMode.AUTO_PAUSE)
        return;
      showPlayingUi();
      this.player.start();
      return;
    }
    if (!this.player.isPlaying())
      return;
    this.player.pause();
    this.player.pauseMode = CommonUtil.VideoPauseMode.AUTO_PAUSE;
  }

  /**
   * Reports NONE when no player exists yet.
   */
  private CommonUtil.VideoPauseMode getPauseMode()
  {
    if (this.player == null)
      return CommonUtil.VideoPauseMode.NONE;
    return this.player.getPauseMode();
  }

  /**
   * The main CTA appears only after onCtaReady, and the replay CTA is always hidden while playing.
   */
  final void showPlayingUi()
  {
    this.playIcon.setVisibility(View.GONE);
    this.playIcon.setBackgroundResource(R.drawable.play);
    this.muteButton.setVisibility(View.VISIBLE);
    if ((null != this.ctaButton) && (this.ctaShown))
      this.ctaButton.setVisibility(View.VISIBLE);
    if (null != this.replayCtaButton)
      this.replayCtaButton.setVisibility(View.GONE);
  }

  /**
   * Leaves replayCtaButton untouched so the replay CTA shown by onVideoEnded stays visible.
   */
  private void showPausedUi()
  {
    this.playIcon.setVisibility(View.VISIBLE);
    this.muteButton.setVisibility(View.GONE);
    if (null != this.ctaButton)
      this.ctaButton.setVisibility(View.GONE);
  }

  /**
   * The event listener is unregistered before the player is released. Nulling the player makes
   * isPlaying false and makes onVisibilityChanged return early.
   */
  protected final void release()
  {
    if (null != this.listener)
      this.listener.unregister(this.context);
    if (null != this.player)
    {
      this.player.release();
      this.player = null;
    }
  }

  @Override
  public final void onAudioFocusChange(int focusChange)
  {
    // Only loss and transient loss act, and gain and other values are ignored. On either loss a
    // playing or auto-paused video is muted, not paused.
    switch (focusChange)
    {
    case AudioManager.AUDIOFOCUS_GAIN:
    default:
      return;
    case AudioManager.AUDIOFOCUS_LOSS:
      if ((isPlaying()) || ((null != this.player) && (this.player.getPauseMode() == CommonUtil.VideoPauseMode.AUTO_PAUSE)))
      {
        mute(false);
        return;
      }
    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
    }
    if ((isPlaying()) || ((null != this.player) && (this.player.getPauseMode() == CommonUtil.VideoPauseMode.AUTO_PAUSE)))
      mute(false);
  }

  @Override
  public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
  {
    // Each new texture is wrapped in a fresh Surface. The player is built on the first
    // availability only; later textures are handed to the existing player.
    this.surface = new Surface(surfaceTexture);
    if (null == this.player)
    {
      if (!TextUtil.isEmpty(this.mediaUrl))
      {
        try
        {
          this.player = new VideoPlayer(this.context, Uri.parse(this.mediaUrl), this.item, this.progressBar);
          this.player.listener = this;
          this.player.setSurface(this.surface);
          this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
          this.player.initialize();
          this.player.prepareAsync();
        }
        catch (Exception exception)
        {
          onVideoError();
        }
        if ((((NativeItem)this.item).getPlayMode() == CommonUtil.AutoPlay.ON) && (!CommonUtil.isAutoPlayBlocked(this.context)) && (DeviceInfo.isNetworkAvailable(this.context)))
        {
          this.playIcon.setVisibility(View.GONE);
          this.playIcon.setBackgroundResource(R.drawable.play);
          this.progressBar.setVisibility(View.VISIBLE);
        }
        if (DeviceInfo.isAutoMuteEnabled())
        {
          this.listener = new PlayerEventListener(this);
          this.listener.register(this.context);
        }
        return;
      }
      // An empty media URL leaves no player and shows the paused UI.
      onVideoError();
    }
    else
    {
      this.player.setSurface(this.surface);
    }
  }

  @Override
  public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
  {
    // Returning false tells the TextureView not to release the SurfaceTexture itself.
    this.surface = null;
    return false;
  }

  @Override
  public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
  {
  }

  @Override
  public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
  {
  }

  @Override
  public final void onVideoReset()
  {
    // Fits the layout to the video. When the play mode is ON and autoplay is not blocked, i
    // becomes 1 and the video is muted without tracking; otherwise i stays 0 and the volume is
    // untouched.
    CommonUtil.adjustVideoLayout(this.contentLayout, this.textureView, this.player, this.thumbView);
    boolean bool = ((NativeItem)this.item).getPlayMode() == CommonUtil.AutoPlay.ON;
    int i = 0;
    if (bool)
    {
      boolean bool2 = CommonUtil.isAutoPlayBlocked(this.context);
      int j = 0;
      if (!bool2)
        j = 1;
      i = j;
    }
    if (i != 0)
      mute(false);
  }

  @Override
  public final void onVideoStarted()
  {
    // Audio focus is requested only when the video is audible. The visibility check that follows
    // pauses a video that started while off-screen.
    if ((null != this.player) && (!this.player.muted))
      this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    showPlayingUi();
    onVisibilityChanged();
  }

  @Override
  public final void onVideoPaused()
  {
    showPausedUi();
  }

  @Override
  public final void onVideoEnded()
  {
    // Resetting ctaShown keeps the main CTA hidden on replay until onCtaReady fires again. The
    // replay drawable, the replay CTA and giving up audio focus happen only if the player is not
    // already playing.
    this.ctaShown = false;
    if (!isPlaying())
    {
      this.playIcon.setBackgroundResource(R.drawable.replay);
      if (null != this.replayCtaButton)
        this.replayCtaButton.setVisibility(View.VISIBLE);
      showPausedUi();
      this.audioManager.abandonAudioFocus(this);
    }
  }

  @Override
  public final void onVideoError()
  {
    showPausedUi();
    this.progressBar.setVisibility(View.GONE);
    // After the UI reset, a fresh player is built for the same URL but only initialized, not
    // prepared, so TextureClickListener's INITIALIZED branch prepares it on the next tap. Failures
    // while rebuilding are swallowed.
    if (TextUtil.isEmpty(this.mediaUrl))
      return;
    if (null != this.player)
      this.player.release();
    try
    {
      this.player = new VideoPlayer(this.context, Uri.parse(this.mediaUrl), this.item, this.progressBar);
      this.player.listener = this;
      this.player.setSurface(this.surface);
      this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
      this.player.initialize();
      return;
    }
    catch (Exception exception)
    {
    }
  }

  @Override
  public final void onCtaReady()
  {
    // The flag is set first, so a CTA that becomes ready while paused appears on the next
    // showPlayingUi.
    this.ctaShown = true;
    if ((isPlaying()) && (null != this.ctaButton) && (this.ctaShown))
      this.ctaButton.setVisibility(View.VISIBLE);
  }

  public final boolean isPlaying()
  {
    return (this.player != null) && (this.player.isPlaying());
  }

  /**
   * Marks the pause as USER_PAUSE, which onVisibilityChanged and onHostResume never resume on
   * their own. handlePause runs even if nothing was playing.
   */
  protected final void pauseByUser()
  {
    if (null == this.player)
      return;
    if (isPlaying())
    {
      this.player.pause();
      this.player.pauseMode = CommonUtil.VideoPauseMode.USER_PAUSE;
      showPausedUi();
    }
    this.player.handlePause();
  }

  /**
   * Disables scroll-driven checks while the host is paused and marks the pause as AUTO_PAUSE, so
   * the visibility check on resume can restart playback.
   */
  protected final void onHostPause()
  {
    if (null == this.player)
      return;
    this.visibilityCheckEnabled = false;
    if (isPlaying())
    {
      this.player.pause();
      this.player.pauseMode = CommonUtil.VideoPauseMode.AUTO_PAUSE;
      showPausedUi();
    }
    this.player.handlePause();
  }

  /**
   * Checks run in order: playing gets the surface again, USER_PAUSE stays paused, AUTO_PAUSE
   * resumes only if visible, BUFFERING resumes buffering, and a player still preparing or prepared
   * shows the spinner.
   */
  protected final void onHostResume()
  {
    this.visibilityCheckEnabled = true;
    if (this.player == null)
      return;
    if (isPlaying())
    {
      this.player.setSurface(this.surface);
      showPlayingUi();
      return;
    }
    if (this.player.getPauseMode() == CommonUtil.VideoPauseMode.USER_PAUSE)
    {
      this.player.handlePause();
      showPausedUi();
      return;
    }
    if (this.player.getPauseMode() == CommonUtil.VideoPauseMode.AUTO_PAUSE)
    {
      onVisibilityChanged();
      return;
    }
    if (this.player.getPauseMode() == CommonUtil.VideoPauseMode.BUFFERING)
    {
      this.player.resumeBuffering();
      return;
    }
    COLOMBIA_PLAYER_STATE state = this.player.state;
    if ((state == COLOMBIA_PLAYER_STATE.PREPARING) || (state == COLOMBIA_PLAYER_STATE.PREPARED))
      this.progressBar.setVisibility(View.VISIBLE);
  }

  /**
   * Must run before attach and the surface callbacks, which read item, mediaUrl and audioManager.
   * The item must be a NativeItem.
   */
  protected final void setItem(Item item)
  {
    this.item = item;
    this.vastHelper = ((NativeItem)this.item).getVastHelper();
    this.mediaUrl = this.vastHelper.getMediaFileUrl();
    this.audioManager = ((AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE));
  }

  /**
   * Audio focus is requested before the volume is restored. The track flag decides whether the
   * unmute is reported: user taps pass true, automatic changes pass false. The button drawable
   * changes even when no player exists.
   */
  void unmute(boolean track)
  {
    this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    if (null != this.player)
    {
      try
      {
        this.player.setVolume(1.0F, 1.0F);
        this.player.muted = false;
        if (track)
          this.player.trackUnmute();
      }
      catch (Exception exception)
      {
        Log.logInternal("[Colombia]-aos:3.7.0", "", exception);
      }
    }
    this.muteButton.setBackgroundResource(R.drawable.unmute);
  }

  /**
   * Sets the volume to zero, reports the mute only when track is true, and gives up audio focus.
   */
  void mute(boolean track)
  {
    if (null != this.player)
    {
      try
      {
        this.player.setVolume(0.0F, 0.0F);
        this.player.muted = true;
        if (track)
          this.player.trackMute();
      }
      catch (Exception exception)
      {
        Log.logInternal("[Colombia]-aos:3.7.0", "", exception);
      }
    }
    this.muteButton.setBackgroundResource(R.drawable.mute);
    this.audioManager.abandonAudioFocus(this);
  }

  /**
   * setItem must run first. This prepares the container, inflates and wires the views as initViews
   * does, and then registers the scroll listener that drives visibility checks.
   */
  public final void attach()
  {
    CommonUtil.prepareContainer(this.context, this.container);
    this.contentLayout = ((FrameLayout)LayoutInflater.from(this.context).inflate(R.layout.inline_video_layout, this.contentLayout, true));
    this.thumbView = ((ImageView)this.contentLayout.findViewById(R.id.thumb));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
      new ThumbnailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    else
      new ThumbnailTask().execute(new Void[0]);
    this.playIcon = ((ImageView)this.contentLayout.findViewById(R.id.play));
    this.progressBar = ((ProgressBar)this.contentLayout.findViewById(R.id.pbHeaderProgress));
    this.textureView = ((TextureView)this.contentLayout.findViewById(R.id.textureview));
    this.textureView.setSurfaceTextureListener(this);
    this.textureView.setOnClickListener(this.textureClickListener);
    this.muteButton = ((Button)this.contentLayout.findViewById(R.id.mute_btn));
    ((LinearLayout)this.contentLayout.findViewById(R.id.mute_btnlayout)).setOnClickListener(this.muteClickListener);
    this.muteButton.setOnClickListener(this.muteClickListener);
    if ((!TextUtil.isEmpty(this.item.getCtaText())) && (!TextUtil.isEmpty(((NativeItem)this.item).getItemUrl())))
    {
      this.ctaButton = ((Button)this.contentLayout.findViewById(R.id.cta_btn));
      this.replayCtaButton = ((Button)this.contentLayout.findViewById(R.id.replay_cta_btn));
      this.ctaButton.setText(this.item.getCtaText());
      this.replayCtaButton.setText(this.item.getCtaText());
      this.ctaButton.setOnClickListener(this.ctaClickListener);
      this.replayCtaButton.setOnClickListener(this.ctaClickListener);
    }
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    this.container.addView(this.contentLayout, layoutParams);
    this.container.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
  }

  public InlineVideoView(Context context, RelativeLayout container, View parentView)
  {
    this.context = context;
    this.container = container;
    this.parentView = parentView;
    this.visibilityTracker = new VisibilityTracker();
  }

  /**
   * Extracts a thumbnail from mediaUrl off the main thread and shows it only if the player is not
   * in ERROR and the bitmap has positive width and height.
   */
  private final class ThumbnailTask extends AsyncTask<Void, Void, Bitmap>
  {
    private ThumbnailTask()
    {
    }

    @Override
    protected final Bitmap doInBackground(Void[] params)
    {
      return CommonUtil.getVideoThumbnail(InlineVideoView.this.mediaUrl);
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap)
    {
      super.onPostExecute(bitmap);
      if (((null == InlineVideoView.this.player) || (InlineVideoView.this.player.state != COLOMBIA_PLAYER_STATE.ERROR)) && (bitmap != null)
          && (bitmap.getHeight() > 0) && (bitmap.getWidth() > 0))
      {
        try
        {
          if (InlineVideoView.this.thumbView != null)
            CommonUtil.setThumbnail(bitmap, InlineVideoView.this.thumbView);
          return;
        }
        catch (Exception exception)
        {
          Log.logInternal("[Colombia]-aos:3.7.0", "", exception);
        }
      }
    }
  }
}
