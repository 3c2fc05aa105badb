/*
 * A result-query request for service CXHGJKSTSGXQRCLJG under ability 203064, keyed by a batch
 * serial number.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "203064", service = "CXHGJKSTSGXQRCLJG")
public class DrawbackCustomsQueryRequest extends LqptRequest {

    /*批次流水号*/
    private String pclsh;

    public String getPclsh() {
        return pclsh;
    }

    public void setPclsh(String pclsh) {
        this.pclsh = pclsh;
    }

    /**
     * The request keyword is the batch serial number, so it stays null until setPclsh is called.
     */
    @Override
    public String GETReqKeyword() {
        return pclsh;
    }
}
