/*
 * Declares the app's user, image and order HTTP endpoints as a Retrofit interface. Each method
 * maps to one relative path and sends its arguments as URL query parameters or, on @Multipart
 * methods, as form parts. Each returns an RxJava Observable of that call's response entity. The
 * multipart methods take text fields as RequestBody and one image as MultipartBody.Part, the
 * shapes that ImageCompressor's toTextBody and its image builders produce. List endpoints page
 * with start and size. Retrofit leaves out a query parameter whose String argument is null, while
 * int and double arguments are always sent.
 */
package com.alralix.pro.alralix.mvp.model.api;

import com.alralix.pro.alralix.mvp.model.entity.AuthCodeResopnse;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.ChangeImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.EarnestResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationDetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationResponse;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.ImageUploadTokenResponse;
import com.alralix.pro.alralix.mvp.model.entity.InvitationCodeInfo;
import com.alralix.pro.alralix.mvp.model.entity.SeeRequestResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadAvatarResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * updateImageWithDelFlag and updateImageWithType post to the same super/images/update path with
 * the same four int parameters in a different order. The first takes delFlag third and typeId
 * fourth; the second takes typeId third and delFlag fourth. Swapped arguments still compile and
 * send the wrong values. Several Java parameter names differ from the query keys they fill:
 * getMyDatas sends fromFlag as typeId, and getEvaluation sends gender as flag. listNewUsers,
 * listHotUsers and listAuthUsers take identical parameters and differ only in path.
 * agreeBrowseImage sends all its ids in one id string.
 */
public interface UserApi2 {

    /**
     * 获取我查看的相片的情况
     */
    @GET("user/browseImage/List")
    Observable<SeeRequestResponse> listBrowseImages(@Query("userId") String userId,
                                                    @Query("gender") String gender,
                                                   @Query("start") int start,
                                                   @Query("size") int size );


    /**
     * 清除图片
     * @param imgId 相册id
     * @param userId 用户id
     */
    @POST("user/imageClean")
    Observable<BaseResponse> cleanImage(@Query("imgId")int imgId,
                                        @Query("userId") int userId);

    /**
     * 获取新用户列表
     * @param userId 用户id
     * @param start  起始页
     * @param size   每页的大小
     * @param gender 性别
     *               @param cityId  城市id
     *               @param cityName 城市名
     */
    @GET("user/new")
    Observable<UserListResponse> listNewUsers(@Query("userId") int userId,
                                              @Query("cityName") String cityName,
                                              @Query("cityId") int cityId,
                                              @Query("start") int start,
                                              @Query("size") int size,
                                              @Query("gender") String gender,
                                              @Query("keyWord") String keyWord);

    /**
     * 获取热门用户列表
     * @param userId 用户id
     * @param start  起始页
     * @param size   每页的大小
     * @param gender 性别
     *               @param cityId  城市id
     *               @param cityName 城市名
     */
    @GET("user/hotList")
    Observable<UserListResponse> listHotUsers(@Query("userId") int userId,
                                              @Query("cityName") String cityName,
                                              @Query("cityId") int cityId,
                                              @Query("start") int start,
                                              @Query("size") int size,
                                              @Query("gender") String gender,
                                              @Query("keyWord") String keyWord);


    /**
     * 获取我的数据
     */
    @GET("super/data/myDatas")
    Observable<SimpleDataResponse> getMyDatas(@Query("typeId") String fromFlag);

    /**
     * 更新用户未处理的数据标记
     *
     * @param userId  用户id
     * @param flag    类型
     * @param delFlag 删除标记
     */
    @POST("super/images/update")
    Observable<BaseResponse> updateImageWithDelFlag(@Query("userId") int userId,
                                                    @Query("id") int id,
                                                    @Query("delFlag") int delFlag,
                                                    @Query("typeId") int flag);


    /**
     * 取消图片
     *
     * @param userId 用户id
     */
    @POST("user/images/cancel")
    Observable<BaseResponse> cancelImages(@Query("userId") int userId);

    /**
     * 获取用户的评价简要
     */
    @GET("user/getEvaluation")
    Observable<EvaluationResponse> getEvaluation(@Query("flag") String gender,
                                                 @Query("userId") int userId,
                                                 @Query("girlId") int girlId);

    /**
     * 获取用户的评价细节
     */
    @GET("user/body/detail")
    Observable<EvaluationDetailResponse> getBodyDetail(@Query("userId") int userId,
                                                       @Query("bodyId") int bodyId);

    /**
     * 更新查看图片请求的状态
     */
    @GET("user/browseImage/updateImageStatus")
    Observable<BaseResponse> updateBrowseImageStatus(@Query("id") int fromId);

    /**
     * 同意或拒绝查看图片的请求
     *
     * @param operateFlag 同意标记
     * @param ids         id组合
     */
    @GET("user/browseImage/agree")
    Observable<BaseResponse> agreeBrowseImage(@Query("agreeFlag") int operateFlag,
                                              @Query("id") String ids);

    /**
     * 分页获取用户的预约信息
     */
    @GET("user/order/page")
    Observable<EarnestResponse> getOrderPage(@Query("userId") int userId,
                                             @Query("gender") String gender,
                                             @Query("status") int status,
                                             @Query("start") int start,
                                             @Query("size") int size);


    /**
     * 更新用户的坐标和IP地址
     */
    @POST("user/update/coordinates")
    Observable<UploadLocationReturnResponse> updateUserCoordinates(@Query("userId") int userId,
                                                                   @Query("longitude") double longitude,
                                                                   @Query("latitude") double latitude,
                                                                   @Query("ipAddr") String ipAddr);


    /**
     * 忘记密码时根据手机号获取信息
     */
    @GET("super/forgetPassWord_1")
    Observable<List<InvitationCodeInfo>> getPasswordResetInfo(@Query("phone") String phone,
                                                              @Query("from") String from);

    /**
     * 上传图片
     *
     * @param userId   用户id
     * @param imagePic 图像文件
     */
    @Multipart
    @POST("super/updateImage")
    Observable<ImageResponse> uploadImage(@Part("userId") RequestBody userId,
                                          @Part MultipartBody.Part imagePic);

    /**
     * 重新上传图片
     *
     * @param userId    用户id
     * @param reFlag    图片id
     * @param imagePart Partbody of Image
     */
    @Multipart
    @POST("super/reUpdateImage")
    Observable<ChangeImageResponse> reuploadImage(@Part("userId") RequestBody userId,
                                                  @Part("id") RequestBody reFlag,
                                                  @Part MultipartBody.Part imagePart);

    /**
     * 上传头像
     */
    @Multipart
    @POST("super/updateAvatar")
    Observable<UploadAvatarResponse> uploadAvatar(@Part("from") RequestBody from,
                                                  @Part MultipartBody.Part avatarPart);

    /**
     * 上传带验证码的图片
     */
    @Multipart
    @POST("super/randomCodeImage")
    Observable<ImageResponse> uploadRandomCodeImage(@Part("userId") RequestBody userId,
                                                    @Part("randomCode") RequestBody randomCode,
                                                    @Part MultipartBody.Part imagePart);


    /**
     * 获取融云需要的用户数据
     *
     * @param userId 用户id
     */
    @GET("user/rongcloud/userId")
    Observable<SimpleUserInfoResponse> getRongcloudUserInfo(@Query("userId") int userId);

    /**
     * 上传身体照片图像
     *
     * @param userId           用户id
     * @param personId         personId
     * @param uploadImageParts 图像的Part
     * @return 返回上传网络请求的结果
     */
    @Multipart
    @POST("super/uploadBodyImage")
    Observable<ImageResponse> uploadBodyImage(@Part("userId") RequestBody userId,
                                              @Part("personId") RequestBody personId,
                                              @Part MultipartBody.Part uploadImageParts);

    /**
     * 获取认证用户列表
     */
    @GET("user/authList")
    Observable<UserListResponse> listAuthUsers(@Query("userId") int userId,
                                               @Query("cityName") String cityName,
                                               @Query("cityId") int cityId,
                                               @Query("start") int start,
                                               @Query("size") int size,
                                               @Query("gender") String gender,
                                               @Query("keyWord") String keyWord);

    /**
     * 获取真实验证的随机码
     *
     * @param userId 用户id
     * @return 返回真实验证码
     */
    @GET("user/userAuth/randomCode")
    Observable<AuthCodeResopnse> getAuthRandomCode(@Query("userId") String userId);

    /**
     * 获取收藏的用户列表
     *
     * @param start 开始页码
     * @param size  每页的大小
     * @return 返回用户列表
     */
    @GET("user/userCollectionList")
    Observable<UserListResponse> listCollectedUsers(@Query("userId") int userId,
                                                    @Query("start") int start,
                                                    @Query("size") int size);

    /**
     * 修改状态
     *
     * @param userId    用户id
     * @param id        id属性
     * @param delFlag   删除标记
     * @param fromFlag  类型
     */
    @POST("super/images/update")
    Observable<BaseResponse> updateImageWithType(@Query("userId") int userId,
                                                 @Query("id") int id,
                                                 @Query("typeId") int fromFlag,
                                                 @Query("delFlag") int delFlag);

    /**
     * 获取上传图片需要的token
     */
    @GET("qiniu/getUploadCredential")
    Observable<ImageUploadTokenResponse> getUploadToken();
}
