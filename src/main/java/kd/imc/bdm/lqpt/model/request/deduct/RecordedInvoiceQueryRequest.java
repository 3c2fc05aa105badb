/*
 * A result-query request for service CXFPRZCLJG under ability 203057, keyed by batch serial
 * number.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 发票入账处理结果查询
 */
@LqAbilityAnnotation(ability = "203057", service = "CXFPRZCLJG")
public class RecordedInvoiceQueryRequest extends LqptRequest {

    /**
     * 批次流水号
     */
    private String pclsh;

    public String getPclsh() {
        return pclsh;
    }

    public void setPclsh(String pclsh) {
        this.pclsh = pclsh;
    }

    /**
     * The keyword comes straight from pclsh, so a request built without setPclsh reports a null
     * keyword.
     */
    @Override
    public String GETReqKeyword() {
        return pclsh;
    }
}
