/*
 * Turns an inflated Android layout into its data binding object: getDataBinder maps a layout
 * resource id to a small integer code through layoutIdToCode, checks that the root view's tag is
 * the exact string expected for that layout, and constructs the matching binding class.
 * getLayoutId works the other way, from a root tag string to the layout resource id, through the
 * lazily built LayoutTagMap. The three tables (the code map, the tag strings in the switch cases
 * and the tag map) must list the same 67 layouts, or a layout becomes resolvable one way but not
 * the other. Any layout id or tag not listed yields null or 0, which tells the caller that this
 * mapper does not handle it. Only view_detail_bottom_toolbar can be bound from an array of root
 * views.
 */
package com.ixvevel.bombaytimes;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.databinding.ToolbarContainerBinding;
import com.ixvevel.bombaytimes.databinding.AddCommentBindingImpl;
import com.ixvevel.bombaytimes.databinding.LoginBinding;
import com.ixvevel.bombaytimes.databinding.MainBinding;
import com.ixvevel.bombaytimes.databinding.DetailBottomBarBinding;
import com.ixvevel.bombaytimes.databinding.VerticalPagerBinding;
import com.ixvevel.bombaytimes.databinding.ReportBinding;
import com.ixvevel.bombaytimes.databinding.SearchToolbarBindingImpl;
import com.ixvevel.bombaytimes.databinding.SessionInfoBindingImpl;
import com.ixvevel.bombaytimes.databinding.ProgressBarBindingImpl;
import com.ixvevel.bombaytimes.databinding.ChangeNumberBindingImpl;
import com.ixvevel.bombaytimes.databinding.PasswordFormBinding;
import com.ixvevel.bombaytimes.databinding.SignInBindingImpl;
import com.ixvevel.bombaytimes.databinding.LoginFormBindingImpl;
import com.ixvevel.bombaytimes.databinding.ForgotPasswordBindingImpl;
import com.ixvevel.bombaytimes.databinding.FilterListBinding;
import com.ixvevel.bombaytimes.databinding.SettingsBindingImpl;
import com.ixvevel.bombaytimes.databinding.SignUpBinding;
import com.ixvevel.bombaytimes.databinding.NumberInputBinding;
import com.ixvevel.bombaytimes.databinding.PagerBinding;
import com.ixvevel.bombaytimes.databinding.EditProfileBindingImpl;
import com.ixvevel.bombaytimes.databinding.ResetPasswordBindingImpl;
import com.ixvevel.bombaytimes.databinding.OtpVerifyBindingImpl;
import com.ixvevel.bombaytimes.databinding.WebViewBindingImpl;
import com.ixvevel.bombaytimes.databinding.WebPageBinding;
import com.ixvevel.bombaytimes.databinding.HeadingScrollBindingImpl;
import com.ixvevel.bombaytimes.databinding.ListProgressBindingImpl;
import com.ixvevel.bombaytimes.databinding.ErrorContainerBindingImpl;
import com.ixvevel.bombaytimes.databinding.NewsDetailBinding;
import com.ixvevel.bombaytimes.databinding.ImageCardBinding;
import com.ixvevel.bombaytimes.databinding.RelatedItemsBinding;
import com.ixvevel.bombaytimes.databinding.OutbrainBinding;
import com.ixvevel.bombaytimes.databinding.SeparatorBinding;
import com.ixvevel.bombaytimes.databinding.ShareBookmarkBindingImpl;
import com.ixvevel.bombaytimes.databinding.CollapsingToolbarBindingImpl;
import com.ixvevel.bombaytimes.databinding.TwoColumnTextBindingImpl;
import com.ixvevel.bombaytimes.databinding.LogoToolbarBinding;
import com.ixvevel.bombaytimes.databinding.NativeVideoAdBinding;
import com.ixvevel.bombaytimes.databinding.NextStoryAdBindingImpl;
import com.ixvevel.bombaytimes.databinding.CommentItemBindingImpl;
import com.ixvevel.bombaytimes.databinding.CommentActionBindingImpl;
import com.ixvevel.bombaytimes.databinding.ErrorViewBinding;
import com.ixvevel.bombaytimes.databinding.IconTitleBinding;
import com.ixvevel.bombaytimes.databinding.HeadlineBinding;
import com.ixvevel.bombaytimes.databinding.FilterBinding;
import com.ixvevel.bombaytimes.databinding.SectionHeadingBindingImpl;
import com.ixvevel.bombaytimes.databinding.HeadingShowAllBindingImpl;
import com.ixvevel.bombaytimes.databinding.LinearContainerBindingImpl;
import com.ixvevel.bombaytimes.databinding.SingleLinearBindingImpl;
import com.ixvevel.bombaytimes.databinding.ContainerBinding;
import com.ixvevel.bombaytimes.databinding.ItemBinding;
import com.ixvevel.bombaytimes.databinding.RatingItemBindingImpl;
import com.ixvevel.bombaytimes.databinding.MovieReviewDetailBindingImpl;
import com.ixvevel.bombaytimes.databinding.CrossFadeCardBindingImpl;
import com.ixvevel.bombaytimes.databinding.SeekBarRatingBinding;
import com.ixvevel.bombaytimes.databinding.ArrowItemBinding;
import com.ixvevel.bombaytimes.databinding.ShareDetailBinding;
import com.ixvevel.bombaytimes.databinding.ImageItemBinding;
import com.ixvevel.bombaytimes.databinding.ThumbnailCardBindingImpl;
import com.ixvevel.bombaytimes.databinding.TopImageStoryBindingImpl;
import com.ixvevel.bombaytimes.databinding.TitleSubtitleBindingImpl;
import com.ixvevel.bombaytimes.databinding.ThumbnailItemBindingImpl;
import com.ixvevel.bombaytimes.databinding.ArticleDetailBinding;
import com.ixvevel.bombaytimes.databinding.RatingReviewBinding;
import com.ixvevel.bombaytimes.databinding.SearchPastItemBindingImpl;
import com.ixvevel.bombaytimes.databinding.TitleBinding;
import com.ixvevel.bombaytimes.databinding.HeadlineItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds two static lookup tables and no instance state: one table is keyed by layout id and the
 * other by tag string. Every instance therefore answers the same way, and all instances share both
 * tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal codes used to pick a binding class.
  private static final SparseIntArray layoutIdToCode;

  static {
    // The initial capacity of 67 equals the number of put calls below, so the array is sized up
    // front for every entry.
    layoutIdToCode = new SparseIntArray(67);
    // Codes start at 1, never 0, because SparseIntArray.get returns 0 for a missing key. Both
    // getDataBinder overloads rely on that to tell an unlisted layout from a listed one.
    layoutIdToCode.put(R.layout.activity_bookmark, 1);
    layoutIdToCode.put(R.layout.activity_comments, 2);
    layoutIdToCode.put(R.layout.activity_login, 3);
    layoutIdToCode.put(R.layout.activity_main, 4);
    layoutIdToCode.put(R.layout.activity_movie_reviews_detail_temp, 5);
    layoutIdToCode.put(R.layout.activity_news, 6);
    layoutIdToCode.put(R.layout.activity_report_comment, 7);
    layoutIdToCode.put(R.layout.activity_search, 8);
    layoutIdToCode.put(R.layout.activity_user_session_info, 9);
    layoutIdToCode.put(R.layout.activity_video_play, 10);
    layoutIdToCode.put(R.layout.fragment_change_number, 11);
    layoutIdToCode.put(R.layout.fragment_change_password, 12);
    layoutIdToCode.put(R.layout.fragment_cross_app, 13);
    layoutIdToCode.put(R.layout.fragment_login, 14);
    layoutIdToCode.put(R.layout.fragment_reset_password, 15);
    layoutIdToCode.put(R.layout.fragment_section, 16);
    layoutIdToCode.put(R.layout.fragment_settings, 17);
    layoutIdToCode.put(R.layout.fragment_signup, 18);
    layoutIdToCode.put(R.layout.fragment_signup_step2, 19);
    layoutIdToCode.put(R.layout.fragment_tab, 20);
    layoutIdToCode.put(R.layout.fragment_user_info, 21);
    layoutIdToCode.put(R.layout.fragment_verify_forgot_otp, 22);
    layoutIdToCode.put(R.layout.fragment_verify_otp, 23);
    layoutIdToCode.put(R.layout.fragment_web_view, 24);
    layoutIdToCode.put(R.layout.fragment_web_view_toolbar, 25);
    layoutIdToCode.put(R.layout.layout_heading_horizontal, 26);
    layoutIdToCode.put(R.layout.layout_recycler_container, 27);
    layoutIdToCode.put(R.layout.layout_recycler_container_padding, 28);
    layoutIdToCode.put(R.layout.news_detail_frag, 29);
    layoutIdToCode.put(R.layout.news_detail_imageview, 30);
    layoutIdToCode.put(R.layout.news_detail_outbrain_layout, 31);
    layoutIdToCode.put(R.layout.news_detail_recommended_view, 32);
    layoutIdToCode.put(R.layout.offline_alfa_view, 33);
    layoutIdToCode.put(R.layout.overflow_dialog, 34);
    layoutIdToCode.put(R.layout.parallax_smooth_applayout, 35);
    layoutIdToCode.put(R.layout.tableviewbo, 36);
    layoutIdToCode.put(R.layout.toolbar, 37);
    layoutIdToCode.put(R.layout.video_colombia_ad_view, 38);
    layoutIdToCode.put(R.layout.view_ads_nextstory, 39);
    layoutIdToCode.put(R.layout.view_comment_item, 40);
    // Code 41 is the only code that both getDataBinder overloads accept; every other code is
    // accepted only by the single-view overload.
    layoutIdToCode.put(R.layout.view_detail_bottom_toolbar, 41);
    layoutIdToCode.put(R.layout.view_error, 42);
    layoutIdToCode.put(R.layout.view_explore_item, 43);
    layoutIdToCode.put(R.layout.view_featured_item, 44);
    layoutIdToCode.put(R.layout.view_filter, 45);
    layoutIdToCode.put(R.layout.view_heading_more, 46);
    layoutIdToCode.put(R.layout.view_heading_more_padding, 47);
    layoutIdToCode.put(R.layout.view_login_forgot_password, 48);
    layoutIdToCode.put(R.layout.view_login_signin, 49);
    layoutIdToCode.put(R.layout.view_login_signup, 50);
    layoutIdToCode.put(R.layout.view_mixed_horizontal_item, 51);
    layoutIdToCode.put(R.layout.view_movie_review_item, 52);
    layoutIdToCode.put(R.layout.view_movie_reviews_detail, 53);
    layoutIdToCode.put(R.layout.view_mr_detail_top, 54);
    layoutIdToCode.put(R.layout.view_mr_ida_item, 55);
    layoutIdToCode.put(R.layout.view_mr_summary_item, 56);
    layoutIdToCode.put(R.layout.view_mr_trivia_item, 57);
    layoutIdToCode.put(R.layout.view_news_item, 58);
    layoutIdToCode.put(R.layout.view_photo_list_item, 59);
    layoutIdToCode.put(R.layout.view_photo_story_item, 60);
    layoutIdToCode.put(R.layout.view_photo_story_title, 61);
    layoutIdToCode.put(R.layout.view_photo_video_item, 62);
    layoutIdToCode.put(R.layout.view_photostory, 63);
    layoutIdToCode.put(R.layout.view_rate_dialog, 64);
    layoutIdToCode.put(R.layout.view_search_past_item, 65);
    layoutIdToCode.put(R.layout.view_search_title, 66);
    // Code 67 is the last. A new layout needs the next code here, a matching case in the
    // single-view getDataBinder and an entry in LayoutTagMap, with the same layout name in all
    // three places.
    layoutIdToCode.put(R.layout.view_top_item, 67);
  }

  /**
   * Returns a new one-element list on each call, holding the androidx base adapters mapper. This
   * makes the layouts and ids that mapper knows available alongside the ones listed here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Picks the binding class for one root view in two steps: the layout id selects a case, then the
   * view's tag must equal that layout's root tag string. A matching tag constructs the binding, a
   * mismatched tag throws, and an unlisted layout returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layout id comes back as 0 here. For example, a layout id that was never put in
    // the static block yields 0, skips the whole block and reaches the null return.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    // A code greater than 0 means the layout is listed, since the stored codes run from 1 to 67.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed, so an untagged view whose
      // layout is not listed still gets null rather than an exception.
      final Object tag = view.getTag();
      // A listed layout whose root has no tag is a hard error. It raises a RuntimeException rather
      // than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code from 1 to 67 has a case, and each case either returns or throws. Control leaves
      // this switch only for a code that has no case, and the static block never stores such a
      // code.
      switch(localizedLayoutId) {
        // Worked example: a layout id of R.layout.activity_bookmark looks up code 1. A root tag of
        // "layout/activity_bookmark_0" builds a ToolbarContainerBinding, and any other tag, such
        // as another layout's tag, reaches the throw below.
        case  1: {
          // The string literal is the receiver of equals, so a tag of any type can be compared. A
          // non-String tag such as an Integer never matches and goes to the throw.
          if ("layout/activity_bookmark_0".equals(tag)) {
            return new ToolbarContainerBinding(component, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation, which uses the tag's toString.
          throw new IllegalArgumentException("The tag for activity_bookmark is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_comments_0".equals(tag)) {
            return new AddCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comments is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_movie_reviews_detail_temp_0".equals(tag)) {
            return new DetailBottomBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_movie_reviews_detail_temp is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_news_0".equals(tag)) {
            return new VerticalPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_report_comment_0".equals(tag)) {
            return new ReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_comment is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_user_session_info_0".equals(tag)) {
            return new SessionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_session_info is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return new ProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_change_number_0".equals(tag)) {
            return new ChangeNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_number is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new PasswordFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_cross_app_0".equals(tag)) {
            return new SignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cross_app is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new ForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_section_0".equals(tag)) {
            return new FilterListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_section is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_signup_0".equals(tag)) {
            return new SignUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_signup_step2_0".equals(tag)) {
            return new NumberInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_step2 is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_tab_0".equals(tag)) {
            return new PagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_user_info_0".equals(tag)) {
            return new EditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_verify_forgot_otp_0".equals(tag)) {
            return new ResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_forgot_otp is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_verify_otp_0".equals(tag)) {
            return new OtpVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_otp is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_web_view_toolbar_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view_toolbar is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/layout_heading_horizontal_0".equals(tag)) {
            return new HeadingScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_heading_horizontal is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/layout_recycler_container_0".equals(tag)) {
            return new ListProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recycler_container is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/layout_recycler_container_padding_0".equals(tag)) {
            return new ErrorContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recycler_container_padding is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/news_detail_frag_0".equals(tag)) {
            return new NewsDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_frag is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/news_detail_imageview_0".equals(tag)) {
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_imageview is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/news_detail_outbrain_layout_0".equals(tag)) {
            return new RelatedItemsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_outbrain_layout is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/news_detail_recommended_view_0".equals(tag)) {
            return new OutbrainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_recommended_view is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/offline_alfa_view_0".equals(tag)) {
            return new SeparatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_alfa_view is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/overflow_dialog_0".equals(tag)) {
            return new ShareBookmarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overflow_dialog is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/parallax_smooth_applayout_0".equals(tag)) {
            return new CollapsingToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parallax_smooth_applayout is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/tableviewbo_0".equals(tag)) {
            return new TwoColumnTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tableviewbo is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/toolbar_0".equals(tag)) {
            return new LogoToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/video_colombia_ad_view_0".equals(tag)) {
            return new NativeVideoAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for video_colombia_ad_view is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/view_ads_nextstory_0".equals(tag)) {
            return new NextStoryAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ads_nextstory is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/view_comment_item_0".equals(tag)) {
            return new CommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_comment_item is invalid. Received: " + tag);
        }
        // Code 41 is handled here as well as in the array overload, so this layout can also be
        // bound from a single root view.
        case  41: {
          if ("layout/view_detail_bottom_toolbar_0".equals(tag)) {
            // This binding's constructor takes an array of root views, so the single view is
            // wrapped in a one-element array. This is the same shape the array overload passes on
            // when it is given one view.
            return new CommentActionBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_detail_bottom_toolbar is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/view_error_0".equals(tag)) {
            return new ErrorViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/view_explore_item_0".equals(tag)) {
            return new IconTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_explore_item is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/view_featured_item_0".equals(tag)) {
            return new HeadlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_featured_item is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/view_filter_0".equals(tag)) {
            return new FilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_filter is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/view_heading_more_0".equals(tag)) {
            return new SectionHeadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_heading_more is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/view_heading_more_padding_0".equals(tag)) {
            return new HeadingShowAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_heading_more_padding is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/view_login_forgot_password_0".equals(tag)) {
            return new LinearContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_login_forgot_password is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/view_login_signin_0".equals(tag)) {
            return new SingleLinearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_login_signin is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/view_login_signup_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_login_signup is invalid. Received: " + tag);
        }
        case  51: {
          if ("layout/view_mixed_horizontal_item_0".equals(tag)) {
            return new ItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mixed_horizontal_item is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/view_movie_review_item_0".equals(tag)) {
            return new RatingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_movie_review_item is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/view_movie_reviews_detail_0".equals(tag)) {
            return new MovieReviewDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_movie_reviews_detail is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/view_mr_detail_top_0".equals(tag)) {
            return new CrossFadeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mr_detail_top is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/view_mr_ida_item_0".equals(tag)) {
            return new SeekBarRatingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mr_ida_item is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/view_mr_summary_item_0".equals(tag)) {
            return new ArrowItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mr_summary_item is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/view_mr_trivia_item_0".equals(tag)) {
            return new ShareDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mr_trivia_item is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/view_news_item_0".equals(tag)) {
            return new ImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_news_item is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/view_photo_list_item_0".equals(tag)) {
            return new ThumbnailCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_photo_list_item is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/view_photo_story_item_0".equals(tag)) {
            return new TopImageStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_photo_story_item is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/view_photo_story_title_0".equals(tag)) {
            return new TitleSubtitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_photo_story_title is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/view_photo_video_item_0".equals(tag)) {
            return new ThumbnailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_photo_video_item is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/view_photostory_0".equals(tag)) {
            return new ArticleDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_photostory is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/view_rate_dialog_0".equals(tag)) {
            return new RatingReviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_rate_dialog is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/view_search_past_item_0".equals(tag)) {
            return new SearchPastItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_past_item is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/view_search_title_0".equals(tag)) {
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_title is invalid. Received: " + tag);
        }
        // This is the last case; its code and tag string must stay in step with the final entries
        // of both static tables.
        case  67: {
          if ("layout/view_top_item_0".equals(tag)) {
            return new HeadlineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_top_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unlisted layout id. Returning null instead of throwing reports that this
    // mapper does not handle the layout.
    return null;
  }

  /**
   * Binds a layout that inflates to several root views. Only code 41 is accepted here, so any
   * other listed layout returns null from this overload even though the single-view overload would
   * bind it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload: 0 means the layout is not listed.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; tags on the other views in the array are not
      // read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a listed layout whose first root has no tag throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Only the merge-rooted bottom toolbar layout binds several root views.
      switch(localizedLayoutId) {
        case  41: {
          if ("layout/view_detail_bottom_toolbar_0".equals(tag)) {
            // The whole array is passed to the constructor, including the views whose tags were
            // not checked.
            return new CommentActionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_detail_bottom_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unlisted layout and for any listed layout other than code 41. For example,
    // code 42 (view_error) falls through the switch to here.
    return null;
  }

  /** Names of the binding variable ids: 0 is every property, 1 the row item. */
  @Override
  public String convertBrIdToString(int localId) {
    // Any other id, for example 2, yields null; only the two ids named above have names.
    return localId == 0 ? "_all" : localId == 1 ? "item" : null;
  }

  /**
   * Reverses the tag-based lookup: from a root tag string it returns the layout resource id. It
   * uses 0 as the not-found value, the same value SparseIntArray gives for a missing layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching LayoutTagMap, so a null lookup does not trigger
    // initialization of that class.
    if (tag == null) {
      return 0;
    }
    // The first call with a non-null tag runs LayoutTagMap's static initializer, which fills the
    // map once; later calls reuse the map. Worked example: "layout/view_error_0" gives
    // R.layout.view_error, which layoutIdToCode maps to code 42, and getDataBinder binds that as
    // ErrorViewBinding.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // A missing key gives a null Integer. The check comes before unboxing, so an unknown tag
    // returns 0 instead of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps view tags to their layout resource ids.
  private static class LayoutTagMap {
    /**
     * Filled once in the static block below and only read afterwards. Its keys are the same root
     * tag strings that the single-view getDataBinder compares against.
     */
    static final HashMap<String, Integer> tagToLayoutId;
    static {
      // With HashMap's default load factor of 0.75, a requested capacity of 67 is rounded up to
      // 128 buckets with a resize threshold of 96. All 67 entries therefore fit without rehashing.
      tagToLayoutId = new HashMap<String, Integer>(67);
      // Each key is the layout's name wrapped between "layout/" and "_0". Each value is the same
      // layout id that layoutIdToCode keys on; for example, this first key maps back to
      // activity_bookmark, which has code 1.
      tagToLayoutId.put("layout/activity_bookmark_0", R.layout.activity_bookmark);
      tagToLayoutId.put("layout/activity_comments_0", R.layout.activity_comments);
      tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_movie_reviews_detail_temp_0", R.layout.activity_movie_reviews_detail_temp);
      tagToLayoutId.put("layout/activity_news_0", R.layout.activity_news);
      tagToLayoutId.put("layout/activity_report_comment_0", R.layout.activity_report_comment);
      tagToLayoutId.put("layout/activity_search_0", R.layout.activity_search);
      tagToLayoutId.put("layout/activity_user_session_info_0", R.layout.activity_user_session_info);
      tagToLayoutId.put("layout/activity_video_play_0", R.layout.activity_video_play);
      tagToLayoutId.put("layout/fragment_change_number_0", R.layout.fragment_change_number);
      tagToLayoutId.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      tagToLayoutId.put("layout/fragment_cross_app_0", R.layout.fragment_cross_app);
      tagToLayoutId.put("layout/fragment_login_0", R.layout.fragment_login);
      tagToLayoutId.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      tagToLayoutId.put("layout/fragment_section_0", R.layout.fragment_section);
      tagToLayoutId.put("layout/fragment_settings_0", R.layout.fragment_settings);
      tagToLayoutId.put("layout/fragment_signup_0", R.layout.fragment_signup);
      tagToLayoutId.put("layout/fragment_signup_step2_0", R.layout.fragment_signup_step2);
      tagToLayoutId.put("layout/fragment_tab_0", R.layout.fragment_tab);
      tagToLayoutId.put("layout/fragment_user_info_0", R.layout.fragment_user_info);
      tagToLayoutId.put("layout/fragment_verify_forgot_otp_0", R.layout.fragment_verify_forgot_otp);
      tagToLayoutId.put("layout/fragment_verify_otp_0", R.layout.fragment_verify_otp);
      tagToLayoutId.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      tagToLayoutId.put("layout/fragment_web_view_toolbar_0", R.layout.fragment_web_view_toolbar);
      tagToLayoutId.put("layout/layout_heading_horizontal_0", R.layout.layout_heading_horizontal);
      tagToLayoutId.put("layout/layout_recycler_container_0", R.layout.layout_recycler_container);
      tagToLayoutId.put("layout/layout_recycler_container_padding_0", R.layout.layout_recycler_container_padding);
      tagToLayoutId.put("layout/news_detail_frag_0", R.layout.news_detail_frag);
      tagToLayoutId.put("layout/news_detail_imageview_0", R.layout.news_detail_imageview);
      tagToLayoutId.put("layout/news_detail_outbrain_layout_0", R.layout.news_detail_outbrain_layout);
      tagToLayoutId.put("layout/news_detail_recommended_view_0", R.layout.news_detail_recommended_view);
      tagToLayoutId.put("layout/offline_alfa_view_0", R.layout.offline_alfa_view);
      tagToLayoutId.put("layout/overflow_dialog_0", R.layout.overflow_dialog);
      tagToLayoutId.put("layout/parallax_smooth_applayout_0", R.layout.parallax_smooth_applayout);
      tagToLayoutId.put("layout/tableviewbo_0", R.layout.tableviewbo);
      tagToLayoutId.put("layout/toolbar_0", R.layout.toolbar);
      tagToLayoutId.put("layout/video_colombia_ad_view_0", R.layout.video_colombia_ad_view);
      tagToLayoutId.put("layout/view_ads_nextstory_0", R.layout.view_ads_nextstory);
      tagToLayoutId.put("layout/view_comment_item_0", R.layout.view_comment_item);
      // This is the tag that the array overload checks on views[0], and also the one the
      // single-view overload checks for code 41.
      tagToLayoutId.put("layout/view_detail_bottom_toolbar_0", R.layout.view_detail_bottom_toolbar);
      tagToLayoutId.put("layout/view_error_0", R.layout.view_error);
      tagToLayoutId.put("layout/view_explore_item_0", R.layout.view_explore_item);
      tagToLayoutId.put("layout/view_featured_item_0", R.layout.view_featured_item);
      tagToLayoutId.put("layout/view_filter_0", R.layout.view_filter);
      tagToLayoutId.put("layout/view_heading_more_0", R.layout.view_heading_more);
      tagToLayoutId.put("layout/view_heading_more_padding_0", R.layout.view_heading_more_padding);
      tagToLayoutId.put("layout/view_login_forgot_password_0", R.layout.view_login_forgot_password);
      tagToLayoutId.put("layout/view_login_signin_0", R.layout.view_login_signin);
      tagToLayoutId.put("layout/view_login_signup_0", R.layout.view_login_signup);
      tagToLayoutId.put("layout/view_mixed_horizontal_item_0", R.layout.view_mixed_horizontal_item);
      tagToLayoutId.put("layout/view_movie_review_item_0", R.layout.view_movie_review_item);
      tagToLayoutId.put("layout/view_movie_reviews_detail_0", R.layout.view_movie_reviews_detail);
      tagToLayoutId.put("layout/view_mr_detail_top_0", R.layout.view_mr_detail_top);
      tagToLayoutId.put("layout/view_mr_ida_item_0", R.layout.view_mr_ida_item);
      tagToLayoutId.put("layout/view_mr_summary_item_0", R.layout.view_mr_summary_item);
      tagToLayoutId.put("layout/view_mr_trivia_item_0", R.layout.view_mr_trivia_item);
      tagToLayoutId.put("layout/view_news_item_0", R.layout.view_news_item);
      tagToLayoutId.put("layout/view_photo_list_item_0", R.layout.view_photo_list_item);
      tagToLayoutId.put("layout/view_photo_story_item_0", R.layout.view_photo_story_item);
      tagToLayoutId.put("layout/view_photo_story_title_0", R.layout.view_photo_story_title);
      tagToLayoutId.put("layout/view_photo_video_item_0", R.layout.view_photo_video_item);
      tagToLayoutId.put("layout/view_photostory_0", R.layout.view_photostory);
      tagToLayoutId.put("layout/view_rate_dialog_0", R.layout.view_rate_dialog);
      tagToLayoutId.put("layout/view_search_past_item_0", R.layout.view_search_past_item);
      tagToLayoutId.put("layout/view_search_title_0", R.layout.view_search_title);
      // This is the last of the 67 entries, matching the 67 codes in layoutIdToCode. A tag added
      // here without a code there would resolve to a layout id for which getDataBinder then
      // returns null.
      tagToLayoutId.put("layout/view_top_item_0", R.layout.view_top_item);
    }
  }
}
