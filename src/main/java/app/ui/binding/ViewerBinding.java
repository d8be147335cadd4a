/*
 * Holds direct references to the viewer layout's views, so activity code and listeners reach them
 * as fields instead of looking them up; ChordLoadSuccessListener writes viewerTitleText and
 * viewerArtistText, and ShowChordTask searches inside viewChord. The constructor only stores its
 * arguments, and getRoot satisfies ViewBinding by returning root.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.applovin.mediation.ads.MaxAdView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * The viewer screen's views, one field per view id, in id order.
 */
public final class ViewerBinding implements ViewBinding {
  /**
   * Top of the layout, and the instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout containerAds;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarMore;

  @NonNull
  public final ImageView toolbarShare;

  /**
   * Overlay frame for a tapped chord; its viewChordText child has no field here, so ShowChordTask
   * finds it with findViewById.
   */
  @NonNull
  public final FrameLayout viewChord;

  /**
   * The banner ad view, held next to containerAds, the frame it is kept apart from.
   */
  @NonNull
  public final MaxAdView viewerAdsBanner;

  @NonNull
  public final LinearLayout viewerAppBar;

  /**
   * Set to the loaded chord's artist by ChordLoadSuccessListener.
   */
  @NonNull
  public final TextView viewerArtistText;

  @NonNull
  public final LinearLayout viewerBtnAdjustFont;

  @NonNull
  public final LinearLayout viewerBtnAutoScroll;

  @NonNull
  public final LinearLayout viewerBtnDarkMode;

  @NonNull
  public final LinearLayout viewerBtnNoteScale;

  /**
   * The tappable save container; its icon and label are held separately as the two fields below,
   * so each can be changed on its own.
   */
  @NonNull
  public final LinearLayout viewerBtnSave;

  @NonNull
  public final ImageView viewerBtnSaveIcon;

  @NonNull
  public final TextView viewerBtnSaveText;

  @NonNull
  public final ConstraintLayout viewerNavBottom;

  /**
   * The loading placeholder, a shimmer layout.
   */
  @NonNull
  public final ShimmerLayout viewerShimmer;

  /**
   * Retry control; viewerTextErrorMsg beside it holds the error text.
   */
  @NonNull
  public final LinearLayout viewerTapRefresh;

  @NonNull
  public final TextView viewerTextErrorMsg;

  /**
   * Set to the loaded chord's title by ChordLoadSuccessListener.
   */
  @NonNull
  public final TextView viewerTitleText;

  /**
   * A ViewFlipper shows one child at a time, so the viewer's states are switched through it.
   */
  @NonNull
  public final ViewFlipper viewerViewFlipper;

  @NonNull
  public final WebView viewerWebView;

  public ViewerBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout containerAds,
      @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarMore,
      @NonNull ImageView toolbarShare,
      @NonNull FrameLayout viewChord,
      @NonNull MaxAdView viewerAdsBanner,
      @NonNull LinearLayout viewerAppBar,
      @NonNull TextView viewerArtistText,
      @NonNull LinearLayout viewerBtnAdjustFont,
      @NonNull LinearLayout viewerBtnAutoScroll,
      @NonNull LinearLayout viewerBtnDarkMode,
      @NonNull LinearLayout viewerBtnNoteScale,
      @NonNull LinearLayout viewerBtnSave,
      @NonNull ImageView viewerBtnSaveIcon,
      @NonNull TextView viewerBtnSaveText,
      @NonNull ConstraintLayout viewerNavBottom,
      @NonNull ShimmerLayout viewerShimmer,
      @NonNull LinearLayout viewerTapRefresh,
      @NonNull TextView viewerTextErrorMsg,
      @NonNull TextView viewerTitleText,
      @NonNull ViewFlipper viewerViewFlipper,
      @NonNull WebView viewerWebView) {
    this.root = root;
    this.containerAds = containerAds;
    this.toolbarBack = toolbarBack;
    this.toolbarMore = toolbarMore;
    this.toolbarShare = toolbarShare;
    this.viewChord = viewChord;
    this.viewerAdsBanner = viewerAdsBanner;
    this.viewerAppBar = viewerAppBar;
    this.viewerArtistText = viewerArtistText;
    this.viewerBtnAdjustFont = viewerBtnAdjustFont;
    this.viewerBtnAutoScroll = viewerBtnAutoScroll;
    this.viewerBtnDarkMode = viewerBtnDarkMode;
    this.viewerBtnNoteScale = viewerBtnNoteScale;
    this.viewerBtnSave = viewerBtnSave;
    this.viewerBtnSaveIcon = viewerBtnSaveIcon;
    this.viewerBtnSaveText = viewerBtnSaveText;
    this.viewerNavBottom = viewerNavBottom;
    this.viewerShimmer = viewerShimmer;
    this.viewerTapRefresh = viewerTapRefresh;
    this.viewerTextErrorMsg = viewerTextErrorMsg;
    this.viewerTitleText = viewerTitleText;
    this.viewerViewFlipper = viewerViewFlipper;
    this.viewerWebView = viewerWebView;
  }

  /**
   * Returns the same root instance that was passed in, never a new view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
