package com.daldalia.location.net;

import com.daldalia.location.net.data.ApiResponse;
import com.daldalia.location.net.data.DataResponse;
import com.daldalia.location.net.req.AddFriendReq;
import com.daldalia.location.net.req.AddLocaitonReq;
import com.daldalia.location.net.req.CityFreeReq;
import com.daldalia.location.net.req.CreatrOrderReq;
import com.daldalia.location.net.req.LoginReq;
import com.daldalia.location.net.req.RegisterReq;
import com.daldalia.location.net.req.VerificationReq;
import com.daldalia.location.net.res.AddLocationRes;
import com.daldalia.location.net.res.CheckSendFriendRes;
import com.daldalia.location.net.res.CityTimpRes;
import com.daldalia.location.net.res.ConfigRes;
import com.daldalia.location.net.res.CreateOrderRes;
import com.daldalia.location.net.res.FriendLastLocationRes;
import com.daldalia.location.net.res.IsCityFreeRes;
import com.daldalia.location.net.res.LocationRecord;
import com.daldalia.location.net.res.LoginRes;
import com.daldalia.location.net.res.OrderStatus;
import com.daldalia.location.net.res.ProductRes;
import com.daldalia.location.net.res.QueryFriendRequestRes;
import com.daldalia.location.net.res.QueryFriendRes;
import com.daldalia.location.net.res.RegisterRes;
import com.daldalia.location.net.res.VerificationRes;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 接口
 */
public interface HttpApiService {

    /**
     * 登陆
     * @param reqBody
     * @return
     */
    @POST(value = "/webapi/user/login")
    DataResponse<LoginRes> login(@Body LoginReq reqBody);


    /**
     * 注册
     * @param reqBody
     * @return
     */
    @POST(value = "/webapi/user/register")
    DataResponse<RegisterRes> register(@Body RegisterReq reqBody);

    /**
     * 天气接口
     * @param cityId
     * @return
     */
    @GET(value = "/webapi/index/getWeatherByCityid")
    DataResponse<CityTimpRes> getWeatherByCityid(@Query(value = "cityId")String cityId);


    /**
     * 查询商品列表
     * @return
     */
    @GET(value = "/webapi/product/queryProduct")
    DataResponse<ProductRes> queryProduct();

    /**
     * 下单
     * @param creatrOrderReq
     * @return
     */
    @POST(value = "/webapi/order/createOrder")
    DataResponse<CreateOrderRes> createOrder(@Body CreatrOrderReq creatrOrderReq);


    /**
     * 获取订单状态
     * @param orderId
     * @return
     */
    @GET(value = "/webapi/order/orderStatus")
    DataResponse<OrderStatus> queryOrderStatus(@Query(value = "orderId")long orderId);


    /**
     *  判断城市是否免费
     * @param cityFreeReq
     * @return
     */
    @POST(value = "/webapi/config/findConfigAddress")
    DataResponse<IsCityFreeRes> isCityFree(@Body CityFreeReq cityFreeReq);

    /**
     * 获取配置信息
     * appVersion 应用版本
     * appMarket
     * @return
     */
    @POST(value = "/webapi/config/findConfig")
    DataResponse<ConfigRes> findConfig(@Body BaseReq body);

    /**
     * 上传位置
     * @param addLocaitonReq
     * @return
     */
    @POST(value = "/webapi/location/addLocationRecord")
    DataResponse<AddLocationRes> addLocation(@Body AddLocaitonReq addLocaitonReq);

    /**
     * 好友列表查询
     * @param username 用户名
     * @param pageNum 页数
     * @param pageSize 大小
     * @return
     */
    @GET(value = "/webapi/friend/queryFriend")
    DataResponse<QueryFriendRes> queryFriend(@Query(value = "username")String username, @Query(value = "pageNum")int pageNum,@Query(value = "pageSize")int pageSize);

    /**
     * 查询最近定位记录
     * @param username 用户名
     * @return
     */
    @GET(value = "/webapi/location/findRecentLocationRecord")
    DataResponse<FriendLastLocationRes> findRecentLocationRecord(@Query(value = "username")String username);

    /**
     * 发送消息验证码
     */
    @POST(value = "/webapi/user/sendMessageCode")
    DataResponse<VerificationRes> getVerification(@Body VerificationReq verificationReq);

    /**
     * 删除好友
     * @param friendId
     * @return
     */
    @GET(value = "/webapi/friend/deleteFriend")
    ApiResponse deleteFriend(@Query(value = "friendId")long friendId, @Query(value = "friendRequestId")long friendRequestId);


    /**
     * 查看轨迹
     * @param username 用户名
     * @param startDate 开始的时间
     * @param endDate  结束的时间
     * @return
     */
    @GET(value = "/webapi/location/queryFriendLocationRecord")
    DataResponse<LocationRecord> queryFriendLocationRecord(@Query(value = "username")String username,
                                     @Query(value = "startDate")String startDate,@Query(value = "endDate")String endDate );

    /**
     * Lists friend requests sent to toUsername, one page at a time; pageNum and pageSize are
     * passed through unchanged.
     */
    @GET(value = "/webapi/friend/queryFriendRequest")
    DataResponse<QueryFriendRequestRes> queryFriendRequest(@Query(value = "toUsername")String toUsername,
                                                           @Query(value = "pageNum")int pageNum, @Query(value = "pageSize") int pageSize);
    /**
     * 添加好友发送
     * @param addFriendReq
     * @return
     */
    @POST(value = "/webapi/friend/sendFriendRequest")
    ApiResponse addFriend(@Body AddFriendReq addFriendReq);

    /**
     * 好友邀请处理
     * @param friendRequestId  请求id
     * @param agree 是否同意
     * @return
     */
    @GET(value = "/webapi/friend/dealFriendRequest")
    ApiResponse dealFriendRequest(@Query(value = "friendRequestId")long friendRequestId,
                             @Query(value = "agree")boolean agree);

    /**
     * 查看是否已经发送邀请
     * @param friendUsername
     * @return
     */
    @GET(value = "/webapi/friend/checkSendFriendRequest")
    DataResponse<CheckSendFriendRes> checkSendFriendRequest(@Query(value = "friendUsername")String friendUsername);

}
