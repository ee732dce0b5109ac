/*
 * Maps Android layout resource ids and view tag strings to binding objects, and maps small integer
 * ids to property names. getDataBinder takes a layout id and a root view. It checks that the
 * view's tag is exactly the "layout/<name>_0" string tied to that id, then builds the matching
 * ViewDataBinding subclass. getLayoutId goes the other way and turns such a tag string back into
 * its layout id. convertBrIdToString reads names from a fixed array held in a nested class. The
 * class keeps no instance state, so the methods need no particular call order, and each result
 * depends only on the arguments and the view's tag.
 */
package android.databinding;

import android.view.View;

import com.zendevo.ssy.R;
import com.zallevan.zendevo.databinding.ActivitiyBrandsBinding;
import com.zallevan.zendevo.databinding.ActivityArticleListBinding;
import com.zallevan.zendevo.databinding.ActivityBindCardBinding;
import com.zallevan.zendevo.databinding.ActivityCartInfoBinding;
import com.zallevan.zendevo.databinding.ActivityCategory2Binding;
import com.zallevan.zendevo.databinding.ActivityCategoryBinding;
import com.zallevan.zendevo.databinding.ActivityCityListBinding;
import com.zallevan.zendevo.databinding.ActivityCommentInfoBinding;
import com.zallevan.zendevo.databinding.ActivityCommentListBinding;
import com.zallevan.zendevo.databinding.ActivityConfirmOrderBinding;
import com.zallevan.zendevo.databinding.ActivityDistributionCreditRecordBinding;
import com.zallevan.zendevo.databinding.ActivityMembercaseBinding;
import com.zallevan.zendevo.databinding.ActivityMenuListBinding;
import com.zallevan.zendevo.databinding.ActivityOrderDetailBinding;
import com.zallevan.zendevo.databinding.ActivityPaySuccessBinding;
import com.zallevan.zendevo.databinding.ActivityProductDetailBinding;
import com.zallevan.zendevo.databinding.ActivityProductDetailHeaderBinding;
import com.zallevan.zendevo.databinding.ActivityProductListBinding;
import com.zallevan.zendevo.databinding.ActivityRegisterBinding;
import com.zallevan.zendevo.databinding.ActivityReplyDistrubitionBinding;
import com.zallevan.zendevo.databinding.ActivityReplyDistrubitionCentreBinding;
import com.zallevan.zendevo.databinding.ActivitySelectAddressOnlineBinding;
import com.zallevan.zendevo.databinding.ActivitySelectOnlineAddressBinding;
import com.zallevan.zendevo.databinding.ActivitySelectPayWayBinding;
import com.zallevan.zendevo.databinding.ActivitySelectShopBinding;
import com.zallevan.zendevo.databinding.ActivityStroyslistBinding;
import com.zallevan.zendevo.databinding.ActivityVideoDetailBinding;
import com.zallevan.zendevo.databinding.ActivityVideoDetailHeaderBinding;
import com.zallevan.zendevo.databinding.ActivityVideoListBinding;
import com.zallevan.zendevo.databinding.ActivityVipCardListBinding;
import com.zallevan.zendevo.databinding.BranksItemBinding;
import com.zallevan.zendevo.databinding.ConfirmOrderSelectDateBinding;
import com.zallevan.zendevo.databinding.FragmentAdBinding;
import com.zallevan.zendevo.databinding.FragmentDeliveryOrSelfBinding;
import com.zallevan.zendevo.databinding.FragmentDistributionOrderBinding;
import com.zallevan.zendevo.databinding.FragmentDistributionReferralBinding;
import com.zallevan.zendevo.databinding.FragmentEmptyBinding;
import com.zallevan.zendevo.databinding.FragmentLoginV2Binding;
import com.zallevan.zendevo.databinding.FragmentMenuCategoryBinding;
import com.zallevan.zendevo.databinding.FragmentModifyYearBinding;
import com.zallevan.zendevo.databinding.FragmentShopGoodListBinding;
import com.zallevan.zendevo.databinding.FragmentShopListBinding;
import com.zallevan.zendevo.databinding.FragmentSingleRecyclerviewBinding;
import com.zallevan.zendevo.databinding.ItemArticleBinding;
import com.zallevan.zendevo.databinding.ItemBasketGoodBinding;
import com.zallevan.zendevo.databinding.ItemCardListCardBinding;
import com.zallevan.zendevo.databinding.ItemCardListGiftBinding;
import com.zallevan.zendevo.databinding.ItemCardRecordBinding;
import com.zallevan.zendevo.databinding.ItemCardRemainBinding;
import com.zallevan.zendevo.databinding.ItemCityListCityBinding;
import com.zallevan.zendevo.databinding.ItemCityListLocationBinding;
import com.zallevan.zendevo.databinding.ItemCityListTitleBinding;
import com.zallevan.zendevo.databinding.ItemCommentBinding;
import com.zallevan.zendevo.databinding.ItemConfirmOrderDiliveryBinding;
import com.zallevan.zendevo.databinding.ItemConfirmOrderDiliveryOnlineBinding;
import com.zallevan.zendevo.databinding.ItemConfirmOrderFooterBinding;
import com.zallevan.zendevo.databinding.ItemConfirmOrderGoodBinding;
import com.zallevan.zendevo.databinding.ItemConfirmOrderTitleBinding;
import com.zallevan.zendevo.databinding.ItemDistributionCreditsBinding;
import com.zallevan.zendevo.databinding.ItemDistributionOrderBinding;
import com.zallevan.zendevo.databinding.ItemDistributionReferralBinding;
import com.zallevan.zendevo.databinding.ItemMainMiaoshaGoodBinding;
import com.zallevan.zendevo.databinding.ItemMenuBinding;
import com.zallevan.zendevo.databinding.ItemMenuSecondCategoryBinding;
import com.zallevan.zendevo.databinding.ItemNormalGoodBinding;
import com.zallevan.zendevo.databinding.ItemOrderDeliverInfoBinding;
import com.zallevan.zendevo.databinding.ItemOrderDetailFooterBinding;
import com.zallevan.zendevo.databinding.ItemOrderDetailInfoBinding;
import com.zallevan.zendevo.databinding.ItemOrderDetailTitleBinding;
import com.zallevan.zendevo.databinding.ItemProductBinding;
import com.zallevan.zendevo.databinding.ItemSelectOnlineSelectBinding;
import com.zallevan.zendevo.databinding.ItemSelectShopAddressBinding;
import com.zallevan.zendevo.databinding.ItemSelectShopLoadmoreBinding;
import com.zallevan.zendevo.databinding.ItemSelectShopSelectBinding;
import com.zallevan.zendevo.databinding.ItemSelectShopTimeBinding;
import com.zallevan.zendevo.databinding.ItemSelectShopTitleBinding;
import com.zallevan.zendevo.databinding.ItemShopinfoBinding;
import com.zallevan.zendevo.databinding.ItemVideoBinding;
import com.zallevan.zendevo.databinding.ItemVipCardInfoBinding;
import com.zallevan.zendevo.databinding.MembercaseItemBinding;
import com.zallevan.zendevo.databinding.SpecificArtCommentItemBinding;
import com.zallevan.zendevo.databinding.StorysItemBinding;

/**
 * Overrides four methods of DataBinderMapper. An input it does not recognise gives null or 0
 * rather than an exception, so callers must check for those values. A recognised layout whose view
 * carries a missing or wrong tag throws instead.
 */
class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Nothing to set up: every lookup below works from constant layout ids, literal tag strings and
   * the static array in InnerBrLookup, so one instance can serve any number of calls.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * For a known layoutId, runs two checks on the tag and then returns a new binding built from
   * bindingComponent and view. Any other id falls through the switch and returns null. view must
   * be non-null, because every case calls view.getTag() before anything else. bindingComponent is
   * passed on to the binding constructor without being checked. Example: R.layout.item_video with
   * tag "layout/item_video_0" gives a new ItemVideoBinding; the same id with tag
   * "layout/item_article_0" throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java requires every case label to be a constant expression, so this switch compiles only
    // while the R.layout fields are compile-time constants. Two labels with the same value would
    // also fail to compile, so each layout id can have only one case.
    switch (layoutId) {
      // Every case below follows the same three steps: read the root view's tag, reject a missing
      // tag, then require the exact string "layout/" + layout name + "_0" before building the
      // binding. Adding a layout therefore means adding a case here, a matching tag case in
      // getLayoutId, and an import for its binding class.
      case  R.layout.activity_article_list:
      {
        // The tag is read once into a local, so the null test, the equals test and the error
        // message all see the same object.
        final Object tag = view.getTag();
        // A missing tag gets a plain RuntimeException, separate from the mismatch error below.
        // This lets a view inflated with no tag be told apart from one that carries another
        // layout's tag.
        if(tag == null) {
          // The message is the same in every case and does not name the layout, so the stack
          // trace, not the text, shows which layout id was requested.
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so a tag that is not a String fails the match
        // instead of throwing ClassCastException. The comparison is exact and case-sensitive:
        // "layout/activity_article_list_1", or the right name with a trailing space, is rejected.
        if(!"layout/activity_article_list_0".equals(tag)) {
          // String concatenation calls toString on the tag, so the message shows whatever object
          // was stored on the view. This makes a tag set for some unrelated purpose easy to spot.
          throw new IllegalArgumentException("The tag for activity_article_list is invalid. Received: " + tag);
        }
        // Reached only after both checks pass. A new binding object is created on every call, and
        // nothing is cached or reused between calls.
        return new ActivityArticleListBinding(bindingComponent, view);
      }
      // Example: a view tagged "layout/activity_bind_card_0" passes both checks and gives an
      // ActivityBindCardBinding. A view tagged "layout/activity_cart_info_0" passed with this id
      // throws, because the tag must name the same layout as layoutId.
      case  R.layout.activity_bind_card:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_bind_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_bind_card is invalid. Received: " + tag);
        }
        return new ActivityBindCardBinding(bindingComponent, view);
      }
      // As in every case, the tag test runs before the constructor. A view that fails never
      // reaches ActivityCartInfoBinding, and no binding object is created for it.
      case  R.layout.activity_cart_info:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_cart_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_cart_info is invalid. Received: " + tag);
        }
        return new ActivityCartInfoBinding(bindingComponent, view);
      }
      // Because equals compares the whole string, the tag "layout/activity_category2_0" does not
      // match here; it is accepted only by the next case.
      case  R.layout.activity_category:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
        }
        return new ActivityCategoryBinding(bindingComponent, view);
      }
      // A separate id with its own tag, so the same view can never be accepted by both the
      // ActivityCategoryBinding and ActivityCategory2Binding cases.
      case  R.layout.activity_category2:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_category2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_category2 is invalid. Received: " + tag);
        }
        return new ActivityCategory2Binding(bindingComponent, view);
      }
      // Example trace: R.layout.activity_city_list with a null tag throws RuntimeException("view
      // must have a tag") before the string compare, so a missing tag never reaches the
      // IllegalArgumentException path.
      case  R.layout.activity_city_list:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_city_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_city_list is invalid. Received: " + tag);
        }
        return new ActivityCityListBinding(bindingComponent, view);
      }
      case  R.layout.activity_comment_info:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_comment_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_comment_info is invalid. Received: " + tag);
        }
        return new ActivityCommentInfoBinding(bindingComponent, view);
      }
      case  R.layout.activity_comment_list:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_comment_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
        }
        return new ActivityCommentListBinding(bindingComponent, view);
      }
      // activity_confirm_order, the item_confirm_order_* layouts and confirm_order_select_date are
      // all separate cases further down. Each needs its own id and its own tag, and one cannot
      // stand in for another.
      case  R.layout.activity_confirm_order:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_confirm_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
        }
        return new ActivityConfirmOrderBinding(bindingComponent, view);
      }
      case  R.layout.activity_membercase:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_membercase_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_membercase is invalid. Received: " + tag);
        }
        return new ActivityMembercaseBinding(bindingComponent, view);
      }
      case  R.layout.activity_menu_list:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_menu_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_menu_list is invalid. Received: " + tag);
        }
        return new ActivityMenuListBinding(bindingComponent, view);
      }
      case  R.layout.activity_pay_success:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_pay_success_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_pay_success is invalid. Received: " + tag);
        }
        return new ActivityPaySuccessBinding(bindingComponent, view);
      }
      case  R.layout.activity_product_detail:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_product_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        return new ActivityProductDetailBinding(bindingComponent, view);
      }
      // This header layout has its own id and tag. A view tagged
      // "layout/activity_product_detail_0" and passed with this id fails the equals check, even
      // though the two names share a prefix.
      case  R.layout.activity_product_detail_header:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_product_detail_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_product_detail_header is invalid. Received: " + tag);
        }
        return new ActivityProductDetailHeaderBinding(bindingComponent, view);
      }
      case  R.layout.activity_product_list:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_product_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_product_list is invalid. Received: " + tag);
        }
        return new ActivityProductListBinding(bindingComponent, view);
      }
      // The bindingComponent given by the caller goes to the constructor unchanged. This method
      // never checks it, so any null handling is left to the binding class.
      case  R.layout.activity_register:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_register_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        return new ActivityRegisterBinding(bindingComponent, view);
      }
      case  R.layout.activity_reply_distrubition:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_reply_distrubition_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_reply_distrubition is invalid. Received: " + tag);
        }
        return new ActivityReplyDistrubitionBinding(bindingComponent, view);
      }
      // The tag "layout/activity_reply_distrubition_centre_0" is longer than the one in the
      // previous case. Since equals checks both length and content, neither tag can satisfy the
      // other case.
      case  R.layout.activity_reply_distrubition_centre:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_reply_distrubition_centre_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_reply_distrubition_centre is invalid. Received: " + tag);
        }
        return new ActivityReplyDistrubitionCentreBinding(bindingComponent, view);
      }
      // This layout and activity_select_online_address below differ only in word order. Each case
      // accepts only its own tag, so passing the other id for a view throws
      // IllegalArgumentException.
      case  R.layout.activity_select_address_online:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_select_address_online_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_select_address_online is invalid. Received: " + tag);
        }
        return new ActivitySelectAddressOnlineBinding(bindingComponent, view);
      }
      case  R.layout.activity_select_online_address:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_select_online_address_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_select_online_address is invalid. Received: " + tag);
        }
        return new ActivitySelectOnlineAddressBinding(bindingComponent, view);
      }
      case  R.layout.activity_select_pay_way:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_select_pay_way_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_select_pay_way is invalid. Received: " + tag);
        }
        return new ActivitySelectPayWayBinding(bindingComponent, view);
      }
      case  R.layout.activity_select_shop:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_select_shop_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_select_shop is invalid. Received: " + tag);
        }
        return new ActivitySelectShopBinding(bindingComponent, view);
      }
      case  R.layout.activity_stroyslist:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_stroyslist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_stroyslist is invalid. Received: " + tag);
        }
        return new ActivityStroyslistBinding(bindingComponent, view);
      }
      case  R.layout.activity_video_detail:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_video_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        return new ActivityVideoDetailBinding(bindingComponent, view);
      }
      // The error message names the layout from this case, for example "The tag for
      // activity_video_detail_header is invalid. Received: layout/activity_video_detail_0". It
      // shows both the expected layout and the tag actually found.
      case  R.layout.activity_video_detail_header:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_video_detail_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_video_detail_header is invalid. Received: " + tag);
        }
        return new ActivityVideoDetailHeaderBinding(bindingComponent, view);
      }
      case  R.layout.activity_video_list:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_video_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_video_list is invalid. Received: " + tag);
        }
        return new ActivityVideoListBinding(bindingComponent, view);
      }
      case  R.layout.activity_vip_card_list:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_vip_card_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip_card_list is invalid. Received: " + tag);
        }
        return new ActivityVipCardListBinding(bindingComponent, view);
      }
      // Fragment and item layouts go through the same two checks as the activity layouts. The
      // method makes no distinction by the kind of layout, only by id and tag.
      case  R.layout.fragment_delivery_or_self:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_delivery_or_self_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_delivery_or_self is invalid. Received: " + tag);
        }
        return new FragmentDeliveryOrSelfBinding(bindingComponent, view);
      }
      // fragment_distribution_order here and item_distribution_order later are separate ids, and
      // each checks its own tag. getLayoutId also maps each of those tags back to its own id.
      case  R.layout.fragment_distribution_order:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_distribution_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_distribution_order is invalid. Received: " + tag);
        }
        return new FragmentDistributionOrderBinding(bindingComponent, view);
      }
      case  R.layout.fragment_distribution_referral:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_distribution_referral_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_distribution_referral is invalid. Received: " + tag);
        }
        return new FragmentDistributionReferralBinding(bindingComponent, view);
      }
      case  R.layout.fragment_empty:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_empty_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_empty is invalid. Received: " + tag);
        }
        return new FragmentEmptyBinding(bindingComponent, view);
      }
      case  R.layout.fragment_menu_category:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_menu_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_menu_category is invalid. Received: " + tag);
        }
        return new FragmentMenuCategoryBinding(bindingComponent, view);
      }
      case  R.layout.fragment_modify_year:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_modify_year_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_modify_year is invalid. Received: " + tag);
        }
        return new FragmentModifyYearBinding(bindingComponent, view);
      }
      case  R.layout.fragment_shop_good_list:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_shop_good_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_shop_good_list is invalid. Received: " + tag);
        }
        return new FragmentShopGoodListBinding(bindingComponent, view);
      }
      case  R.layout.fragment_shop_list:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_shop_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_shop_list is invalid. Received: " + tag);
        }
        return new FragmentShopListBinding(bindingComponent, view);
      }
      case  R.layout.fragment_single_recyclerview:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_single_recyclerview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_single_recyclerview is invalid. Received: " + tag);
        }
        return new FragmentSingleRecyclerviewBinding(bindingComponent, view);
      }
      // Each call returns a new binding, so code that binds many views of this layout gets one
      // binding per view passed in.
      case  R.layout.item_article:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_article_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_article is invalid. Received: " + tag);
        }
        return new ItemArticleBinding(bindingComponent, view);
      }
      case  R.layout.item_basket_good:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_basket_good_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_basket_good is invalid. Received: " + tag);
        }
        return new ItemBasketGoodBinding(bindingComponent, view);
      }
      // The four item_card layouts that follow are list_card, list_gift, record and remain. The id
      // picks the case and the tag must then agree with it, so a list_gift view passed with the
      // list_card id throws rather than being given the wrong binding type.
      case  R.layout.item_card_list_card:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_card_list_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_card_list_card is invalid. Received: " + tag);
        }
        return new ItemCardListCardBinding(bindingComponent, view);
      }
      case  R.layout.item_card_list_gift:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_card_list_gift_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_card_list_gift is invalid. Received: " + tag);
        }
        return new ItemCardListGiftBinding(bindingComponent, view);
      }
      case  R.layout.item_card_record:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_card_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_card_record is invalid. Received: " + tag);
        }
        return new ItemCardRecordBinding(bindingComponent, view);
      }
      case  R.layout.item_card_remain:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_card_remain_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_card_remain is invalid. Received: " + tag);
        }
        return new ItemCardRemainBinding(bindingComponent, view);
      }
      // The three item_city_list layouts (city, location, title) are distinct cases. Each accepts
      // only its own tag; for example, "layout/item_city_list_title_0" fails in the city and
      // location cases.
      case  R.layout.item_city_list_city:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_city_list_city_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_city_list_city is invalid. Received: " + tag);
        }
        return new ItemCityListCityBinding(bindingComponent, view);
      }
      case  R.layout.item_city_list_location:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_city_list_location_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_city_list_location is invalid. Received: " + tag);
        }
        return new ItemCityListLocationBinding(bindingComponent, view);
      }
      case  R.layout.item_city_list_title:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_city_list_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_city_list_title is invalid. Received: " + tag);
        }
        return new ItemCityListTitleBinding(bindingComponent, view);
      }
      case  R.layout.item_comment:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        return new ItemCommentBinding(bindingComponent, view);
      }
      // equals requires the whole string, so "layout/item_confirm_order_dilivery_online_0" is
      // rejected here even though it begins with this case's layout name.
      case  R.layout.item_confirm_order_dilivery:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_confirm_order_dilivery_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_confirm_order_dilivery is invalid. Received: " + tag);
        }
        return new ItemConfirmOrderDiliveryBinding(bindingComponent, view);
      }
      case  R.layout.item_confirm_order_dilivery_online:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_confirm_order_dilivery_online_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_confirm_order_dilivery_online is invalid. Received: " + tag);
        }
        return new ItemConfirmOrderDiliveryOnlineBinding(bindingComponent, view);
      }
      case  R.layout.item_confirm_order_footer:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_confirm_order_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_confirm_order_footer is invalid. Received: " + tag);
        }
        return new ItemConfirmOrderFooterBinding(bindingComponent, view);
      }
      case  R.layout.item_confirm_order_good:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_confirm_order_good_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_confirm_order_good is invalid. Received: " + tag);
        }
        return new ItemConfirmOrderGoodBinding(bindingComponent, view);
      }
      case  R.layout.item_confirm_order_title:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_confirm_order_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_confirm_order_title is invalid. Received: " + tag);
        }
        return new ItemConfirmOrderTitleBinding(bindingComponent, view);
      }
      case  R.layout.item_distribution_credits:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_distribution_credits_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_distribution_credits is invalid. Received: " + tag);
        }
        return new ItemDistributionCreditsBinding(bindingComponent, view);
      }
      case  R.layout.item_distribution_order:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_distribution_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_distribution_order is invalid. Received: " + tag);
        }
        return new ItemDistributionOrderBinding(bindingComponent, view);
      }
      case  R.layout.item_distribution_referral:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_distribution_referral_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_distribution_referral is invalid. Received: " + tag);
        }
        return new ItemDistributionReferralBinding(bindingComponent, view);
      }
      // item_menu and item_menu_second_category are matched by id first, so the shorter name here
      // cannot catch the longer layout's view.
      case  R.layout.item_menu:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_menu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        return new ItemMenuBinding(bindingComponent, view);
      }
      case  R.layout.item_menu_second_category:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_menu_second_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_menu_second_category is invalid. Received: " + tag);
        }
        return new ItemMenuSecondCategoryBinding(bindingComponent, view);
      }
      case  R.layout.item_normal_good:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_normal_good_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_normal_good is invalid. Received: " + tag);
        }
        return new ItemNormalGoodBinding(bindingComponent, view);
      }
      case  R.layout.item_order_deliver_info:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_order_deliver_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_order_deliver_info is invalid. Received: " + tag);
        }
        return new ItemOrderDeliverInfoBinding(bindingComponent, view);
      }
      case  R.layout.item_order_detail_footer:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_order_detail_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_order_detail_footer is invalid. Received: " + tag);
        }
        return new ItemOrderDetailFooterBinding(bindingComponent, view);
      }
      case  R.layout.item_order_detail_info:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_order_detail_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_order_detail_info is invalid. Received: " + tag);
        }
        return new ItemOrderDetailInfoBinding(bindingComponent, view);
      }
      case  R.layout.item_order_detail_title:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_order_detail_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_order_detail_title is invalid. Received: " + tag);
        }
        return new ItemOrderDetailTitleBinding(bindingComponent, view);
      }
      case  R.layout.item_product:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_product_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        return new ItemProductBinding(bindingComponent, view);
      }
      case  R.layout.item_select_online_select:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_select_online_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_select_online_select is invalid. Received: " + tag);
        }
        return new ItemSelectOnlineSelectBinding(bindingComponent, view);
      }
      // Five item_select_shop layouts follow: address, loadmore, select, time and title.
      // item_select_online_select above is a separate case, since matching uses only the id and
      // the exact tag.
      case  R.layout.item_select_shop_address:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_select_shop_address_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_select_shop_address is invalid. Received: " + tag);
        }
        return new ItemSelectShopAddressBinding(bindingComponent, view);
      }
      case  R.layout.item_select_shop_loadmore:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_select_shop_loadmore_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_select_shop_loadmore is invalid. Received: " + tag);
        }
        return new ItemSelectShopLoadmoreBinding(bindingComponent, view);
      }
      case  R.layout.item_select_shop_select:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_select_shop_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_select_shop_select is invalid. Received: " + tag);
        }
        return new ItemSelectShopSelectBinding(bindingComponent, view);
      }
      case  R.layout.item_select_shop_time:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_select_shop_time_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_select_shop_time is invalid. Received: " + tag);
        }
        return new ItemSelectShopTimeBinding(bindingComponent, view);
      }
      case  R.layout.item_select_shop_title:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_select_shop_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_select_shop_title is invalid. Received: " + tag);
        }
        return new ItemSelectShopTitleBinding(bindingComponent, view);
      }
      case  R.layout.item_shopinfo:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_shopinfo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_shopinfo is invalid. Received: " + tag);
        }
        return new ItemShopinfoBinding(bindingComponent, view);
      }
      case  R.layout.item_video:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        return new ItemVideoBinding(bindingComponent, view);
      }
      case  R.layout.item_vip_card_info:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_vip_card_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_vip_card_info is invalid. Received: " + tag);
        }
        return new ItemVipCardInfoBinding(bindingComponent, view);
      }
      case  R.layout.specific_art_comment_item:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/specific_art_comment_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for specific_art_comment_item is invalid. Received: " + tag);
        }
        return new SpecificArtCommentItemBinding(bindingComponent, view);
      }
      case  R.layout.storys_item:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/storys_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for storys_item is invalid. Received: " + tag);
        }
        return new StorysItemBinding(bindingComponent, view);
      }
      // The cases from here on sit outside the alphabetical run above. Order has no effect on the
      // result, because each id matches at most one label.
      case  R.layout.activitiy_brands:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activitiy_brands_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activitiy_brands is invalid. Received: " + tag);
        }
        return new ActivitiyBrandsBinding(bindingComponent, view);
      }
      case  R.layout.activity_distribution_credit_record:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_distribution_credit_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_distribution_credit_record is invalid. Received: " + tag);
        }
        return new ActivityDistributionCreditRecordBinding(bindingComponent, view);
      }
      case  R.layout.activity_order_detail:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_order_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
      }
      case  R.layout.branks_item:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/branks_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for branks_item is invalid. Received: " + tag);
        }
        return new BranksItemBinding(bindingComponent, view);
      }
      case  R.layout.confirm_order_select_date:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/confirm_order_select_date_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for confirm_order_select_date is invalid. Received: " + tag);
        }
        return new ConfirmOrderSelectDateBinding(bindingComponent, view);
      }
      case  R.layout.fragment_ad:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_ad_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_ad is invalid. Received: " + tag);
        }
        return new FragmentAdBinding(bindingComponent, view);
      }
      case  R.layout.fragment_login_v2:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_login_v2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_login_v2 is invalid. Received: " + tag);
        }
        return new FragmentLoginV2Binding(bindingComponent, view);
      }
      case  R.layout.item_main_miaosha_good:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_main_miaosha_good_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_main_miaosha_good is invalid. Received: " + tag);
        }
        return new ItemMainMiaoshaGoodBinding(bindingComponent, view);
      }
      // This is the last case. Every case either returns or throws, so only ids with no case reach
      // the return below.
      case  R.layout.membercase_item:
      {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/membercase_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for membercase_item is invalid. Received: " + tag);
        }
        return new MembercaseItemBinding(bindingComponent, view);
      }
    }
    // Reached for any layoutId without a case, including the 0 that getLayoutId returns for an
    // unknown tag. Callers get null rather than an exception, so null means this mapper does not
    // handle the id.
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: returns the R.layout id whose case there accepts
   * this exact tag, so getDataBinder(c, v, getLayoutId(tag)) succeeds when v carries that tag.
   * Unknown and null tags both give 0, which is never a valid Android resource id. Example:
   * "layout/item_menu_0" returns R.layout.item_menu, while "layout/item_menu" without the suffix
   * returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null test must come before the switch, because a Java switch on a null String throws
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // A String switch matches with equals after a hash-code step, so matching is exact and
    // case-sensitive. The order of cases does not matter, and a repeated tag would not compile.
    switch(tag) {
      // Each case returns the id of the layout named inside the tag, between the "layout/" prefix
      // and the "_0" suffix. All 82 tags here are the ones checked in getDataBinder, one per
      // layout.
      case "layout/item_distribution_order_0":
        return R.layout.item_distribution_order;
      // Its word-order twin "layout/activity_select_address_online_0" has a case further down and
      // returns a different id; the two are never confused because the full strings differ.
      case "layout/activity_select_online_address_0":
        return R.layout.activity_select_online_address;
      case "layout/item_comment_0":
        return R.layout.item_comment;
      case "layout/activity_distribution_credit_record_0":
        return R.layout.activity_distribution_credit_record;
      case "layout/item_order_detail_footer_0":
        return R.layout.item_order_detail_footer;
      case "layout/fragment_distribution_referral_0":
        return R.layout.fragment_distribution_referral;
      case "layout/fragment_distribution_order_0":
        return R.layout.fragment_distribution_order;
      case "layout/fragment_ad_0":
        return R.layout.fragment_ad;
      case "layout/activity_cart_info_0":
        return R.layout.activity_cart_info;
      case "layout/item_product_0":
        return R.layout.item_product;
      case "layout/item_menu_0":
        return R.layout.item_menu;
      case "layout/activity_pay_success_0":
        return R.layout.activity_pay_success;
      case "layout/item_shopinfo_0":
        return R.layout.item_shopinfo;
      case "layout/item_city_list_title_0":
        return R.layout.item_city_list_title;
      case "layout/item_card_list_card_0":
        return R.layout.item_card_list_card;
      case "layout/item_distribution_credits_0":
        return R.layout.item_distribution_credits;
      case "layout/item_select_shop_address_0":
        return R.layout.item_select_shop_address;
      case "layout/activity_video_list_0":
        return R.layout.activity_video_list;
      case "layout/item_card_list_gift_0":
        return R.layout.item_card_list_gift;
      case "layout/activity_bind_card_0":
        return R.layout.activity_bind_card;
      // Tags that share a prefix are still separate cases.
      // "layout/item_confirm_order_dilivery_online_0" returns the online layout, and
      // "layout/item_confirm_order_dilivery_0" returns the other one at its own case.
      case "layout/item_confirm_order_dilivery_online_0":
        return R.layout.item_confirm_order_dilivery_online;
      // The tag must spell the layout name letter for letter, here "activitiy_brands". A tag using
      // any other spelling falls to the default and returns 0.
      case "layout/activitiy_brands_0":
        return R.layout.activitiy_brands;
      // Underscores and digits inside a name stay as they are; only the fixed "layout/" prefix and
      // the trailing "_0" frame it.
      case "layout/fragment_login_v2_0":
        return R.layout.fragment_login_v2;
      case "layout/item_normal_good_0":
        return R.layout.item_normal_good;
      case "layout/activity_membercase_0":
        return R.layout.activity_membercase;
      case "layout/storys_item_0":
        return R.layout.storys_item;
      case "layout/item_confirm_order_dilivery_0":
        return R.layout.item_confirm_order_dilivery;
      case "layout/fragment_delivery_or_self_0":
        return R.layout.fragment_delivery_or_self;
      case "layout/item_city_list_city_0":
        return R.layout.item_city_list_city;
      case "layout/branks_item_0":
        return R.layout.branks_item;
      case "layout/item_order_detail_info_0":
        return R.layout.item_order_detail_info;
      case "layout/item_vip_card_info_0":
        return R.layout.item_vip_card_info;
      case "layout/activity_product_detail_0":
        return R.layout.activity_product_detail;
      case "layout/item_article_0":
        return R.layout.item_article;
      case "layout/activity_vip_card_list_0":
        return R.layout.activity_vip_card_list;
      case "layout/activity_reply_distrubition_0":
        return R.layout.activity_reply_distrubition;
      case "layout/item_card_record_0":
        return R.layout.item_card_record;
      case "layout/activity_video_detail_header_0":
        return R.layout.activity_video_detail_header;
      case "layout/confirm_order_select_date_0":
        return R.layout.confirm_order_select_date;
      case "layout/activity_product_detail_header_0":
        return R.layout.activity_product_detail_header;
      case "layout/activity_confirm_order_0":
        return R.layout.activity_confirm_order;
      case "layout/activity_article_list_0":
        return R.layout.activity_article_list;
      case "layout/item_card_remain_0":
        return R.layout.item_card_remain;
      case "layout/fragment_single_recyclerview_0":
        return R.layout.fragment_single_recyclerview;
      case "layout/item_menu_second_category_0":
        return R.layout.item_menu_second_category;
      case "layout/item_confirm_order_footer_0":
        return R.layout.item_confirm_order_footer;
      case "layout/item_video_0":
        return R.layout.item_video;
      case "layout/activity_category_0":
        return R.layout.activity_category;
      case "layout/fragment_menu_category_0":
        return R.layout.fragment_menu_category;
      case "layout/item_select_shop_time_0":
        return R.layout.item_select_shop_time;
      case "layout/item_city_list_location_0":
        return R.layout.item_city_list_location;
      case "layout/item_select_shop_title_0":
        return R.layout.item_select_shop_title;
      case "layout/item_confirm_order_title_0":
        return R.layout.item_confirm_order_title;
      case "layout/item_main_miaosha_good_0":
        return R.layout.item_main_miaosha_good;
      case "layout/item_order_detail_title_0":
        return R.layout.item_order_detail_title;
      case "layout/fragment_shop_good_list_0":
        return R.layout.fragment_shop_good_list;
      case "layout/activity_video_detail_0":
        return R.layout.activity_video_detail;
      case "layout/membercase_item_0":
        return R.layout.membercase_item;
      case "layout/item_select_shop_loadmore_0":
        return R.layout.item_select_shop_loadmore;
      case "layout/activity_select_address_online_0":
        return R.layout.activity_select_address_online;
      case "layout/fragment_empty_0":
        return R.layout.fragment_empty;
      case "layout/specific_art_comment_item_0":
        return R.layout.specific_art_comment_item;
      case "layout/activity_select_pay_way_0":
        return R.layout.activity_select_pay_way;
      case "layout/item_select_shop_select_0":
        return R.layout.item_select_shop_select;
      case "layout/fragment_shop_list_0":
        return R.layout.fragment_shop_list;
      case "layout/item_confirm_order_good_0":
        return R.layout.item_confirm_order_good;
      case "layout/activity_select_shop_0":
        return R.layout.activity_select_shop;
      case "layout/activity_order_detail_0":
        return R.layout.activity_order_detail;
      case "layout/activity_comment_info_0":
        return R.layout.activity_comment_info;
      case "layout/activity_menu_list_0":
        return R.layout.activity_menu_list;
      case "layout/activity_product_list_0":
        return R.layout.activity_product_list;
      case "layout/activity_comment_list_0":
        return R.layout.activity_comment_list;
      case "layout/fragment_modify_year_0":
        return R.layout.fragment_modify_year;
      // The digit is part of the name. "layout/activity_category2_0" returns activity_category2,
      // while "layout/activity_category_0" returns activity_category at its own case.
      case "layout/activity_category2_0":
        return R.layout.activity_category2;
      case "layout/item_order_deliver_info_0":
        return R.layout.item_order_deliver_info;
      case "layout/item_distribution_referral_0":
        return R.layout.item_distribution_referral;
      case "layout/activity_reply_distrubition_centre_0":
        return R.layout.activity_reply_distrubition_centre;
      case "layout/activity_stroyslist_0":
        return R.layout.activity_stroyslist;
      case "layout/activity_city_list_0":
        return R.layout.activity_city_list;
      case "layout/item_select_online_select_0":
        return R.layout.item_select_online_select;
      case "layout/activity_register_0":
        return R.layout.activity_register;
      case "layout/item_basket_good_0":
        return R.layout.item_basket_good;
      // Any tag that is not listed breaks out of the switch and falls to the return 0 below.
      default:
        break;
    }
    // This is the same 0 returned for a null tag, so the result alone cannot tell a null tag from
    // an unknown one.
    return 0;
  }

  /**
   * Turns a small integer id into the name at that index of InnerBrLookup.sKeys, or returns null
   * when the id is outside the array. Example: 0 gives "_all", 2 gives "activityModel" and 4 gives
   * "viewModel"; 5 and -1 give null, because the array holds five names.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are needed, because a negative index or one at or past the length would make the
    // array access throw ArrayIndexOutOfBoundsException. With five entries, the valid ids are 0
    // through 4.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[localId];
  }

  /**
   * Overload that takes several root views. It returns null for every layoutId, so none of the
   * layouts above is built from an array of views here, and callers must treat null as not
   * handled.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Nested static holder. Java initialises it on the first access to sKeys, which is the bounds
   * check in convertBrIdToString, so the array is built only if that method runs, not when the
   * mapper is created.
   */
  private static class InnerBrLookup {
    /**
     * The order of names is the contract: each name's position is the id convertBrIdToString
     * accepts. Inserting or reordering names shifts every later id, and "_all" stays at index 0.
     */
    static String[] sKeys = new String[]{
      "_all",
      "activity",
      "activityModel",
      "data",
      "viewModel"};
  }
}
