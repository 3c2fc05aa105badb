/*
 * Upload result reply that lists one outcome per uploaded invoice.
 */
package kd.imc.bdm.lqpt.model.response.base.electinvoiceupload;

import java.util.List;

/**
 * 电子发票上传结果
 */
public class ElectInvoiceUploadResultResponse {
    /** 结果明细 */
    private List<ElectInvoiceUploadResultResponseItem> resultList;

    public List<ElectInvoiceUploadResultResponseItem> getResultList() {
        return resultList;
    }

    /**
     * Stays null when the reply carries no result list.
     */
    public void setResultList(List<ElectInvoiceUploadResultResponseItem> resultList) {
        this.resultList = resultList;
    }
}
