/*
 * Turns a failed network request into a numeric code and a user-facing message. The Exception
 * constructor classifies the cause through parseException, the String constructor marks the result
 * NO_DATA, and the no-argument constructor marks it JSON_ERROR. Both getMessage forms hide offline
 * results by returning an empty string.
 */
package com.galsatix.media.library.presenter;

import android.content.Context;

import com.galsatix.media.library.utils.NetUtil;
import com.galsatix.media.library.utils.StringUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

/**
 * 网络请求异常
 */
public class JsHttpException extends Exception {

    /**
      * 无网络连接
      */
    public final static int NET_NO = 100;

    /**
     * 网络异常
     */
    public final static int NET_ERROR = 300;

    /**
     *  网络超时
     */
    public final static int NET_TIMEOUT = 200;

    /**
     * 空数据
     */
    public final static int NO_DATA = 400;

    /**
     * json解析异常
     */
    public final static int JSON_ERROR = 500;

    /**
     * 找不到服务
     */
    public  final static int NOT_FIND_SERVICE = 600;

    /**
     * Public and mutable, so a caller can overwrite code or message after construction; the
     * getters read them at call time.
     */
    public int  code;
    /**
     * message
     */
    public String  message;

 /**
     * 直接赋值
     */
    public JsHttpException(){
         // The no-argument form uses JSON_ERROR.
         code = JSON_ERROR;
         message = "数据异常";
    }


    /**
     * 离线
     */
    public final  static  int NO_OFFLINE = -9999;

    /**
     * 离线标识
     */
    public final  static  String OFFLINE = "OFFLINE";



    private   Exception exception;


    /**
     * The first matching branch wins, so order matters: an exception whose message is exactly
     * OFFLINE but which is a RuntimeException gets JSON_ERROR, not NO_OFFLINE. The json test is
     * case-sensitive, so a checked exception whose message says JSON falls through to NET_ERROR.
     */
    private   void  parseException(){
         if(exception instanceof ConnectException ||(exception instanceof UnknownHostException)){
             code = NET_NO;
             message = "网络异常,请检查下网络";
         }else if(exception instanceof UnknownServiceException){
             code = NOT_FIND_SERVICE;
             message = "服务出小差了，请稍后重试";
         }else  if(exception instanceof SocketTimeoutException){
             code = NET_TIMEOUT;
             message = "网络超时,请重新试试";
         }else  if((exception.getMessage() != null && exception.getMessage().contains("json")) || exception instanceof RuntimeException ){
             code = JSON_ERROR;
             message = "网络异常，请稍后重试";
         }else if(StringUtils.isEquals(exception.getMessage(),OFFLINE)){
             //表示离线
             code  = NO_OFFLINE;
             message = "";
         }else{
             code = NET_ERROR;
             message = "网络异常,请检查下网络";
         }

    }


    /**
     * @return 得到异常码
     */
    public  int  getCode(){
        return code;
    }

    @Override
    public String getMessage() {
        // A String-constructed exception whose message is OFFLINE has code NO_DATA yet still
        // returns an empty string here.
        if (code == NO_OFFLINE || StringUtils.isEquals(OFFLINE,message)) {
            return "";
        }
        return message;
    }

    /**
     * 网络是否已连接
     */
    public boolean  isNetConnected(Context context){
        return NetUtil.isNetWorkConnected(context);
    }

    /**
     * 是否是网络异常
     */
    public boolean  isNetError(Context context){
        return   !NetUtil.isNetWorkConnected(context);
    }

    /**
     * 根据有无网络取消息
     * @return
     */
    public String getMessage(Context context) {
        if ( code == NO_OFFLINE || StringUtils.isEquals(OFFLINE,message)) {
            return "";
        }
        // With no connection, the generic network text is returned whatever the code.
        if(!isNetConnected(context)){
            return "网络异常,请检查下网络";
        }
        // When the network is connected, NET_NO swaps its stored text for the service-busy text;
        // every other code returns the stored message.
        if(code == NET_NO){
            return "服务出小差了，请稍后重试";
        }
        return message;
    }

    public JsHttpException(Exception  exception){
        // The cause is kept only in this field and is not passed to the superclass, so getCause
        // returns null.
        this.exception = exception;
        parseException();
    }

    /**
     * 提示信息
     * @param message
     */
    public JsHttpException(String message){
         this.message = message;
         code = NO_DATA;
    }

}
