/*
 * Single consumption-tax taxpayer type code, one element of the base reply's xfsnsrlxGrid list.
 */
package kd.imc.bdm.lqpt.model.response.base;

/**
 * 消费税纳税人类型
 */
public class TaxpayerBaseResponseXfsnsrlx {
    /** 消费税纳税人类型代码 */
    private String xfsnsrlxdm;

    public String getXfsnsrlxdm() {
        return xfsnsrlxdm;
    }

    public void setXfsnsrlxdm(String xfsnsrlxdm) {
        this.xfsnsrlxdm = xfsnsrlxdm;
    }
}
