/*
 * An upload request for service PLSCRZFP under ability 203057, carrying the buyer tax number and a
 * list of invoice detail items. It is paired with RecordedInvoiceQueryRequest, which queries
 * results by batch serial number. Only the query request overrides GETReqKeyword.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import java.util.List;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.response.items.RecordedInvoiceUploadItem;

/**
 * @description 批量上传入账发票
 */
@LqAbilityAnnotation(ability = "203057", service = "PLSCRZFP")
public class RecordedInvoiceUploadRequest extends LqptRequest {

    /**
     * 购方税号
     */
    private String gfsbh;

    /**
     * 发票明细
     */
    private List<RecordedInvoiceUploadItem> fpmx;

    public String getGfsbh() {
        return gfsbh;
    }

    public void setGfsbh(String gfsbh) {
        this.gfsbh = gfsbh;
    }

    /**
     * Returns the stored list by reference, so a caller can add items after the list has been set.
     */
    public List<RecordedInvoiceUploadItem> getFpmx() {
        return fpmx;
    }

    public void setFpmx(List<RecordedInvoiceUploadItem> fpmx) {
        this.fpmx = fpmx;
    }
}
