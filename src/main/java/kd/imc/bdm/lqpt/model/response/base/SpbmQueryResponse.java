/*
 * One tax classification code with its goods name, taken from the spbmList data field named by its
 * annotation.
 */
package kd.imc.bdm.lqpt.model.response.base;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;

/**
 * 商品和服务税收分类编码
 */
@LqAbilityAnnotation(dataField = "spbmList")
public class SpbmQueryResponse {
    /** 税收分类编码 */
    private String spbm;

    /** 商品名称 */
    private String spmc;

    public String getSpbm() {
        return spbm;
    }

    public void setSpbm(String spbm) {
        this.spbm = spbm;
    }

    public String getSpmc() {
        return spmc;
    }

    public void setSpmc(String spmc) {
        this.spmc = spmc;
    }
}
