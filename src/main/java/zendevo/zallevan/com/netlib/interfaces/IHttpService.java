/*
 * Declares the app's whole backend HTTP surface as one Retrofit service. Each method maps to a
 * single POST endpoint, and the path's first segment groups related calls, such as User, Goods,
 * Basket, StoreOrder, TimelimitOrder, GroupBuy, MemberAct or Message. Most methods send
 * form-encoded fields, four upload multipart parts, and the rest take no arguments. Where an
 * endpoint takes token or uid, the caller passes them as ordinary fields on every call, because
 * the interface keeps no session state. Several paths are declared more than once with different
 * field sets, so the chosen overload decides exactly which fields the server receives.
 */
package zendevo.zallevan.com.netlib.interfaces;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface IHttpService {
    /*****************************用户模块********************************/
    //获取验证码，action 为 User 下的接口名
    @FormUrlEncoded
    @POST("User/{action}")
    Call<ResponseBody> getVerificationCode(@Path("action") String action,
                                           @Field("telphone") String phone,
                                           @Field("token") String token,
                                           @Field("uid") String uid);

    //注册用户
    @FormUrlEncoded
    @POST("User/register")
    Call<ResponseBody> registerUser(@Field("from") String from,
                                    @Field("telphone") String phone,
                                    @Field("validate_code") String code,
                                    @Field("password") String password,
                                    @Field("token") String token);

    //用户密码登录
    @FormUrlEncoded
    @POST("User/login")
    Call<ResponseBody> loginWithAccount(@Field("from") String from,
                                        @Field("username") String username,
                                        @Field("password") String password,
                                        @Field("token") String token);

    //用户密码登录，参数以表单键值对传入
    @FormUrlEncoded
    @POST("User/login")
    Call<ResponseBody> loginWithAccount(@FieldMap Map<String, String> params);

    //手机验证码登录
    @FormUrlEncoded
    @POST("User/login_sms")
    Call<ResponseBody> loginWithVerify(@Field("telphone") String telehone,
                                       @Field("validate_code") String code,
                                       @Field("token") String token);

    //游客登录
    @FormUrlEncoded
    @POST("User/guest_login")
    Call<ResponseBody> guestLogin(@Field("from") String from);

    //修改密码
    @FormUrlEncoded
    @POST("User/modify_pwd")
    Call<ResponseBody> modifyPassword(@Field("token") String token,
                                      @Field("telphone") String phone,
                                      @Field("password") String password);

    //验证是否是账号本身
    @FormUrlEncoded
    @POST("User/is_self")
    Call<ResponseBody> verifySelf(@Field("uid") String uid,
                                  @Field("password") String password,
                                  @Field("token") String token);

    //修改绑定手机
    @FormUrlEncoded
    @POST("User/modify_telphone")
    Call<ResponseBody> bindPhone(@Field("from") String from,
                                 @Field("uid") String uid,
                                 @Field("validate_code") String validate,
                                 @Field("token") String token,
                                 @Field("telphone") String phone);


    //更新推送信息
    @FormUrlEncoded
    @POST("User/update_push_info")
    Call<ResponseBody> updatePushInfo(@Field("from") String from,
                                      @Field("token") String token,
                                      @Field("uid") String uid,
                                      @Field("channel_id") String channel_id);

    //修改用户昵称
    @FormUrlEncoded
    @POST("User/modify_nickname")
    Call<ResponseBody> changeUsername(@Field("from") String from,
                                      @Field("uid") String uid,
                                      @Field("token") String token,
                                      @Field("nickname") String nickname);

    //修改用户头像
    @Multipart
    @POST("User/modify_head_img")
    Call<ResponseBody> changeAvatar(@Part List<MultipartBody.Part> head_img);

    //设置用户年龄
    @FormUrlEncoded
    @POST("User/set_age_group")
    Call<ResponseBody> changeUserYear(@Field("token") String token,
                                      @Field("uid") String uid,
                                      @Field("age_group") String age);

    //修改用户性别
    @FormUrlEncoded
    @POST("User/modify_gender")
    Call<ResponseBody> changeSex(@Field("from") String from,
                                 @Field("token") String token,
                                 @Field("uid") String uid,
                                 @Field("gender") String gender);

    //修改密码
    @FormUrlEncoded
    @POST("User/change_pwd")
    Call<ResponseBody> changePassword(@Field("uid") String uid,
                                      @Field("token") String token,
                                      @Field("telphone") String telphone,
                                      @Field("password") String password,
                                      @Field("new_password") String newPassword);

    //忘记密码 获取验证码
    @FormUrlEncoded
    @POST("User/send_sm_f")
    Call<ResponseBody> findBackPasswordGetCode(@Field("token") String token,
                                               @Field("telphone") String telphone);

    //忘记密码，验证验证码
    @FormUrlEncoded
    @POST("User/check_modify_pwd_sm")
    Call<ResponseBody> findBackPasswordVertify(@Field("token") String token,
                                               @Field("validate_code") String validate,
                                               @Field("telphone") String telphone);

    //首次登录，初始化账号
    @FormUrlEncoded
    @POST("User/init_set")
    Call<ResponseBody> initAccount(@Field("uid") String uid,
                                   @Field("telphone") String telphone,
                                   @Field("token") String token,
                                   @Field("is_member") String is_member,
                                   @Field("age_group") String age_group,
                                   @Field("member_card_number") String member_card_number);

    //获取活动订单数量
    @FormUrlEncoded
    @POST("User/get_act_orders_num")
    Call<ResponseBody> getActOrdersNum(@Field("token") String token,
                                       @Field("uid") String uid);

    //兑换折扣代码
    @FormUrlEncoded
    @POST("Coupon/exchange")
    Call<ResponseBody> exchangeDiscount(@Field("uid") String uid,
                                        @Field("token") String token,
                                        @Field("coupon_code") String code);

    //获取优惠券列表
    @FormUrlEncoded
    @POST("Coupon/lists")
    Call<ResponseBody> getDiscountList(@Field("uid") String uid,
                                       @Field("token") String token,
                                       @Field("type") String type);

    //兑换充值代码
    @FormUrlEncoded
    @POST("Ssy/exchange")
    Call<ResponseBody> exchangeCard(@Field("uid") String uid,
                                    @Field("token") String token,
                                    @Field("giftcard_code") String code);

    //兑换会员代码
    @FormUrlEncoded
    @POST("User/bind_vip_card")
    Call<ResponseBody> exchangeVipCard(@Field("token") String token,
                                       @Field("uid") String uid,
                                       @Field("card_number") String cardnum,
                                       @Field("telphone") String telphone);

    //判断是否认证
    @FormUrlEncoded
    @POST("/User/have_info")
    Call<ResponseBody> getHaveInfo(@Field("token") String token,
                                   @Field("uid") String uid);

    //获取会员等级
    @POST("Goods/get_level")
    Call<ResponseBody> getLevel();

    //获取会员卡列表
    @FormUrlEncoded
    @POST("User/get_vip_card_list")
    Call<ResponseBody> getCardList(@Field("token") String token,
                                   @Field("uid") String uid);
    //获取会员卡的流水列表
    @FormUrlEncoded
    @POST("User/card_consume_lists")
    Call<ResponseBody> getCardConsume(@Field("token") String token,
                                      @Field("card_number") String cardnum,
                                      @Field("uid") String uid,
                                      @Field("page") int page,
                                      @Field("android_ver") String version,
                                      @Field("from") String from);
    //获取会员卡卡的剩余次数
    @FormUrlEncoded
    @POST("User/cardSurplus")
    Call<ResponseBody> getCardRemain(@Field("token") String token,
                                     @Field("card_number") String cardnum,
                                     @Field("uid") String uid);
    /*****************************超市模块********************************/

    //获取首页的所有板块信息
    @FormUrlEncoded
    @POST("Home/app_index")
    Call<ResponseBody> getAppIndex(@Field("token") String token,
                                   @Field("uid") String uid,
                                   @Field("type") String type,
                                   @Field("version") String Version,
                                   @Field("city_id") String city_id);

    //获取首页头部的three-banner图
    @FormUrlEncoded
    @POST("Home/get_banner")
    Call<ResponseBody> getHeaderBanner(@Field("from") String from,
                                       @Field("city_id") String city_id);

    //获得分类下所有分类
    @POST("Goods/get_all_classify")
    Call<ResponseBody> getAllClassify();

    //获得商品首页分类
    @POST("Goods/get_top_classify")
    Call<ResponseBody> getTopClassify();

    //获得特色商品
    @POST("Goods/characteristic")
    Call<ResponseBody> getCharacteristic();

    //获得该分类的下级分类
    @FormUrlEncoded
    @POST("Goods/get_child_classify")
    Call<ResponseBody> getChildClassify(@Field("id") String id);

    //获得分类下所有商品
    @FormUrlEncoded
    @POST("Goods/get_by_classify")
    Call<ResponseBody> getGoodByClassify(@Field("pid") String pid,
                                         @Field("page") String page,
                                         @Field("uid") String uid,
                                         @Field("order") String order);

    //搜索商品
    @FormUrlEncoded
    @POST("Goods/good_search")
    Call<ResponseBody> getGoodSearch(@Field("uid") String uid,
                                     @Field("page") String page,
                                     @Field("word") String word,
                                     @Field("order") String order);

    //获得商品详情
    @FormUrlEncoded
    @POST("Goods/goods_info")
    Call<ResponseBody> getGoodsInfo(@Field("id") String id,
                                    @Field("token") String token,
                                    @Field("uid") String uid);

    //获得用户地址
    @FormUrlEncoded
    @POST("Address/lists")
    Call<ResponseBody> getAddressList(@Field("uid") String uid,
                                      @Field("token") String token);

    //获得用户地址，带门店和取货日期
    @FormUrlEncoded
    @POST("Address/lists")
    Call<ResponseBody> getAddressList(@Field("uid") String uid,
                                      @Field("token") String token,
                                      @Field("store_id") String store_id,
                                      @Field("pickday") String pickday);

    //新建地址
    @FormUrlEncoded
    @POST("Address/add")
    Call<ResponseBody> addAddress(@Field("uid") String uid,
                                  @Field("token") String token,
                                  @Field("province") String province,
                                  @Field("city") String city,
                                  @Field("area") String area,
                                  @Field("street") String street,
                                  @Field("telphone") String telphone,
                                  @Field("user") String user,
                                  @Field("is_default") String is_default,
                                  @Field("longitude") String longtitude,
                                  @Field("latitude") String laititude,
                                  @Field("mph") String mph);

    //修改地址
    @FormUrlEncoded
    @POST("Address/modify")
    Call<ResponseBody> changeAddress(@Field("uid") String uid,
                                     @Field("token") String token,
                                     @Field("id") String id,
                                     @Field("province") String province,
                                     @Field("city") String city,
                                     @Field("area") String area,
                                     @Field("street") String street,
                                     @Field("telphone") String telphone,
                                     @Field("user") String user);

    //修改地址
    @FormUrlEncoded
    @POST("Address/modify")
    Call<ResponseBody> modifyAddress(@Field("uid") String uid,
                                     @Field("token") String token,
                                     @Field("province") String province,
                                     @Field("city") String city,
                                     @Field("area") String area,
                                     @Field("street") String street,
                                     @Field("telphone") String telphone,
                                     @Field("user") String user,
                                     @Field("is_default") String is_default,
                                     @Field("id") String id,
                                     @Field("longitude") String longtitude,
                                     @Field("latitude") String laititude,
                                     @Field("mph") String mph);

    //删除地址
    @FormUrlEncoded
    @POST("Address/del")
    Call<ResponseBody> deleteAddress(@Field("token") String token,
                                     @Field("uid") String uid,
                                     @Field("id") String id);

    //设置为默认地址
    @FormUrlEncoded
    @POST("Address/set_default")
    Call<ResponseBody> setDefaultAddress(@Field("token") String token,
                                         @Field("uid") String uid,
                                         @Field("id") String id);

    //获得搜索是热门词组
    @POST("Goods/hot_word")
    Call<ResponseBody> getHotWord();

    //详情-推荐商品
    @FormUrlEncoded
    @POST("Goods/recommend")
    Call<ResponseBody> getRecommend(@Field("uid") String uid,
                                    @Field("page") String page);

    //获得购物车商品
    @FormUrlEncoded
    @POST("Cart/basket_info")
    Call<ResponseBody> getCartInfo(@Field("token") String token,
                                   @Field("uid") String uid);

    //购物车-添加购物车功能
    @FormUrlEncoded
    @POST("Cart/add_basket")
    Call<ResponseBody> getAddCart(@Field("id") String id,
                                  @Field("count") String count,
                                  @Field("token") String token,
                                  @Field("uid") String uid);

    //购物车-清空购物车
    @FormUrlEncoded
    @POST("Cart/flushAll")
    Call<ResponseBody> clearOnlineBasket(@Field("token") String token,
                                         @Field("uid") String uid);

    //购物车-减少/增加数量 部分删除
    @FormUrlEncoded
    @POST("Cart/edit_basket")
    Call<ResponseBody> editCartCounts(@Field("id") String id,
                                      @Field("count") String count,
                                      @Field("token") String token,
                                      @Field("uid") String uid);

    //获取购物车推荐
    @FormUrlEncoded
    @POST("Goods/cart_recommend")
    Call<ResponseBody> getCartRecommend(@Field("uid") String uid);

    //获取购物车信息
    @FormUrlEncoded
    @POST("Basket/basket_info")
    Call<ResponseBody> getBasketInfo(@Field("token") String token,
                                     @Field("uid") String uid,
                                     @Field("store_id") String store_id,
                                     @Field("pickday") String pickday);

    //添加进购物车
    @FormUrlEncoded
    @POST("Basket/add_basket")
    Call<ResponseBody> addBasket(@Field("id") String id,
                                 @Field("store_id") String store_id,
                                 @Field("deliverType") String deliverType,
                                 @Field("pickday") String pickday,
                                 @Field("count") String count,
                                 @Field("token") String token,
                                 @Field("uid") String uid);

    //清空购物车
    @FormUrlEncoded
    @POST("Basket/flushAll")
    Call<ResponseBody> clearBasket(@Field("token") String token,
                                   @Field("uid") String uid);

    //购物车 增加数量 部分删除
    @FormUrlEncoded
    @POST("Basket/edit_basket")
    Call<ResponseBody> editCartCounts(@Field("id") String id,
                                      @Field("count") String count,
                                      @Field("deliverType") String deliverType,
                                      @Field("store_id") String store_id,
                                      @Field("pickday") String pickday,
                                      @Field("token") String token,
                                      @Field("uid") String uid);

    //收藏
    @FormUrlEncoded
    @POST("Collection/add")
    Call<ResponseBody> addCollection(@Field("id") String id,
                                     @Field("token") String token,
                                     @Field("uid") String uid);

    //获取购物车商品清单
    @FormUrlEncoded
    @POST("StoreOrder/getOrderInfo")
    Call<ResponseBody> checkCanAddBaseket(@Field("token") String token,
                                          @Field("uid") String uid);

    //查看收藏商品列表
    @FormUrlEncoded
    @POST("Collection/lists")
    Call<ResponseBody> getCollectionList(@Field("token") String token,
                                         @Field("uid") String uid);

    //删除收藏列表
    @FormUrlEncoded
    @POST("Collection/delete")
    Call<ResponseBody> deleteCollection(@Field("id") String id,
                                        @Field("token") String token,
                                        @Field("uid") String uid);

    //获取上架商品
    @FormUrlEncoded
    @POST("Store/category_goods_online")
    Call<ResponseBody> getOnlineGoodList(@Field("type_id") String type_id,
                                         @Field("uid") String uid,
                                         @Field("token") String token);

    //获取门店列表
    @FormUrlEncoded
    @POST("StoreOrder/storeLists")
    Call<ResponseBody> getOnlineShopList(@Field("uid") String uid,
                                         @Field("token") String token,
                                         @Field("id") String id);

    //获取固定图标
    @POST("Home/fix_icon")
    Call<ResponseBody> getStaticData();

    /*****************************取货/配送模块********************************/
    //获取自营超市的分类
    @POST("Store/category")
    Call<ResponseBody> getShopClassify();

    //获取自营超市的商品
    @FormUrlEncoded
    @POST("Store/category_goods")
    Call<ResponseBody> getShopGoodList(@Field("type_id") String type_id,
                                       @Field("store_id") String store_id,
                                       @Field("pickday") String pickday,
                                       @Field("deliverType") String deliverType,
                                       @Field("token") String token,
                                       @Field("uid") String uid,
                                       @Field("addressId") String addressId);

    //获取自营超市的商品详情
    @FormUrlEncoded
    @POST("Store/goods_detail")
    Call<ResponseBody> getShopGoodsInfo(@Field("goods_id") String goodsId,
                                        @Field("token") String token,
                                        @Field("uid") String uid);

    //获取自营超市的商品详情
    @FormUrlEncoded
    @POST("Store/goods_detail")
    Call<ResponseBody> getShopGoodsInfo(@Field("goods_id") String goodsId,
                                        @Field("token") String token,
                                        @Field("uid") String uid,
                                        @Field("city_id") String city_id);

    //获取自取日期
    @POST("Store/storePickday")
    Call<ResponseBody> getPickTime2();

    //获取自取时间
    @POST("Store/pickTime")
    Call<ResponseBody> getPickTime();

    //获取自取门店列表
    @FormUrlEncoded
    @POST("Store/storelists")
    Call<ResponseBody> getShopList(@Field("city_id") String city_id,
                                   @Field("longitude") double longtitude,
                                   @Field("latitude") double latitude,
                                   @Field("pickday") String pickday);

    //获取门店城市列表
    @FormUrlEncoded
    @POST("Store/storeCity")
    Call<ResponseBody> getCityList(@Field("uid") String uid,
                                   @Field("token") String token,
                                   @Field("latitude") String latitude,
                                   @Field("longitude") String longitude);

    //设置到手价
    @FormUrlEncoded
    @POST("Order/prepare_order")
    Call<ResponseBody> prepareOrder(@Field("from") String from,
                                    @Field("token") String token,
                                    @Field("uid") String uid,
                                    @Field("id") String id,
                                    @Field("count") String count);

    /**
     * Sends both cart and basket item ids to the same endpoint as prepareShopOrder, which sends
     * only basket, and prepareOnlineOrder, which sends only cart. The three differ solely in which
     * repeated fields appear in the body. Retrofit writes one field per array element, keeps the
     * array order and skips a null array, so passing null for cart gives the same body as
     * prepareShopOrder. For example, basket {"3","7"} and cart {"9"} produce from, token and uid,
     * followed by basket%5B%5D=3, basket%5B%5D=7 and cart%5B%5D=9. The brackets are
     * percent-encoded in the form body. An empty array adds no field at all.
     */
    @FormUrlEncoded
    @POST("StoreOrder/prepare_order_by_cart_or_basket")
    Call<ResponseBody> prepareOrderByCart(@Field("from") String from,
                                          @Field("token") String token,
                                          @Field("uid") String uid,
                                          @Field("basket[]") String[] basket,
                                          @Field("cart[]") String[] cart);

    /**
     * Shares the Java name prepareOrderByCart with the array overload but posts to
     * StoreOrderMerge/prepare_order_by_cart_basket instead. The argument types at the call site
     * alone therefore decide which endpoint is hit. Each list element becomes one data%5B%5D
     * field, in list order. Retrofit turns each Map into that field's text through its string
     * conversion, which uses the map's toString unless a converter factory supplies another. For
     * example, a list holding two maps yields two data%5B%5D entries. A null list adds no data
     * field. The only other method here on the StoreOrderMerge controller is getOrderInfo, which
     * posts to StoreOrderMerge/info.
     */
    @FormUrlEncoded
    @POST("StoreOrderMerge/prepare_order_by_cart_basket")
    Call<ResponseBody> prepareOrderByCart(@Field("from") String from,
                                          @Field("token") String token,
                                          @Field("uid") String uid,
                                          @Field("data[]") ArrayList<Map<String, ArrayList<String>>> data);

    //获取合并订单信息
    @FormUrlEncoded
    @POST("StoreOrderMerge/info")
    Call<ResponseBody> getOrderInfo(@Field("uid") String uid,
                                    @Field("token") String token,
                                    @Field("id") String id);

    //切换为自取和配送
    @FormUrlEncoded
    @POST("StoreOrder/checkDeliveryType")
    Call<ResponseBody> swithOrderType(@Field("token") String token,
                                      @Field("uid") String uid,
                                      @Field("id") String id,
                                      @Field("deliverType") String deliverType);

    //获取order的详情
    @FormUrlEncoded
    @POST("StoreOrder/prepare_info")
    Call<ResponseBody> prepareInfo(@Field("token") String token,
                                   @Field("uid") String uid,
                                   @Field("id") String id,
                                   @Field("longitude") double longitude,
                                   @Field("latitude") double latitude);

    //添加订单信息
    @FormUrlEncoded
    @POST("StoreOrder/setStoreOrderInfo")
    Call<ResponseBody> setStoreOrderInfo(@Field("deliverType") String deliverType,
                                         @Field("store_id") String store_id,
                                         @Field("addressId") String addressId,
                                         @Field("pickday") String pickday,
                                         @Field("picktime") String picktime,
                                         @Field("token") String token,
                                         @Field("uid") String uid);

    /**
     * 购物车的获取到手价的接口
     */
    @FormUrlEncoded
    @POST("StoreOrder/prepare_order_by_cart_or_basket")
    Call<ResponseBody> prepareShopOrder(@Field("from") String from,
                                        @Field("token") String token,
                                        @Field("uid") String uid,
                                        @Field("basket[]") String[] basket);

    //提交订单
    @FormUrlEncoded
    @POST("StoreOrder/create_order")
    Call<ResponseBody> createOrder(@Field("token") String token,
                                   @Field("uid") String uid,
                                   @Field("id") String id);

    //订单-提交优惠卷的修正
    @FormUrlEncoded
    @POST("StoreOrder/set_coupon")
    Call<ResponseBody> setCoupon(@Field("token") String token,
                                 @Field("uid") String uid,
                                 @Field("id") String id,
                                 @Field("coupon_id") String coupon_id);

    //购物车修改地址信息
    @FormUrlEncoded
    @POST("StoreOrder/setOrderInfo")
    Call<ResponseBody> setOnlineOrderInfo(@Field("temp_province") String temp_province,
                                          @Field("temp_city") String temp_city,
                                          @Field("temp_district") String temp_district,
                                          @Field("token") String token,
                                          @Field("uid") String uid);

    //购物车修改地址信息
    @FormUrlEncoded
    @POST("StoreOrder/setOrderInfo")
    Call<ResponseBody> setOnlineOrderInfo(@Field("addressId") String addressId,
                                          @Field("token") String token,
                                          @Field("uid") String uid);

    //选择自提门店
    @FormUrlEncoded
    @POST("StoreOrder/updateStore")
    Call<ResponseBody> setOnlineOrderShop(@Field("store_id") String store_id,
                                          @Field("id") String id,
                                          @Field("token") String token,
                                          @Field("uid") String uid);

    //配送-添加会员卡
    @FormUrlEncoded
    @POST("StoreOrder/setCard")
    Call<ResponseBody> setVipCard(@Field("uid") String uid,
                                  @Field("token") String token,
                                  @Field("id") String id,
                                  @Field("cardnum[]") ArrayList<String> cardnum);

    //配送-添加充值礼品卡
    @FormUrlEncoded
    @POST("StoreOrder/setCard")
    Call<ResponseBody> setGiftCard(@Field("uid") String uid,
                                   @Field("token") String token,
                                   @Field("id") String id,
                                   @Field("gift_id") String gift_id);

    //取消订单
    @FormUrlEncoded
    @POST("StoreOrder/cancel_order")
    Call<ResponseBody> cancelOrder(@Field("token") String token,
                                   @Field("uid") String uid,
                                   @Field("id") String id,
                                   @Field("billno") String billno);

    //获取超市门店会员卡
    @FormUrlEncoded
    @POST("StoreOrder/getCard")
    Call<ResponseBody> getCardList(@Field("uid") String uid,
                                   @Field("token") String token,
                                   @Field("id") String id);

    //订单列表获取表头
    @FormUrlEncoded
    @POST("StoreOrder/order_type_count")
    Call<ResponseBody> orderTypeCount(@Field("token") String token,
                                      @Field("uid") String uid);

    //订单列表详情
    @FormUrlEncoded
    @POST("StoreOrder/lists")
    Call<ResponseBody> getOrderList(@Field("uid") String uid,
                                    @Field("token") String token,
                                    @Field("page") String page,
                                    @Field("type") String type);

    //订单详情
    @FormUrlEncoded
    @POST("StoreOrder/detail")
    Call<ResponseBody> getOrderDetail(@Field("token") String token,
                                      @Field("uid") String uid,
                                      @Field("billno") String billno);

    //删除订单的卡
    @FormUrlEncoded
    @POST("StoreOrder/delCard")
    Call<ResponseBody> deleteCard(@Field("uid") String uid,
                                  @Field("token") String token,
                                  @Field("id") String id);

    //订单-查询会员卡的可用卷
    @FormUrlEncoded
    @POST("Coupon/get_av_coupons")
    Call<ResponseBody> getAvCoupons(@Field("uid") String uid,
                                    @Field("token") String token,
                                    @Field("price") String price);

    //订单-移除卷的修正
    @FormUrlEncoded
    @POST("StoreOrder/delete_coupon")
    Call<ResponseBody> deleteCoupon(@Field("token") String token,
                                    @Field("uid") String uid,
                                    @Field("id") String id);

    //配送-修改地址
    @FormUrlEncoded
    @POST("StoreOrder/update_ship_address")
    Call<ResponseBody> updateShipAddress(@Field("token") String token,
                                         @Field("uid") String uid,
                                         @Field("id") String id,
                                         @Field("ship_address_id") String address_id,
                                         @Field("orderCate") String orderCate);

    //配送-修改备注
    @FormUrlEncoded
    @POST("StoreOrder/update_remark")
    Call<ResponseBody> updateRemark(@Field("token") String token,
                                    @Field("uid") String uid,
                                    @Field("id") String id,
                                    @Field("remark") String remark);

    //配送-修改支付方式
    @FormUrlEncoded
    @POST("StoreOrder/update_pay_method")
    Call<ResponseBody> updatePayMethod(@Field("token") String token,
                                       @Field("uid") String uid,
                                       @Field("id") String id,
                                       @Field("type") String type);

    //配送-获取固定banner
    @FormUrlEncoded
    @POST("Home/fix_banner")
    Call<ResponseBody> getFixBanner(@Field("from") String from);

    //配送-获取select_banner
    @FormUrlEncoded
    @POST("Home/single_banner")
    Call<ResponseBody> getSingleBanner(@Field("from") String from);

    //配送-获取花样盒
    @FormUrlEncoded
    @POST("Home/plate")
    Call<ResponseBody> getPlates(@Field("from") String from);

    //配送-获取更多分类
    @POST("Fragment/get_view_more")
    Call<ResponseBody> getCategoryMore();

    /*****************************取货/配送模块********************************/
    //获取评价
    @FormUrlEncoded
    @POST("Evaluate/get_by_good")
    Call<ResponseBody> getEvaluate(@Field("object_id") String id,
                                   @Field("page") String page);

    //提交评价
    @Multipart
    @POST("Evaluate/create_to_order")
    Call<ResponseBody> setEvaluate(@Part List<MultipartBody.Part> file);

    //获取已经评价的商品
    @FormUrlEncoded
    @POST("Evaluate/get_by_good")
    Call<ResponseBody> getEvaluateById(@Field("object_id") String id,
                                       @Field("page") String page);

    //微信支付获取接口
    @FormUrlEncoded
    @POST("Pay/pay_api_call")
    Call<ResponseBody> payApiCall(@Field("order_id") String order_id,
                                  @Field("source") String source,
                                  @Field("open_id") String open_id,
                                  @Field("token") String token,
                                  @Field("uid") String uid,
                                  @Field("type") String type);

    //支付宝支付获取接口
    @FormUrlEncoded
    @POST("Pay/alipay_for_app")
    Call<ResponseBody> alipayForApp(@Field("order_id") String order_id,
                                    @Field("uid") String uid,
                                    @Field("token") String token,
                                    @Field("type") String type);

    //获得配送地址
    @POST("Address/get_map")
    Call<ResponseBody> getMapData();

    //物流详情
    @FormUrlEncoded
    @POST("Order/express")
    Call<ResponseBody> getExpress(@Field("uid") String uid,
                                  @Field("token") String token,
                                  @Field("id") String id);

    //商品退款
    @FormUrlEncoded
    @POST("Order/refund")
    Call<ResponseBody> refund(@Field("uid") String uid,
                              @Field("token") String token,
                              @Field("id") String id,
                              @Field("remark") String remark);

    //商品退货
    @FormUrlEncoded
    @POST("Order/refund_good")
    Call<ResponseBody> refundGood(@Field("uid") String uid,
                                  @Field("token") String token,
                                  @Field("id") String id,
                                  @Field("remark") String remark);

    //商品退货信息提交
    @FormUrlEncoded
    @POST("Order/update_refund_info")
    Call<ResponseBody> updateRefundInfo(@Field("uid") String uid,
                                        @Field("token") String token,
                                        @Field("id") String id,
                                        @Field("remark") String remark,
                                        @Field("express_id") String express_id,
                                        @Field("express_code") String express_code);

    //获取退货物流信息
    @FormUrlEncoded
    @POST("Order/refund_express_info")
    Call<ResponseBody> refundExpressInfo(@Field("token") String token);

    /**
     * Posts only the cart[] array to the shared order-preparation path; prepareShopOrder sends
     * only basket[], and the two-array prepareOrderByCart overload sends both. Retrofit repeats
     * the field once per element in array order. For example, cart {"5","6"} produces
     * cart%5B%5D=5&cart%5B%5D=6 after from, token and uid. A null array and an empty array both
     * leave cart out entirely, so the body then carries only the three plain fields. It is the
     * same body the two-array overload sends when both of its arrays are null.
     */
    @FormUrlEncoded
    @POST("StoreOrder/prepare_order_by_cart_or_basket")
    Call<ResponseBody> prepareOnlineOrder(@Field("from") String from,
                                          @Field("token") String token,
                                          @Field("uid") String uid,
                                          @Field("cart[]") String[] cart);

    //获取物流列表
    @POST("Func/express")
    Call<ResponseBody> express();

    //查询支付状态
    @FormUrlEncoded
    @POST("Pay/state")
    Call<ResponseBody> payState(@Field("order_id") String order_id,
                                @Field("token") String token,
                                @Field("uid") String uid);

    //确认收货
    @FormUrlEncoded
    @POST("Order/is_get")
    Call<ResponseBody> isGet(@Field("uid") String uid,
                             @Field("token") String token,
                             @Field("id") String id);

    //获取支付方式列表
    @FormUrlEncoded
    @POST("Pay/pay_list")
    Call<ResponseBody> payList(@Field("token") String token,
                               @Field("uid") String uid);

    /********************社区***********************/
    //获取社区相关的的菜色
    @POST("Commune/dishesList")
    Call<ResponseBody> getDishesLis();

    //获取故事列表
    @FormUrlEncoded
    @POST("Commune/storyList")
    Call<ResponseBody> getStoryList(@Field("type") String type);

    //获取社区相关的的菜色
    @POST("Commune/dishesCategory")
    Call<ResponseBody> getDishesCategory();

    //获取文章的banner
    @FormUrlEncoded
    @POST("Commune/banner")
    Call<ResponseBody> getArticleBanner(@Field("type") String type,
                                        @Field("from") String from);

    //获取社区-美食小说的文章列表
    @FormUrlEncoded
    @POST("Commune/articleList")
    Call<ResponseBody> getArticlesList(@Field("type") String type);

    //获取首页广告图
    @POST("Home/get_index_img")
    Call<ResponseBody> getAd();

    //获取会员的banner
    @FormUrlEncoded
    @POST("Commune/memberBanner")
    Call<ResponseBody> getMemberBanner(@Field("from") String from);

    //获取会员的活动模块
    @POST("Commune/getMemberAct")
    Call<ResponseBody> getMemberAct();

    //获取品牌热门列表
    @POST("Commune/brandHotList")
    Call<ResponseBody> getBrandHotList();

    //获取会员-拼团
    @FormUrlEncoded
    @POST("Commune/oneGroup")
    Call<ResponseBody> getMemberPintuan(@Field("uid") String uid,
                                        @Field("token") String token,
                                        @Field("city_id") String city_id);

    //获取会员-众筹
    @FormUrlEncoded
    @POST("Commune/oneCrowd")
    Call<ResponseBody> getMemberZhongchou(@Field("uid") String uid,
                                          @Field("token") String token,
                                          @Field("city_id") String city_id);

    //获取精选banner
    @FormUrlEncoded
    @POST("Commune/selectBanner")
    Call<ResponseBody> getSelectBanne(@Field("type") String type,
                                      @Field("from") String from);

    //获取指定的文章评论
    @FormUrlEncoded
    @POST("Commune/getSpecificArticleComment")
    Call<ResponseBody> getSpecificArticleComment(@Field("comment_id") String comment_id);

    //获取文章评论
    @FormUrlEncoded
    @POST("Commune/getArticleComment")
    Call<ResponseBody> getArticleComment(@Field("id") String id,
                                         @Field("uid") String uid);

    //添加评论
    @FormUrlEncoded
    @POST("Commune/addArticleComment")
    Call<ResponseBody> addCommentToArticle(@Field("id") String id,
                                           @Field("uid") String uid,
                                           @Field("content") String content,
                                           @Field("ancestor_id") String ancestor_id,
                                           @Field("pid") String pid);

    /********************星星***********************/

    //获取首页分类
    @POST("Home/get_index_category")
    Call<ResponseBody> getAppIndexCate();

    //获取限时购商品
    @FormUrlEncoded
    @POST("Timelimit/limit_field")
    Call<ResponseBody> getLimitGoods(@Field("uid") String uid,
                                     @Field("token") String token,
                                     @Field("city_id") String city_id);

    /********************健康***********************/
    //获取我的页面入口
    @POST("My/front")
    Call<ResponseBody> getMeFronts();

    //获取厨房首页
    @POST("Mill/index")
    Call<ResponseBody> getCookHouseList();

    //获取文章列表
    @FormUrlEncoded
    @POST("MillMasterArticle/get_article_list")
    Call<ResponseBody> getArticleList(@Field("page") String page,
                                      @Field("page_size") String page_size);

    //获取文章详情
    @FormUrlEncoded
    @POST("MillMasterArticle/get_article_detail")
    Call<ResponseBody> getArticleDetail(@Field("id") String id);


    //获取评论的回复列表
    @FormUrlEncoded
    @POST("Mill/get_comment_reply")
    Call<ResponseBody> getCommentReplyList(@Field("type") String type,
                                           @Field("comment_id") String comment_id,
                                           @Field("uid") String uid);

    //获取视频列表
    @FormUrlEncoded
    @POST("MillMasterVideo/get_video_list")
    Call<ResponseBody> getVideoList(@Field("page") String page,
                                    @Field("page_size") String page_size);

    //获取视频详情
    @FormUrlEncoded
    @POST("MillMasterVideo/get_video_detail")
    Call<ResponseBody> getVideoDetail(@Field("id") String id);


    //获取视频评论列表
    @FormUrlEncoded
    @POST("MillMasterVideo/get_video_comment")
    Call<ResponseBody> getVideoCommentList(@Field("video_id") String video_id,
                                           @Field("uid") String uid);

    //获取菜品列表
    @FormUrlEncoded
    @POST("MillCategory/get_category_dishes")
    Call<ResponseBody> getMenuList(@Field("category_id") String category_id,
                                   @Field("page") String page,
                                   @Field("page_size") String page_size);

    //获取菜品一级分类
    @POST("MillCategory/get_first_category")
    Call<ResponseBody> getMenuClassify();

    //获取菜品二级分类
    @FormUrlEncoded
    @POST("MillCategory/get_child_category")
    Call<ResponseBody> getMenuClassifySecond(@Field("category_id") String category_id);

    //获取菜品详情
    @FormUrlEncoded
    @POST("MillDishes/get_dishes_detail")
    Call<ResponseBody> getMenuDetail(@Field("id") String id);

    //获取作品详情
    @FormUrlEncoded
    @POST("MillDishes/get_production_detail")
    Call<ResponseBody> getProductDetail(@Field("production_id") String production_id,
                                        @Field("uid") String uid);

    //获取作品的评论列表
    @FormUrlEncoded
    @POST("MillDishes/get_production_comment")
    Call<ResponseBody> getProduceCommentList(@Field("production_id") String production_id,
                                             @Field("uid") String uid);

    //为视频添加评论
    @FormUrlEncoded
    @POST("MillMasterVideo/add_video_comment")
    Call<ResponseBody> addCommentToVideo(@Field("master_video_id") String master_video_id,
                                         @Field("uid") String uid,
                                         @Field("content") String content);

    //添加评论的的评论
    @FormUrlEncoded
    @POST("MillMasterVideo/add_video_comment")
    Call<ResponseBody> addCommentToVideoComment(@Field("master_video_id") String master_video_id,
                                                @Field("uid") String uid,
                                                @Field("content") String content,
                                                @Field("ancestor_id") String ancestor_id,
                                                @Field("pid") String pid);

    @FormUrlEncoded
    @POST("MillDishes/add_production_comment")
    Call<ResponseBody> addCommentToProduct(@Field("production_id") String production_id,
                                           @Field("uid") String uid,
                                           @Field("content") String content);

    //回复作品的评论
    @FormUrlEncoded
    @POST("MillDishes/add_production_comment")
    Call<ResponseBody> addCommentToProductComment(@Field("production_id") String production_id,
                                                  @Field("uid") String uid,
                                                  @Field("content") String content,
                                                  @Field("ancestor_id") String ancestor_id,
                                                  @Field("pid") String pid);

    //获取菜品的评论列表
    @FormUrlEncoded
    @POST("MillDishes/get_dishes_comment")
    Call<ResponseBody> getMenuCommentList(@Field("dishes_id") String dishes_id,
                                          @Field("uid") String uid);

    /**
     * Fetches one page of productions for a dish. page and page_size travel as strings, so a
     * caller asking for the second page of ten sends page=2 and page_size=10 as text. Nothing in
     * the interface checks that they are numeric or positive. The sibling list calls
     * getArticleList and getVideoList take only page and page_size. This one also sends uid and
     * dishes_id, and leaves out either of them when it is null. Like every method here, it returns
     * the raw body, so any paging limit the server reports must be parsed by the caller.
     */
    @FormUrlEncoded
    @POST("MillDishes/get_dishes_production")
    Call<ResponseBody> getProductList(@Field("page") String page,
                                      @Field("page_size") String page_size,
                                      @Field("uid") String uid,
                                      @Field("dishes_id") String dishes_id);

    @Multipart
    @POST("MillDishes/add_production")
    Call<ResponseBody> addProduct(@Part List<MultipartBody.Part> file);

    //为食谱添加评论
    @FormUrlEncoded
    @POST("MillDishes/add_dishes_comment")
    Call<ResponseBody> addCommentToMenu(@Field("dishes_id") String dishes_id,
                                        @Field("uid") String uid,
                                        @Field("content") String content);

    /**
     * Posts a reply to a dish comment on the same path as addCommentToMenu, adding ancestor_id and
     * pid to dishes_id, uid and content. Because Retrofit leaves out null fields, passing null for
     * both extra values turns the request into a plain top-level dish comment. Passing only one of
     * them sends that one field alone. The interface does not check that the two values are
     * consistent with each other. addCommentToVideoComment and addCommentToProductComment follow
     * the same five-field layout for their own controllers.
     */
    @FormUrlEncoded
    @POST("MillDishes/add_dishes_comment")
    Call<ResponseBody> addCommentToMenuComment(@Field("dishes_id") String dishes_id,
                                               @Field("uid") String uid,
                                               @Field("content") String content,
                                               @Field("ancestor_id") String ancestor_id,
                                               @Field("pid") String pid);

    //收藏视频
    @FormUrlEncoded
    @POST("MillMasterVideo/mill_master_video_collect")
    Call<ResponseBody> collectVideo(@Field("master_video_id") String master_video_id,
                                    @Field("uid") String uid);

    //收藏菜谱
    @FormUrlEncoded
    @POST("MillDishes/collect_dishes")
    Call<ResponseBody> collectMenu(@Field("dishes_id") String dishes_id,
                                   @Field("uid") String uid);

    //收藏菜谱，带token
    @FormUrlEncoded
    @POST("MillDishes/collect_dishes")
    Call<ResponseBody> collect_dishes(@Field("token") String token,
                                      @Field("uid") String uid,
                                      @Field("dishes_id") String dishes_id);

    //视频评论点赞
    @FormUrlEncoded
    @POST("MillMasterVideo/video_comment_like")
    Call<ResponseBody> likeVideoComment(@Field("video_comment_id") String video_comment_id,
                                        @Field("uid") String uid);

    //作品点赞
    @FormUrlEncoded
    @POST("MillDishes/production_like")
    Call<ResponseBody> likeProduct(@Field("dishes_production_id") String dishes_production_id,
                                   @Field("uid") String uid);

    //作品评论点赞
    @FormUrlEncoded
    @POST("MillDishes/production_comment_like")
    Call<ResponseBody> likeProductComment(@Field("dishes_production_comment_id") String dishes_production_comment_id,
                                          @Field("uid") String uid);

    //菜谱评论点赞
    @FormUrlEncoded
    @POST("MillDishes/dishes_comment_like")
    Call<ResponseBody> likeMenuComment(@Field("dishes_comment_id") String dishes_comment_id,
                                       @Field("uid") String uid);

    /********************农场***********************/
    //获取农场的信息
    @FormUrlEncoded
    @POST("Farm/index")
    Call<ResponseBody> getFarmIndex(@Field("token") String token,
                                    @Field("uid") String uid);

    //上传家庭照片
    @Multipart
    @POST("Farm/family_img")
    Call<ResponseBody> postFamilyImage(@Part List<MultipartBody.Part> img);

    /*******************限时购*********************/
    //获取order的列表
    @FormUrlEncoded
    @POST("TimelimitOrder/lists")
    Call<ResponseBody> getTimeLimitOrderList(@Field("uid") String uid,
                                             @Field("token") String token,
                                             @Field("page") String page,
                                             @Field("type") String type);

    /**
     * Cancels a time-limited order identified by billno, with token and uid. The other
     * TimelimitOrder write calls, such as create_order, update_ship_address, update_pickday,
     * update_remark and update_pay_method, identify the order by an id field instead.
     * getSeckillOrderDetail also uses billno. Callers therefore need both identifiers for this
     * order type. cancelOrder on StoreOrder, by contrast, sends id and billno together.
     * timeLimitIsGet, which follows, also keys on billno but sends neither token nor uid.
     */
    @FormUrlEncoded
    @POST("TimelimitOrder/cancel_order")
    Call<ResponseBody> timeLimitCancelOrder(@Field("token") String token,
                                            @Field("uid") String uid,
                                            @Field("billno") String billno);

    //限时购订单确认收货
    @FormUrlEncoded
    @POST("TimelimitOrder/is_get")
    Call<ResponseBody> timeLimitIsGet(@Field("billno") String billno,
                                      @Field("oprate") String oprate,
                                      @Field("type") String type);

    //获取orderinfo
    @FormUrlEncoded
    @POST("TimelimitOrder/prepareInfo")
    Call<ResponseBody> timeLimitPreInfo(@Field("token") String token,
                                        @Field("uid") String uid,
                                        @Field("id") String id,
                                        @Field("longitude") double longitude,
                                        @Field("latitude") double latitude);

    //建立order
    @FormUrlEncoded
    @POST("TimelimitOrder/prepareOrder")
    Call<ResponseBody> timeLimitPreOrder(@Field("uid") String uid,
                                         @Field("token") String token,
                                         @Field("num") String num,
                                         @Field("third_goods_id") String id,
                                         @Field("from") String from,
                                         @Field("city_id") String city_id);

    //建立order
    @FormUrlEncoded
    @POST("TimelimitOrder/prepareOrder")
    Call<ResponseBody> timeLimitZitiPreOrder(@Field("uid") String uid,
                                             @Field("token") String token,
                                             @Field("num") String num,
                                             @Field("third_goods_id") String id,
                                             @Field("from") String from,
                                             @Field("city_id") String city_id,
                                             @Field("third_store_id") String store_id);

    //提交order
    @FormUrlEncoded
    @POST("TimelimitOrder/create_order")
    Call<ResponseBody> timeLimitCreateOrder(@Field("token") String token,
                                            @Field("uid") String uid,
                                            @Field("id") String id);

    //修改配送地址
    @FormUrlEncoded
    @POST("TimelimitOrder/update_ship_address")
    Call<ResponseBody> timeLimitUpdateShipAddress(@Field("token") String token,
                                                  @Field("uid") String uid,
                                                  @Field("id") String id,
                                                  @Field("ship_address_id") String ship_address_id);

    //提交配送时间
    @FormUrlEncoded
    @POST("TimelimitOrder/update_pickday")
    Call<ResponseBody> seckillOrderUpdateDay(@Field("token") String token,
                                             @Field("uid") String uid,
                                             @Field("id") String id,
                                             @Field("pickday") String pickday);


    //修改备注
    @FormUrlEncoded
    @POST("TimelimitOrder/update_remark")
    Call<ResponseBody> timeLimitUpdateRemark(@Field("token") String token,
                                             @Field("uid") String uid,
                                             @Field("id") String id,
                                             @Field("remark") String remark);

    //更新订单的付款方式
    @FormUrlEncoded
    @POST("TimelimitOrder/update_pay_method")
    Call<ResponseBody> timeUpdatePayMethod(@Field("token") String token,
                                           @Field("uid") String uid,
                                           @Field("id") String id,
                                           @Field("type") String type);

    //获取订单详情
    @FormUrlEncoded
    @POST("TimelimitOrder/detail")
    Call<ResponseBody> getSeckillOrderDetail(@Field("token") String token,
                                             @Field("uid") String uid,
                                             @Field("billno") String billno);

    //获取可选的取货日期
    @FormUrlEncoded
    @POST("TimelimitOrder/pickday_lists")
    Call<ResponseBody> getSeckillOrderDate(@Field("token") String token,
                                           @Field("uid") String uid,
                                           @Field("id") String id);
    /*******************分享*********************/
    //获取分享信息
    @POST("Share/info")
    Call<ResponseBody> getShareInfo();

    /*******************拼团*********************/
    //获取拼团order的 详情
    @FormUrlEncoded
    @POST("GroupBuy/info")
    Call<ResponseBody> groupBuyInfo(@Field("token") String token,
                                    @Field("id") String id);

    //建立团购order
    @FormUrlEncoded
    @POST("GroupBuy/perpare_order")
    Call<ResponseBody> groupBuyPrepareOrder(@Field("token") String token,
                                            @Field("uid") String uid,
                                            @Field("from") String from,
                                            @Field("id") String id);

    //获取团购的order
    @FormUrlEncoded
    @POST("GroupBuy/order_info")
    Call<ResponseBody> orderInfoGroupBuy(@Field("token") String token,
                                         @Field("uid") String uid,
                                         @Field("id") String id);

    //修改备注
    @FormUrlEncoded
    @POST("GroupBuy/update_remark")
    Call<ResponseBody> updateGroupBuyRemark(@Field("token") String token,
                                            @Field("uid") String uid,
                                            @Field("remark") String remark,
                                            @Field("id") String id);

    //修改地址
    @FormUrlEncoded
    @POST("GroupBuy/update_ship_address")
    Call<ResponseBody> updateGroupBuyShipAddress(@Field("token") String token,
                                                 @Field("uid") String uid,
                                                 @Field("ship_address_id") String ship_address,
                                                 @Field("id") String id);

    //修改支付方式
    @FormUrlEncoded
    @POST("GroupBuy/update_pay_method")
    Call<ResponseBody> updateGroupBuyPayMethod(@Field("token") String token,
                                               @Field("uid") String uid,
                                               @Field("type") String type,
                                               @Field("id") String id);

    //提交团购订单
    @FormUrlEncoded
    @POST("GroupBuy/create_order")
    Call<ResponseBody> createGroupBuyOrder(@Field("token") String token,
                                           @Field("uid") String uid,
                                           @Field("id") String id);

    /*******************活动报名*********************/
    //获取活动列表
    @FormUrlEncoded
    @POST("MemberAct/lists")
    Call<ResponseBody> getMemberActList(@Field("uid") String uid,
                                        @Field("token") String token);

    //签到清单
    @FormUrlEncoded
    @POST("MemberAct/mysign_order_lists")
    Call<ResponseBody> getSignOrderList(@Field("uid") String uid,
                                        @Field("token") String token,
                                        @Field("page") String page);

    /**
     * Posts uid, token and the activity id to MemberAct/prepare_info. getMemberActMkorder and
     * getMemberActGosign send the same three fields to their own paths, so one id value obtained
     * by the caller serves all three calls. Nothing in the interface enforces an order between
     * them, and each returns the raw body for the caller to parse. If token is null, it is simply
     * left out of the form body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("MemberAct/prepare_info")
    Call<ResponseBody> memberActPrepareInfo(@Field("uid") String uid,
                                            @Field("token") String token,
                                            @Field("id") String id);

    /**
     * Sends the main member's name and phone as single fields, and any extra attendees as two
     * arrays. These arrays carry no [] suffix, unlike ids[] or basket[] elsewhere, so Retrofit
     * repeats the bare key, for example attach_unames=a&attach_unames=b. Both arrays are written
     * in element order, so the nth name and nth phone sit in matching positions only if the caller
     * filled them that way. The interface does not check that the two lengths match. An empty or
     * null array leaves that key out of the body entirely.
     */
    @FormUrlEncoded
    @POST("MemberAct/mkorder")
    Call<ResponseBody> getMemberActMkorder(@Field("uid") String uid,
                                           @Field("token") String token,
                                           @Field("id") String id,
                                           @Field("member_uname") String member_uname,
                                           @Field("member_utel") String member_utel,
                                           @Field("attach_unames") String[] attach_unames,
                                           @Field("attach_utels") String[] attach_utels);

    /**
     * Posts uid, token and id to MemberAct/gosign. These are the same three fields as
     * memberActPrepareInfo, and despite the get prefix the request is a POST like every other
     * method in this interface. The outcome is only in the raw response body, so any success flag
     * must be parsed by the caller. Repeating the call sends an identical request each time, and
     * the interface adds nothing to stop duplicates.
     */
    @FormUrlEncoded
    @POST("MemberAct/gosign")
    Call<ResponseBody> getMemberActGosign(@Field("uid") String uid,
                                          @Field("token") String token,
                                          @Field("id") String id);

    /*******************消息中心*********************/

    //消息列表
    @FormUrlEncoded
    @POST("Message/lists")
    Call<ResponseBody> getMessageLists(@Field("token") String token,
                                       @Field("uid") String uid,
                                       @Field("from") String from);

    //消息未读
    @FormUrlEncoded
    @POST("Message/not_read_count")
    Call<ResponseBody> getNotReadCount(@Field("token") String token,
                                       @Field("uid") String uid);


    //消息未读
    @FormUrlEncoded
    @POST("Message/not_read")
    Call<ResponseBody> getNotRead(@Field("token") String token,
                                  @Field("uid") String uid);

    //消息标记已读
    @FormUrlEncoded
    @POST("Message/set_read")
    Call<ResponseBody> setMessageRead(@Field("token") String token,
                                      @Field("uid") String uid,
                                      @Field("id") String id);

    //消息批量标记已读
    @FormUrlEncoded
    @POST("Message/set_reads")
    Call<ResponseBody> setMessagesRead(@Field("token") String token,
                                       @Field("uid") String uid,
                                       @Field("ids[]") String[] ids);

    //消息删除
    @FormUrlEncoded
    @POST("Message/delete")
    Call<ResponseBody> deleteMessage(@Field("token") String token,
                                     @Field("uid") String uid,
                                     @Field("id") String id);

    //消息批量删除
    @FormUrlEncoded
    @POST("Message/deletes")
    Call<ResponseBody> deleteMessages(@Field("token") String token,
                                      @Field("uid") String uid,
                                      @Field("from") String from,
                                      @Field("ids[]") String[] ids);

}
