/*
 * Outcome of one uploaded invoice: its number, status code, message and an oil-product exception
 * marker.
 */
package kd.imc.bdm.lqpt.model.response.base.electinvoiceupload;

/**
 * 电子发票上传结果明细
 */
public class ElectInvoiceUploadResultResponseItem {
    /** 发票号码 */
    private String fphm;

    /** 状态：00 成功，02 失败，03 已处理 */
    private String status;

    /** 信息 */
    private String message;

    /** 成品油异常标识 */
    private String cpyycbs;

    public String getFphm() {
        return fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Compare as strings: 00, 02 and 03 keep their leading zero, so parsing them as numbers would
     * merge them with other codes.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCpyycbs() {
        return cpyycbs;
    }

    public void setCpyycbs(String cpyycbs) {
        this.cpyycbs = cpyycbs;
    }
}
