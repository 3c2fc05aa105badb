/*
 * Taxpayer risk reply with four text fields: risk taxpayer type, credit grade, warning level and
 * risk flag. All values are kept as raw strings; the error codes 1015 to 1017 describe invoicing
 * blocks tied to the type, the warning level and the flag.
 */
package kd.imc.bdm.lqpt.model.response.base;

/**
 * 纳税人风险信息
 */
public class TaxpayerRiskResponse {
    /** 风险纳税人类型 */
    private String fxnsrlx;

    /** 纳税人信用等级 */
    private String nsrxydj;

    /** 纳税人预警级别 */
    private String nsryjjb;

    /** 风险纳税人标志 */
    private String fxnsrbz;

    public String getFxnsrlx() {
        return fxnsrlx;
    }

    public void setFxnsrlx(String fxnsrlx) {
        this.fxnsrlx = fxnsrlx;
    }

    public String getNsrxydj() {
        return nsrxydj;
    }

    public void setNsrxydj(String nsrxydj) {
        this.nsrxydj = nsrxydj;
    }

    public String getNsryjjb() {
        return nsryjjb;
    }

    public void setNsryjjb(String nsryjjb) {
        this.nsryjjb = nsryjjb;
    }

    public String getFxnsrbz() {
        return fxnsrbz;
    }

    public void setFxnsrbz(String fxnsrbz) {
        this.fxnsrbz = fxnsrbz;
    }
}
