/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method returns an RxJava
 * Observable that presenters compose with their schedulers and subscribe to. Paths are relative to
 * URL_API. Queries are passed as @Query parameters, JSON payloads as @Body objects, and the form
 * login as @Field pairs. Paging and type values are declared as strings, while day counts and GPS
 * time bounds use int and long.
 */
package com.lorlelin.cryc.app.tm.repository;

import com.lorlelin.cryc.app.entity.BaseEntity;
import com.lorlelin.cryc.app.tm.entity.DownloadEntity;
import com.lorlelin.cryc.app.tm.entity.GroupEntity;
import com.lorlelin.cryc.app.tm.entity.GroupInfoEntity;
import com.lorlelin.cryc.app.tm.entity.LoginEntity;
import com.lorlelin.cryc.app.tm.entity.PersonalInfoEntity;
import com.lorlelin.cryc.app.tm.entity.StudentEntity;
import com.lorlelin.cryc.app.tm.entity.UserInfoEntity;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.entity.WarnInfoEntity;
import com.lorlelin.cryc.app.tm.model.LoginModel;
import com.lorlelin.cryc.app.tm.model.WarnModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Login is offered twice: login posts a LoginModel as a body, while loginFormat posts userName and
 * password form-encoded to the same path. Each call returns a different response type.
 */
public interface ApiService {

    /**
     * The base URL is read from the haep.url system property when the interface is initialised,
     * with the literal as fallback. Paths such as haep/getInfo have no leading slash, so Retrofit
     * resolves them beneath this URL's trailing path.
     */
    String URL_API = System.getProperty("haep.url", "https://health.example/haep/app/");

    //登录
    @POST("login")
    Observable<LoginEntity> login(@Body LoginModel loginModel);

    /**
     * 获取版本确认信息
     * @param versionUpdateId 查询版本
     *
     */
    @GET("haep/versionUpdate")
    Observable<DownloadEntity> getVersionUpdate(@Query("versionUpdateId")String versionUpdateId);

    /*-个人信息接口*/
    //获取登录用户信息
    @GET("haep/getInfo")
    Observable<UserInfoEntity> getUserInfo();

    /*-班级接口*/
    //获取监控班级
    @GET("haep/monitorTask")
    Observable<GroupEntity> getGroup();

    //获取班级人员健康概况
    @GET("haep/real/card")
    Observable<List<GroupInfoEntity>> getGroupInfo(@Query("monitorTaskId")String monitorTaskId, @Query("pageSize")String pageSize, @Query("pageNum")String pageNum);

    //班级安全监控
    @GET("haep/alarmInfo")
    Observable<List<WarnBean>> getWarn(@Query("type")String type);

    //班级安全监控处理历史
    @GET("haep/alarmInfo/history")
    Observable<List<WarnBean>> getWarnHandled(@Query("type")String type);

    //班级告警统计
    @GET("haep/alarmStatisticsInfo")
    Observable<StudentEntity> getStudentRelated(@Query("monitorTaskId")String monitorTaskId);

    /*-个人信息接口*/
    //获取个人信息
    @GET("haep/real/collectInfo")
    Observable<PersonalInfoEntity> getPersonInfo(@Query("userId")String userId);

    //历史体温
    @GET("haep/collectInfo/temperature")
    Observable<List<WarnBean>> getPersonTmp(@Query("userId") String userId, @Query("day") int day);

    //历史轨迹
    @GET("haep/collectInfo/gps")
    Observable<List<WarnBean>> getPersonGps(@Query("userId") String userId, @Query("startTimeStamp") long startTimeStamp, @Query("endTimeStamp") long endTimeStamp);

    /*-预警信息接口*/
    //预警详情
    @GET("haep/collectInfo")
    Observable<WarnInfoEntity> getWarnInfo(@Query("collectId")String id);

    //标记SOS报警信息已读
    @PUT("haep/sosAlarm")
    Observable<WarnBean> readWarnSos(@Body WarnModel warnModel);

    //表单登录
    @FormUrlEncoded
    @POST("login")
    Observable<BaseEntity> loginFormat(@Field("userName") String userName, @Field("password") String password);
}
