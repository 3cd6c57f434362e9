package com.zy.pelsatec.network.model.responseBean;

import com.blankj.utilcode.util.GsonUtils;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Server envelope {"resultCode":0,"resultInfo":"...","data":"<JSON text>"}; resultCode 0 is
 * success. data is kept as the JSON text the server sent; a subclass declared as
 * {@code X extends BaseResponse<X>} reads it as X through {@link #getResponseBean()}.
 */
public class BaseResponse<T> implements Serializable {
    private int resultCode;
    private String resultInfo;
    private String data;
    private transient T responseBean;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * The data text as received.
     */
    public String getOriginalData() {
        return data;
    }

    /**
     * data parsed into the type argument the subclass gives BaseResponse; null when data is empty
     * or the class declares no type argument (plain BaseResponse).
     */
    @SuppressWarnings("unchecked")
    public T getResponseBean() {
        if (responseBean == null && data != null && !data.trim().isEmpty()) {
            Type beanType = beanType(getClass());
            if (beanType != null) {
                responseBean = (T) GsonUtils.fromJson(data, beanType);
            }
        }
        return responseBean;
    }

    public void setResponseBean(T responseBean) {
        this.responseBean = responseBean;
    }

    private static Type beanType(Class<?> cls) {
        Class<?> c = cls;
        while (c != null && c != BaseResponse.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseResponse.class) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
            }
            c = c.getSuperclass();
        }
        return null;
    }
}
