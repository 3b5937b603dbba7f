/*
 * Builds four HTTP requests from entity objects and reports each outcome to the attached BaseView
 * through successAction or failAction, tagged with a per-request code. The event report and
 * equipment query wrap their fields in a nested p entity and go through
 * RequestSender.sendAuthorized. Login and open-door set fields directly on the request and use
 * RequestSender.send. Each success callback turns the JSONObject back into text and parses it with
 * Gson into the matching response class. Any exception in that step is wrapped in JsHttpException
 * and reported as a failure under the same code.
 */
package com.galsatix.media.library.mvp.jvideo;

import android.content.Context;

import com.galsatix.media.library.http.RequestSender;
import com.galsatix.media.library.http.ResponseCallback;
import com.galsatix.media.library.domain.LocalJcEntity;
import com.galsatix.media.library.domain.LotEntity;
import com.galsatix.media.library.domain.UserInfo;
import com.galsatix.media.library.mvp.jvideo.request.HandleEventRequest;
import com.galsatix.media.library.mvp.jvideo.request.LoginRequest;
import com.galsatix.media.library.mvp.jvideo.request.OpenDoorRequest;
import com.galsatix.media.library.mvp.jvideo.request.QueryEquipStatus;
import com.galsatix.media.library.mvp.jvideo.response.EquipStatusResponse;
import com.galsatix.media.library.mvp.jvideo.response.EventResultResponse;
import com.galsatix.media.library.mvp.jvideo.response.LoginResponse;
import com.galsatix.media.library.mvp.jvideo.response.OpenDoorResponse;
import com.galsatix.media.library.presenter.BasePresenter;
import com.galsatix.media.library.presenter.BaseView;
import com.galsatix.media.library.presenter.JsHttpException;
import com.galsatix.media.library.utils.StringUtils;

import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * The four request codes are distinct, so one view handling every call can tell from the code
 * which request a result or error belongs to.
 */
public class JvideoPresenter extends BasePresenter<BaseView> {

    /**事件上报  */
    public static final int HTTP_HANDLER_EVENT_STATUS = 1001;

    /**查询设备状态 */
    public static final int HTTP_QUERY_EQUIP_STATUS = 1002;

    /**用户登录 */
    public static final int HTTP_USER_LOGIN = 1003;

    /**开门 */
    public static final int HTTP_OPEN_DOOR = 1004;


    /**
     * The view is attached at construction, so callbacks can reach mvpView from the first request
     * onward.
     */
    public JvideoPresenter(BaseView view){
        attachView(view);
    }


    /**
     * 事件状态上报
     * @param status 事件状态
     */
    public void handlerEventStatus(Context context, LotEntity lotEntity, String status){
        HandleEventRequest jsRequestBase = new HandleEventRequest();
        HandleEventRequest.HandleEventEntity p = new HandleEventRequest.HandleEventEntity();
        // An event id that StringUtils.isNotEmpty rejects is sent as an empty string. Person id
        // and subsystem code are copied as-is and may be null. For a LocalLotEntity, the getters
        // return that subclass's own fields.
        p.setEventId(StringUtils.isNotEmpty(lotEntity.getEventId()) ? lotEntity.getEventId() : "");
        p.setPersonId(lotEntity.getPersonId());
        p.setEventState(status);
        p.setSubsystemCode(lotEntity.getSubsystemCode());
        jsRequestBase.setP(p);
        // The callback captures this presenter, so results go to whichever view mvpView holds when
        // the response arrives.
        RequestSender.sendAuthorized(context, jsRequestBase, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // A new Gson instance per response maps the JSON text onto EventResultResponse
                    // by field name.
                    EventResultResponse eventResultResponse = new Gson().fromJson(jsonObject.toString(), EventResultResponse.class);
                    mvpView.successAction(HTTP_HANDLER_EVENT_STATUS, eventResultResponse);
                } catch (Exception e) {
                    // successAction also sits inside this try, so an exception thrown by the
                    // view's own success handling is reported again through failAction with the
                    // same code.
                    e.printStackTrace();
                    mvpView.failAction(HTTP_HANDLER_EVENT_STATUS, new JsHttpException(e));
                }
            }

            @Override
            public void onFailure(JsHttpException e) {
                // Transport or server errors reach the view unchanged under the event-report code.
                mvpView.failAction(HTTP_HANDLER_EVENT_STATUS, e);
            }
        });
    }

    /**
     * 查询设备状态
     */
    public void queryEquipStatus(Context context, LotEntity localLotEntity){
        // Built like the event report, except no event state is set. For example, an entity with a
        // null event id yields a request whose eventId is "".
        QueryEquipStatus queryEquipStatus = new QueryEquipStatus();
        QueryEquipStatus.QueryEquipEntity p = new QueryEquipStatus.QueryEquipEntity();
        p.setEventId(StringUtils.isNotEmpty(localLotEntity.getEventId()) ? localLotEntity.getEventId() : "");
        p.setPersonId(localLotEntity.getPersonId());
        p.setSubsystemCode(localLotEntity.getSubsystemCode());
        queryEquipStatus.setP(p);
        // Uses the same authorized sending path as handlerEventStatus.
        RequestSender.sendAuthorized(context, queryEquipStatus, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Parse failures or view exceptions from the next line are reported under
                    // HTTP_QUERY_EQUIP_STATUS, not as a crash.
                    EquipStatusResponse equipStatusResponse = new Gson().fromJson(jsonObject.toString(), EquipStatusResponse.class);
                    mvpView.successAction(HTTP_QUERY_EQUIP_STATUS, equipStatusResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    mvpView.failAction(HTTP_QUERY_EQUIP_STATUS, new JsHttpException(e));

                }
            }

            @Override
            public void onFailure(JsHttpException e) {
                mvpView.failAction(HTTP_QUERY_EQUIP_STATUS, e);
            }
        });
    }

    /**
     * 用户登录
     * @param userInfo 用户表单信息
     */
    public void userLogin(Context context, UserInfo userInfo){
        // The login fields go straight onto the request, with no nested p entity and no
        // empty-string defaults, so null form values are passed through.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setCno(userInfo.getCno());
        loginRequest.setUsr(userInfo.getUsr());
        loginRequest.setPsw(userInfo.getPsw());
        // Sent with send, not sendAuthorized, unlike the event and equipment calls.
        RequestSender.send(context, loginRequest, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Success means the JSON parsed into LoginResponse; any login result inside it
                    // is left for the view to check.
                    LoginResponse loginResponse = new Gson().fromJson(jsonObject.toString(), LoginResponse.class);
                    mvpView.successAction(HTTP_USER_LOGIN, loginResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    mvpView.failAction(HTTP_USER_LOGIN, new JsHttpException(e));
                }
            }

            @Override
            public void onFailure(JsHttpException e) {
                mvpView.failAction(HTTP_USER_LOGIN, e);
            }
        });
    }

    /**
     * 开门
     */
    public void openDoor(Context context, LocalJcEntity jcEntity) {
        // Area, equipment, person and subsystem ids are copied straight from the entity onto the
        // request; none is defaulted, so nulls pass through.
        OpenDoorRequest jsRequestBase = new OpenDoorRequest();
        jsRequestBase.setAreaId(jcEntity.getAreaId());
        jsRequestBase.setEquipmentId(jcEntity.getEquipmentId());
        jsRequestBase.setPersonId(jcEntity.getPersonId());
        jsRequestBase.setSubsystemCode(jcEntity.getSubsystemCode());
        // Like login, this call goes through send rather than sendAuthorized.
        RequestSender.send(context, jsRequestBase, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Parsing and the view's success handling share one try, so either failing
                    // yields failAction with HTTP_OPEN_DOOR.
                    OpenDoorResponse openDoorResponse = new Gson().fromJson(jsonObject.toString(), OpenDoorResponse.class);
                    mvpView.successAction(HTTP_OPEN_DOOR, openDoorResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    mvpView.failAction(HTTP_OPEN_DOOR, new JsHttpException(e));

                }
            }

            @Override
            public void onFailure(JsHttpException e) {
                mvpView.failAction(HTTP_OPEN_DOOR, e);
            }
        });
    }


}
