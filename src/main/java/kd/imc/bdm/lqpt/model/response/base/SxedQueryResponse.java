/*
 * Credit limit reply holding total and remaining amounts as BigDecimal; unlike the list replies it
 * has no data-field annotation.
 */
package kd.imc.bdm.lqpt.model.response.base;

import java.math.BigDecimal;

/**
 * 授信额度
 */
public class SxedQueryResponse {
    /** 总授信额度 */
    private BigDecimal zsxed;

    /** 剩余授信额度 */
    private BigDecimal sysxed;

    public BigDecimal getZsxed() {
        return zsxed;
    }

    public void setZsxed(BigDecimal zsxed) {
        this.zsxed = zsxed;
    }

    public BigDecimal getSysxed() {
        return sysxed;
    }

    public void setSysxed(BigDecimal sysxed) {
        this.sysxed = sysxed;
    }
}
