/*
 * Uniform result of a platform call: a response code and description, parsed data, and flags for
 * business failure and whether the platform was actually called. Success is decided only by the
 * code equal to 0000. The ErrorCode constructors let local failures reuse the code and message of
 * an LqptErrorCode value.
 */
package kd.imc.bdm.lqpt.model.response;

import kd.bos.exception.ErrorCode;

/**
 * 乐企响应
 */
public class LqptResponse {
    /** 响应码，0000 为成功 */
    private String errcode;
    /** 响应描述 */
    private String description;
    /** 解析后的数据 */
    private Object data;
    /** 业务失败 */
    private boolean businessFail;
    /** 是否已请求乐企 */
    private boolean requestLq;

    public LqptResponse() {
    }

    public LqptResponse(String errcode, String description) {
        this.errcode = errcode;
        this.description = description;
    }

    public LqptResponse(ErrorCode errorCode) {
        this(errorCode.getCode(), errorCode.getMessage());
    }

    /**
     * Records whether the platform had already been called when the error arose; the other
     * constructors leave it false.
     */
    public LqptResponse(ErrorCode errorCode, boolean requestLq) {
        this(errorCode);
        this.requestLq = requestLq;
    }

    /**
     * Exact match on 0000; a null code or any other value, including every LqptErrorCode code,
     * counts as failure.
     */
    public boolean success() {
        return "0000".equals(errcode);
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isBusinessFail() {
        return businessFail;
    }

    /**
     * businessFail is independent of errcode, and success() does not read it.
     */
    public void setBusinessFail(boolean businessFail) {
        this.businessFail = businessFail;
    }

    public boolean isRequestLq() {
        return requestLq;
    }

    public void setRequestLq(boolean requestLq) {
        this.requestLq = requestLq;
    }
}
