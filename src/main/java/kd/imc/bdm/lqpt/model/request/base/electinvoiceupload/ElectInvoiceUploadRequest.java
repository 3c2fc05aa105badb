/*
 * Request for uploading one electronic invoice, with number, total, issue dates, a special-element
 * code and its detail lines. Its annotation names fastjson's JSONObject as the response class, so
 * the reply is kept as a raw JSON object and not mapped to a typed response bean.
 */
package kd.imc.bdm.lqpt.model.request.base.electinvoiceupload;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 电子发票上传，返回受理流水号 sllsh
 */
@LqAbilityAnnotation(ability = "202007", service = "SCQDFP", response = "com.alibaba.fastjson.JSONObject")
public class ElectInvoiceUploadRequest extends LqptRequest {
    /** 发票号码 */
    private String fphm;

    /** 合计金额 */
    private BigDecimal hjje;

    /** 开票日期 */
    private Date kprq;

    /** 红字发票对应蓝字发票开票日期 */
    private Date originalIssueTime;

    /** 特定要素：01 成品油 */
    private String tdys;

    /** 发票明细 */
    private List<ElectInvoiceUploadItem> fpmxList;

    public String getFphm() {
        return fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public BigDecimal getHjje() {
        return hjje;
    }

    /**
     * BigDecimal keeps the exact scale of the total; nothing is rounded here.
     */
    public void setHjje(BigDecimal hjje) {
        this.hjje = hjje;
    }

    public Date getKprq() {
        return kprq;
    }

    /**
     * A java.util.Date that is kept as set; its text form is chosen when the request is
     * serialized.
     */
    public void setKprq(Date kprq) {
        this.kprq = kprq;
    }

    public Date getOriginalIssueTime() {
        return originalIssueTime;
    }

    public void setOriginalIssueTime(Date originalIssueTime) {
        this.originalIssueTime = originalIssueTime;
    }

    public String getTdys() {
        return tdys;
    }

    public void setTdys(String tdys) {
        this.tdys = tdys;
    }

    public List<ElectInvoiceUploadItem> getFpmxList() {
        return fpmxList;
    }

    /**
     * The list is stored by reference, so later changes to it show in the request.
     */
    public void setFpmxList(List<ElectInvoiceUploadItem> fpmxList) {
        this.fpmxList = fpmxList;
    }
}
