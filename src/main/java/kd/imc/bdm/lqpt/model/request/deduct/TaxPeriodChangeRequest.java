/*
 * A request for service SQSKSSQBG under ability 203065 that holds two strings, gfsbh and bgsq; it
 * does not override GETReqKeyword.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 变更确定的抵扣勾选属期
 */
@LqAbilityAnnotation(ability = "203065", service = "SQSKSSQBG")
public class TaxPeriodChangeRequest extends LqptRequest {
    /**
     * Both fields are plain strings set only through setters, so the class enforces no format or
     * presence check on them.
     */
    private String gfsbh;
    private String bgsq;

    public String getGfsbh() {
        return gfsbh;
    }

    public void setGfsbh(String gfsbh) {
        this.gfsbh = gfsbh;
    }

    public String getBgsq() {
        return bgsq;
    }

    public void setBgsq(String bgsq) {
        this.bgsq = bgsq;
    }
}
