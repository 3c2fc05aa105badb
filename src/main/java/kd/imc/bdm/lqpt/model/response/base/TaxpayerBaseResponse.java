/*
 * Taxpayer base information reply made of one basic-information object plus lists of industry
 * nature and consumption-tax taxpayer type entries.
 */
package kd.imc.bdm.lqpt.model.response.base;

import java.util.List;

/**
 * 纳税人基本信息
 */
public class TaxpayerBaseResponse {
    /** 基础信息 */
    private TaxpayerBaseResponseJcxx jcxx;

    /** 企业行业性质 */
    private List<TaxpayerBaseResponseQyhyxz> qyhyxzGrid;

    /** 消费税纳税人类型 */
    private List<TaxpayerBaseResponseXfsnsrlx> xfsnsrlxGrid;

    public TaxpayerBaseResponseJcxx getJcxx() {
        return jcxx;
    }

    /**
     * Stays null when the reply lacks basic information; nothing here supplies a default.
     */
    public void setJcxx(TaxpayerBaseResponseJcxx jcxx) {
        this.jcxx = jcxx;
    }

    public List<TaxpayerBaseResponseQyhyxz> getQyhyxzGrid() {
        return qyhyxzGrid;
    }

    /**
     * Either list stays null when absent, so check for null as well as empty.
     */
    public void setQyhyxzGrid(List<TaxpayerBaseResponseQyhyxz> qyhyxzGrid) {
        this.qyhyxzGrid = qyhyxzGrid;
    }

    public List<TaxpayerBaseResponseXfsnsrlx> getXfsnsrlxGrid() {
        return xfsnsrlxGrid;
    }

    public void setXfsnsrlxGrid(List<TaxpayerBaseResponseXfsnsrlx> xfsnsrlxGrid) {
        this.xfsnsrlxGrid = xfsnsrlxGrid;
    }
}
