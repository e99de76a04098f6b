package com.lanmerio.ypnetmodule;

import a.a.e_2;

import c.c.d;
import c.c.e;
import c.c.f;
import c.c.j;
import c.c.k;
import c.c.l;
import c.c.o;
import c.c.q;
import c.c.t;
import c.c.u;
import c.c.w;
import c.c.x;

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

/**
 * Endpoint declarations. Paths are relative to ApiClient's base URL unless a method takes the full
 * URL as a parameter. Most calls pass the user's token and an encoded "data" string; the server
 * reads the fields under exactly these names.
 */
public interface ApiService {

    /**
     * 登录
     */
    @o(a = "/v2/member/login")
    @e
    e_2<ApiResponse<UserModel>> login(@c.c.c_2(a = "data") String data);


    /**
     * 手机号发送短信验证码
     */
    @o(a = "/captcha/sendSmsCaptcha")
    @e
    e_2<ApiResponse> sendSmsCaptcha(@c.c.c_2(a = "telephone") String telephone, @c.c.c_2(a = "use_way") int use_way);


    /**
     * 校验短信验证码
     */
    @o(a = "/captcha/verifyCaptcha")
    @e
    e_2<ApiResponse> verifyCaptcha(@c.c.c_2(a = "token") String token,
                                                     @c.c.c_2(a = "use_way") int use_way,
                                                     @c.c.c_2(a = "captcha") String captcha);

    /**
     * 修改用户信息
     */
    @o(a = "/member/modify")
    @e
    e_2<ApiResponse>  modifyProfile(@c.c.c_2(a = "token") String token,
                                                       @c.c.c_2(a = "nickname") String nickname,
                                                       @c.c.c_2(a = "idiograph") String idiograph,
                                                       @c.c.c_2(a = "avatar") String avatar,
                                                       @c.c.c_2(a = "birth") String birth,
                                                       @c.c.c_2(a = "sex") String sex);

    /**
     * 上传图片
     */
    @l
    @o(a = "/upload/uploadFile")
    e_2<ApiResponse<UploadImageModel>>  uploadFile(@q(a = "token") String token,
                                                                      @q MultipartBody.Part fileBody);

    /**
     * post请求json etc：push servie 连接
     */
    @o
    e_2<String>  pushRelation(@x String baseURL,
                                                 @j HashMap<String, String> header,
                                                 @c.c.a_2 PushRelationBody bodys);

    /**
     * 发布视频
     */
    @o(a = "/v2/video/publish")
    @e
    e_2<ApiResponse<PublishModel>> publishVideo(@c.c.c_2(a = "data") String data,
                                                                  @c.c.c_2(a = "token") String token);

    /**
     * Sends a prebuilt body, for example from ApiClient.createJsonBody, to an absolute URL
     * supplied by the caller instead of a fixed path.
     */
    @o
    e_2<ApiResponse> postBody(@x String url, @c.c.a_2 RequestBody body);


    /**
     * 重新发布小视频
     */
    @o(a = "/video/republish")
    @e
    e_2<ApiResponse> republishVideo(@d HashMap fields);

    /**
     * 获取邀请文案和地址
     */
    @f(a = "/app/newInviteShareParams")
    e_2<ApiResponse<ShareWebModel>> getInviteShareParams(@u Map<String, Object> queryMap);


    /**
     * 获取微信登录信息
     */
    @o(a = "/v2/member/wx")
    @e
    e_2<ApiResponse<UserModel>> loginWithWechat(@c.c.c_2(a = "data") String code);
    /**
     * Takes the full file URL and tags the request with the header "download:true". The raw body
     * is returned, not wrapped in ApiResponse.
     */
    @k(a = "download:true")
    @f
    @w
     e_2<ResponseBody> downloadFile(@x String fileUrl);


    /**
     * 获取音乐签名
     */
    @f(a = "/v2/video/musicSignature")
    e_2<ApiResponse<VideoSignatureModel>> getMusicSignature(@t(a = "data") String code, @t(a = "token") String token);

    /**
     * 获取浮窗评论信息
     */
    @o(a = "/v2/comment/floatComments")
    @e
    e_2<ApiResponse<FloatCommentItemModel>> getFloatComments(@c.c.c_2(a = "data") String code,
                                                                @c.c.c_2(a = "token") String token,
                                                                @c.c.c_2(a = "file_id") String fileId);



    /**
     * 举报
     */
    @o(a = "/app/report")
    @e
    e_2<ApiResponse> reportContent(@c.c.c_2(a = "token") String token,
                                                     @c.c.c_2(a = "type") String type,
                                                     @c.c.c_2(a = "body") String body,
                                                     @c.c.c_2(a = "file_id") String fileId);

    /**
     * 添加卡片
     * 入参 pageId  memberId activityId
     */
    @f(a = "/Operate/addCard")
    e_2<Object> addCard(@t(a = "data") String data, @t(a = "token") String token, @t(a = "pageId") String pageId,@t(a = "memberId") String memberId,@t(a = "activityId") String activityId);

    /**
     * 退出登录
     */
    @f(a = "/v2/member/logout")
    e_2<ApiResponse<LogoutModel>> logout(@t(a = "token") String token);


    /**
     * Binds music to a video through query parameters "data" and "token" only; the result type is
     * left as Object.
     */
    @f(a = "/v2/video/bindMusic")
    e_2<ApiResponse<Object>> bindMusic(@t(a = "data") String data,@t(a = "token") String token);

    /**
     * 修改手机号
     */
    @o(a = "/member/changeTelephone")
    @e
    e_2<ApiResponse> changeTelephone(@c.c.c_2(a = "token") String token,
                                                       @c.c.c_2(a = "telephone") String telephone,
                                                       @c.c.c_2(a = "captcha") String captcha,
                                                       @c.c.c_2(a = "origin_captcha") String origin_captcha);

    /**
     * 绑定手机号
     */
    @o(a = "/member/bindTelephone")
    @e
    e_2<ApiResponse> bindTelephone(@c.c.c_2(a = "token") String token,
                                                     @c.c.c_2(a = "telephone") String telephone,
                                                     @c.c.c_2(a = "captcha") String captcha);



    /**
     * 消息 获取获赞列表
     */
    @f(a = "/message/list")
    e_2<ApiResponse<MsgThumbsModel>> getThumbsMessages(@t(a = "page") String page
            ,@t(a = "page_size") String size
            ,@t(a = "token") String token
            ,@t(a = "type") String type);

    /**
     * 消息 获取消息列表
     */
    @f(a = "/message/list")
    e_2<ApiResponse<MsgSystemModel>> getSystemMessages(@t(a = "page") String page
            ,@t(a = "page_size") String size
            ,@t(a = "token") String token
            ,@t(a = "type") String type);


    /**
     * 获取app启动配置
     */
    @f(a = "/app/start")
    e_2<ApiResponse<StartModel>> getAppStart(@t(a = "token") String token);
    /**
     * 获取浮窗配置
     */
    @f(a = "/v2/app/getFloatingWindowConfig")
    e_2<ApiResponse<FloatingWindowModel>> getFloatingWindowConfig(@t(a = "data") String code,
                                                                  @t(a = "token") String token);

    /**
     * 获取首页推荐数据
     */
    @f(a = "/v2/video/smallDiscoverList")
    e_2<ApiResponse<VideoListModel>> getSmallDiscoverList(@t(a = "data") String code,
                                                          @t(a = "token") String token);


    /**
     * 获取首页推荐数据
     */
    @f(a = "/v2/video/smallDiscoverListPlus")
    e_2<ApiResponse<List<HomeSuggestModel>>> getSmallDiscoverListPlus(@t(a = "data") String code,
                                                                      @t(a = "token") String token);

    /**
     * 获取首页推荐数据
     */
    @f(a = "/v3/video/smallDiscoverList")
    e_2<ApiResponse<List<SmallVideoItemModel>>> getSmallDiscoverListV3(@t(a = "data") String code,
                                                                       @t(a = "token") String token);

    /**
     * 检查视频能否播放
     */
    @f(a = "/video/checkPlay")
    e_2<ApiResponse<VideoCheckPlayModel>> checkVideoPlay(@t(a = "token") String token, @t(a = "file_id") String fileId);


    /**
     * 计时宝箱
     */
    @f(a = "/v2/app/getTimerBox")
    e_2<ApiResponse<TreasureModel>> getTimerBox(@t(a = "data") String code,
                                                @t(a = "token") String token);

    /**
     * The path is spelled "getShareDate". It must match the server exactly, so do not rename it to
     * "Data".
     */
    @f(a = "/app/getShareDate")
    e_2<ApiResponse<ShareQrCodeModel>> getShareDate(@t(a = "token") String token,
                                                    @t(a = "data") String data);

    /**
     * 获取我的视频
     */
    @f(a = "/v2/video/myVideos")
    e_2<ApiResponse<VideoListModel>> getMyVideos(@t(a = "data") String code,
                                                 @t(a = "token") String token);

    /**
     * 视频详情
     * url: /v2/video/newDetail
     */
    @f(a = "/v2/video/newDetail")
    e_2<ApiResponse<VideoItemModel>> getVideoDetail(@t(a = "data") String code,
                                              @t(a = "token") String token);



    /**
     * 获取用户点赞视频
     */
    @f(a = "/v2/video/myLike")
    e_2<ApiResponse<VideoListModel>> getMyLikedVideos(@t(a = "data") String code,
                                                        @t(a = "token") String token);


    /**
     * 获取用户信息
     */
    @f(a = "/v2/member/getMemberInfo")
    e_2<ApiResponse<UserModel>> getMemberInfo(@t(a = "token") String token);

    /**
     * 获取我的主页
     */
    @f(a = "/v2/member/myHome")
    e_2<ApiResponse<V2MemberMyhomeModel>> getMyHome(@t(a = "token") String token);


    /**
     * 获取红点
     */
    @f(a = "/v2/app/redPoint")
    e_2<ApiResponse<RedPoint>> getRedPoint(@t(a = "data") String code, @t(a = "token") String token);


    /**
     * 心跳
     */
    @f(a = "/v2/app/heart")
    e_2<ApiResponse<HeartModel>> getHeart(@t(a = "token") String token);

    /**
     * 检查能否制作视频
     */
    @o(a = "/v2/video/checkMakeVideo")
    @e
    e_2<ApiResponse<MakeVideoModel>> checkMakeVideo(@c.c.c_2(a = "token") String token);

    /**
     * 获取视频签名
     */
    @f(a = "/video/signature")
    e_2<ApiResponse<VideoSignatureModel>> getVideoSignature(@t(a = "token") String token);

    /**
     * 获取文件签名
     */
    @f(a = "/app/fileSignature")
    e_2<ApiResponse<VideoSignatureModel>> getFileSignature(@t(a = "token") String token);


    /**
     * 获取H5评论消息列表
     */
    @f(a = "/message/list")
    e_2<ApiResponse<H5CommentListModel>> getH5CommentList(@t(a = "page") int page
            , @t(a = "page_size") int size
            , @t(a = "token") String token
            , @t(a = "type") String type);

    /**
     * 获取评论详情
     */
    @f(a = "/comment/infoList")
    e_2<ApiResponse<H5CommentDetailModel>> getCommentInfoList(@t(a = "video_id") String videoId
            , @t(a = "comment_id") String commentId
            , @t(a = "token") String token);

    /**
     * 首次启动app上报
     */
    @o(a = "/app/firstStartApp")
    @e
    e_2<ApiResponse> firstStartApp(@c.c.c_2(a = "data") String data);


    /**
     * 删除视频
     */
    @o(a = "/video/delete")
    @e
    e_2<ApiResponse> deleteVideo(@c.c.c_2(a = "token") String token, @c.c.c_2(a = "file_id") String fileId);


    /**
     * 检查视频可否二次发布
     */
    @f(a = "/video/checkCanRepublish")
    e_2<ApiResponse<CheckCanRepublishModel>> checkCanRepublish(@t(a = "token") String token, @t(a = "file_id") String fileId);

    /**
     * 获取视频编辑详情
     */
    @f(a = "/video/editDetail")
    e_2<ApiResponse<EditDetailModel>> getEditDetail(@t(a = "token") String token, @t(a = "file_id") String fileId);

    /**
     * 获取视频分类列表
     */
    @f(a = "/video/smallVideoCategoryList")
    e_2<ApiResponse<List<CategoriesModel>>> getSmallVideoCategories(@t(a = "token") String token);


    /**
     * 小视频发布选择话题提示
     */
    @f(a = "/video/publishTip")
    e_2<ApiResponse<VideoPublishTipModel>> getPublishTip(@t(a = "token") String token);

    /**
     * 视频观看气泡接口
     */
    @o(a = "/v2/watch/capture")
    @e
    e_2<ApiResponse<VideoWatchBubbleModel>> getWatchBubble(@c.c.c_2(a = "data") String data,
                                                               @c.c.c_2(a = "token") String token);


    /**
     * 获取音乐分类
     */
    @f(a = "/music/musicCategory")
    e_2<ApiResponse<List<MusicCategoryModel>>> getMusicCategories(@t(a = "token") String token);

    /**
     * Only the token is sent; the server works out which WeChat binding to act on.
     */
    @f(a = "/wechat/unbinding")
    e_2<ApiResponse> unbindWechat(@t(a = "token") String token);

    /**
     * Reverses unbindWechat, again keyed only by token.
     */
    @f(a = "/wechat/cancelUnbinding")
    e_2<ApiResponse> cancelWechatUnbinding(@t(a = "token") String token);


    /**
     * 关注列表
     */
    @f(a = "/v2/member/followList")
    e_2<ApiResponse<FollowInfoModel>> getFollowList(@t(a = "data") String code, @t(a = "token") String token);

    /**
     * 他人关注列表
     */
    @f(a = "/v2/member/memberFollowList")
    e_2<ApiResponse<FollowInfoModel>> getMemberFollowList(@t(a = "data") String code, @t(a = "token") String token);

    /**
     * 关注
     */
    @o(a = "/v2/member/follow")
    @e
    e_2<ApiResponse<FollowStatusModel>> followMember(@c.c.c_2(a = "data") String code, @c.c.c_2(a = "token") String token);

    /**
     * 取消关注
     */
    @o(a = "/v2/member/cancelFollow")
    @e
    e_2<ApiResponse<FollowStatusModel>> cancelFollowMember(@c.c.c_2(a = "data") String code, @c.c.c_2(a = "token") String token);

    /**
     * 粉丝列表
     */
    @f(a = "/v2/member/fansList")
    e_2<ApiResponse<FollowInfoModel>> getFansList(@t(a = "data") String code, @t(a = "token") String token);

    /**
     * 他人粉丝列表
     */
    @f(a = "/v2/member/memberFansList")
    e_2<ApiResponse<FollowInfoModel>> getMemberFansList(@t(a = "data") String code, @t(a = "token") String token);


    /**
     * 获取活动tab配置
     */
    @f(a = "/v2/activity/tabConfig")
    e_2<ApiResponse<ActiveConfigModel>> getActivityTabConfig(@t(a = "data") String code, @t(a = "token") String token);

    /**
     * 获取活动聚合页数据
     */
    @f(a = "/v2/activity/feed")
    e_2<ApiResponse<ActiveModelList>> getActivityFeed(@t(a = "data") String code, @t(a = "token") String token, @t(a = "type") String type,
                                                      @t(a = "page") String page, @t(a = "page_size") String size);


    /**
     * 提交邀请码
     */
    @o(a = "/member/inviteCode")
    @e
    e_2<ApiResponse<InvateCodeModel>> submitInviteCode(@c.c.c_2(a = "token") String token, @c.c.c_2(a = "invite_code") String inviteCode,
                                                                        @c.c.c_2(a = "auto_complete") int auto_complete, @c.c.c_2(a = "activity_id") String activityId);

    /**
     *
     * 获取分享提示
     */
    @f(a = "/video/getShareHint")
    e_2<ApiResponse<GetShareHintModel>> getShareHint(@t(a = "token") String token);

    /**
     *
     * 获取消息分页
     */
    @f(a = "/message/page")
    e_2<ApiResponse<MessageInfoModel>> getMessagePage(@t(a = "data") String data);

    /**
     * Returns the videos of an activity. Paging and activity id travel inside the encoded "data"
     * string, not as separate fields.
     */
    @f(a = "/v2/video/activityVideos")
    e_2<ApiResponse<ActivityVideoModel>> getActivityVideos(@t(a = "data") String code,
            @t(a = "token") String token);


    /**
     * 检查阶段性可领取奖励
     */
    @o(a = "/gift/autoReceiveReward")
    @e
    e_2<ApiResponse<AutoReceiveRewardModel>> autoReceiveReward(@c.c.c_2(a = "token") String token);

    /**
     * 检查视频累计播放时长
     */
    @o(a = "/watch/checkVideo")
    @e
    e_2<ApiResponse<CheckVideoAccumulateTimeModel>> checkVideoAccumulateTime(@c.c.c_2(a = "data") String code,
                                                                             @c.c.c_2(a = "token") String token,
                                                                             @c.c.c_2(a = "file_id") String file_id);


    /**
     * 领取计时宝箱
     */
    @f(a = "/v2/gift/receiveTimerBoxGift")
    e_2<ApiResponse<TimerBoxGiftModel>> receiveTimerBoxGift(@t(a = "data") String code,
                                                                          @t(a = "token") String token,
                                                                          @t(a = "gift_id") String gift_id);

    /**
     * 收藏音乐
     */
    @o(a = "/music/collect")
    @e
    e_2<ApiResponse> collectMusic(@c.c.c_2(a = "data") String code,
                                                    @c.c.c_2(a = "token") String token);


    /**
     * 增加一笔提现记录
     */
    @f(a = "/member/microfinanceConvert")
    e_2<ApiResponse<UserGetOneCashResponseModel>> convertMicrofinance(@t(a = "token") String token);

    /**
     * 获取我的音乐列表
     */
    @f(a = "/music/myList")
    e_2<ApiResponse<MusicListModel>> getMyMusicList(@t(a = "data") String code,
                                                    @t(a = "token") String token);

    /**
     * 获取音乐列表
     */
    @f(a = "/music/list")
    e_2<ApiResponse<MusicListModel>> getMusicList(@t(a = "data") String code,
                                                  @t(a = "token") String token);

    /**
     * 点赞视频
     */
    @e
    @o(a = "/video/like")
    e_2<ApiResponse<EmptyModel>> likeVideo(@c.c.c_2(a = "token") String token, @c.c.c_2(a = "file_id") String fileId);

    /**
     * 取消点赞视频
     */
    @e
    @o(a = "/video/cancelLike")
    e_2<ApiResponse<EmptyModel>> cancelVideoLike(@c.c.c_2(a = "token") String token, @c.c.c_2(a = "file_id") String fileId);


    /**
     * 获取音乐详情
     */
    @e
    @o(a = "/music/detail")
    e_2<ApiResponse<MusicListModel.MusicListItem>> getMusicDetail(@c.c.c_2(a = "data") String code,
                                                                  @c.c.c_2(a = "token") String token);

    /**
     * 视频举报
     */
    @o(a = "/app/reportVideo")
    @e
    e_2<ApiResponse> reportVideo(@c.c.c_2(a = "data") String code);
    /**
     * 获取他人视频
     */
    @f(a = "/v2/video/memberVideos")
    e_2<ApiResponse<MemberVideoListModel>> getMemberVideos(@t(a = "data") String code, @t(a = "token") String token);

    /**
     * 获取他人喜欢视频
     */
    @f(a = "/v2/video/memberLikeVideos")
    e_2<ApiResponse<MemberVideoListModel>> getMemberLikeVideos(@t(a = "data") String code, @t(a = "token") String token);


    /**
     * 获取关注视频
     */
    @f(a = "/v2/video/followVideoList")
    e_2<ApiResponse<MemberVideoListModel>> getFollowVideoList(@t(a = "data") String code, @t(a = "token") String token);

    /**
     * 获取频道视频
     */
    @f(a = "/v2/video/channelList")
    e_2<ApiResponse<MemberVideoListModel>> getChannelList(@t(a = "data") String code, @t(a = "token") String token);

    /**
     * 领取红包
     */
    @e
    @o(a = "/v2/gift/receiveGift")
    e_2<ApiResponse<RedEnvelopeModel>> receiveGiftV2(@c.c.c_2(a = "data") String code);


    /**
     * Submits a comment. The comment content and its target are carried inside "data"; the created
     * comment is returned as a CommentItemModel.
     */
    @e
    @o(a = "/v2/comment/submit")
    e_2<ApiResponse<CommentItemModel>> submitComment(@c.c.c_2(a = "data") String code, @c.c.c_2(a = "token") String token);

    /**
     * 获取评论列表
     */
    @e
    @o(a = "/v2/comment/videoCommentsPlus")
    e_2<ApiResponse<CommentListModel>> getVideoCommentsPlus(@c.c.c_2(a = "data") String code, @c.c.c_2(a = "token") String token);

    /**
     * 点赞评论
     */
    @e
    @o(a = "/v2/comment/like")
    e_2<ApiResponse<EmptyModel>> likeComment(@c.c.c_2(a = "data") String code, @c.c.c_2(a = "token") String token);

    /**
     * 取消点赞评论
     */
    @e
    @o(a = "/v2/comment/cancelLike")
    e_2<ApiResponse<EmptyModel>> cancelCommentLike(@c.c.c_2(a = "data") String code, @c.c.c_2(a = "token") String token);

    /**
     * 领取红包
     */
    @e
    @o(a = "/gift/receiveGift")
    e_2<ApiResponse<RedEnvelopeModel>> receiveGift(@c.c.c_2(a = "token") String token, @c.c.c_2(a = "gift_id") String giftId);

    /**
     * 用户中心/他人中心v2
     */
    @f(a = "/v2/member/memberCenter")
    e_2<ApiResponse<OtherCenterModelS>> getOtherCenterInfo(@t(a = "data") String data, @t(a = "token") String token);

    /**
     * 获取举报请求策略和屏蔽请求策略
     */
    @f(a = "/app/reportOperate")
    e_2<ApiResponse<ReportOperateModel>> getReportOperateAndShield(@t(a = "data") String code, @t(a = "token") String token);

    /**
     * 获取分享url
     */
    @f(a = "/app/getShareUrl")
    e_2<ApiResponse<ShareUrlModel>> getShareUrl(@t(a = "data") String code, @t(a = "token") String token);

    /**
     * 点赞
     */
    @e
    @o(a = "/v2/video/addThumbs")
    e_2<ApiResponse> getAddThumbsRequest(@c.c.c_2(a = "data") String data,
            @c.c.c_2(a = "token") String token);

    /**
     * 取消点赞
     */
    @e
    @o(a = "/v2/video/cancelThumbs")
    e_2<ApiResponse> getCancelThumbsRequest(@c.c.c_2(a = "data") String data,
            @c.c.c_2(a = "token") String token);
}
