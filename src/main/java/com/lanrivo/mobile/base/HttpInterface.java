/*
 * Endpoints are built by appending a path to API_URL when the class loads, so changing API_URL
 * retargets every endpoint at once; RESOURCE_URL and URL_IMAGE hold the resource host, which is
 * used separately.
 */
package com.lanrivo.mobile.base;

/**
 * 所有接口的接口地址
 */

public class HttpInterface {

    /*api地址*/
    public static final String API_URL = "http://test.api.example";
    /*静态资源地址*/
    public static final String RESOURCE_URL = "http://test.resource.example";
    /**
     * URL_IMAGE holds the same value as RESOURCE_URL, but they are separate constants, so changing
     * one does not change the other.
     */
    public static final String URL_IMAGE = "http://test.resource.example";

    public static final String HTTP_URL_CAREER = API_URL + "/player/career";

    public static final String HTTP_URL_TASK = API_URL + "/task/all-task";// 获取全部任务
    public static final String HTTP_URL_MSG = API_URL + "/info-msg/msgs";//推送消息列表
    public static final String HTTP_URL_TELL = API_URL + "/event-msg/msgs";// 项目推送消息列表取前两条消息
    public static final String HTTP_URL_PARTICIPATE = API_URL + "/event-apply/event-apply";//参赛申请接口
    public static final String HTTP_URL_CANCELPARTICIPATE = API_URL + "/event-apply/cancel-apply";// 取消参赛
    public static final String HTTP_URL_SIGN = API_URL + "/event-sign/launch";// 发起签到
    public static final String HTTP_URL_SURESIGN = API_URL + "/event-sign/sign";//确认签到
    /**
     * Same path as HTTP_URL_SURESIGN, so confirming and cancelling sign-in hit one endpoint and
     * whatever tells them apart is not in the URL.
     */
    public static final String HTTP_URL_CANCELSIGN = API_URL + "/event-sign/sign";// 取消签到
    public static final String HTTP_URL_SIGNSWITCH = API_URL + "/event-sign/change-launch";//签到开关


    public static final String HTTP_URL_JOINTEAM = API_URL + "/teamplayer/jointeam";// 球员申请加入球队(个人撤销申请球队)
    public static final String HTTP_MANAGE = API_URL + "/teamevent/managelist";//管理进入列表
    public static final String HTTP_APPLY = API_URL + "/teamevent/playerapplylist";//球员申请列表
    public static final String HTTP_URL_CONFIRMSTAFF = API_URL + "/teamevent/confirmlist";// 赛事人员名单确认
    public static final String HTTP_URL_CANCELCOMPETION = API_URL + "/teamevent/cancel-apply";// 撤销赛项报名状态
    public static final String HTTP_URL_SUBMIT = API_URL + "/teamevent/submitlist";//赛事报名提交状态
    /**
     * Same path as HTTP_APPLY, so the event-detail and player-application requests share one
     * endpoint.
     */
    public static final String HTTP_URL_EVENTDETAILS = API_URL + "/teamevent/playerapplylist";//赛事大厅赛事详情


}
