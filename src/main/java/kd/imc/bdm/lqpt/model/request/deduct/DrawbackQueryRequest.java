/*
 * A result-query request for service CXFPTSGXQRCLJG under ability 203064, identified by its batch
 * serial number.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "203064", service = "CXFPTSGXQRCLJG")
public class DrawbackQueryRequest extends LqptRequest {

    /*批次流水号*/
    private String pclsh;

    public String getPclsh() {
        return pclsh;
    }

    public void setPclsh(String pclsh) {
        this.pclsh = pclsh;
    }

    /**
     * Uses pclsh as the request keyword; it is null until setPclsh has been called.
     */
    @Override
    public String GETReqKeyword() {
        return pclsh;
    }
}
