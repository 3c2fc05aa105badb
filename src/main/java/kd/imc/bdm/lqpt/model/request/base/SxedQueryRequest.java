/*
 * Credit-limit query request whose codes come from its annotation and whose only extra field is
 * the month.
 */
package kd.imc.bdm.lqpt.model.request.base;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 授信额度查询
 */
@LqAbilityAnnotation(ability = "202001", service = "CXSXED")
public class SxedQueryRequest extends LqptRequest {
    /**
     * 所属月份 yyyyMM，为空时为当月
     */
    private String ssyf;

    public String getSsyf() {
        return ssyf;
    }

    /**
     * Expects six digits, year then month.
     */
    public void setSsyf(String ssyf) {
        this.ssyf = ssyf;
    }
}
