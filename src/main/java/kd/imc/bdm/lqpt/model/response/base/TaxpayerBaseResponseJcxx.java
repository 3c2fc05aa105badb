/*
 * Basic taxpayer fields: name, status code and code of the competent tax office.
 */
package kd.imc.bdm.lqpt.model.response.base;

/**
 * 纳税人基础信息，字段按同名保存到 bdm_enterprise_info
 */
public class TaxpayerBaseResponseJcxx {
    /** 纳税人名称 */
    private String nsrmc;

    /** 纳税人状态代码 */
    private String nsrztdm;

    /** 主管税务所（科、分局）代码 */
    private String zgswskfjdm;

    public String getNsrmc() {
        return nsrmc;
    }

    public void setNsrmc(String nsrmc) {
        this.nsrmc = nsrmc;
    }

    public String getNsrztdm() {
        return nsrztdm;
    }

    /**
     * The status code is kept as raw text; no code values are interpreted here.
     */
    public void setNsrztdm(String nsrztdm) {
        this.nsrztdm = nsrztdm;
    }

    public String getZgswskfjdm() {
        return zgswskfjdm;
    }

    public void setZgswskfjdm(String zgswskfjdm) {
        this.zgswskfjdm = zgswskfjdm;
    }
}
