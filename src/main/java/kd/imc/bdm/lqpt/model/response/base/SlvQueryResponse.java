/*
 * Available tax rate entry, read from the slvList data field named by its annotation.
 */
package kd.imc.bdm.lqpt.model.response.base;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;

/**
 * 纳税人可用税率
 */
@LqAbilityAnnotation(dataField = "slvList")
public class SlvQueryResponse {
    /** 税率 */
    private String slv;

    public String getSlv() {
        return slv;
    }

    public void setSlv(String slv) {
        this.slv = slv;
    }
}
