/*
 * Declares the app's REST endpoints as a Retrofit interface, which ApiClient turns into a live
 * implementation bound to its base URL and OkHttp interceptor chain. Every method returns an
 * RxJava Flowable through the RxJava2 call adapter registered in ApiClient, so a request is sent
 * only when the Flowable is subscribed. All results except those of addCard, pushRelation and
 * downloadFile are wrapped in ApiResponse and decoded by Gson. Many calls pass an opaque data
 * string together with a token, as form fields on POST or as query parameters on GET.
 */
package com.lanmerio.ypnetmodule;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Field;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import com.lanmerio.ypcommondefinemodule.model.ActiveConfigModel;
import com.lanmerio.ypcommondefinemodule.model.ActiveModelList;
import com.lanmerio.ypcommondefinemodule.model.ActivityVideoModel;
import com.lanmerio.ypcommondefinemodule.model.AutoReceiveRewardModel;
import com.lanmerio.ypcommondefinemodule.model.CategoriesModel;
import com.lanmerio.ypcommondefinemodule.model.CheckCanRepublishModel;
import com.lanmerio.ypcommondefinemodule.model.CheckVideoAccumulateTimeModel;
import com.lanmerio.ypcommondefinemodule.model.CommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.CommentListModel;
import com.lanmerio.ypcommondefinemodule.model.EditDetailModel;
import com.lanmerio.ypcommondefinemodule.model.EmptyModel;
import com.lanmerio.ypcommondefinemodule.model.FloatCommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.FloatingWindowModel;
import com.lanmerio.ypcommondefinemodule.model.FollowInfoModel;
import com.lanmerio.ypcommondefinemodule.model.FollowStatusModel;
import com.lanmerio.ypcommondefinemodule.model.GetShareHintModel;
import com.lanmerio.ypcommondefinemodule.model.H5CommentDetailModel;
import com.lanmerio.ypcommondefinemodule.model.H5CommentListModel;
import com.lanmerio.ypcommondefinemodule.model.HeartModel;
import com.lanmerio.ypcommondefinemodule.model.HomeSuggestModel;
import com.lanmerio.ypcommondefinemodule.model.InvateCodeModel;
import com.lanmerio.ypcommondefinemodule.model.LogoutModel;
import com.lanmerio.ypcommondefinemodule.model.MakeVideoModel;
import com.lanmerio.ypcommondefinemodule.model.MemberVideoListModel;
import com.lanmerio.ypcommondefinemodule.model.MessageInfoModel;
import com.lanmerio.ypcommondefinemodule.model.MsgSystemModel;
import com.lanmerio.ypcommondefinemodule.model.MsgThumbsModel;
import com.lanmerio.ypcommondefinemodule.model.MusicCategoryModel;
import com.lanmerio.ypcommondefinemodule.model.MusicListModel;
import com.lanmerio.ypcommondefinemodule.model.OtherCenterModelS;
import com.lanmerio.ypcommondefinemodule.model.PublishModel;
import com.lanmerio.ypcommondefinemodule.model.RedEnvelopeModel;
import com.lanmerio.ypcommondefinemodule.model.RedPoint;
import com.lanmerio.ypcommondefinemodule.model.ReportOperateModel;
import com.lanmerio.ypcommondefinemodule.model.ShareQrCodeModel;
import com.lanmerio.ypcommondefinemodule.model.ShareUrlModel;
import com.lanmerio.ypcommondefinemodule.model.ShareWebModel;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoItemModel;
import com.lanmerio.ypcommondefinemodule.model.StartModel;
import com.lanmerio.ypcommondefinemodule.model.TimerBoxGiftModel;
import com.lanmerio.ypcommondefinemodule.model.TreasureModel;
import com.lanmerio.ypcommondefinemodule.model.UploadImageModel;
import com.lanmerio.ypcommondefinemodule.model.UserGetOneCashResponseModel;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.model.V2MemberMyhomeModel;
import com.lanmerio.ypcommondefinemodule.model.VideoCheckPlayModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.model.VideoListModel;
import com.lanmerio.ypcommondefinemodule.model.VideoPublishTipModel;
import com.lanmerio.ypcommondefinemodule.model.VideoSignatureModel;
import com.lanmerio.ypcommondefinemodule.model.VideoWatchBubbleModel;
import com.lanmerio.ypcommondefinemodule.model.request.PushRelationBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ApiService {

    /**
     * 登录
     */
    @POST("/v2/member/login")
    @FormUrlEncoded
    Flowable<ApiResponse<UserModel>> login(@Field("data") String data);


    /**
     * 手机号发送短信验证码
     */
    @POST("/captcha/sendSmsCaptcha")
    @FormUrlEncoded
    Flowable<ApiResponse> sendSmsCaptcha(@Field("telephone") String telephone, @Field("use_way") int use_way);


    /**
     * 校验短信验证码
     */
    @POST("/captcha/verifyCaptcha")
    @FormUrlEncoded
    Flowable<ApiResponse> verifyCaptcha(@Field("token") String token,
                                                     @Field("use_way") int use_way,
                                                     @Field("captcha") String captcha);

    /**
     * 修改用户信息
     */
    @POST("/member/modify")
    @FormUrlEncoded
    Flowable<ApiResponse>  modifyProfile(@Field("token") String token,
                                                       @Field("nickname") String nickname,
                                                       @Field("idiograph") String idiograph,
                                                       @Field("avatar") String avatar,
                                                       @Field("birth") String birth,
                                                       @Field("sex") String sex);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/upload/uploadFile")
    Flowable<ApiResponse<UploadImageModel>>  uploadFile(@Part("token") String token,
                                                                      @Part MultipartBody.Part fileBody);

    /**
     * post请求json etc：push servie 连接
     */
    @POST
    Flowable<String>  pushRelation(@Url String baseURL,
                                                 @HeaderMap HashMap<String, String> header,
                                                 @Body PushRelationBody bodys);

    /**
     * 发布视频
     */
    @POST("/v2/video/publish")
    @FormUrlEncoded
    Flowable<ApiResponse<PublishModel>> publishVideo(@Field("data") String data,
                                                                  @Field("token") String token);

    @POST
    Flowable<ApiResponse> postBody(@Url String url, @Body RequestBody body);


    /**
     * 重新发布小视频
     */
    @POST("/video/republish")
    @FormUrlEncoded
    Flowable<ApiResponse> republishVideo(@FieldMap HashMap<String, String> fields);

    /**
     * 获取邀请文案和地址
     */
    @GET("/app/newInviteShareParams")
    Flowable<ApiResponse<ShareWebModel>> getInviteShareParams(@QueryMap Map<String, Object> queryMap);


    /**
     * 获取微信登录信息
     */
    @POST("/v2/member/wx")
    @FormUrlEncoded
    Flowable<ApiResponse<UserModel>> loginWithWechat(@Field("data") String code);
    @Headers("download:true")
    @GET
    @Streaming
     Flowable<ResponseBody> downloadFile(@Url String fileUrl);


    /**
     * 获取音乐签名
     */
    @GET("/v2/video/musicSignature")
    Flowable<ApiResponse<VideoSignatureModel>> getMusicSignature(@Query("data") String code, @Query("token") String token);

    /**
     * 获取浮窗评论信息
     */
    @POST("/v2/comment/floatComments")
    @FormUrlEncoded
    Flowable<ApiResponse<FloatCommentItemModel>> getFloatComments(@Field("data") String code,
                                                                @Field("token") String token,
                                                                @Field("file_id") String fileId);



    /**
     * 举报
     */
    @POST("/app/report")
    @FormUrlEncoded
    Flowable<ApiResponse> reportContent(@Field("token") String token,
                                                     @Field("type") String type,
                                                     @Field("body") String body,
                                                     @Field("file_id") String fileId);

    /**
     * 添加卡片
     * 入参 pageId  memberId activityId
     */
    @GET("/Operate/addCard")
    Flowable<Object> addCard(@Query("data") String data, @Query("token") String token, @Query("pageId") String pageId,@Query("memberId") String memberId,@Query("activityId") String activityId);

    /**
     * 退出登录
     */
    @GET("/v2/member/logout")
    Flowable<ApiResponse<LogoutModel>> logout(@Query("token") String token);


    /**
     * Sends the data string and token as query parameters; because the payload type is Object,
     * Gson decodes it into generic maps, lists, strings and numbers rather than a model class.
     */
    @GET("/v2/video/bindMusic")
    Flowable<ApiResponse<Object>> bindMusic(@Query("data") String data,@Query("token") String token);

    /**
     * 修改手机号
     */
    @POST("/member/changeTelephone")
    @FormUrlEncoded
    Flowable<ApiResponse> changeTelephone(@Field("token") String token,
                                                       @Field("telephone") String telephone,
                                                       @Field("captcha") String captcha,
                                                       @Field("origin_captcha") String origin_captcha);

    /**
     * 绑定手机号
     */
    @POST("/member/bindTelephone")
    @FormUrlEncoded
    Flowable<ApiResponse> bindTelephone(@Field("token") String token,
                                                     @Field("telephone") String telephone,
                                                     @Field("captcha") String captcha);



    /**
     * 消息 获取获赞列表
     */
    @GET("/message/list")
    Flowable<ApiResponse<MsgThumbsModel>> getThumbsMessages(@Query("page") String page
            ,@Query("page_size") String size
            ,@Query("token") String token
            ,@Query("type") String type);

    /**
     * 消息 获取消息列表
     */
    @GET("/message/list")
    Flowable<ApiResponse<MsgSystemModel>> getSystemMessages(@Query("page") String page
            ,@Query("page_size") String size
            ,@Query("token") String token
            ,@Query("type") String type);


    /**
     * 获取app启动配置
     */
    @GET("/app/start")
    Flowable<ApiResponse<StartModel>> getAppStart(@Query("token") String token);
    /**
     * 获取浮窗配置
     */
    @GET("/v2/app/getFloatingWindowConfig")
    Flowable<ApiResponse<FloatingWindowModel>> getFloatingWindowConfig(@Query("data") String code,
                                                                  @Query("token") String token);

    /**
     * 获取首页推荐数据
     */
    @GET("/v2/video/smallDiscoverList")
    Flowable<ApiResponse<VideoListModel>> getSmallDiscoverList(@Query("data") String code,
                                                          @Query("token") String token);


    /**
     * 获取首页推荐数据
     */
    @GET("/v2/video/smallDiscoverListPlus")
    Flowable<ApiResponse<List<HomeSuggestModel>>> getSmallDiscoverListPlus(@Query("data") String code,
                                                                      @Query("token") String token);

    /**
     * 获取首页推荐数据
     */
    @GET("/v3/video/smallDiscoverList")
    Flowable<ApiResponse<List<SmallVideoItemModel>>> getSmallDiscoverListV3(@Query("data") String code,
                                                                       @Query("token") String token);

    /**
     * 检查视频能否播放
     */
    @GET("/video/checkPlay")
    Flowable<ApiResponse<VideoCheckPlayModel>> checkVideoPlay(@Query("token") String token, @Query("file_id") String fileId);


    /**
     * 计时宝箱
     */
    @GET("/v2/app/getTimerBox")
    Flowable<ApiResponse<TreasureModel>> getTimerBox(@Query("data") String code,
                                                @Query("token") String token);

    /**
     * Unlike most data-plus-token calls here, the token comes first in the parameter list, so
     * arguments must be passed as (token, data); swapping them would silently send each value
     * under the other name.
     */
    @GET("/app/getShareDate")
    Flowable<ApiResponse<ShareQrCodeModel>> getShareDate(@Query("token") String token,
                                                    @Query("data") String data);

    /**
     * 获取我的视频
     */
    @GET("/v2/video/myVideos")
    Flowable<ApiResponse<VideoListModel>> getMyVideos(@Query("data") String code,
                                                 @Query("token") String token);

    /**
     * 视频详情
     * url: /v2/video/newDetail
     */
    @GET("/v2/video/newDetail")
    Flowable<ApiResponse<VideoItemModel>> getVideoDetail(@Query("data") String code,
                                              @Query("token") String token);



    /**
     * 获取用户点赞视频
     */
    @GET("/v2/video/myLike")
    Flowable<ApiResponse<VideoListModel>> getMyLikedVideos(@Query("data") String code,
                                                        @Query("token") String token);


    /**
     * 获取用户信息
     */
    @GET("/v2/member/getMemberInfo")
    Flowable<ApiResponse<UserModel>> getMemberInfo(@Query("token") String token);

    /**
     * 获取我的主页
     */
    @GET("/v2/member/myHome")
    Flowable<ApiResponse<V2MemberMyhomeModel>> getMyHome(@Query("token") String token);


    /**
     * 获取红点
     */
    @GET("/v2/app/redPoint")
    Flowable<ApiResponse<RedPoint>> getRedPoint(@Query("data") String code, @Query("token") String token);


    /**
     * 心跳
     */
    @GET("/v2/app/heart")
    Flowable<ApiResponse<HeartModel>> getHeart(@Query("token") String token);

    /**
     * 检查能否制作视频
     */
    @POST("/v2/video/checkMakeVideo")
    @FormUrlEncoded
    Flowable<ApiResponse<MakeVideoModel>> checkMakeVideo(@Field("token") String token);

    /**
     * 获取视频签名
     */
    @GET("/video/signature")
    Flowable<ApiResponse<VideoSignatureModel>> getVideoSignature(@Query("token") String token);

    /**
     * 获取文件签名
     */
    @GET("/app/fileSignature")
    Flowable<ApiResponse<VideoSignatureModel>> getFileSignature(@Query("token") String token);


    /**
     * 获取H5评论消息列表
     */
    @GET("/message/list")
    Flowable<ApiResponse<H5CommentListModel>> getH5CommentList(@Query("page") int page
            , @Query("page_size") int size
            , @Query("token") String token
            , @Query("type") String type);

    /**
     * 获取评论详情
     */
    @GET("/comment/infoList")
    Flowable<ApiResponse<H5CommentDetailModel>> getCommentInfoList(@Query("video_id") String videoId
            , @Query("comment_id") String commentId
            , @Query("token") String token);

    /**
     * 首次启动app上报
     */
    @POST("/app/firstStartApp")
    @FormUrlEncoded
    Flowable<ApiResponse> firstStartApp(@Field("data") String data);


    /**
     * 删除视频
     */
    @POST("/video/delete")
    @FormUrlEncoded
    Flowable<ApiResponse> deleteVideo(@Field("token") String token, @Field("file_id") String fileId);


    /**
     * 检查视频可否二次发布
     */
    @GET("/video/checkCanRepublish")
    Flowable<ApiResponse<CheckCanRepublishModel>> checkCanRepublish(@Query("token") String token, @Query("file_id") String fileId);

    /**
     * 获取视频编辑详情
     */
    @GET("/video/editDetail")
    Flowable<ApiResponse<EditDetailModel>> getEditDetail(@Query("token") String token, @Query("file_id") String fileId);

    /**
     * 获取视频分类列表
     */
    @GET("/video/smallVideoCategoryList")
    Flowable<ApiResponse<List<CategoriesModel>>> getSmallVideoCategories(@Query("token") String token);


    /**
     * 小视频发布选择话题提示
     */
    @GET("/video/publishTip")
    Flowable<ApiResponse<VideoPublishTipModel>> getPublishTip(@Query("token") String token);

    /**
     * 视频观看气泡接口
     */
    @POST("/v2/watch/capture")
    @FormUrlEncoded
    Flowable<ApiResponse<VideoWatchBubbleModel>> getWatchBubble(@Field("data") String data,
                                                               @Field("token") String token);


    /**
     * 获取音乐分类
     */
    @GET("/music/musicCategory")
    Flowable<ApiResponse<List<MusicCategoryModel>>> getMusicCategories(@Query("token") String token);

    /**
     * Token-only GET against the WeChat unbinding path; the response is an ApiResponse with no
     * declared payload type, so no model is decoded from it.
     */
    @GET("/wechat/unbinding")
    Flowable<ApiResponse> unbindWechat(@Query("token") String token);

    /**
     * Same token-only GET shape and untyped response as unbindWechat, against the cancel-unbinding
     * path.
     */
    @GET("/wechat/cancelUnbinding")
    Flowable<ApiResponse> cancelWechatUnbinding(@Query("token") String token);


    /**
     * 关注列表
     */
    @GET("/v2/member/followList")
    Flowable<ApiResponse<FollowInfoModel>> getFollowList(@Query("data") String code, @Query("token") String token);

    /**
     * 他人关注列表
     */
    @GET("/v2/member/memberFollowList")
    Flowable<ApiResponse<FollowInfoModel>> getMemberFollowList(@Query("data") String code, @Query("token") String token);

    /**
     * 关注
     */
    @POST("/v2/member/follow")
    @FormUrlEncoded
    Flowable<ApiResponse<FollowStatusModel>> followMember(@Field("data") String code, @Field("token") String token);

    /**
     * 取消关注
     */
    @POST("/v2/member/cancelFollow")
    @FormUrlEncoded
    Flowable<ApiResponse<FollowStatusModel>> cancelFollowMember(@Field("data") String code, @Field("token") String token);

    /**
     * 粉丝列表
     */
    @GET("/v2/member/fansList")
    Flowable<ApiResponse<FollowInfoModel>> getFansList(@Query("data") String code, @Query("token") String token);

    /**
     * 他人粉丝列表
     */
    @GET("/v2/member/memberFansList")
    Flowable<ApiResponse<FollowInfoModel>> getMemberFansList(@Query("data") String code, @Query("token") String token);


    /**
     * 获取活动tab配置
     */
    @GET("/v2/activity/tabConfig")
    Flowable<ApiResponse<ActiveConfigModel>> getActivityTabConfig(@Query("data") String code, @Query("token") String token);

    /**
     * 获取活动聚合页数据
     */
    @GET("/v2/activity/feed")
    Flowable<ApiResponse<ActiveModelList>> getActivityFeed(@Query("data") String code, @Query("token") String token, @Query("type") String type,
                                                      @Query("page") String page, @Query("page_size") String size);


    /**
     * 提交邀请码
     */
    @POST("/member/inviteCode")
    @FormUrlEncoded
    Flowable<ApiResponse<InvateCodeModel>> submitInviteCode(@Field("token") String token, @Field("invite_code") String inviteCode,
                                                                        @Field("auto_complete") int auto_complete, @Field("activity_id") String activityId);

    /**
     *
     * 获取分享提示
     */
    @GET("/video/getShareHint")
    Flowable<ApiResponse<GetShareHintModel>> getShareHint(@Query("token") String token);

    /**
     *
     * 获取消息分页
     */
    @GET("/message/page")
    Flowable<ApiResponse<MessageInfoModel>> getMessagePage(@Query("data") String data);

    /**
     * Fetches activity videos with the usual data string and token as query parameters, decoded
     * into ActivityVideoModel.
     */
    @GET("/v2/video/activityVideos")
    Flowable<ApiResponse<ActivityVideoModel>> getActivityVideos(@Query("data") String code,
            @Query("token") String token);


    /**
     * 检查阶段性可领取奖励
     */
    @POST("/gift/autoReceiveReward")
    @FormUrlEncoded
    Flowable<ApiResponse<AutoReceiveRewardModel>> autoReceiveReward(@Field("token") String token);

    /**
     * 检查视频累计播放时长
     */
    @POST("/watch/checkVideo")
    @FormUrlEncoded
    Flowable<ApiResponse<CheckVideoAccumulateTimeModel>> checkVideoAccumulateTime(@Field("data") String code,
                                                                             @Field("token") String token,
                                                                             @Field("file_id") String file_id);


    /**
     * 领取计时宝箱
     */
    @GET("/v2/gift/receiveTimerBoxGift")
    Flowable<ApiResponse<TimerBoxGiftModel>> receiveTimerBoxGift(@Query("data") String code,
                                                                          @Query("token") String token,
                                                                          @Query("gift_id") String gift_id);

    /**
     * 收藏音乐
     */
    @POST("/music/collect")
    @FormUrlEncoded
    Flowable<ApiResponse> collectMusic(@Field("data") String code,
                                                    @Field("token") String token);


    /**
     * 增加一笔提现记录
     */
    @GET("/member/microfinanceConvert")
    Flowable<ApiResponse<UserGetOneCashResponseModel>> convertMicrofinance(@Query("token") String token);

    /**
     * 获取我的音乐列表
     */
    @GET("/music/myList")
    Flowable<ApiResponse<MusicListModel>> getMyMusicList(@Query("data") String code,
                                                    @Query("token") String token);

    /**
     * 获取音乐列表
     */
    @GET("/music/list")
    Flowable<ApiResponse<MusicListModel>> getMusicList(@Query("data") String code,
                                                  @Query("token") String token);

    /**
     * 点赞视频
     */
    @FormUrlEncoded
    @POST("/video/like")
    Flowable<ApiResponse<EmptyModel>> likeVideo(@Field("token") String token, @Field("file_id") String fileId);

    /**
     * 取消点赞视频
     */
    @FormUrlEncoded
    @POST("/video/cancelLike")
    Flowable<ApiResponse<EmptyModel>> cancelVideoLike(@Field("token") String token, @Field("file_id") String fileId);


    /**
     * 获取音乐详情
     */
    @FormUrlEncoded
    @POST("/music/detail")
    Flowable<ApiResponse<MusicListModel.MusicListItem>> getMusicDetail(@Field("data") String code,
                                                                  @Field("token") String token);

    /**
     * 视频举报
     */
    @POST("/app/reportVideo")
    @FormUrlEncoded
    Flowable<ApiResponse> reportVideo(@Field("data") String code);
    /**
     * 获取他人视频
     */
    @GET("/v2/video/memberVideos")
    Flowable<ApiResponse<MemberVideoListModel>> getMemberVideos(@Query("data") String code, @Query("token") String token);

    /**
     * 获取他人喜欢视频
     */
    @GET("/v2/video/memberLikeVideos")
    Flowable<ApiResponse<MemberVideoListModel>> getMemberLikeVideos(@Query("data") String code, @Query("token") String token);


    /**
     * 获取关注视频
     */
    @GET("/v2/video/followVideoList")
    Flowable<ApiResponse<MemberVideoListModel>> getFollowVideoList(@Query("data") String code, @Query("token") String token);

    /**
     * 获取频道视频
     */
    @GET("/v2/video/channelList")
    Flowable<ApiResponse<MemberVideoListModel>> getChannelList(@Query("data") String code, @Query("token") String token);

    /**
     * 领取红包
     */
    @FormUrlEncoded
    @POST("/v2/gift/receiveGift")
    Flowable<ApiResponse<RedEnvelopeModel>> receiveGiftV2(@Field("data") String code);


    /**
     * Sends the comment as the form fields data and token in a POST body, so its content travels
     * outside the URL; the response is decoded into CommentItemModel.
     */
    @FormUrlEncoded
    @POST("/v2/comment/submit")
    Flowable<ApiResponse<CommentItemModel>> submitComment(@Field("data") String code, @Field("token") String token);

    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("/v2/comment/videoCommentsPlus")
    Flowable<ApiResponse<CommentListModel>> getVideoCommentsPlus(@Field("data") String code, @Field("token") String token);

    /**
     * 点赞评论
     */
    @FormUrlEncoded
    @POST("/v2/comment/like")
    Flowable<ApiResponse<EmptyModel>> likeComment(@Field("data") String code, @Field("token") String token);

    /**
     * 取消点赞评论
     */
    @FormUrlEncoded
    @POST("/v2/comment/cancelLike")
    Flowable<ApiResponse<EmptyModel>> cancelCommentLike(@Field("data") String code, @Field("token") String token);

    /**
     * 领取红包
     */
    @FormUrlEncoded
    @POST("/gift/receiveGift")
    Flowable<ApiResponse<RedEnvelopeModel>> receiveGift(@Field("token") String token, @Field("gift_id") String giftId);

    /**
     * 用户中心/他人中心v2
     */
    @GET("/v2/member/memberCenter")
    Flowable<ApiResponse<OtherCenterModelS>> getOtherCenterInfo(@Query("data") String data, @Query("token") String token);

    /**
     * 获取举报请求策略和屏蔽请求策略
     */
    @GET("/app/reportOperate")
    Flowable<ApiResponse<ReportOperateModel>> getReportOperateAndShield(@Query("data") String code, @Query("token") String token);

    /**
     * 获取分享url
     */
    @GET("/app/getShareUrl")
    Flowable<ApiResponse<ShareUrlModel>> getShareUrl(@Query("data") String code, @Query("token") String token);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("/v2/video/addThumbs")
    Flowable<ApiResponse> getAddThumbsRequest(@Field("data") String data,
            @Field("token") String token);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("/v2/video/cancelThumbs")
    Flowable<ApiResponse> getCancelThumbsRequest(@Field("data") String data,
            @Field("token") String token);
}
