/*
 * Queries the result of an earlier electronic invoice upload by its acceptance serial number, with
 * the invoice number carried alongside.
 */
package kd.imc.bdm.lqpt.model.request.base.electinvoiceupload;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 电子发票上传结果查询
 */
@LqAbilityAnnotation(ability = "202007", service = "CXQDFPSCJG")
public class ElectInvoiceUploadResultRequest extends LqptRequest {
    /** 受理流水号 */
    private String sllsh;

    /** 发票号码 */
    private String invoiceNo;

    public String getSllsh() {
        return sllsh;
    }

    /**
     * Takes the acceptance serial number that the upload request returns.
     */
    public void setSllsh(String sllsh) {
        this.sllsh = sllsh;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }
}
